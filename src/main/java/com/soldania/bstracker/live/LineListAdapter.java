/*
 * Feeds OperateLineListActivity's lines list into a ListView. Each row is a LineInfo filled from
 * one JSONObject, and its two click targets get listeners that open the live view or the date
 * report for that row's line. getCount and getItem read the activity's list directly, so clearing
 * or appending there changes what the adapter reports.
 */
package com.soldania.bstracker.live;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldania.bstracker.component.LineInfo;

import org.json.JSONObject;

import unnamed.JsonUtils;

class LineListAdapter extends BaseAdapter {
    public LineListAdapter(OperateLineListActivity activity, Context ctx) { this.activity = activity; context = ctx; }

    @Override
    public int getCount() { return activity.lines.size(); }

    @Override
    public Object getItem(int position) {
        return activity.lines.get(position);
    }

    /**
     * Row ids are simply the positions.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call; convertView is not reused.
        LineInfo row = new LineInfo(context);

        try {
            JSONObject o = (JSONObject)activity.lines.get(position);
            String cn = JsonUtils.optString(o, "company");
            String fn = JsonUtils.optString(o, "filialeCompany");
            String lc = JsonUtils.optString(o, "lineCode");
            String ln = JsonUtils.optString(o, "lineName");
            JsonUtils.optString(o, "lineSpeed");
            JsonUtils.optString(o, "speedThresholdHigh");
            JsonUtils.optString(o, "speedThresholdMiddle");
            JsonUtils.optString(o, "speedThresholdLow");
            String ls = JsonUtils.optString(o, "state");
            JsonUtils.optString(o, "interval");
            String msg = JsonUtils.optString(o, "alarmMessage");

            // If state is not an integer string, parseInt throws and the catch logs it. The row
            // then comes back without its name, company, text or listeners.
            row.setStatus(Integer.parseInt(ls));
            row.setLineName(ln);
            // Company and subsidiary names are joined by one space, so "A" and "B" give "A B".
            row.setLineCompany(cn + " " + fn);
            row.setLineLiveInfo(msg);
            row.setLiveInfoClick(new LiveInfoClickListener(this, lc, ln));
            row.setDateReportClick(new DateReportClickListener(this, lc, ln));
        } catch (Exception ex) {
            Log.e(OperateLineListActivity.TAG, ex.getMessage(), ex);
        }

        return row;
    }

    final OperateLineListActivity activity;
    Context context;
}
