/*
 * Builds one row per entry of the activity's executesList, showing the entry's name together with
 * a control area and a delete area. Taps on either area are forwarded, with the row position, to a
 * single ExecuteLisListener that must be set before the user taps.
 */
package com.altalix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altalix.activity.ExecuteActivity;
import com.altalix.activity.R;
import com.altalix.model.ExecutesData;

public class ExecuteAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ExecuteActivity activity;
	private ExecuteLisListener listener;

	public ExecuteAdapter(ExecuteActivity ctx) {
		layoutInflater = LayoutInflater.from(ctx);
		activity = ctx;
	}

	@Override
	public int getCount() {
		// The activity's list is read live on each call, so changes appear after
		// notifyDataSetChanged.
		return activity.executesList .size();
	}

	@Override
	public Object getItem(int position) {
		return activity.executesList .get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private LinearLayout ll_control;// 选择
		private LinearLayout ll_delete;// 删除
		private TextView tvName;// 队列名字
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A non-null recycled view is assumed to carry this adapter's holder as its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.execute_cell, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.ll_control = (LinearLayout) convertView.findViewById(R.id.ll_control);
			viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ExecutesData executesDataInfo = activity.executesList .get(position);
		viewHolder.tvName.setText(executesDataInfo.getName());
		
		try {
			// Listeners are reattached on every bind, so a recycled row reports its current
			// position rather than the one it was created for.
			viewHolder.ll_control.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            	listener.onControlClick(position);
	             }
	         });

			viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            	listener.onDeleteClick(position);
	             }
	         });
        } catch (Exception e) {
                e.printStackTrace();
        }
		
		return convertView;
	}
	
	/**
	 * Both setters write the same field, so the listener passed last receives both control and
	 * delete taps.
	 */
	public void setOnControlClick(ExecuteLisListener l){
		listener = l;
	}
	
	public void setOnDeleteClick(ExecuteLisListener l){
		listener = l;
	}
	
	/**
	 * Callback for row taps; position indexes the activity's executesList.
	 */
	public interface ExecuteLisListener{
		public void onControlClick(int position);
		public void onDeleteClick(int position);
	}

}
