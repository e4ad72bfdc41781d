/*
 * Shows the list of meeting announcements page by page, with a refresh icon and a footer that
 * loads the next page. startLoadPage runs MeetingLoadThread in the background; its reply goes to
 * parseListResponse, which builds MeetingItem rows, appends them to items and uses loadedCount
 * against total to decide whether the footer stays. Status codes reach MeetingAnnounceHandler
 * through sendMessageWhat, and onCreateDialog makes the wait, error and network dialogs for 144,
 * 145 and 146.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class MeetingAnnounceActivity extends BaseActivity {

	static final String TAG = MeetingAnnounceActivity.class.getSimpleName();
	NavigationView navigationView;

	// 搜索用会议列表
	ListView listView;
	// 菜单数据列表和适配器
	ArrayList items = new ArrayList();
	MeetingAnnounceAdapter adapter;
	String listResponse = "";

	// 无数据提示
	TextView noDataView;
	// 后继页view
	LinearLayout footerView;
	TextView nextPageView;
	// 分页相关变量
	int loadedCount;
	int total;

	/**
	 * Built at field initialization with this activity, so it exists before onCreate sends it code
	 * 136.
	 */
	final Handler handler = new MeetingAnnounceHandler(this);
	View.OnClickListener footerClickListener = new MeetingLoadMoreClickListener(
			this);

	/**
	 * Each call starts a new thread, with the page id and size passed through unchanged.
	 */
	void startLoadPage(int pageId, int pageSize) {
		Thread thread = new MeetingLoadThread(this, pageId, pageSize);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_meeting_list);
		// 设定导航栏的动作
		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.setCenterTextRes(this, R.string.nav_meeting_announce);
		navigationView.showBackIcon();
		navigationView.setLeftOnClickListener(backClickListener);

		navigationView.showRefreshIcon();
		// 监听器
		navigationView.setRightOnClickListener(new MeetingRefreshClickListener(
				this));

		// 可以查询会议明细的列表
		listView = (ListView) findViewById(R.id.meetingList);
		// 无查询结果文字提示
		noDataView = (TextView) findViewById(R.id.noDataText);

		// 后继页提示
		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.next_page_layout, null);
		nextPageView = (TextView) footerView.findViewById(R.id.textView);
		nextPageView.setText(R.string.text_next_page_10);

		// Added before setAdapter, which older ListView versions require; it stays hidden until a
		// reply shows more rows.
		listView.addFooterView(footerView);
		// 点击时显示下一页
		footerView.setOnClickListener(footerClickListener);
		footerView.setVisibility(View.GONE);

		// 设定整体适配器
		adapter = new MeetingAnnounceAdapter(MeetingAnnounceActivity.this,
				MeetingAnnounceActivity.this);
		listView.setAdapter(adapter);
		// Sent last, once the list, footer and adapter all exist.
		sendMessageWhat(handler, 136);
	}

	/**
	 * Changes views directly, so it must run on the UI thread; any exception while parsing ends in
	 * code 145.
	 */
	public void parseListResponse(String responseStr) {
		try {
			Log.d(TAG, responseStr);
			JSONObject jsonObject = new JSONObject(responseStr);
			if (jsonObject != null) {
				// An absent resultCode counts as 1, success; any other value sends 145.
				int resultCode = JsonUtils.optInt(jsonObject, "resultCode", 1);
				if (resultCode != 1) {
					// 返回数据错误
					Log.e(TAG, "返回的json字符串为" + responseStr);
					sendMessageWhat(handler, 145);
				} else {
					// 返回结果的对象
					JSONObject resultObject = jsonObject
							.optJSONObject("result");
					if (resultObject == null) {
						// 返回数据错误
						sendMessageWhat(handler, 145);
					} else {
						// 获得查询结果总数
						total = JsonUtils.optInt(resultObject, "total");
						// total <= 0 sends 147 and leaves the list and footer as they were.
						if (total <= 0) {
							// 无查询结果
							sendMessageWhat(handler, 147);
						} else {
							// 执行数据解析
							JSONArray jsonArray = resultObject
									.optJSONArray("list");
							if (jsonArray != null) {
								// 本页的数据数
								int itemCount = jsonArray.length();
								for (int i = 0; i < jsonArray.length(); i++) {
									// id stays the id, publishTime becomes the create time and
									// subject the title.
									MeetingItem item = new MeetingItem();
									JSONObject cuObject = jsonArray
											.getJSONObject(i);
									item.setId(JsonUtils.optString(cuObject,
											"id"));
									item.setCreateTime(JsonUtils.optString(
											cuObject, "publishTime"));
									item.setTitle(JsonUtils.optString(cuObject,
											"subject"));
									items.add(item);
								}
								// showIndex is the position of the first new item, where the
								// selection below lands: 10 after a second page of 10.
								int showIndex = loadedCount;
								// 已读取数据数件数
								loadedCount += itemCount;
								// With total 25 and pages of 10, the footer shows after 10 and 20
								// rows and is hidden once 30 are loaded.
								if (loadedCount >= total) {
									footerView.setVisibility(View.GONE);
								} else {
									nextPageView
											.setText(R.string.text_next_page_10);
									nextPageView.setCompoundDrawables(null, null,
											null, null);
									footerView.setClickable(true);
									footerView.setVisibility(View.VISIBLE);
								}
								listView.setVisibility(View.VISIBLE);
								noDataView.setVisibility(View.GONE);
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								listView.setSelection(showIndex);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			sendMessageWhat(handler, 145);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only ids 144, 145 and 146 get a dialog; any other id returns null.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		switch (id) {
		case 144:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(
					R.string.text_wait_for_info));
			break;
		case 145:
			builder.setMessage(R.string.text_wait_for_info_error)
					.setNeutralButton(R.string.button_confirm,
							new MeetingErrorCancelListener(this));
			dialog = builder.create();
			break;
		case 146:
			builder.setMessage(R.string.text_network_not_avaiable)
					.setNeutralButton(R.string.button_confirm,
							new MeetingAlertCancelListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

}
