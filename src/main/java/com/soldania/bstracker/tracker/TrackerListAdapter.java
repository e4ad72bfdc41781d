/*
 * Adapts the activity's trackerItems to ListView rows. getView builds a new TrackerListItem on
 * each call and fills it from the row's JSON object: status colours and icon, an optional
 * thumbnail URL, formatted times, text fields, and the new marker, hidden when ReadedTrackerOps
 * already has the id. Every row's clickable area gets the activity's shared DetailClickListener.
 */
package com.soldania.bstracker.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.ReadedTrackerOps;
import unnamed.TimeUtils;

class TrackerListAdapter extends BaseAdapter {

	final TrackerListActivity activity;
	private Context context = null;

	public TrackerListAdapter(TrackerListActivity activity, Context contex) {
		super();
		this.activity = activity;
		this.context = contex;
	}

	/**
	 * Shows the value of key when present and non-empty. Otherwise, with show true the view
	 * receives the empty or null value, and with show false it is hidden. It never sets a view
	 * visible; every view passed here belongs to a newly built row.
	 */
	public void setTextOrHide(TextView v, JSONObject jsonObj, String key,
			boolean show) {

		if (v != null) {

			String value = null;
			boolean hasValue = false;

			try {
				value = jsonObj.getString(key);
				hasValue = true;
			} catch (Exception e) {
				// missing key: treated as no value
			}

			if (!TextUtils.isEmpty(value) && hasValue) {

				v.setText(value);

			} else {

				if (show) {

					v.setText(value);
				} else {

					v.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public int getCount() {

		return activity.trackerItems.size();
	}

	@Override
	public Object getItem(int position) {

		return activity.trackerItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TrackerListItem itemLayout = null;
		Log.d("TrackerListAdapter", "start getView");

		itemLayout = new TrackerListItem(this.context);
		
		try {

			JSONObject data = (JSONObject) activity.trackerItems.get(position);

			ArrayList icons = new ArrayList();

			String picId = JsonUtils.optString(data, "defaultPic", null);
			String p_state = data.optString("WS100");

			// Rows whose WS100 equals the fixed status text get the green frame, good icon and
			// green state colour; any other value, a missing one included, gets the red set.
			if ("已完成".equals(p_state)) {

				itemLayout.itemLayout.setBackgroundResource(R.drawable.green_kuang_g);
				itemLayout.statusImage.setImageResource(R.drawable.good_icon);
				itemLayout.stateView.setTextColor(activity.getResources()
						.getColor(R.color.greenFont));
			} else {

				itemLayout.itemLayout.setBackgroundResource(R.drawable.red_kuang_g);
				itemLayout.statusImage.setImageResource(R.drawable.wait_icon);
				itemLayout.stateView.setTextColor(activity.getResources()
						.getColor(R.color.redFont));
			}

			if (picId != null) {

				StringBuffer picParam1 = new StringBuffer();

				picParam1.append("http://").append("203.0.113.10")
						.append("/Attachment/");

				// a medium-size picture id is turned into its thumbnail
				if (picId.endsWith(".mid.jpg")) {
					picId = picId.substring(0, picId.length()
							- ".mid.jpg".length());
				}

				// For example, abc.mid.jpg becomes abc and then abc.min.jpg after the attachment
				// path; an id without that suffix, such as abc.jpg, keeps it and yields
				// abc.jpg.min.jpg.
				String tmpPicUrl = picParam1
						.append(picId)
						.append(".min.jpg")
								.toString();

				icons.add(tmpPicUrl);
			}

			// The list holds at most one URL, which loadImages reads at the end.
			itemLayout.imageUrls = icons;

			String timeStr = TimeUtils.formatTimestamp(
					data.optString("create_time"), "M月d日 kk:mm");

			itemLayout.createTimeView.setText(timeStr);
			setTextOrHide(itemLayout.typeView, data, "F102", true);
			setTextOrHide(itemLayout.stateView, data, "WS100", true);
			setTextOrHide(itemLayout.locationView, data, "F110", false);

			// optString gives an empty string when F107 is missing, so the limit line is then
			// hidden.
			String limitTime = data.optString("F107");

			if (limitTime != null && limitTime.length() > 0) {

				String formatLimitTime = TimeUtils.formatTimestamp(limitTime,
						"M月d日");

				itemLayout.limitTimeView.setText(activity.getResources()
						.getString(R.string.text_tracker_limit_time)
						+ ":" + formatLimitTime);

				itemLayout.limitTimeView.setVisibility(View.VISIBLE);
			} else {

				itemLayout.limitTimeView.setVisibility(View.GONE);
			}

			String createUser = data.optString("create_user", "");

			itemLayout.createUserView.setText(activity.getResources()
					.getString(R.string.text_create_user) + ":" + createUser);

			itemLayout.position = 0;
			// getString throws when id is missing; the catch logs it and the row is returned
			// partly filled, still getting the click listener.
			itemLayout.trackerId = data.getString("id");
			setTextOrHide(itemLayout.descView, data, "F104", false);

			String updateTime = JsonUtils.optString(data, "update_time");

			updateTime = TimeUtils.formatTimestamp(updateTime, "M月d日 kk:mm");

			String updateUser = JsonUtils.optString(data, "last_update_user");
			String lastOperation = JsonUtils.optString(data, "last_operation");

			// Update user, formatted time and last operation are joined with a fixed connector and
			// no spaces.
			itemLayout.resolveDescView.setText(updateUser + "于" + updateTime
					+ lastOperation);

			// Rows already recorded as read lose the new marker; others keep it as inflated.
			if (ReadedTrackerOps.isTrackerReaded(
					activity.getContentResolver(), itemLayout.trackerId)) {
				itemLayout.newLayout.setVisibility(View.GONE);
			}

			itemLayout.loadImages(context);
		} catch (Exception e) {

			Log.e("TrackerList", e.getMessage(), e);
		}

		itemLayout.itemLayout.setOnClickListener(activity.itemClickListener);

		return itemLayout;
	}
}
