/*
 * Pairs a queue name with its entry list.
 */
package com.altalix.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A queue: its name and its entries.
 */
public class ExecutesData implements Serializable {

	private String name;
	/**
	 * Declared as ArrayList, not List, since List is not Serializable and this list is put in an
	 * Intent extra on its own.
	 */
	private ArrayList<ExecuteChannelsData> ecdList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ExecuteChannelsData> getEcdList() {
		return ecdList;
	}

	public void setEcdList(ArrayList<ExecuteChannelsData> ecdList) {
		this.ecdList = ecdList;
	}
}
