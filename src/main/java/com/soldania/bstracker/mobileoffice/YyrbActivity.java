/*
 * Shows a daily operations report for a chosen date: a header with date, weekday, weather and
 * temperature, a grid of figures through ReportGridAdapter, and a hint text listing units.
 * onCreate wires the views, preselects yesterday and sends message 144 to its YyrbHandler.
 * loadReportForDate resets the per-day state and runs a DailyReportTask, and the date picker
 * (dialog 1) lets the user choose another day. The header is filled from reportJson, and the hint
 * only once today and lastEffectiveDate are both set.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.JsonUtils;

public class YyrbActivity extends BaseActivity implements LineNameConstants {
    NavigationView navigationView;
    LinearLayout selectDateLayout;
    TextView dateText, dayOfWeekText, weatherText, temperatureText, reportIndexDescText, descText, noDataText;
    ImageView folderImage;
    GridView dailyIndexGrid;

    /**
     * Message target for the report flow; onCreate sends 144 here as its final step, after every
     * view and the selected date are in place.
     */
    final Handler handler = new YyrbHandler(this);

    /**
     * selectedMonth is zero-based, as Calendar.MONTH and DatePickerDialog use it, while
     * selectedDay is the day of the month.
     */
    int selectedYear, selectedMonth, selectedDay;
    ReportGridAdapter gridAdapter;
    String[] unitNames = new String[]{"公司", "线路", "保管车", "营收", "里程", "人次", "单耗"};
    String today, lastEffectiveDate, reportJson;
    String[] rows = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    boolean autoLoad = true, showOther = false;

    static final String TAG = YyrbActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yyrb);

        navigationView = (NavigationView)findViewById(R.id.nav);
        navigationView.showHomeIcon();
        navigationView.setLeftOnClickListener(leftClickListener);
        navigationView.setCenterTextRes(this, R.string.nav_yyrb);
        navigationView.showRefreshIcon();
        navigationView.setRightOnClickListener(new YyrbRetryClickListener(this));

        selectDateLayout = (LinearLayout)this.findViewById(R.id.selDate);
        selectDateLayout.setOnClickListener(new DateSelectClickListener(this));
        dateText = (TextView)findViewById(R.id.txtDate);
        dayOfWeekText = (TextView)findViewById(R.id.txtDayOfWeek);
        weatherText = (TextView)findViewById(R.id.txtWeather);
        temperatureText = (TextView)findViewById(R.id.txtTem);
        folderImage = (ImageView)findViewById(R.id.imgFolder);
        descText = (TextView)findViewById(R.id.txtDesc);
        reportIndexDescText = (TextView)findViewById(R.id.text_report_index_desc);
        descText.setOnClickListener(new YyrbExpandClickListener(this));
        reportIndexDescText.setVisibility(View.GONE);
        noDataText = (TextView)findViewById(R.id.noDataText);

        // Defaults the selection to yesterday; Calendar.add rolls the month and year, so on the
        // first of a month the selection becomes the last day of the previous month.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        selectedYear = cal.get(Calendar.YEAR);
        selectedMonth = cal.get(Calendar.MONTH);
        selectedDay = cal.get(Calendar.DATE);

        dailyIndexGrid = (GridView)findViewById(R.id.daily_index_grid);
        gridAdapter = new ReportGridAdapter(this, this);
        dailyIndexGrid.setAdapter(gridAdapter);
        sendMessageWhat(handler, 144);
    }

    /**
     * Switches from the no-data state to the report. The hint text is written only once both dates
     * are loaded.
     */
    final void showReportView() {
        dailyIndexGrid.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        descText.setVisibility(View.VISIBLE);
        showReportHint();
    }

    /**
     * Fills the header from the weather, temperature and currentDate strings in the "results"
     * object of reportJson, so it must run after reportJson holds a report; the date and weekday
     * are both derived from currentDate through DateUtils. optString yields an empty string for a
     * missing key.
     */
    final void updateWeather() {
        JSONObject data = JsonUtils.toJsonObject(reportJson);
        JSONObject results = data.optJSONObject("results");
        String weather = results.optString("weather");
        String temperature = results.optString("temperature");
        String currentDate = results.optString("currentDate");

        String date = DateUtils.formatChineseDate(currentDate);
        dateText.setText(date);
        dayOfWeekText.setText(DateUtils.getWeekday(currentDate));
        weatherText.setText(weather);
        temperatureText.setText(temperature);
    }

    /**
     * Builds a yyyy-MM-dd string with zero padding after shifting the zero-based month by one;
     * e.g. selectedMonth 0 and selectedDay 5 give "-01-05" after the year.
     */
    final String formatSelectedDate() {
        return selectedYear + "-"
                + ((selectedMonth + 1 < 10) ? "0" + (selectedMonth + 1) : (selectedMonth + 1)) + "-"
                + ((selectedDay < 10) ? "0" + selectedDay : selectedDay);
    }

    /**
     * Receives the date picked in dialog 1; it is created once per activity and reused by every
     * showing of the picker.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

    /**
     * Runs before each showing of a managed dialog, so the reused picker is reset to the current
     * selection rather than the date it was created with.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {

            case 1:
                DatePickerDialog dg = (DatePickerDialog) dialog;
                dg.updateDate(selectedYear, selectedMonth, selectedDay);
                break;

            default:
                break;
        }
    }
    /**
     * Builds managed dialogs by id: 1 is the date picker, 144 is a spinner progress dialog, and
     * 145 is an error alert whose confirm button is handled by CancelDialogListener; any other id,
     * 0 included, returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case 0:
                // id 0 only opens the date picker dialog
                showDialog(1);
                break;
            case 1:
                dialog = new DatePickerDialog(this, dateSetListener, selectedYear,
                        selectedMonth, selectedDay);
                break;

            case 144: {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getResources().getString(R.string.text_wait_for_info));
                dialog = progressDialog;
            } break;
            case 145: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.text_wait_for_info_error)
                        .setNeutralButton(R.string.button_confirm, new CancelDialogListener(this));
                dialog = builder.create();
            } break;

            default:
                break;
        }

        return dialog;
    }

    View.OnClickListener leftClickListener = new FinishClickListener(this);

    /**
     * Clears the previous day's data first, so showReportHint writes nothing until the task sets
     * today and lastEffectiveDate again.
     */
    final void loadReportForDate(String date) {
        rows = null;
        lastEffectiveDate = null;
        today = null;

        new DailyReportTask(this, date).start();
    }

    final void showReportHint() {
        // Leaves the hint unchanged while either date is null, as both are right after
        // loadReportForDate.
        if (today == null || lastEffectiveDate == null)
            return;

        // The text contains neither date; the null check only decides whether it is written.
        String desc = "\t1.可以通过点击日期选择该日日报\n" + "\t2.线路单位:条\n" + "\t3.保管车单位:辆\n" + "\t4.营收单位:万元\n" + "\t5.里程单位:万公里\n"
                + "\t6.人次单位:万人次\n" + "\t7.单耗单位:升/百公里\n" + "\t";
        reportIndexDescText.setText(desc);
    }
}
