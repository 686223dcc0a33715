/*
 * Lists the queued execute entries held in StaticDatas.executeChannelsData, showing for each entry
 * the names of its channels and its status text. Channel ids in each entry are resolved to names
 * through StaticDatas.channelDatas. A delete area forwards the row position to the listener set by
 * setOnDeleteClick.
 */
package com.altalix.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altalix.activity.ExecuteAddActivity;
import com.altalix.activity.R;
import com.altalix.common.StaticDatas;
import com.altalix.model.ChannelData;
import com.altalix.model.ExecuteChannelsData;

public class ExecuteAddAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ExecuteAddActivity activity;
	private ExecuteAddLisListener listener;

	public ExecuteAddAdapter(ExecuteAddActivity ctx) {
		layoutInflater = LayoutInflater.from(ctx);
		activity = ctx;
	}

	@Override
	public int getCount() {
		return StaticDatas.executeChannelsData.size();
	}

	@Override
	public Object getItem(int position) {
		return StaticDatas.executeChannelsData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private LinearLayout llDelete;// 删除
		private TextView tvLinename;// 回路名称
		private TextView tvState;// 队列状态
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A non-null recycled view is assumed to carry this adapter's holder as its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.executeadd_cell, null);
			viewHolder.tvLinename = (TextView) convertView.findViewById(R.id.tv_linename);
			viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (StaticDatas.executeChannelsData != null && StaticDatas.executeChannelsData.size() > 0) {

			ExecuteChannelsData ecd = StaticDatas.executeChannelsData.get(position);

			// 设置回路名称
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
			String channels = ecd.getChannels();
			if (channels != null) {
				// Ids are split on "|" unless the string contains a comma, in which case commas
				// are used: "3|5" and "3,5" both give ids 3 and 5, while "1|2,3" gives "1|2" and
				// "3".
				String[] channelIds = channels.split("\\|");
				if (channels.contains(",")) {
					channelIds = channels.split(",");
				}
				for (int i = 0; i < channelIds.length; i++) {
					String channelId = channelIds[i];
					// Empty ids, unknown ids and channels without a name are skipped; the
					// remaining names are joined with single spaces, so names A and B give "A B".
					if (channelId.length() > 0) {
						ChannelData channelData = StaticDatas.channelDatas.get(channelId);
						if (channelData != null && channelData.getName() != null && channelData.getName().length() > 0) {
							String name = channelData.getName();
							if (stringBuilder.length() == 0) {
								stringBuilder.append(new SpannableString(name));
							} else {
								stringBuilder.append(new SpannableString(" " + name));
							}
						}
					}
				}
			}
			viewHolder.tvLinename.setText(stringBuilder);
			// A TextView runs a marquee only while selected, so this lets long names scroll if the
			// layout sets marquee ellipsizing.
			viewHolder.tvLinename.setSelected(true);
			// 设置队列状态
			viewHolder.tvState.setText(ecd.getStatus());
			
			try {
				// Reattached on each bind so that a tap reports this row's current position; the
				// listener must be set before the first delete tap, because the handler calls it
				// directly.
				viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
					 @Override
		             public void onClick(View v) {
		            	 listener.onDeleteClick(position);
		             }
		         });
	        } catch (Exception e) {
	                e.printStackTrace();
	        }
		}

		return convertView;
	}

	public void setOnDeleteClick(ExecuteAddLisListener l){
		listener = l;
	}
	
	public interface ExecuteAddLisListener{
		public void onDeleteClick(int position);
	}
}
