/*
 * Shows live operating figures for one bus line. These are actual against planned trips and
 * vehicles with progress bars, the allocation count, and optional speed and interval sections.
 * Line code and name come from the intent. onResume sends message 136 to LiveHandler, loadLive
 * shows progress and starts a LineDetailTask, and parseLive turns the JSON response into view
 * state or an error. The wait view's retry button sends message 137 through
 * LiveRefreshClickListener.
 */
package com.soldania.bstracker.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.LineInfo;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.tracker.WaitForTrackerView;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.TimeUtils;

public class OperateLiveActivity extends BaseActivity {
    static final String TAG = OperateLiveActivity.class.getSimpleName();
    String lineCode;
    /**
     * Used only as the fallback when the response has no line name.
     */
    private String lineName;
    String pendingText;
    NavigationView navigation;
    LineInfo lineInfo;
    WaitForTrackerView waitView;
    LinearLayout contentLayout;
    TextView lastTimeText;
    TextView speedHeadText;
    LinearLayout speedLayout;
    TextView speedText;
    LinearLayout intervalLayout;
    TextView intervalText;
    TextView allocText;
    TextView vehicleText;
    ProgressBar vehicleProgress;
    TextView lineNumText;
    ProgressBar lineProgress;
    final Handler refreshHandler = new LiveHandler(this);
    /**
     * Attached to the wait view's action button, which is labelled retry.
     */
    View.OnClickListener retryListener = new LiveRefreshClickListener(this);

    final void loadLive(String lineCode) {
        // Shows progress before starting the LineDetailTask thread, so the wait view is up for the
        // whole request.
        showProgress(waitView, contentLayout);
        new LineDetailTask(this, lineCode).start();
    }

    final void parseLive(String response) {
        try {
            Log.d(TAG, response);
            JSONObject jsonObject = JsonUtils.toJsonObject(response);
            // getJSONObject throws when "result" is missing or is not an object, which goes to the
            // catch and shows the error state.
            JSONObject resultObject = jsonObject.getJSONObject("result");
            if (resultObject != null) {
                String lineName = JsonUtils.optString(resultObject, "lineName");
                String lastTime = JsonUtils.optString(resultObject, "lastTime");
                // lineSpeed and interval default to null, so their sections are hidden when
                // absent.
                String lineSpeed = JsonUtils.optString(resultObject, "lineSpeed", null);
                // Counts are read as ints, while speed and interval stay strings and are shown as
                // the server sends them.
                int allocationNum = JsonUtils.optInt(resultObject, "allocationNum");
                int actualFrequencyNum = JsonUtils.optInt(resultObject, "actualFrequencyNum");
                int actualVehicleNum = JsonUtils.optInt(resultObject, "actualVehicleNum");
                String interval = JsonUtils.optString(resultObject, "interval", null);
                int planFrequencyNum = JsonUtils.optInt(resultObject, "planFrequencyNum");
                int planVehicleNum = JsonUtils.optInt(resultObject, "planVehicleNum");
                int stateFlag = JsonUtils.optInt(resultObject, "state");
                int speedState = JsonUtils.optInt(resultObject, "speedState");
                String company = JsonUtils.optString(resultObject, "company");
                String branchName = JsonUtils.optString(resultObject, "filialeCompany");
                // A missing or empty line name falls back to the name from the intent.
                lineInfo.setLineName(TextUtils.isEmpty(lineName)?this.lineName:lineName);
                // Company and branch are joined with a single space, so an empty branch leaves a
                // trailing space.
                lineInfo.setLineCompany(company + " " + branchName);
                lineInfo.setStatus(stateFlag);
                lastTimeText.setText("统计时间截止至 " + TimeUtils.formatMonthDayTime(lastTime));
                allocText.setText(String.valueOf(allocationNum));
                // For example, 18 of 24 planned trips shows "18/24" and sets the bar to a maximum
                // of 24 and a progress of 18.
                lineNumText.setText(actualFrequencyNum + "/" + planFrequencyNum);
                // The maximum is set before the progress because ProgressBar clamps progress to
                // the current maximum. Setting progress first against an older, smaller maximum
                // would cut it short.
                lineProgress.setMax(planFrequencyNum);
                lineProgress.setProgress(actualFrequencyNum);
                vehicleText.setText(actualVehicleNum + "/" + planVehicleNum);
                vehicleProgress.setMax(planVehicleNum);
                vehicleProgress.setProgress(actualVehicleNum);
                // The speed section is shown only when lineSpeed is present, and its header icon
                // depends on speedState.
                if(lineSpeed!=null) {
                    speedText.setText(lineSpeed);
                    speedLayout.setVisibility(View.VISIBLE);
                    Drawable stateIcon = null;
                    // States 0, 1 and 2 select the ok, warn and error icons.
                    if (speedState == 0) {
                        stateIcon = getResources().getDrawable(R.drawable.ok_icon);
                    }
                    if (speedState == 1) {
                        stateIcon = getResources().getDrawable(R.drawable.warn_icon);
                    }
                    if (speedState == 2) {
                        stateIcon = getResources().getDrawable(R.drawable.error_icon);
                    }
                    // unknown speed states get no icon
                    if (stateIcon != null) {
                        // setCompoundDrawables draws nothing without bounds, so they are set to
                        // the icon's own size first. An unknown state leaves any earlier icon on
                        // speedHeadText.
                        stateIcon.setBounds(0, 0, stateIcon.getIntrinsicWidth(), stateIcon.getIntrinsicHeight());
                        speedHeadText.setCompoundDrawables(stateIcon, null, null, null);
                    }
                } else {
                    speedLayout.setVisibility(View.GONE);
                }
                // The interval section is hidden whenever the key is absent.
                if(interval != null) {
                    intervalText.setText(interval);
                    intervalLayout.setVisibility(View.VISIBLE);
                } else {
                    intervalLayout.setVisibility(View.GONE);
                }
                // Content is shown only once every view is filled, so a failure part way through
                // shows the error state instead.
                showContent(waitView, contentLayout);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            showInfoActionRes(waitView, contentLayout, R.string.text_wait_for_info_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_live);
        navigation = (NavigationView) findViewById(R.id.nav);
        navigation.setCenterTextRes(this, R.string.nav_line_live);
        navigation.showBackIcon();
        navigation.showRefreshIcon();
        navigation.setLeftOnClickListener(new LiveBackListener(this));
        navigation.setRightOnClickListener(new LiveRefreshListener(this));

        lineInfo = (LineInfo) findViewById(R.id.lineInfo);
        lastTimeText = (TextView) findViewById(R.id.textLastTime);
        waitView = (WaitForTrackerView)findViewById(R.id.waitView);
        waitView.setInfoText(getResources().getString(R.string.text_wait_for_line_list));
        waitView.setBtnActionText(R.string.text_retry);
        waitView.setBtnActionListener(retryListener);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        speedHeadText = (TextView) findViewById(R.id.textSpeedHead);
        speedLayout = (LinearLayout) findViewById(R.id.speedLayout);
        speedText = (TextView) findViewById(R.id.textSpeed);
        intervalLayout = (LinearLayout) findViewById(R.id.intervalLayout);
        intervalText = (TextView) findViewById(R.id.textInterval);
        allocText = (TextView) findViewById(R.id.textAllocNum);
        vehicleText = (TextView) findViewById(R.id.textVehicleNum);
        vehicleProgress = (ProgressBar) findViewById(R.id.progressVehicleNum);
        lineNumText = (TextView) findViewById(R.id.textLineNum);
        lineProgress = (ProgressBar) findViewById(R.id.progressLineNum);

        // Intent extras are read after the views are set up, and they are used from onResume
        // onward.
        lineCode = getIntent().getStringExtra("LineCode");
        lineName = getIntent().getStringExtra("LineName");
        Log.d(TAG, lineCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first after onCreate, sends message 136 to LiveHandler.
        dispatchMessageWhat(refreshHandler, 136);
    }

}
