/*
 * Lists one queue's entries, each row naming its channels and status, from the list passed in the
 * Intent.
 */
package com.altalix.activity;

import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.altalix.adapter.ExecuteDataAdapter;
import com.altalix.model.ExecuteChannelsData;

/**
 * The queue data screen. The starting Intent carries the queue's entries as "ecdList".
 */
public class ExecuteDataActivity extends Activity {

	public List<ExecuteChannelsData> ecdList;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.execute_list);
		// Only the List type is checked at runtime; element types are not, since generics are
		// erased.
		ecdList = (List<ExecuteChannelsData>) getIntent().getSerializableExtra("ecdList");
		((ListView) findViewById(R.id.lv_list)).setAdapter(new ExecuteDataAdapter(this));
	}
}
