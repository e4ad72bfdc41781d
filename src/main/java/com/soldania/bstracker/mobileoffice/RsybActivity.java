/*
 * Shows the monthly personnel report in a grid, defaulting to the month before today. loadReport
 * clears the report fields and starts a background thread for the chosen month, and showReport
 * then reveals the grid and rewrites the header. The date button opens a year-and-month picker
 * that reflection trims from a standard DatePickerDialog, with separate tweaks for newer and older
 * platform versions. onPrepareDialog resets that picker to the selected month each time it opens.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RsybActivity extends BaseActivity {

	static final String TAG = RsybActivity.class.getSimpleName();
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

	NavigationView navigation;

	private Button dateButton = null;
	boolean isByYearMonths = true;
	// The first load jumps to the last month with data, as YyrbActivity.autoLoad does.
	boolean autoLoad = true;

	/**
	 * Each label is two lines; the unit label starts with a newline so it matches the height of
	 * the others.
	 */
	String[] headerLabels = { "\n单 位", "全部\n员工", "从业\n人员", "在岗一线\n驾驶员" };
	/**
	 * Null until a report has loaded; loadReport resets it before each query.
	 */
	String[] indexValues = null;

	GridView indexGrid;
	RsybGridAdapter indexAdapter;
	private TextView reportDescText;

	/**
	 * Selected date in Calendar form: month is zero-based, so month 8 prints as 09.
	 */
	int year;
	int month;
	int day;
	
	String yearMonthText;
	/**
	 * Both this and lastEffectiveMonth must be non-null before updateHeader shows the description
	 * text.
	 */
	String currentMonth;
	String lastEffectiveMonth;

	TextView noDataText;

	final Handler handler = new RsybHandler(this);

	private DatePickerDialog.OnDateSetListener dateSetListener = new RsybDateSetListener(this);

	View.OnClickListener leftNavListener = new RsybFinishClickListener(this);

	/**
	 * Clearing these four fields first means a failed or slow query cannot leave the previous
	 * month's values in place for updateHeader.
	 */
	final void loadReport(String mon) {
		indexValues = null;
		yearMonthText = null;
		lastEffectiveMonth = null;
		currentMonth = null;
		new RsybMonthlyReportThread(this, mon).start();
	}

	final void updateHeader() {
		String text = "";
		// With either month missing, the description is blanked while the date button is still
		// updated.
		if (this.currentMonth == null || lastEffectiveMonth == null) {
			text = "";
		} else {
			text = "说明：\n\t1.可以通过点击标题处年月查看该月人事月报\n\t2.上述报表人数为月末人数\n\t3.各公交单位人数不包含内部借调到巴士客修公司人数" + "\n\t4.从业人员指在岗职工+其他从业人员(劳务派遣、退聘等)" + "\n\t5.一线驾驶员指线路车驾驶员+团客车驾驶员" + "\n\n\n";
		}
		reportDescText.setText(text);
		reportDescText.setPadding(1, 1, 1, 1);
		// Pads one-based months below 10: month 0 gives "01月", month 11 gives "12月".
		dateButton.setText(new StringBuilder().append(this.year).append("年").append((this.month + 1) < 10 ? "0" + (this.month + 1) : (this.month + 1)).append("月"));
		dateButton.setTextColor(getResources().getColor(R.color.redFont));
	}

	/**
	 * Hides the no-data label and shows the grid before refreshing the header.
	 */
	final void showReport() {
		noDataText.setVisibility(View.GONE);
		indexGrid.setVisibility(View.VISIBLE);
		updateHeader();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rsyb);

		navigation = ((NavigationView) findViewById(R.id.nav));
		navigation.showHomeIcon();
		navigation.setLeftOnClickListener(leftNavListener);
		navigation.setCenterTextRes(this, R.string.nav_rsyb);
		navigation.showRefreshIcon();
		navigation.setRightOnClickListener(new RsybRetryClickListener(this));

		noDataText = (TextView) this.findViewById(R.id.noDataText);
		this.dateButton = (Button) this.findViewById(R.id.date_select_button);
		this.dateButton.setOnClickListener(new RsybDateSelectClickListener(this));

		reportDescText = (TextView) this.findViewById(R.id.text_report_index_desc);

		// Calendar.add rolls across year boundaries, so from January this yields December of the
		// previous year.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);

		indexGrid = (GridView) findViewById(R.id.monthly_index_grid);
		indexAdapter = new RsybGridAdapter(this, this);
		indexGrid.setAdapter(indexAdapter);
		// Posted after the adapter is attached, so a report arriving later has a grid to fill.
		sendMessageWhat(handler, 144);

	}

	/**
	 * Ids 145 (error), 144 (spinner) and 1 (month picker) build dialogs; id 0 opens 1, and other
	 * ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;

		try {
			switch (id) {
			case 145:

				builder.setMessage(R.string.text_wait_for_info_error).setNeutralButton(R.string.button_confirm, new RsybDialogCancelListener(this));

				dialog = builder.create();
				break;
			case 144:
				dialog = new ProgressDialog(this);
				((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
				((ProgressDialog) dialog).setMessage(getResources().getString(R.string.text_wait_for_info));
				break;
			case 0:
				showDialog(1);

				break;
			case 1:

				// Opens on the current year, month and day; onPrepareDialog later forces the day
				// to 1.
				dialog = new DatePickerDialog(this, dateSetListener, year, month, day);

				// 通过反射调整日期选择框，只选择年月
				Field f = dialog.getClass().getDeclaredField("mDatePicker");
				f.setAccessible(true);
				DatePicker mDatePicker = (DatePicker) f.get(dialog);

				// Newer platforms get a fixed title and a year-month display format set on the
				// picker itself; this branch returns early.
				if (Build.VERSION.SDK_INT > 10) {
					((DatePickerDialog) dialog).setTitle("请选择年月");

					// The private mTitleNeedsUpdate flag is set to false after the title above is
					// set.
					Field mTitleNeedsUpdateField = dialog.getClass().getDeclaredField("mTitleNeedsUpdate");
					mTitleNeedsUpdateField.setAccessible(true);
					mTitleNeedsUpdateField.set(dialog, false);

					if (mDatePicker != null) {
						Field mDateFormatField = mDatePicker.getClass().getDeclaredField("mDateFormat");
						mDateFormatField.setAccessible(true);
						mDateFormatField.set(mDatePicker, new SimpleDateFormat("yyyy年MM月"));
					}

					return dialog;
				}

				((DatePickerDialog) dialog).setTitle(year + "年" + (month + 1) + "月");

				f = dialog.getClass().getDeclaredField("mTitleDateFormat");
				f.setAccessible(true);
				f.set(dialog, new SimpleDateFormat("yyyy年MM月"));

				// 隐藏日的选择列
				if (mDatePicker != null) {
					((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
				}
				return dialog;
			default:
				break;
			}
		} catch (SecurityException e) {
			System.out.println(e.getLocalizedMessage());
			Log.e(TAG, e.getLocalizedMessage(), e);
		} catch (NoSuchFieldException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
		}
		// Null for unknown ids or for id 0; otherwise the dialog built so far, even after a caught
		// exception.
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(year, month, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Adds nothing to the base behaviour.
		super.onResume();
	}


}
