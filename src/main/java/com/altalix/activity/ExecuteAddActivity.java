/*
 * Lists the shared entries of the queue under construction, with the activity as the adapter's
 * delete listener.
 */
package com.altalix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.altalix.adapter.ExecuteAddAdapter;
import com.altalix.adapter.ExecuteAddAdapter.ExecuteAddLisListener;
import com.altalix.common.StaticDatas;

/**
 * The queue building screen: the entries of StaticDatas.executeChannelsData.
 */
public class ExecuteAddActivity extends Activity implements ExecuteAddLisListener {

	private ExecuteAddAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.execute_list);
		adapter = new ExecuteAddAdapter(this);
		adapter.setOnDeleteClick(this);
		((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
	}

	@Override
	public void onDeleteClick(int position) {
		// Removes from the static list itself, so the entry is gone for every later reader of
		// StaticDatas.executeChannelsData; a position out of range throws
		// IndexOutOfBoundsException.
		StaticDatas.executeChannelsData.remove(position);
		adapter.notifyDataSetChanged();
	}
}
