/*
 * Wraps the record map so it travels as one Serializable extra; the map set must itself be
 * serializable, such as a HashMap.
 */
package com.altalix.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Energy records by info id.
 */
public class ElectricityData implements Serializable {

	private Map<String, ElectricityRecData> datas;

	public Map<String, ElectricityRecData> getDatas() {
		return datas;
	}

	public void setDatas(Map<String, ElectricityRecData> datas) {
		this.datas = datas;
	}
}
