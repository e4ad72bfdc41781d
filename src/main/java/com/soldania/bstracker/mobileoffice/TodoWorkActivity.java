/*
 * Lists to-do items one page at a time: a query thread fetches a page, and showList parses it,
 * appends its items to a shared list and advances a running count. A footer row below the list
 * acts as a "next page" button while fewer than totalCount items are loaded. onCreate wires the
 * footer and adapter and then posts 136 to the handler. onCreateDialog supplies the error, spinner
 * and network dialogs for ids 145, 144 and 146.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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

/**
 * 待办事项
 * 
 */
public class TodoWorkActivity extends BaseActivity {

	static final String TAG = TodoWorkActivity.class.getSimpleName();

	NavigationView navigation;

	TextView noDataText;

	ListView workList;
	LinearLayout footerView;
	TextView footerText;

	TodoWorkListAdapter workAdapter;

	String listResponse = "";
	/**
	 * Number of items appended so far; it becomes the scroll position of the first row of the next
	 * page.
	 */
	int loadedCount;
	int totalCount;

	/**
	 * Phone number saved in the "data" preferences, or "UNKNOWN" if none is stored.
	 */
	String phoneNum = "";

	/**
	 * Raw list filled page after page by showList; earlier pages are kept.
	 */
	ArrayList items = new ArrayList();

	final Handler handler = new TodoWorkHandler(this);

	/**
	 * Starts a new query thread for the given page index and size on every call.
	 */
	void loadPage(int index, int pageSize) {
		new TodoQueryThread(this, index, pageSize).start();
	}

	View.OnClickListener footerClickListener = new TodoNextPageClickListener(this);
	View.OnClickListener leftNavListener = new TodoFinishClickListener(this);

	/**
	 * Appends one page and updates the footer. With totalCount 25 and pages of 10, loadedCount
	 * goes 10, 20, 25; the footer stays visible after the first two pages and is hidden after the
	 * third.
	 */
	public void showList(String json) {
		try {
			Log.d(TAG, json);
			JSONObject jo = new JSONObject(json);
			if (jo == null) {
				return;
			}

			// A missing resultCode defaults to 1 and counts as success.
			int ret = JsonUtils.optInt(jo, "resultCode", 1);

			if (ret != 1) {
				Log.e(TAG, "返回的json字符串为" + json);
				sendMessageWhat(handler, 145);
				return;
			}
			jo = jo.optJSONObject("result");
			if (jo == null) {
				sendMessageWhat(handler, 145);
				return;
			}
			// A total of zero or less posts 147 and returns before any view changes.
			totalCount = JsonUtils.optInt(jo, "totalCount");
			// 是否存在数据
			if (totalCount <= 0) {
				sendMessageWhat(handler, 147);
				return;
			}
			JSONArray list = jo.optJSONArray("list");
			// A missing list returns silently, with no message posted and the footer left as it
			// was.
			if (list == null) {
				return;
			}
			int workLength = list.length();
			JSONObject workJo;
			TodoWorkItem workItem;
			for (int i = 0; i < list.length(); i++) {
				workItem = new TodoWorkItem();
				workJo = list.getJSONObject(i);
				workItem.setWorkName(JsonUtils.optString(workJo, "workName"));
				workItem.setTitle(JsonUtils.optString(workJo, "title"));
				workItem.setCreator(JsonUtils.optString(workJo, "creator"));
				workItem.setCreateTime(JsonUtils.optString(workJo, "createTime"));
				workItem.setCatalog(JsonUtils.optString(workJo, "catalog"));
				items.add(workItem);
			}
			// Saved before the count advances, so setSelection below scrolls to the first newly
			// added row.
			int firstVisiblePosition = this.loadedCount;
			this.loadedCount += workLength;
			if (this.loadedCount >= totalCount) {
				footerView.setVisibility(View.GONE);
			} else {// 显示载入更多
				footerText.setText(R.string.text_next_page_10);
				// Clears any drawables on the footer text and makes it clickable again for the
				// next page.
				footerText.setCompoundDrawables(null, null, null, null);
				footerView.setClickable(true);
				footerView.setVisibility(View.VISIBLE);
			}
			workList.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
			// Notifying the adapter makes it redraw with the appended items.
			if (workAdapter != null) {
				workAdapter.notifyDataSetChanged();
			}
			workList.setSelection(firstVisiblePosition);
		} catch (Exception e) {
			// Items appended before a failure stay in the list, but loadedCount is not advanced
			// for them.
			Log.e(TAG, e.getMessage(), e);
			sendMessageWhat(handler, 145);
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.oa_todo_work_list);

		navigation = ((NavigationView) findViewById(R.id.nav));
		navigation.showHomeIcon();
		navigation.setLeftOnClickListener(leftNavListener);
		navigation.setCenterTextRes(this, R.string.nav_oa_todo_work);
		navigation.showRefreshIcon();
		navigation.setRightOnClickListener(new TodoRetryClickListener(this));

		noDataText = (TextView) this.findViewById(R.id.noDataText);

		// Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = getSharedPreferences("data", 0);
		phoneNum = settings.getString("phoneNum", "UNKNOWN");
		workList = (ListView) findViewById(R.id.workList);

		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.next_page_layout, null);
		footerText = (TextView) footerView.findViewById(R.id.textView);
		footerText.setText(R.string.text_next_page_10);
		// Added before setAdapter, which older ListView versions require for footers.
		workList.addFooterView(footerView);
		footerView.setOnClickListener(footerClickListener);
		// Hidden until showList finds more items to load.
		footerView.setVisibility(View.GONE);
		workAdapter = new TodoWorkListAdapter(this, this);
		workList.setAdapter(workAdapter);
		// Sent last, once the list, footer and adapter are all in place.
		sendMessageWhat(handler, 136);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;

		switch (id) {
		case 145:

			builder.setMessage(R.string.text_wait_for_info_error).setNeutralButton(R.string.button_confirm, new TodoDialogCancelListener(this));

			dialog = builder.create();
			return dialog;

		case 144:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
			((ProgressDialog) dialog).setMessage(getResources().getString(R.string.text_wait_for_info));

			return dialog;
		case 146:
			builder.setMessage(R.string.text_network_not_avaiable).setNeutralButton(R.string.button_confirm, new TodoCloseListener(this));

			dialog = builder.create();
			return dialog;

		default:
			break;
		}

		return null;

	}
}
