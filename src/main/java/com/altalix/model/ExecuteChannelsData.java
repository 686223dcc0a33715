/*
 * Holds one queue entry as two plain strings; it is Serializable so lists of entries can go in
 * Intent extras, as ExecuteActivity and the tests do.
 */
package com.altalix.model;

import java.io.Serializable;

/**
 * One queue entry: its channel ids, separated by "|" or ",", and its status.
 */
public class ExecuteChannelsData implements Serializable {

	private String channels;
	private String status;

	public String getChannels() {
		return channels;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
