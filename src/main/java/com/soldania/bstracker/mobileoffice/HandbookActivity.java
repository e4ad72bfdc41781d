/*
 * Shows the statistical handbook for the year passed in the intent as an expandable list. The
 * catalog and its category and indicator lists are taken from HandbookDataSource when the activity
 * object is built, before onCreate runs. The adapter and the group-expand listener both receive
 * this activity to reach that data.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

public class HandbookActivity extends BaseActivity {

	NavigationView navigationView;
	HandbookExpandableAdapter adapter;
	ExpandableListView expandableList;
	HandbookCatalog handbookData = HandbookDataSource.getCatalog();
	ArrayList chapters = handbookData.getCategories();
	ArrayList sections = handbookData.getIndicators();
	TextView yearView;
	String year = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handbook);

		// 显示年份信息
		yearView = (TextView) findViewById(R.id.year);
		// A missing "year" extra gives null, which string concatenation shows as "null年" here and
		// in the title.
		year = getIntent().getStringExtra("year");
		yearView.setText(year + "年");

		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.setCenterText(this, year + "年"
				+ getResources().getString(R.string.nav_handbook));
		navigationView.showBackIcon();
		navigationView.setLeftOnClickListener(new HandbookFinishListener(this));
		// 可折叠列表
		expandableList = (ExpandableListView) findViewById(R.id.expandableList);

		adapter = new HandbookExpandableAdapter(this, this);
		// 展开分组时的监听器
		expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
		expandableList.setAdapter(adapter);

	}
}
