/*
 * Worker thread that asks the server for one line's report on one date. On success the response
 * body goes into the activity's pendingText and LineDateReportSuccess is posted to refreshHandler.
 * An IOException posts LineDateReportTimeout instead.
 */
package com.soldania.bstracker.live;

import android.util.Log;

import java.io.IOException;

import unnamed.HttpUtils;
import unnamed.QueryParams;

class LineDateReportTask extends Thread {
    LineDateReportTask(OperateLineDateReportActivity activity, String lineCode, String reportDate) {
        this.activity = activity;
        this.lineCode = lineCode;
        this.reportDate = reportDate;
    }

    @Override
    public void run() {
        try {
            // The query carries the DateReport action, LineCode and ReportDate; ReportDate is sent
            // as given, such as the year-month-day form DateSelectListener builds.
            QueryParams params = new QueryParams();
            params.setAction("DateReport");
            params.put("LineCode", this.lineCode);
            params.put("ReportDate", this.reportDate);

            String urlString = "http://203.0.113.4:7070/BusTrackerServer/AskForLineInfo?a" + params.buildQueryString();

            // The body is stored on the activity before posting, so LineDateReportSuccess can read
            // it from pendingText.
            activity.pendingText = HttpUtils.get(urlString, null);
            activity.refreshHandler.post(new LineDateReportSuccess(this));
        } catch (IOException ex) {
            activity.refreshHandler.post(new LineDateReportTimeout(this));
        } catch (Exception ex) {
            // Any other exception is only logged, so neither a parse nor the timeout message
            // reaches the activity.
            Log.e(OperateLineDateReportActivity.TAG, ex.getMessage(), ex);
        } finally {
            currentThread().interrupt();
        }
    }

    final String lineCode;
    final String reportDate;
    final OperateLineDateReportActivity activity;
}
