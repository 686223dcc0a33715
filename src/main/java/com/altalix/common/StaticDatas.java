package com.altalix.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.altalix.model.ChannelData;
import com.altalix.model.ExecuteChannelsData;

/**
 * App-wide data shared by the screens.
 */
public class StaticDatas {

	// The latest realtime data; the energy screen shows no rows while it is null.
	public static Object realTimeData;
	// Channels by channel id, in the order they were added.
	public static Map<String, ChannelData> channelDatas = new LinkedHashMap<String, ChannelData>();
	// The entries of the queue being built.
	public static List<ExecuteChannelsData> executeChannelsData = new ArrayList<ExecuteChannelsData>();
}
