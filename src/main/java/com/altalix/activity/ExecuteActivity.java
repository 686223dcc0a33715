/*
 * Lists the queues passed in the Intent and registers itself as the adapter's control and delete
 * listener, so each row button calls back here with its position. Control opens that queue's
 * entries in ExecuteDataActivity; delete drops the queue and redraws.
 */
package com.altalix.activity;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.altalix.adapter.ExecuteAdapter;
import com.altalix.adapter.ExecuteAdapter.ExecuteLisListener;
import com.altalix.model.ExecutesData;

/**
 * The queue screen. The starting Intent carries the queues as "executesList".
 */
public class ExecuteActivity extends Activity implements ExecuteLisListener {

	public List<ExecutesData> executesList;
	private ExecuteAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.execute_list);
		executesList = (List<ExecutesData>) getIntent().getSerializableExtra("executesList");
		adapter = new ExecuteAdapter(this);
		adapter.setOnControlClick(this);
		adapter.setOnDeleteClick(this);
		((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
	}

	@Override
	public void onControlClick(int position) {
		Intent intent = new Intent(this, ExecuteDataActivity.class);
		// getEcdList returns an ArrayList, which is Serializable, so it fits the extra that
		// ExecuteDataActivity reads.
		intent.putExtra("ecdList", executesList.get(position).getEcdList());
		startActivity(intent);
	}

	@Override
	public void onDeleteClick(int position) {
		// Later queues shift down one place, so after row 0 is deleted the old row 1 answers to
		// position 0.
		executesList.remove(position);
		adapter.notifyDataSetChanged();
	}
}
