/*
 * Adapts activity.items, a list of JSONObject reports, into TrackerListItem rows. getView builds a
 * fresh row for each position and colours it by the WS100 state. It then formats the times, fills
 * or hides the text fields through setTextOrHide, stores trackerId from id, and hides the new
 * marker for rows ReadedTrackerOps reports as read. Finally it starts the row's image loading.
 * Every row's click goes to activity.actionClickListener.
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
import unnamed.TimeUtils;
import unnamed.ReadedTrackerOps;

class TodoTrackerListAdapter extends BaseAdapter {

    /**
     * activity supplies the items, the resources and the click listener; context is used to build
     * the rows and to load their images.
     */
    final TodoTrackerActivity activity;
    private Context context;

    public TodoTrackerListAdapter(TodoTrackerActivity activity, Context context) {

        this.activity = activity;
        this.context = context;
    }

    /**
     * Shows the field, or hides the view when it is missing or empty. With override the text is
     * set regardless, so a missing field leaves empty text and the view stays visible.
     */
    public void setTextOrHide(TextView view, JSONObject obj, String fieldName, boolean override) {

        // A null view is skipped entirely, so callers need no null check for fields a row lacks.
        if (view != null) {
            String str = null;
            int result = 0;
            try {
                str = obj.getString(fieldName);
                result = 1;
            } catch (Exception e) {
                result = 0;
            }
            // && binds before ||, so override alone is enough to set the text. For example, F110
            // empty with override false hides the view.
            if (result == 1 && !TextUtils.isEmpty(str) || override) {
                view.setText(str);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {

        // Read live from activity.items, so the activity must call notifyDataSetChanged after
        // changing the list.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {

        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.d("TrackerListAdapter", "start getView");
        // A new row is built on every call and convertView is not reused, so hidden views never
        // carry over between rows.
        TrackerListItem trackerListItem = new TrackerListItem(context);
        try {
            // Each item must be a JSONObject. Any other type throws ClassCastException, which is
            // caught below, and the row is returned unfilled.
            JSONObject values = (JSONObject) activity.items.get(position);

            ArrayList imageUrls = new ArrayList();
            //缩略图的访问url，格式： http://IP/Attachment/缩略图pic key.min.jpg
            String thumbFileName = JsonUtils.optString(values, "defaultPic", null);

            // Only the exact state 已完成 gets green styling; any other value, including a missing
            // one, gets red.
            if ("已完成".equals(values.optString("WS100"))) {
                trackerListItem.itemLayout.setBackgroundResource(R.drawable.green_kuang_g);
                trackerListItem.statusImage.setImageResource(R.drawable.good_icon);
                trackerListItem.stateView.setTextColor(activity.getResources().getColor(R.color.greenFont));
            } else {
                trackerListItem.itemLayout.setBackgroundResource(R.drawable.red_kuang_g);
                trackerListItem.statusImage.setImageResource(R.drawable.wait_icon);
                trackerListItem.stateView.setTextColor(activity.getResources().getColor(R.color.redFont));
            }

            // A thumbnail is added only when defaultPic exists; the name abc gives a url ending in
            // Attachment/abc.min.jpg.
            if (thumbFileName != null) {
                imageUrls.add("http://203.0.113.1/Attachment/" + thumbFileName + ".min.jpg");
            }
            // Assigned before loadImages runs at the end of the try.
            trackerListItem.imageUrls = imageUrls;

            trackerListItem.createTimeView.setText(TimeUtils.formatTimestamp(values.optString("create_time"), "M月d日 kk:mm"));

            // typeView and stateView always keep their text; stateView keeps the colour chosen
            // above. locationView hides when F110 is missing or empty.
            setTextOrHide(trackerListItem.typeView, values, "F102", true);
            setTextOrHide(trackerListItem.stateView, values, "WS100", true);
            setTextOrHide(trackerListItem.locationView, values, "F110", false);
            String limitTime = values.optString("F107");
            // A missing or empty F107 hides the limit line.
            if (limitTime != null && limitTime.length() > 0) {
                // The label and the date are joined with a colon; the date pattern gives only
                // month and day, without the time.
                trackerListItem.limitTimeView.setText(activity.getResources().getString(R.string.text_tracker_limit_time) + ":"
                        + TimeUtils.formatTimestamp(limitTime, "M月d日"));
                trackerListItem.limitTimeView.setVisibility(View.VISIBLE);
            } else {
                trackerListItem.limitTimeView.setVisibility(View.GONE);
            }

            // An absent create_user leaves nothing after the colon.
            String create_user = values.optString("create_user", "");
            trackerListItem.createUserView.setText(activity.getResources().getString(R.string.text_create_user) + ":" + create_user);
            // Every row gets position 0; the adapter position is not stored on the row.
            trackerListItem.position = 0;
            // getString throws when id is missing; the catch then logs it and the partly filled
            // row is still returned.
            trackerListItem.trackerId = values.getString("id");

            setTextOrHide(trackerListItem.descView, values, "F104", false);

            String lastUpdateDate = TimeUtils.formatTimestamp(JsonUtils.optString(values, "update_time"),
                    "M月d日 kk:mm");
            String lastUpdateUser = JsonUtils.optString(values, "last_update_user");
            String lastOperation = JsonUtils.optString(values, "last_operation");

            // The parts are joined with no spaces. For example, user A, date 3月5日 14:07 and
            // operation X give A于3月5日 14:07X.
            trackerListItem.resolveDescView.setText(lastUpdateUser + "于" + lastUpdateDate + lastOperation);

            // Rows already recorded as read lose the new marker.
            if (ReadedTrackerOps.isTrackerReaded(activity.getContentResolver(), trackerListItem.trackerId)) {
                trackerListItem.newLayout.setVisibility(View.GONE);
            }

            //加载事件中的图片
            trackerListItem.loadImages(context);

        } catch (Exception e) {
            Log.e("TrackerList", e.getMessage(), e);
        }
        // Set outside the try so every row stays clickable even when binding failed.
        trackerListItem.itemLayout.setOnClickListener(activity.actionClickListener);
        return trackerListItem;
    }
}
