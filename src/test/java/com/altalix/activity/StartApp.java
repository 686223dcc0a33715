/*
 * Drives the energy screen under Robolectric and prints its header and rows, and supplies the
 * static helpers the other tests import. channel() fills StaticDatas.channelDatas, storeKeys()
 * writes wiring keys, and start() wraps the records in an ElectricityData extra and builds the
 * activity. text() and rows() then read the views. channel() must come before start(), since
 * onCreate copies the channel map.
 */
package com.altalix.activity;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.altalix.common.StaticDatas;
import com.altalix.db.WiringDB;
import com.altalix.model.ChannelData;
import com.altalix.model.ElectricityData;
import com.altalix.model.ElectricityRecData;

/**
 * Starts the app: the energy screen with a few channels, as Android would, and prints what it
 * shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		channel("0", "Total", 0, "0", "0");
		channel("1", "Kitchen", 1, "11", "1.25");
		channel("2", "Oven", 2, "12", "0.8");
		channel("3", "Hob", 2, "13", "-2.37");
		channel("4", "Lights", 1, "14", "3");
		StaticDatas.realTimeData = new Object();
		// Only keys 1 and 4 are stored, so Oven and Hob are listed but left out of the header
		// total.
		storeKeys("1", "4");
		Map<String, ElectricityRecData> records = new HashMap<String, ElectricityRecData>();
		records.put("11", record("12.37", "30.5", "200.06"));
		// Oven's last month is negative; the energy tests expect such a reading to show 0.
		records.put("12", record("3.2", "-1", "50"));
		records.put("14", record("5", "7.75", "80"));
		ElectricityActivity activity = start(records);

		System.out.println("Total this year: " + text(activity, R.id.tv_number));
		System.out.println("channel | this month | last month | this year");
		List<String> rows = rows(activity, R.id.eleitem_node, R.id.eleitem_month, R.id.eleitem_lastmonth, R.id.eleitem_year);
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		for (int i = 0; i < rows.size(); i++) {
			View line = list.getChildAt(i).findViewById(R.id.eleitem_line);
			// A row whose eleitem_line view is visible ends a shunt group, as Hob does in the
			// tests; a hidden one is a shunt followed by another; a row without that view gets no
			// mark.
			System.out.println(rows.get(i)
					+ (line == null ? "" : line.getVisibility() == View.VISIBLE ? " (shunt, end)" : " (shunt)"));
		}
	}

	/**
	 * A repeated key replaces the channel but keeps its first position, as LinkedHashMap does;
	 * nothing here clears the map.
	 */
	static void channel(String key, String name, int wiringType, String infoId, String power) {
		ChannelData channel = new ChannelData();
		channel.setName(name);
		channel.setWiringType(wiringType);
		channel.setInfoId(infoId);
		channel.setPower(power);
		StaticDatas.channelDatas.put(key, channel);
	}

	static ElectricityRecData record(String curmonth, String last, String curyear) {
		ElectricityRecData rec = new ElectricityRecData();
		rec.setCurmonth_electricity(curmonth);
		rec.setLast_electricity(last);
		rec.setCuryear_electricity(curyear);
		return rec;
	}

	/** Stores the channel keys that the total row sums; WiringDB creates its table first. */
	static void storeKeys(String... keys) {
		// Opening and closing WiringDB once makes its helper run onCreate, so the wiring table
		// exists before the raw inserts on the same file below.
		WiringDB db = new WiringDB(RuntimeEnvironment.getApplication());
		db.open();
		db.close();
		SQLiteDatabase sql = RuntimeEnvironment.getApplication().openOrCreateDatabase(WiringDB.DB_NAME, 0, null);
		for (String key : keys) {
			// Each insert gets the next _id, which is the order getDatas reads keys back in.
			sql.execSQL("INSERT INTO " + WiringDB.TABLE + " (channel_key) VALUES (?)", new Object[] { key });
		}
		sql.close();
	}

	static ElectricityActivity start(Map<String, ElectricityRecData> records) {
		ElectricityData data = new ElectricityData();
		data.setDatas(records);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectricityActivity.class);
		intent.putExtra("electricityData", data);
		ElectricityActivity activity = Robolectric.buildActivity(ElectricityActivity.class, intent).setup().get();
		// setup() takes the activity through create, start and resume; idling the main looper then
		// runs anything posted to it, such as messages to the activity's handler, before the views
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the given views in each row that the screen's list shows. */
	static List<String> rows(Activity activity, int... ids) {
		// Runs pending main-looper work first; only rows drawn as ListView children are read, so
		// rows scrolled off screen are left out.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> texts = new ArrayList<String>();
			for (int id : ids) {
				texts.add(text(list.getChildAt(i), id));
			}
			rows.add(String.join(" | ", texts));
		}
		return rows;
	}
}
