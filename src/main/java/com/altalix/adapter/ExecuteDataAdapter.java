/*
 * Read-only list of the activity's ecdList entries, each row showing the names of the entry's
 * channels and its status. Channel ids are split from one string and resolved to names through
 * StaticDatas.channelDatas, as in ExecuteAddAdapter but with no delete action.
 */
package com.altalix.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altalix.activity.ExecuteDataActivity;
import com.altalix.activity.R;
import com.altalix.common.StaticDatas;
import com.altalix.model.ChannelData;
import com.altalix.model.ExecuteChannelsData;

public class ExecuteDataAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ExecuteDataActivity activity;

	public ExecuteDataAdapter(ExecuteDataActivity ctx) {
		layoutInflater = LayoutInflater.from(ctx);
		activity = ctx;
	}

	@Override
	public int getCount() {
		return activity.ecdList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.ecdList .get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private TextView tvLinename;// 回路名称
		private TextView tvState;// 队列状态
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A non-null recycled view is assumed to carry this adapter's holder as its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.executedata_cell, null);
			viewHolder.tvLinename = (TextView) convertView.findViewById(R.id.tv_linename);
			viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (activity.ecdList != null && activity.ecdList.size() > 0) {

			ExecuteChannelsData ecd = activity.ecdList.get(position);

			// 设置回路名称
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
			String channels = ecd.getChannels();
			if (channels != null) {
				// The pipe is the default separator, but any comma in the string makes the whole
				// string split on commas instead; "7,9" and "7|9" both yield ids 7 and 9.
				String[] channelIds = channels.split("\\|");
				if (channels.contains(",")) {
					channelIds = channels.split(",");
				}
				for (int i = 0; i < channelIds.length; i++) {
					String channelId = channelIds[i];
					// Blank ids and ids without a named channel are dropped; names are separated
					// by one space, with none before the first.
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
			// Selecting the view lets a marquee on the channel names run, if the layout enables
			// one.
			viewHolder.tvLinename.setSelected(true);
			// 设置队列状态
			viewHolder.tvState.setText(ecd.getStatus());
		}

		return convertView;
	}

	
}
