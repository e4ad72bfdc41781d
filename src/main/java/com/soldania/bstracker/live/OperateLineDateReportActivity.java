/*
 * Shows one bus line's daily operating report for a chosen date, which defaults to yesterday. Line
 * code, name, state and company come from the launching intent. Resuming the screen, tapping the
 * refresh icon or tapping the wait view's retry button sends a message to ReportRefreshHandler,
 * which calls requestReport. requestReport shows progress and starts a LineDateReportTask for
 * lineCode and reportDate. parseReport turns the JSON response into the counts and mileages shown,
 * and tapping the title opens a date picker that reports back through DateSelectListener.
 */
package com.soldania.bstracker.live;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.LineInfo;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.tracker.WaitForTrackerView;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.TimeUtils;

public class OperateLineDateReportActivity extends BaseActivity {
    static final String TAG = OperateLineDateReportActivity.class.getSimpleName();
    String lineCode;
    String lineName;
    /**
     * reportDate is the yyyy-MM-dd string sent with every request, and year, month and day seed
     * the date picker.
     */
    String reportDate;
    int year, month, day;
    /**
     * Holds -1 when the intent has no state extra; it is passed to lineInfo.setStatus in onCreate.
     */
    int state;
    String company;
    String pendingText;
    NavigationView navigation;
    WaitForTrackerView waitView;
    LinearLayout contentLayout;
    LineInfo lineInfo;
    TextView lastTimeText;
    TextView vehicleNumText;
    TextView keepNumText;
    TextView warrantNumText;
    TextView allocNumText;
    TextView actualLineNumText;
    TextView totalMileageText;
    TextView serviceMileageText;
    TextView notServiceMileageText;

    /**
     * Every refresh path goes through this handler, so the report request is started in one place.
     */
    final Handler refreshHandler = new ReportRefreshHandler(this);
    /**
     * Wired to the wait view's action button; it sends message 137, which ends in the same request
     * as a refresh.
     */
    View.OnClickListener retryListener = new ReportReloadClickListener(this);

    // -999 marks a value missing from the report
    private String mileageOrNoResult(double mileage) {
        // The comparison is exact, so only the -999 default or a server value of exactly -999
        // shows the no-result text. For example, 12.0 is shown as "12.0".
        return mileage == -999 ? getResources().getString(R.string.text_no_result) : String.valueOf(mileage);
    }

    private String textOrNoResult(String text) {
        // A null or empty count becomes the no-result text, so an absent key and an empty string
        // look the same.
        return TextUtils.isEmpty(text) ? getResources().getString(R.string.text_no_result) : text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_date_report);
        lineCode = getIntent().getStringExtra("LineCode");
        lineName = getIntent().getStringExtra("LineName");
        // Extras are read before the views are looked up, and state and company are applied to
        // lineInfo further down once it is found.
        state = getIntent().getIntExtra("state", -1);
        company = getIntent().getStringExtra("company");
        Calendar cal = Calendar.getInstance();
        // Calendar.add normalises the fields, so going back one day from the first of a month
        // gives the last day of the previous month, and the year changes as well when needed.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        reportDate = (String) DateFormat.format("yyyy-MM-dd", cal);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so it is
        // stored without adjustment.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);
        navigation = (NavigationView) findViewById(R.id.nav);
        // The title shows the same date in a year-month-day pattern without zero padding, and
        // tapping it opens the picker.
        navigation.setCenterText(this, (String) DateFormat.format("yyyy年M月d日", cal));
        navigation.setCenterOnClickListener(new DatePickClickListener(this));
        navigation.showBackIcon();
        navigation.showRefreshIcon();
        navigation.setLeftOnClickListener(new FinishClickListener(this));

        navigation.setRightOnClickListener(new ReportRefreshClickListener(this));

        waitView = (WaitForTrackerView) findViewById(R.id.waitView);
        waitView.setInfoText(getResources().getString(R.string.text_wait_for_line_list));
        waitView.setBtnActionText(R.string.text_retry);
        // The wait view's action button is labelled retry and uses retryListener.
        waitView.setBtnActionListener(retryListener);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        lineInfo = (LineInfo) findViewById(R.id.lineInfo);
        lineInfo.setStatus(state);
        lineInfo.setLineCompany(company);
        lastTimeText = (TextView) findViewById(R.id.textLastTime);
        vehicleNumText = (TextView) findViewById(R.id.textVehicleNum);
        keepNumText = (TextView) findViewById(R.id.textKeepNum);
        warrantNumText = (TextView) findViewById(R.id.textWarrantNum);
        allocNumText = (TextView) findViewById(R.id.textAllocNum);
        actualLineNumText = (TextView) findViewById(R.id.textActualLineNum);
        totalMileageText = (TextView) findViewById(R.id.textTotalMileage);
        serviceMileageText = (TextView) findViewById(R.id.textServiceMileage);
        notServiceMileageText = (TextView) findViewById(R.id.textNotServiceMileage);

    }

    void requestReport(String lineCode, String reportDate) {
        // Shows the progress state before the task thread starts, so the wait view is up while the
        // request runs.
        showProgress(waitView, contentLayout);
        new LineDateReportTask(this, lineCode, reportDate).start();
    }

    /**
     * Created during field initialisation, so it already exists when onCreateDialog builds the
     * picker.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DateSelectListener(this);

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null ;
        switch ( id ) {
            case 153:
                // Android keeps a dialog created here and reuses it for later showDialog(153)
                // calls, so the stored date is read only the first time.
                dialog =  new DatePickerDialog(
                        this,
                        dateSetListener ,
                        year , month , day );
                break ;
        }
        // Any other id returns null, so 153 is the only id that yields a dialog.
        return dialog ;
    }

    /**
     * Fills the views from the response's "result" object. On any parse failure it shows the error
     * with the retry button.
     */
    final void parseReport(String response) {
        try {
            Log.d(TAG, response);
            JSONObject jsonObject = JsonUtils.toJsonObject(response);
            // getJSONObject throws when "result" is missing or is not an object, which goes to the
            // catch and shows the error state.
            JSONObject resultObject = jsonObject.getJSONObject("result");
            if(resultObject!=null){
                String lineName = JsonUtils.optString(resultObject, "lineName");
                String lastTime = JsonUtils.optString(resultObject, "lastTime");
                String actualFrequencyNum = JsonUtils.optString(resultObject, "actualFrequencyNum");
                String actualVehicleNum = JsonUtils.optString(resultObject, "actualVehicleNum");
                String allocationNum = JsonUtils.optString(resultObject, "allocationNum");
                String keepNum = JsonUtils.optString(resultObject, "keepNum");
                String warrantNum = JsonUtils.optString(resultObject, "warrantNum");
                double totalMileage = JsonUtils.optDouble(resultObject, "totalMileage", -999);
                double serviceMileage = JsonUtils.optDouble(resultObject, "serviceMileage", -999);
                // A missing or empty line name from the server falls back to the name passed in
                // the intent.
                lineInfo.setLineName(TextUtils.isEmpty(lineName)?this.lineName:lineName);
                // lastTime is formatted by TimeUtils and placed after a fixed text prefix.
                lastTimeText.setText("统计时间截止至 " + TimeUtils.formatMonthDayTime(lastTime));
                vehicleNumText.setText(textOrNoResult(actualVehicleNum));
                keepNumText.setText(textOrNoResult(keepNum));
                warrantNumText.setText(textOrNoResult(warrantNum));
                allocNumText.setText(textOrNoResult(allocationNum));
                actualLineNumText.setText(textOrNoResult(actualFrequencyNum));
                totalMileageText.setText(mileageOrNoResult(totalMileage));
                serviceMileageText.setText(mileageOrNoResult(serviceMileage));
                // Non-service mileage is total minus service; for example, 120.5 and 98.0 give
                // 22.5. It shows no result when either is missing.
                notServiceMileageText.setText(totalMileage==-999||serviceMileage==-999?getResources().getString(R.string.text_no_result):String.valueOf(totalMileage - serviceMileage));
                // Content is shown only after every view is filled, so an exception part way
                // through leaves the error state showing instead.
                showContent(waitView, contentLayout);

            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            showInfoActionRes(waitView, contentLayout, R.string.text_wait_for_info_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and sends message 136 so
        // that the report is requested again.
        dispatchMessageWhat(refreshHandler, 136);
    }

}
