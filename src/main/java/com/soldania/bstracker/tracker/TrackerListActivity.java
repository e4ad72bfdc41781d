/*
 * Runs the tracker list screen: a navigation bar with a status spinner, a day selector, a paged
 * list with a next-page footer, and a wait view that covers the list while loading or on errors.
 * Listeners such as DayChangeListener set fields like dayIndex and call sendMessage, which hands
 * the code to TrackerListHandler. Each page is fetched by its own TrackerPageLoadThread, and
 * parseResponse appends the page's JSON objects to trackerItems, which TrackerListAdapter reads by
 * position. loadedCount against totalCount decides whether the footer stays, and the show and hide
 * methods switch the wait view between waiting, retry, message and hidden.
 */
package com.soldania.bstracker.tracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.QueryParams;
import unnamed.JsonUtils;

public class TrackerListActivity extends BaseActivity {

	NavigationView navigationView;
	FrameLayout contentFrame;
	LinearLayout trackerLayout;
	WaitForTrackerView waitView;
	RadioGroup dayGroup;
	LinearLayout searchTimeLayout;
	ListView trackerList;
	TrackerListAdapter adapter;
	LinearLayout nextPageLayout;
	TextView nextPageText;
	EditText searchInput;

	String responseText;

	/**
	 * Rows appended so far by parseResponse; compared with totalCount to decide whether the footer
	 * shows.
	 */
	int loadedCount = 0;
	int totalCount = 0;

	int filterMode = 0;
	/**
	 * Set to 0 to 3 by DayChangeListener from the checked day button.
	 */
	int dayIndex = 0;

	/**
	 * Holds one JSONObject per row in arrival order; the adapter reads its size and its items by
	 * position.
	 */
	ArrayList trackerItems = new ArrayList();

	final Handler messageHandler = new TrackerListHandler(this);
	/**
	 * Replaced in onCreate by the launching intent's onlyShowMine extra, true when the extra is
	 * absent.
	 */
	boolean onlyShowMine = true;
	Spinner statusSpinner = null;

	AdapterView.OnItemSelectedListener spinnerListener = new TrackerNavSelectListener(this);

	View.OnClickListener navLeftListener = new TrackerBackClickListener(this);
	View.OnClickListener navRightListener = new TrackerRefreshClickListener(this);
	View.OnClickListener itemClickListener = new DetailClickListener(this);
	View.OnClickListener nextPageListener = new NextPageClickListener(this);

	Runnable parseResponseRunnable = new ParseResponseRunnable(this);
	RadioGroup.OnCheckedChangeListener dayChangeListener = new DayChangeListener(this);

	/**
	 * Resolves a string resource and shows it in the retry state; TimeoutRetryTask calls this with
	 * the timeout text.
	 */
	void showRetryRes(int stringResId) {

		String str = getResources().getString(stringResId);
		showRetryFrame(str);
	}

	/**
	 * Hides the wait view and shows the list and day selector; like the other show methods it does
	 * nothing while waitView is null.
	 */
	private void hideWaitFrame() {

		Log.d("TrackerList", "移除等待框");

		if (waitView != null) {
			waitView.setVisibility(View.GONE);
			trackerLayout.setVisibility(View.VISIBLE);
			searchTimeLayout.setVisibility(View.VISIBLE);
		}
	}

	void showMessageRes(int stringResId) {
		String str = this.getResources().getString(stringResId);
		showMessageFrame(str);
	}

	/**
	 * Retry state: spinner hidden, message and action button shown, list and day selector hidden;
	 * onCreate wires the button to the refresh listener.
	 */
	private void showRetryFrame(String message) {

		Log.d("TrackerList", "显示重试框");

		if (waitView != null) {
			waitView.setProgressBarVisibility(View.GONE);
			waitView.setInfoText(message);
			waitView.setBtnActionVisibility(View.VISIBLE);
			waitView.setVisibility(View.VISIBLE);
			trackerLayout.setVisibility(View.GONE);
			searchTimeLayout.setVisibility(View.GONE);
		}
	}

	final void showWaitFrame() {

		Log.d("TrackerList", "显示等待框");

		if (waitView != null) {
			waitView.setProgressBarVisibility(View.VISIBLE);
			waitView.setBtnActionVisibility(View.GONE);
			waitView.setInfoText(getResources().getString(
					R.string.text_waiting_for_tracker));
			waitView.setVisibility(View.VISIBLE);
			trackerLayout.setVisibility(View.GONE);
			searchTimeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Differs from the retry state only in hiding the button and keeping the day selector visible,
	 * so another day can still be picked after an empty result.
	 */
	private void showMessageFrame(String message) {

		Log.d("TrackerList", "显示消息框");

		if (waitView != null) {
			waitView.setProgressBarVisibility(View.GONE);
			waitView.setBtnActionVisibility(View.GONE);
			waitView.setInfoText(message);
			waitView.setVisibility(View.VISIBLE);
			trackerLayout.setVisibility(View.GONE);
			searchTimeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Takes the list stored in QueryParams.TABLE_BY_FLAG under the boxed isStatus flag, then the
	 * string array at position, then its entry at offset; any index out of range throws.
	 */
	public String getOption(boolean isStatus, int position, int offset) {

		ArrayList statusTable = (ArrayList) QueryParams.TABLE_BY_FLAG.get(isStatus);
		String[] gOpts = (String[]) statusTable.get(position);
		return gOpts[offset];
	}

	/**
	 * dispatchMessage handles the message at once on the calling thread rather than queueing it,
	 * so the handler has run before this returns.
	 */
	void sendMessage(int msgContent) {

		Message msg = new Message();
		msg.what = msgContent;
		messageHandler.dispatchMessage(msg);
	}

	public void loadPage(int offset, int length) {

		startLoad(offset, length, null);
	}

	/**
	 * Each call starts its own TrackerPageLoadThread carrying offset and length.
	 */
	public void startLoad(int offset, int length, String str) {

		TrackerPageLoadThread loadThread = new TrackerPageLoadThread(this,
				offset, length);
		loadThread.start();
	}

	/**
	 * Expects an object with total and a data array. Example: total 12 with 5 rows loaded and a
	 * page of 5 gives loadedCount 10, below 12, so the footer is reset and shown; a next page of 2
	 * reaches 12 and hides it. A total of 0 or less shows the no-result message and leaves
	 * trackerItems unchanged.
	 */
	public void parseResponse(String response) {

		try {
			JSONObject jObj = new JSONObject(response);

			if (jObj != null) {

				totalCount = JsonUtils.optInt(jObj, "total");

				if (totalCount <= 0) {
					showMessageFrame(getResources().getString(
							R.string.text_tracker_no_result));
				} else {
					JSONArray jArr = jObj.getJSONArray("data");

					if (jArr != null) {
						int pItemSize = jArr.length();

						for (int i = 0; i < jArr.length(); i++) {

							JSONObject tmp = jArr.getJSONObject(i);
							trackerItems.add(tmp);
						}

						loadedCount += pItemSize;

						if (loadedCount >= this.totalCount) {
							nextPageLayout.setVisibility(View.GONE);
						} else {

							// Undoes the loading text, animation and disabled click set by
							// NextPageClickListener.
							nextPageText.setText(R.string.text_next_page);
							nextPageText.setCompoundDrawables(null, null, null,
									null);
							nextPageLayout.setClickable(true);
							nextPageLayout.setVisibility(View.VISIBLE);
						}

						// The list is made visible before the adapter is told about the appended
						// rows.
						hideWaitFrame();

						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception e) {

			// Bad JSON or a missing data array ends here, and 133 is sent through sendMessageWhat
			// on the same handler.
			Log.e("TrackerList", e.getMessage(), e);
			sendMessageWhat(messageHandler, 133);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK results are handled; a cancelled detail or search screen changes nothing.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			// 152 is the request code DetailClickListener opens the detail screen with; 132 is
			// sent only when it reports hasChangeStatus.
			case 152:
				boolean hasChangeStatus = data.getBooleanExtra(
						"hasChangeStatus", false);
				Log.d("TrackerList", "detail operator change status is "
						+ hasChangeStatus);
				if (hasChangeStatus) {
					sendMessage(132);
				}
				break;
			// The returned search text is copied into the search input before 130 is sent.
			case 153:
				String searchText = data.getStringExtra("search_text");
				searchInput.setText(searchText);

				sendMessage(130);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tracker_list);

		Intent intent = getIntent();

		onlyShowMine = intent.getBooleanExtra("onlyShowMine", true);

		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.setRightOnClickListener(navRightListener);
		navigationView.showRefreshIcon();
		navigationView.setLeftOnClickListener(navLeftListener);
		navigationView.showHomeIcon();

		// The status spinner is built in code from TrackerStatusList.statuses and placed in the
		// navigation bar's centre; its selections go to TrackerNavSelectListener.
		statusSpinner = new Spinner(this);

		ArrayAdapter statusAdapter = new ArrayAdapter(this,
				android.R.layout.simple_gallery_item,
				TrackerStatusList.statuses);

		statusSpinner.setBackgroundResource(R.drawable.spinner_bg_g);

		statusSpinner.setAdapter(statusAdapter);
		statusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setOnItemSelectedListener(spinnerListener);

		navigationView.addCenterView(statusSpinner);

		contentFrame = (FrameLayout) findViewById(R.id.contentLayout);
		trackerLayout = (LinearLayout) findViewById(R.id.trackerLayout);
		waitView = (WaitForTrackerView) findViewById(R.id.waitWin);

		// The wait view fills the content frame, centred.
		FrameLayout.LayoutParams laP = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		laP.gravity = Gravity.CENTER;
		waitView.setLayoutParams(laP);
		// The wait view starts visible, and its action button reuses the refresh listener, so
		// retry does the same as the refresh icon.
		waitView.setVisibility(View.VISIBLE);
		waitView.setBtnActionText(R.string.text_retry);
		waitView.setBtnActionListener(navRightListener);
		trackerList = (ListView) findViewById(R.id.trackerList);
		trackerList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LayoutInflater inflater = getLayoutInflater();
		nextPageLayout = (LinearLayout) inflater.inflate(
				R.layout.next_page_layout, null);

		nextPageText = (TextView) nextPageLayout.findViewById(R.id.textView);
		nextPageText.setText(R.string.text_next_page);
		// The footer is added before setAdapter, which older ListView versions require for
		// addFooterView.
		trackerList.addFooterView(nextPageLayout);
		nextPageLayout.setOnClickListener(nextPageListener);
		adapter = new TrackerListAdapter(this, this);
		trackerList.setAdapter(adapter);

		searchTimeLayout = (LinearLayout) findViewById(R.id.searchTime);

		dayGroup = (RadioGroup) findViewById(R.id.daySelGroup);
		dayGroup.setOnCheckedChangeListener(dayChangeListener);

		// Keeps the soft keyboard closed when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}
}
