/*
 * Holds three readings as raw strings, with no parsing or checks here. The energy-screen tests
 * pass negative and non-numeric values such as "-3" and "abc" through it. It is Serializable so it
 * can travel inside ElectricityData.
 */
package com.altalix.model;

import java.io.Serializable;

/**
 * One channel's energy this month, last month and this year.
 */
public class ElectricityRecData implements Serializable {

	private String curmonth_electricity;
	private String last_electricity;
	private String curyear_electricity;

	public String getCurmonth_electricity() {
		return curmonth_electricity;
	}

	public void setCurmonth_electricity(String curmonth_electricity) {
		this.curmonth_electricity = curmonth_electricity;
	}

	public String getLast_electricity() {
		return last_electricity;
	}

	public void setLast_electricity(String last_electricity) {
		this.last_electricity = last_electricity;
	}

	public String getCuryear_electricity() {
		return curyear_electricity;
	}

	public void setCuryear_electricity(String curyear_electricity) {
		this.curyear_electricity = curyear_electricity;
	}
}
