/*
 * Checks the energy screen's rows and header number under Robolectric, using StartApp's helpers to
 * set channels, wiring keys and records before start(). reset() runs first because the channel map
 * and realtime data are static; its Total channel under key 0 becomes row 0.
 */
package com.altalix.activity;

import static com.altalix.activity.StartApp.*;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.altalix.common.StaticDatas;
import com.altalix.model.ElectricityRecData;

@RunWith(RobolectricTestRunner.class)
public class ElectricityActivityTest {

	/**
	 * Cell ids in the column order of the expected strings: name, this month, last month, this
	 * year.
	 */
	private static final int[] CELLS = { R.id.eleitem_node, R.id.eleitem_month, R.id.eleitem_lastmonth,
			R.id.eleitem_year };
	private Map<String, ElectricityRecData> records = new HashMap<String, ElectricityRecData>();

	@Before
	public void reset() {
		StaticDatas.channelDatas.clear();
		StaticDatas.realTimeData = new Object();
		channel("0", "Total", 0, "0", "0");
	}

	@Test
	public void showsEachChannelAndTheTotalOverStoredKeys() {
		channel("1", "Kitchen", 1, "11", "1.25");
		channel("2", "Oven", 2, "12", "0.8");
		channel("3", "Hob", 2, "13", "-2.37");
		storeKeys("1", "3", "9");
		records.put("11", record("12.37", "30.5", "200.06"));
		records.put("12", record("3.2", "7", "50"));
		ElectricityActivity activity = start(records);

		// Readings are cut to one decimal, not rounded: 12.37 shows 12.3 and 7 shows 7.0. Hob has
		// no record under 13, so its months show 0. Total sums the shown cells of stored keys 1
		// and 3, with key 9 having no channel and Oven left out: 200.0 + 2.3 = 202.3, not 202.43.
		assertEquals(Arrays.asList("Total | 12.3 | 30.5 | 202.3", "Kitchen | 12.3 | 30.5 | 200.0",
				"Oven | 3.2 | 7.0 | 50.0", "Hob | 0 | 0 | 2.3"), rows(activity, CELLS));
		assertEquals("202.3", text(activity, R.id.tv_number));
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.eleitem_bottom).getVisibility());
		// Oven is followed by another shunt and shows the connector; Hob ends the group.
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.eleitem_line).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.eleitem_wl).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.eleitem_line).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(3).findViewById(R.id.eleitem_wl).getVisibility());
	}

	@Test
	public void negativeReadingsFallBackAndNonNumbersAddNothing() {
		channel("1", "Kitchen", 1, "11", "4.56");
		channel("2", "Oven", 1, "12", "2");
		storeKeys("1", "2");
		records.put("11", record("-3", "abc", "-9"));
		records.put("12", record("x", "-2", "bad"));

		// Kitchen's negative month and year show its power 4.56 cut to 4.5, Oven's negative last
		// month shows 0, and non-numbers such as abc and x are shown as given. In Total,
		// non-numbers add nothing: month 4.5, last month 0.0, year 4.5.
		assertEquals(Arrays.asList("Total | 4.5 | 0.0 | 4.5", "Kitchen | 4.5 | abc | 4.5", "Oven | x | 0 | bad"),
				rows(start(records), CELLS));
	}

	@Test
	public void noRowsWithoutRealtimeData() {
		channel("1", "Kitchen", 1, "11", "1");
		StaticDatas.realTimeData = null;

		assertEquals(0, rows(start(records), CELLS).size());
	}
}
