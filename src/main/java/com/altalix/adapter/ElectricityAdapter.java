/*
 * Binds one list row per channel of the electricity screen, showing this month's, last month's and
 * the year's energy for each channel. Rows come from the activity's channel list, and per-channel
 * records come from the activity's electricity data; both are re-read on each call. getCount must
 * run first, because it is what fills the row list that getView indexes. Wiring type 2 rows after
 * the first use a separate shunt layout, whose connector or end line depends on the next row. Row
 * 0 with info id "0" shows totals summed by setTotalEle over the channels stored in WiringDB, and
 * row 0's year figure is posted to the activity's handler.
 */
package com.altalix.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altalix.activity.ElectricityActivity;
import com.altalix.activity.R;
import com.altalix.common.StaticDatas;
import com.altalix.db.WiringDB;
import com.altalix.model.ChannelData;
import com.altalix.model.ElectricityData;
import com.altalix.model.ElectricityRecData;
import com.altalix.toole.Tooles;

import java.util.List;

public class ElectricityAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ElectricityActivity activity;
	private List<ChannelData> datas;
	/**
	 * Copy of the activity's electricity data; getView and setTotalEle re-read it from the
	 * activity before each lookup, so the constructor's value is soon replaced.
	 */
	private ElectricityData electricityData;
	private int month;

	public ElectricityAdapter(Context ctx) {
		layoutInflater = LayoutInflater.from(ctx);
		// The context must be an ElectricityActivity; any other context makes this cast throw
		// ClassCastException.
		activity = (ElectricityActivity) ctx;
		electricityData = activity.electricityData;
		Time time = new Time("GMT+8");
    	time.setToNow();
    	// Time.month counts from 0, so adding one stores the current month in the GMT+8 zone as 1
    	// to 12.
    	month = time.month+1;
	}

	@Override
	public int getCount() {
		// Until StaticDatas.realTimeData is set the list is empty; otherwise the row list is
		// re-read from the activity, so added or removed channels appear after a refresh.
		if(StaticDatas.realTimeData != null){
			datas = activity.channelDatas;
			return datas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// No row object is exposed; rows are identified by position and by the tags set in
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		
		private RelativeLayout itemView;
		private TextView nodeView;
		private TextView monthView;
		private TextView yearView;
		private TextView lastMonthView;
		private ImageView iconView;
		private View bottomView;
	}
	
	class ShuntViewHolder {
		private RelativeLayout itemView;
		private TextView nodeView;
		private TextView monthView;
		private TextView yearView;
		private TextView lastMonthView;
		private ImageView iconView;
		private View lineView;
		private View wiringView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String name = "";
		// Defaults apply when position is past the end of the row list: an empty name and type 3,
		// which selects the ordinary layout and skips all text binding below.
		int type = 3;
		ChannelData channel = null;
		if (position < datas.size()) {
			channel = datas.get(position);
			name = channel.getName();
			type = channel.getWiringType();
		}
		
		TextView nodeView = null, monthView = null, yearView = null, lastMonthView = null;
		ImageView iconView = null;
		
		// Type 2 marks a shunt row; row 0 always uses the ordinary layout, even when its type is
		// 2.
		if (type == 2 && position > 0) {
			
			ShuntViewHolder viewHolder = null;
			// Both layouts share one recycling pool, so a recycled view is reused only when its
			// tag holds the matching holder kind; otherwise a fresh cell is inflated.
			if(convertView != null && convertView.getTag() instanceof ShuntViewHolder){
				viewHolder = (ShuntViewHolder) convertView.getTag();
			}else{
				viewHolder = new ShuntViewHolder();
				convertView = layoutInflater.inflate(R.layout.electricity_shunt_cell, null);
				viewHolder.itemView = (RelativeLayout) convertView.findViewById(R.id.electricity_item);
				viewHolder.nodeView = (TextView) convertView.findViewById(R.id.eleitem_node);
				viewHolder.monthView = (TextView) convertView.findViewById(R.id.eleitem_month);
				viewHolder.lastMonthView = (TextView) convertView.findViewById(R.id.eleitem_lastmonth);
				viewHolder.yearView = (TextView) convertView.findViewById(R.id.eleitem_year);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.eleitem_icon);
				viewHolder.lineView = convertView.findViewById(R.id.eleitem_line);
				viewHolder.wiringView = convertView.findViewById(R.id.eleitem_wl);
				convertView.setTag(viewHolder);
			}
			
			// the last shunt of a group shows the end line instead of the wiring connector
			boolean isLastShunt = true;
			// When there is no next row, isLastShunt stays true and the end line shows.
			if(position + 1 < datas.size()){
				ChannelData nextChannel = datas.get(position + 1);
				// A following shunt or a null entry keeps the connector visible, and any other
				// type ends the group. Example: types 2, 2, 1 at positions 1 to 3 give a connector
				// at 1 and an end line at 2.
				if (nextChannel == null || nextChannel.getWiringType() == 2) {
					isLastShunt = false;
				}
			}
			// Both views are reset on every bind, because recycled cells keep the visibility of
			// the row they last showed.
			viewHolder.lineView.setVisibility(View.GONE);
			viewHolder.wiringView.setVisibility(View.VISIBLE);
			if (isLastShunt) {
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.wiringView.setVisibility(View.INVISIBLE);
			}
			nodeView = viewHolder.nodeView;
			monthView = viewHolder.monthView;
			lastMonthView = viewHolder.lastMonthView;
			yearView = viewHolder.yearView;
			iconView = viewHolder.iconView;
		} else {
			ViewHolder viewHolder = null;
			if(convertView != null && convertView.getTag() instanceof ViewHolder){
				viewHolder = (ViewHolder) convertView.getTag();
			}else{
				viewHolder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.electricity_cell, null);
				viewHolder.itemView = (RelativeLayout) convertView.findViewById(R.id.electricity_item);
				viewHolder.nodeView = (TextView) convertView.findViewById(R.id.eleitem_node);
				viewHolder.monthView = (TextView) convertView.findViewById(R.id.eleitem_month);
				viewHolder.lastMonthView = (TextView) convertView.findViewById(R.id.eleitem_lastmonth);
				viewHolder.yearView = (TextView) convertView.findViewById(R.id.eleitem_year);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.eleitem_icon);
				viewHolder.bottomView = convertView.findViewById(R.id.eleitem_bottom);
				convertView.setTag(viewHolder);
			}
			// The bottom strip is hidden by default and shown only on the totals row, which is row
			// 0 with info id "0".
			viewHolder.bottomView.setVisibility(View.GONE);
			if (position == 0 && channel != null) {
				String id = channel.getInfoId();
				if (id != null && id.equals("0")) {
					viewHolder.bottomView.setVisibility(View.VISIBLE);
				}
			}
			nodeView = viewHolder.nodeView;
			monthView = viewHolder.monthView;
			lastMonthView = viewHolder.lastMonthView;
			yearView = viewHolder.yearView;
			iconView = viewHolder.iconView;
		}
		if (channel != null) {
			
			String nodeStr = nodeView.getText().toString();
			// The setText call is skipped when a recycled cell already shows this name.
			if(nodeStr == null || name == null || !nodeStr.equals(name)){
				nodeView.setText(name);
			}
			
			String id = channel.getInfoId();
			// Re-read on each bind so that records loaded after construction are used; records are
			// looked up by the channel's info id.
			electricityData = activity.electricityData;
			ElectricityRecData recData = null;
			if(id != null && id.length() > 0 && electricityData != null && electricityData.getDatas().size() > 0){
				recData = electricityData.getDatas().get(id);
			}
			String value = channel.getPower();
			if(value != null && value.length() > 0){
				
				// Live power becomes a non-negative value truncated to one decimal: "-12.37" gives
				// 12.3, and "0.04" gives "0.0", which is shown as "0". A string Float.parseFloat
				// cannot read throws NumberFormatException here.
				value = "" + (float) Math.floor(Math.abs(Float.parseFloat(value)) * 10) / 10;
				if(value.equals("0.0")){
					value = "0";
				}
				// Without a record, the month columns show 0 and the year column shows the live
				// power value.
				String curmonth = "0";
				String lastmonth = "0";
				if(recData != null){
					
					curmonth = recData.getCurmonth_electricity();
					lastmonth = recData.getLast_electricity();
					String totalValue = recData.getCuryear_electricity();
					if (lastmonth == null) {
						lastmonth = "0";
					}
					// For last month, a negative value becomes "0" and any other value is
					// truncated to one decimal; a non-numeric string is shown unchanged.
					if (lastmonth.length() > 0
							&& Tooles.isNumber(lastmonth)) {
						float svalue = Float
								.parseFloat(lastmonth);
						if (svalue < 0) {
							lastmonth = "0";
						} else {
							svalue = (float) Math
									.floor(Math.abs(svalue) * 10) / 10;
							lastmonth = svalue + "";
						}
						if (lastmonth.equals("0.0")) {
							lastmonth = "0";
						}
					}
					if (curmonth == null) {
						curmonth = "0";
					}
					// For this month, a negative reading falls back to the truncated live power;
					// for example, "-1" with power 4.56 shows "4.5".
					if (curmonth.length() > 0
							&& Tooles.isNumber(curmonth)) {
						float svalue = Float
								.parseFloat(curmonth);
						if (svalue < 0) {
							curmonth = value;
						} else {
							svalue = (float) Math
									.floor(Math.abs(svalue) * 10) / 10;
							curmonth = svalue + "";
						}
						if (curmonth.equals("0.0")) {
							curmonth = "0";
						}
					}
					// The year figure replaces live power when the record has one; a negative year
					// falls back to this month's value, so year "-3" with month "7.89" shows
					// "7.8".
					if(totalValue != null){
						value = totalValue;
					}
					if (value != null && value.length() > 0
							&& Tooles.isNumber(value)) {
						float svalue = Float
								.parseFloat(value);
						if (svalue < 0) {
							value = curmonth;
						} else {
							svalue = (float) Math
									.floor(Math.abs(svalue) * 10) / 10;
							value = svalue + "";
						}
						if (value.equals("0.0")) {
							value = "0";
						}
					}
				}
				
				// The totals row replaces its own figures with sums over the stored channels; when
				// setTotalEle returns null because no channel data is loaded, the row keeps its
				// own values.
				if (position == 0 && id != null && id.equals("0")) {
					String str[] = setTotalEle(curmonth, lastmonth, value);
					if(str != null && str.length == 3){
						curmonth = str[0];
						lastmonth = str[1];
						value = str[2];
					}
				}
				monthView.setText(curmonth);
				yearView.setText(value);
				lastMonthView.setText(lastmonth);
				if (position == 0) {
					// Each bind of row 0 posts message 1 to the activity's handler, carrying the
					// displayed year figure under "number", so the message is sent again whenever
					// that row is redrawn.
					Message msg = new Message();
					msg.what = 1;
					Bundle bundle = new Bundle();
					bundle.putString("number", value);
					msg.setData(bundle);
					activity.handler.sendMessage(msg);
				}
			}
			// The channel and position tags let click handlers on these views find the row's
			// channel; the position uses its own tag key so it does not overwrite the channel tag.
			nodeView.setTag(channel);
			iconView.setTag(channel);
			iconView.setTag(R.id.tag_position, position); 
		}
		return convertView;
	}

	/**
	 * Sums this month, last month and year over every channel key stored in WiringDB, normalising
	 * each channel exactly as getView does, and returns the three sums as strings in that order.
	 */
	private String[] setTotalEle(String cur_month_str, String month_str, 
			String year_str){
		// Returns null when no channel data is loaded, which makes getView keep the row's own
		// figures.
		if(StaticDatas.channelDatas == null || StaticDatas.channelDatas.size() == 0){
			return null;
		}
		float curmonth = 0;
		float lastmonthSum = 0;
		float year = 0;
		// The database is opened only to read the key list and is closed before the loop, so the
		// loop works on the returned list alone.
		WiringDB db = new WiringDB(activity);
		db.open();
		List<String> list = db.getDatas();
		db.close();
		for(String key : list){
			// Keys with no matching channel, and channels with empty power, add nothing to any
			// sum.
			ChannelData channel = StaticDatas.channelDatas.get(key);
			if (channel != null) {
				String id = channel.getInfoId();
				electricityData = activity.electricityData;
				ElectricityRecData recData = null;
				if (id != null && id.length() > 0 && electricityData != null
						&& electricityData.getDatas().size() > 0) {
					recData = electricityData.getDatas().get(id);
				}
				String value = channel.getPower();
				if (value != null && value.length() > 0) {

					value = ""
							+ (float) Math.floor(Math.abs(Float
									.parseFloat(value)) * 10) / 10;
					if (value.equals("0.0")) {
						value = "0";
					}
					String curmonth_m = "0";
					String lastmonth = "0";
					if (recData != null) {

						curmonth_m = recData.getCurmonth_electricity();
						lastmonth = recData.getLast_electricity();
						String totalValue = recData.getCuryear_electricity();
						if (lastmonth == null) {
							lastmonth = "0";
						}
						if (lastmonth.length() > 0
								&& Tooles.isNumber(lastmonth)) {
							float svalue = Float.parseFloat(lastmonth);
							if (svalue < 0) {
								lastmonth = "0";
							} else {
								svalue = (float) Math
										.floor(Math.abs(svalue) * 10) / 10;
								lastmonth = svalue + "";
							}
							if (lastmonth.equals("0.0")) {
								lastmonth = "0";
							}
						}
						if (curmonth_m == null) {
							curmonth_m = "0";
						}
						if (curmonth_m.length() > 0
								&& Tooles.isNumber(curmonth_m)) {
							float svalue = Float.parseFloat(curmonth_m);
							if (svalue < 0) {
								curmonth_m = value;
							} else {
								svalue = (float) Math
										.floor(Math.abs(svalue) * 10) / 10;
								curmonth_m = svalue + "";
							}
							if (curmonth_m.equals("0.0")) {
								curmonth_m = "0";
							}
						}
						if (totalValue != null) {
							value = totalValue;
						}
						if (value != null && value.length() > 0
								&& Tooles.isNumber(value)) {
							float svalue = Float.parseFloat(value);
							if (svalue < 0) {
								value = curmonth_m;
							} else {
								svalue = (float) Math
										.floor(Math.abs(svalue) * 10) / 10;
								value = svalue + "";
							}
							if (value.equals("0.0")) {
								value = "0";
							}
						}
					}
					
					// Only numeric strings are added; a non-numeric value left unchanged above is
					// skipped rather than failing.
					if(curmonth_m != null && Tooles.isNumber(curmonth_m)){
						curmonth += Float.parseFloat(curmonth_m);
					}
					if(lastmonth != null && Tooles.isNumber(lastmonth)){
						lastmonthSum += Float.parseFloat(lastmonth);
					}
					if(value != null && Tooles.isNumber(value)){
						year += Float.parseFloat(value);
					}
				}
			}
		}
		
		// Sums are truncated to one decimal, but unlike in getView a zero stays "0.0". Example:
		// months of 1.5 and 2.5 give "4.0", and no readings give "0.0".
		String[] str = {
				"" + (float) Math.floor(curmonth * 10) / 10,
				"" + (float) Math.floor(lastmonthSum * 10) / 10,
				"" + (float) Math.floor(year * 10) / 10
		};
		
		return str;
	}
}
