/*
 * Plain holder for one channel's settings, filled through setters, with every value kept as a
 * string except the wiring type. It is not Serializable, so channels are shared through
 * StaticDatas.channelDatas and not in Intent extras.
 */
package com.altalix.model;

/**
 * One channel: its name, wiring type (2 is a shunt), info id and power.
 */
public class ChannelData {

	private String name;
	private int wiringType;
	private String infoId;
	private String power;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWiringType() {
		return wiringType;
	}

	public void setWiringType(int wiringType) {
		this.wiringType = wiringType;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}
}
