/*
 * Queries the line table once in onCreate and turns each row's name and company into a
 * ServiceLineRecord in lines, ordered by display_order. It then binds LineItemAdapter to the list
 * view. The "isCompany" extra chooses between an exact company-code match and a substring match on
 * the line name; both use "query" as the argument.
 */
package com.soldania.bstracker.servicestatus;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息 - 线路列表: the lines of one company ("isCompany" true, "query" the company code) or
 * those whose name holds the typed text ("query").
 */
public class ServiceLineListItemActivity extends BaseActivity {

	/**
	 * Filled completely before the adapter is attached, and never changed afterwards.
	 */
	final List lines = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_line_item_list);

		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		nav.setCenterTextRes(this, R.string.nav_service_line_item_list);
		nav.showBackIcon();
		nav.setLeftOnClickListener(new ItemBackClickListener(this));

		boolean isCompany = getIntent().getBooleanExtra("isCompany", false);
		String query = getIntent().getStringExtra("query");
		// In name mode the text is wrapped in %, so "5" matches 5, 15 and 50.
		Cursor cursor = getContentResolver().query(ServiceLineListActivity.LINE_URI, new String[] { "line_name", "company_name" },
				isCompany ? "company_code=?" : "line_name LIKE ?", new String[] { isCompany ? query : "%" + query + "%" }, "display_order");
		// A null cursor leaves lines empty, so the list shows nothing.
		while (cursor != null && cursor.moveToNext()) {
			ServiceLineRecord line = new ServiceLineRecord();
			line.setLineName(cursor.getString(0));
			line.setCompany(cursor.getString(1));
			lines.add(line);
		}
		if (cursor != null) {
			cursor.close();
		}

		((ListView) findViewById(R.id.listView)).setAdapter(new LineItemAdapter(this, this));
	}
}
