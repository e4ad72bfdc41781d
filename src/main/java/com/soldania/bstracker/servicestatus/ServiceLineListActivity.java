/*
 * Lists bus companies from the app's content provider, each with a count of its lines whose name
 * holds a keyword. onCreate wires the search field and button, binds CompanyLineAdapter, starts
 * ListClockThread, shows dialog 17 and posts message 144 to ServiceLineListHandler. filterLines
 * rebuilds the companies list and reports to the handler: 145 when the company query fails, 146
 * when the list is complete. onDestroy interrupts the clock thread.
 */
package com.soldania.bstracker.servicestatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Company;

/**
 * 服务信息 - 营运状态: the bus companies with their line counts, a clock and the line search.
 */
public class ServiceLineListActivity extends BaseActivity {

	static final Uri COMPANY_URI = Uri.parse("content://com.soldania.bstracker.provider/company");

	/**
	 * Also queried directly by ServiceLineListItemActivity.
	 */
	static final Uri LINE_URI = Uri.parse("content://com.soldania.bstracker.provider/line_info");

	final Handler handler = new ServiceLineListHandler(this);

	/**
	 * Filled only by filterLines, which clears it first, so each call replaces the previous result
	 * rather than adding to it.
	 */
	final List companies = new ArrayList();

	CompanyLineAdapter companyAdapter;

	TextView dateText;

	EditText searchText;

	/** Filters of the company list; null shows every company and counts every line. */
	String companyName, lineKeyword;

	/**
	 * Created with the activity, started once in onCreate and interrupted in onDestroy. A Thread
	 * can be started only once, so it must not be started again.
	 */
	final Thread clockThread = new ListClockThread(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_line_list);

		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		nav.setCenterTextRes(this, R.string.nav_service_line_list);
		nav.showBackIcon();
		nav.setLeftOnClickListener(new CloseClickListener(this));

		dateText = (TextView) findViewById(R.id.txtDate);
		searchText = (EditText) findViewById(R.id.textSearch);
		searchText.setOnEditorActionListener(new SearchEditorListener(this));
		findViewById(R.id.btnSearch).setOnClickListener(new SearchClickListener(this));

		companyAdapter = new CompanyLineAdapter(this, this);
		((ListView) findViewById(R.id.listView)).setAdapter(companyAdapter);

		clockThread.start();
		showDialog(17);
		sendMessageWhat(handler, 144);
	}

	@Override
	protected void onDestroy() {
		clockThread.interrupt();
		super.onDestroy();
	}

	/** Fills companies from the company table, each counting its lines whose name holds the keyword. */
	void filterLines(String companyCode, String companyName, String lineKeyword) {
		ContentResolver resolver = getContentResolver();
		// Starts with the always-true 1=1 so each optional filter can be appended with AND. With
		// both filters empty the query returns every company.
		StringBuilder where = new StringBuilder("1=1");
		List<String> args = new ArrayList<String>();
		// Each value is added to args in the same order as its ? clause. For example, code C1 with
		// an empty name gives "1=1 AND code=?" with args [C1].
		if (!TextUtils.isEmpty(companyCode)) {
			where.append(" AND code=?");
			args.add(companyCode);
		}
		if (!TextUtils.isEmpty(companyName)) {
			where.append(" AND name=?");
			args.add(companyName);
		}
		Cursor cursor = resolver.query(COMPANY_URI, new String[] { "code", "name" }, where.toString(), args.toArray(new String[0]), "display_order");
		if (cursor == null) {
			// A null cursor leaves the previous companies untouched and sends 145 instead of 146.
			sendMessageWhat(handler, 145);
			return;
		}
		companies.clear();
		while (cursor.moveToNext()) {
			// Runs one count query per company. The keyword is wrapped in %, so null or empty
			// matches every line, and "12" matches any name containing 12.
			Cursor lines = resolver.query(LINE_URI, new String[] { "ID" }, "company_code=? AND line_name LIKE ?",
					new String[] { cursor.getString(0), "%" + (lineKeyword == null ? "" : lineKeyword) + "%" }, null);
			// A null line cursor counts as 0 lines.
			companies.add(new Company(cursor.getString(0), cursor.getString(1), lines == null ? 0 : lines.getCount()));
			if (lines != null) {
				lines.close();
			}
		}
		cursor.close();
		// Sent only after every company has been added and both cursors are closed.
		sendMessageWhat(handler, 146);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only ids 17 and 18 are built here; any other id returns null.
		switch (id) {
			case 17: {
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(getString(R.string.text_wait_for_info));
				return progressDialog;
			}
			case 18:
				return new AlertDialog.Builder(this).setMessage(R.string.text_net_work_error)
						.setNeutralButton(R.string.button_confirm, new ListDialogCancelListener(this)).create();
			default:
				return null;
		}
	}
}
