/*
 * Highlights the tapped row of a chart index list and asks ChartIndexActivity to load the chart
 * for that position; an exception from loading is logged rather than propagated.
 */
package com.soldania.bstracker.mobileoffice;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soldania.bstracker.R;

class ChartItemClickListener implements AdapterView.OnItemClickListener {
    final ChartIndexActivity chartActivity;

    ChartItemClickListener(ChartIndexActivity chartActivity) {
        this.chartActivity = chartActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);

            // getChildAt indexes only on-screen children, so the adapter position is offset by the
            // first visible position; e.g. position 12 with first visible position 10 matches
            // child 2.
            if (i == position - parent.getFirstVisiblePosition()) {
                v.setBackgroundResource(R.drawable.chart_list_bg);
            } else {
                child.setBackgroundColor(Color.alpha(0));

            }
        }

        try {
            chartActivity.loadIndexChart(position);
        } catch (Exception e) {
            Log.e(ChartIndexActivity.TAG, e.getLocalizedMessage(), e);
        }
    }
}
