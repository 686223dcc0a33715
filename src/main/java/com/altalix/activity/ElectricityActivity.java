/*
 * Builds the energy list from two inputs: a one-time copy of the shared channel map and the
 * ElectricityData passed in the Intent. Both are public fields, set before the adapter is
 * attached. The header text changes only through the handler.
 */
package com.altalix.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.altalix.adapter.ElectricityAdapter;
import com.altalix.common.StaticDatas;
import com.altalix.model.ChannelData;
import com.altalix.model.ElectricityData;

/**
 * The energy screen: each channel's energy, with the yearly total of row 0 above the list.
 * The starting Intent carries the records as "electricityData".
 */
public class ElectricityActivity extends Activity {

	public List<ChannelData> channelDatas;
	public ElectricityData electricityData;
	private TextView tvNumber;

	// what 1 shows the bundle's "number" above the list.
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				tvNumber.setText(msg.getData().getString("number"));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electricity);
		tvNumber = (TextView) findViewById(R.id.tv_number);
		// The copy is taken once, in the map's insertion order, so channels added to the map later
		// do not appear here.
		channelDatas = new ArrayList<ChannelData>(StaticDatas.channelDatas.values());
		electricityData = (ElectricityData) getIntent().getSerializableExtra("electricityData");
		ListView listView = (ListView) findViewById(R.id.lv_list);
		listView.setAdapter(new ElectricityAdapter(this));
	}
}
