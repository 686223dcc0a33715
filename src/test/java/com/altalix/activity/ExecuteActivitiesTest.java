/*
 * Drives the three queue screens under Robolectric: the queue list with its delete and control
 * buttons, the entry screen built from the Intent that control starts, and the building screen
 * backed by the static entry list. entry() and queue() build the serializable model objects the
 * Intents carry.
 */
package com.altalix.activity;

import static com.altalix.activity.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.altalix.common.StaticDatas;
import com.altalix.model.ExecuteChannelsData;
import com.altalix.model.ExecutesData;

@RunWith(RobolectricTestRunner.class)
public class ExecuteActivitiesTest {

	@Before
	public void reset() {
		// Both shared collections are static, so they are emptied first; channels 1 Kitchen, 2
		// Oven and 3 Hob supply every expected name below.
		StaticDatas.channelDatas.clear();
		StaticDatas.executeChannelsData.clear();
		channel("1", "Kitchen", 1, "11", "1");
		channel("2", "Oven", 2, "12", "1");
		channel("3", "Hob", 2, "13", "1");
	}

	private static ExecuteChannelsData entry(String channels, String status) {
		ExecuteChannelsData ecd = new ExecuteChannelsData();
		ecd.setChannels(channels);
		ecd.setStatus(status);
		return ecd;
	}

	private static ExecutesData queue(String name, ExecuteChannelsData... entries) {
		ExecutesData queue = new ExecutesData();
		queue.setName(name);
		// setEcdList takes an ArrayList, so the fixed-size Arrays.asList view is copied into one.
		queue.setEcdList(new ArrayList<ExecuteChannelsData>(Arrays.asList(entries)));
		return queue;
	}

	/**
	 * row indexes the ListView's drawn children.
	 */
	private static void click(Activity activity, int row, int button) {
		((ListView) activity.findViewById(R.id.lv_list)).getChildAt(row).findViewById(button).performClick();
	}

	@Test
	public void queueScreenDeletesAQueueAndOpensAnother() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExecuteActivity.class);
		intent.putExtra("executesList", new ArrayList<ExecutesData>(
				Arrays.asList(queue("Morning", entry("1", "on")), queue("Night", entry("2|3", "off")))));
		ExecuteActivity activity = Robolectric.buildActivity(ExecuteActivity.class, intent).setup().get();
		assertEquals(Arrays.asList("Morning", "Night"), rows(activity, R.id.tv_name));

		click(activity, 0, R.id.ll_delete);
		assertEquals(Arrays.asList("Night"), rows(activity, R.id.tv_name));

		// After the delete, row 0 is Night, so this click must start ExecuteDataActivity with
		// Night's entries; building that activity from the captured Intent checks what was passed.
		click(activity, 0, R.id.ll_control);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExecuteDataActivity.class.getName(), started.getComponent().getClassName());
		ExecuteDataActivity data = Robolectric.buildActivity(ExecuteDataActivity.class, started).setup().get();
		assertEquals(Arrays.asList("Oven Hob | off"), rows(data, R.id.tv_linename, R.id.tv_state));
	}

	@Test
	public void queueDataScreenNamesChannelsBySeparator() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExecuteDataActivity.class);
		intent.putExtra("ecdList", queue("", entry("1|2", "on"), entry("1,2|3", "off"), entry("9||3", "wait")).getEcdList());
		ExecuteDataActivity activity = Robolectric.buildActivity(ExecuteDataActivity.class, intent).setup().get();

		// "1|2" gives Kitchen Oven; in "1,2|3" only Kitchen is named; in "9||3" the unknown id 9
		// and the empty id add nothing, leaving Hob.
		assertEquals(Arrays.asList("Kitchen Oven | on", "Kitchen | off", "Hob | wait"),
				rows(activity, R.id.tv_linename, R.id.tv_state));
	}

	@Test
	public void queueBuildingScreenDeletesAnEntry() {
		StaticDatas.executeChannelsData.addAll(Arrays.asList(entry("1|3", "on"), entry("2", "off")));
		ExecuteAddActivity activity = Robolectric.buildActivity(ExecuteAddActivity.class).setup().get();
		assertEquals(Arrays.asList("Kitchen Hob | on", "Oven | off"), rows(activity, R.id.tv_linename, R.id.tv_state));

		click(activity, 0, R.id.ll_delete);
		assertEquals(Arrays.asList("Oven | off"), rows(activity, R.id.tv_linename, R.id.tv_state));
		// Deleting row 0 must shrink the static list itself, not just the view.
		assertEquals(1, StaticDatas.executeChannelsData.size());
	}
}
