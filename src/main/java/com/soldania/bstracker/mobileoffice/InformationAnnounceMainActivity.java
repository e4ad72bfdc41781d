/*
 * Entry screen of the information section: six category labels go into menuItems in a fixed order,
 * then an InformationGroupAdapter built with this activity is set on the list.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Bundle;
import android.widget.ListView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

public class InformationAnnounceMainActivity extends BaseActivity {

	private static final String TAG = InformationAnnounceMainActivity.class
			.getSimpleName();
	NavigationView navigationView;

	ListView listView;
	InformationGroupAdapter adapter;
	ArrayList menuItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_info_main_list);
		// 设定导航栏的动作
		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.setCenterTextRes(this, R.string.nav_info);
		navigationView.showBackIcon();
		navigationView.setLeftOnClickListener(backClickListener);

		// 增加信息列表

		menuItems.add("巴士信息");
		// All six labels are added before the adapter is created and set below.
		menuItems.add("党建动态");
		menuItems.add("营收信息");
		menuItems.add("营运简报");
		menuItems.add("运营动态");
		menuItems.add("统计手册");

		listView = (ListView) findViewById(R.id.listView);
		adapter = new InformationGroupAdapter(this, this);
		listView.setAdapter(adapter);
	}
}
