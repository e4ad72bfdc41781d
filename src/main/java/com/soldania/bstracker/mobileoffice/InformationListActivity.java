/*
 * Shows a paged list of documents for one information type and downloads a chosen file with a
 * progress dialog. startLoadPage runs ListLoadThread; parseListResponse turns the JSON reply into
 * HandbookItem rows, appends them to items, and compares loadedCount with total to show or hide
 * the next-page footer. Status codes go through sendMessageWhat to InformationListHandler, and
 * onCreateDialog builds the dialogs for 144, 145 and 146. downloadFile hands a URL to
 * FileDownloadThread.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.DownloadFileActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class InformationListActivity extends DownloadFileActivity {

	static final String TAG = InformationListActivity.class.getSimpleName();
	NavigationView navigationView;

	// 信息分类
	int infoType = -1;
	// 信息列表
	ListView listView;
	// 菜单数据列表和适配器
	ArrayList items = new ArrayList();
	InformationListAdapter adapter;
	String listResponse = "";

	// 无数据提示
	TextView noDataView;
	// 后继页view
	LinearLayout footerView;
	TextView nextPageView;
	// 分页相关变量
	int loadedCount;
	int total;
	boolean downloading = false;
	final Handler handler = new InformationListHandler(this);
	View.OnClickListener footerClickListener = new LoadMoreListener(this);

	void startLoadPage(int pageId, int pageSize) {
		Thread thread = new ListLoadThread(this, pageId, pageSize);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_meeting_list);
		// 设定导航栏的动作
		infoType = getIntent().getIntExtra("InfoType", -1);
		navigationView = (NavigationView) findViewById(R.id.nav);
		// InfoType is 1-based against nav_info_array: type 1 takes element 0, and the default -1
		// would index -2 and throw.
		String center_text = getResources().getStringArray(R.array.nav_info_array)[infoType - 1];
		navigationView.setCenterText(this,center_text);
		navigationView.showBackIcon();
		navigationView.setLeftOnClickListener(backClickListener);

		navigationView.showRefreshIcon();
		// 监听器
		navigationView.setRightOnClickListener(new FirstPageListener(this));

		// 执行下载任务的对话框
		progressDialog = new ProgressDialog(this);
		// This download dialog lives in the progressDialog field; the spinner that onCreateDialog
		// makes for id 144 is a separate local object.
		progressDialog.setTitle("下载文件");
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setOwnerActivity(this);
		progressDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				"打开文件",openFileListener);
		// 信息列表
		listView = (ListView) findViewById(R.id.meetingList);
		// 无查询结果文字提示
		noDataView = (TextView) findViewById(R.id.noDataText);
		noDataView.setText(R.string.text_oa_no_infomation);
		// 后继页提示
		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.next_page_layout, null);
		nextPageView = (TextView) footerView.findViewById(R.id.textView);
		nextPageView.setText(R.string.text_next_page_10);
		// The footer is added before setAdapter, which older ListView versions require, and stays
		// hidden until a reply shows more rows remain.
		listView.addFooterView(footerView);
		// 点击时显示下一页
		footerView.setOnClickListener(footerClickListener);
		footerView.setVisibility(View.GONE);

		// 设定整体适配器
		adapter = new InformationListAdapter(InformationListActivity.this,
				InformationListActivity.this);
		listView.setAdapter(adapter);
		// Sent last, once the list, footer and adapter all exist.
		sendMessageWhat(handler, 136);
	}

	/**
	 * Changes views directly, so it must run on the UI thread. A missing resultCode counts as 1;
	 * any other code, a missing result object or any exception sends 145, and total <= 0 sends
	 * 147.
	 */
	public void parseListResponse(String responseStr) {
		try {
			Log.d(TAG,responseStr);
			JSONObject jsonObject = new JSONObject(responseStr);
			if (jsonObject != null) {
				int resultCode = JsonUtils.optInt(jsonObject, "resultCode", 1);
				if (resultCode != 1) {
					// 返回数据错误
					Log.e(TAG, "返回的json字符串为" + responseStr);
					sendMessageWhat(handler, 145);
				} else {
					//返回结果的对象
					JSONObject resultObject = jsonObject.optJSONObject("result");
					if(resultObject==null){
						// 返回数据错误
						sendMessageWhat(handler, 145);
					}else{
						// 获得查询结果总数
						total = JsonUtils.optInt(resultObject,"total");
						if (total <= 0) {
							// 无查询结果
							sendMessageWhat(handler, 147);
						} else {
							// 执行数据解析
							JSONArray jsonArray = resultObject.optJSONArray("list");
							if (jsonArray != null) {
								// 本页的数据数
								int itemCount = jsonArray.length();
								for (int i = 0; i < jsonArray.length(); i++) {
									// path becomes the page file, publishTime the title and title
									// the summary.
									HandbookItem item = new HandbookItem();
									JSONObject cuObject = jsonArray.getJSONObject(i);
									item.setPageFile(JsonUtils.optString(cuObject, "path"));
									item.setTitle(JsonUtils.optString(cuObject, "publishTime"));
									item.setSummary(JsonUtils.optString(cuObject, "title"));
									items.add(item);
								}
								// With total 25 and pages of 10, loadedCount goes 10, 20, 30; the
								// footer is shown after the first two pages and hidden after the
								// third.
								int showIndex = loadedCount;
								// 已读取数据数件数
								loadedCount += itemCount;
								if (loadedCount >= total) {
									footerView.setVisibility(View.GONE);
								} else {
									nextPageView.setText(R.string.text_next_page_10);
									nextPageView.setCompoundDrawables(null, null, null,
											null);
									footerView.setClickable(true);
									footerView.setVisibility(View.VISIBLE);
								}
								listView.setVisibility(View.VISIBLE);
								noDataView.setVisibility(View.GONE);
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								// After a first page this selects position 0; after a second page
								// of 10, position 10.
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

	int fileSize;
	int downloadedSize;
	String pendingPath;
	Thread downloadThread;
	ProgressDialog progressDialog;
	/**
	 * Each call starts a new thread and stores it in downloadThread.
	 */
	public void downloadFile(String url) {
		downloadThread = new FileDownloadThread(this, url);
		downloadThread.start();
	}



	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		switch (id) {
		case 144:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog
					.setMessage(getResources().getString(R.string.text_wait_for_info));
			break;
		case 145:
			builder.setMessage(R.string.text_wait_for_info_error).setNeutralButton(
					R.string.button_confirm, new ErrorDialogCancelListener(this));
			dialog = builder.create();
			break;
		case 146:
			builder.setMessage(R.string.text_network_not_avaiable).setNeutralButton(
					R.string.button_confirm, new DialogCancelListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

}
