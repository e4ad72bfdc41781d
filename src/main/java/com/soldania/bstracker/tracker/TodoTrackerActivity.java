package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class TodoTrackerActivity extends BaseActivity {

	NavigationView navigationView;
	FrameLayout contentLayout;
	LinearLayout trackerLayout;
	EditText searchEdit;
	WaitForTrackerView waitView;
	ListView trackerList;
	LinearLayout nextPageButton;
	TextView nextPageText;
	
	TodoTrackerListAdapter adapter;
	
	/**
	 * loadedCount is the number of rows appended so far and totalCount is the server's "total".
	 * Comparing the two decides whether the next-page footer stays visible.
	 */
	int loadedCount=0;
	int totalCount=0;
	
	/**
	 * Holds one JSONObject per row, and appendTrackers only ever adds to it.
	 */
	ArrayList items =new ArrayList();
	private ArrayList pendingItems =new ArrayList();
	
	/**
	 * Built with this activity so that message codes can call back into its package-visible fields
	 * and methods.
	 */
	final Handler uiHandler = new TodoTrackerHandler(this);

	private boolean firstResume = true;
	String responseText;
	
	View.OnClickListener leftClickListener = new TodoCloseListener(this);
	View.OnClickListener rightClickListener = new TodoLoadPageListener(this);
	View.OnClickListener actionClickListener = new TrackerItemClickListener(this);
	View.OnClickListener nextPageClickListener = new TodoNextPageClickListener(this);
	
	
	Runnable refreshTask = new TodoListRefreshRunnable(this);

	/**
	 * The wait panel and the list layout are shown one at a time. This variant hides the spinner
	 * and exposes the retry button, whose listener is the same one as the navigation bar's right
	 * button.
	 */
	private void showRetry(String message) {
		Log.d("TrackerList","显示重试框");
		if (this.waitView != null){
			waitView.setProgressBarVisibility(View.GONE);
			waitView.setInfoText(message);
			waitView.setBtnActionVisibility(View.VISIBLE);
			waitView.setVisibility(View.VISIBLE);
			trackerLayout.setVisibility(View.GONE);
		}
	}

	void showRetryFromResource(int stringId) {
		String message = this.getResources().getString(stringId);
		showRetry(message);
	}

	/**
	 * Every show method checks waitView for null because it is only assigned in onCreate.
	 */
	private void showContent() {
		if (this.waitView != null){
			waitView.setVisibility(View.GONE);
			trackerLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Like showRetry but with the action button hidden, so the user can read the message but
	 * cannot retry from it.
	 */
	private void showInfo(String message){
		if (this.waitView != null) {
			waitView.setProgressBarVisibility(View.GONE);
			waitView.setBtnActionVisibility(View.GONE);
			waitView.setInfoText(message);
			waitView.setVisibility(View.VISIBLE);
			trackerLayout.setVisibility(View.GONE);						
		}
	}
	
	void showInfoFromResource(int stringId) {
		String message = this.getResources().getString(stringId);
		showInfo(message); 		
	}
	
	/**
	 * Shows the spinner with the standard waiting text and hides the list.
	 */
	final void showWaiting() {
		if (waitView != null) {
			waitView.setProgressBarVisibility(View.VISIBLE);
			waitView.setBtnActionVisibility(View.GONE);
			waitView.setInfoText(this.getResources().getString(R.string.text_waiting_for_tracker));
			waitView.setVisibility(View.VISIBLE);
			trackerLayout.setVisibility(View.GONE);						
		}
	}
	
	/**
	 * dispatchMessage calls the handler straight away on the calling thread instead of queuing the
	 * message. Callers must therefore already be on the UI thread when the handler touches views.
	 */
	void sendMessage(int what){
		Message msg = new Message();
		msg.what = what;
		this.uiHandler.dispatchMessage(msg);
	}
	
	/**
	 * Passes a null search text through to loadTrackersFiltered.
	 */
	public void loadTrackers(int offset,int pageSize){
		String search = null;		
		loadTrackersFiltered(offset, pageSize, search);
	}
	
	public void loadTrackersFiltered(int offset, int pageSize, String searchText){
		(new TodoFetchThread(this,offset,pageSize)).start();
	}

	/**
	 * Appends one page of results. Each call adds to items and loadedCount and never resets them,
	 * so a fresh load must clear them before it starts.
	 */
	public void appendTrackers(String response){
		try{
			JSONObject responseJson = new JSONObject(response);
			if (responseJson!=null){
				totalCount = JsonUtils.optInt(responseJson, "total");
				// A missing or non-positive "total" shows the empty-result message and leaves
				// items and the footer untouched.
				if (totalCount<=0){
					this.showInfo(this.getResources().getString(R.string.text_tracker_no_result));
					return;
				}
				// getJSONArray throws if "data" is missing, which lands in the catch block below
				// and shows the retry prompt.
				JSONArray dataArray = responseJson.getJSONArray("data");
				if (dataArray != null) {
					int count = dataArray.length();
					for (int i=0;i<dataArray.length();i++){
						items.add(dataArray.getJSONObject(i));
					}
					loadedCount+=count;
					// For example, with total 45 and pages of 20, loadedCount goes 20, 40, 45. The
					// footer shows after the first two pages and hides once 45 reaches 45.
					if (loadedCount>=totalCount){
						nextPageButton.setVisibility(View.GONE);
					}else{
						// Restores the footer's label, clears any compound drawables and makes it
						// clickable again before showing it.
						nextPageText.setText(R.string.text_next_page);
						nextPageText.setCompoundDrawables(null, null, null, null);
						nextPageButton.setClickable(true);
						nextPageButton.setVisibility(View.VISIBLE);
					}
					showContent();
					if (this.adapter!=null){
						this.adapter.notifyDataSetChanged();
					}
				}
				
			}
			
		}catch (Exception e) {
			// Parse failures are logged and show the retry prompt.
			Log.e("TrackerList", e.getMessage(),e);
			showRetryFromResource(R.string.text_tracker_request_timeout);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so data is only read after RESULT_OK.
		if (resultCode!= RESULT_OK ) return;
		switch(requestCode){
		case 152:	// returned from tracker detail
			boolean hasChangeStatus = data.getBooleanExtra("hasChangeStatus", false);
			Log.d("TrackerList","detail operator change status is " + hasChangeStatus);
			// The flag comes from the extra that TrackerDetailView puts on its result when back is
			// pressed. A change sends code 132, the same code as the first resume.
			if (hasChangeStatus) {
				sendMessage(132);
			}
			
			break;
			
		case 153:	// search keyword chosen
			String keyword = data.getStringExtra("search_text");
			searchEdit.setText(keyword);
			// Puts the returned keyword into the search box, then sends code 130.
			sendMessage(130);
			
			break;
		}
		
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.todo_tracker_list);

		navigationView = (NavigationView) this.findViewById(R.id.nav);
		navigationView.setRightOnClickListener(this.rightClickListener);
		navigationView.showRefreshIcon();
		navigationView.setLeftOnClickListener(leftClickListener);
		navigationView.showHomeIcon();
		// The "isOpt" extra picks between two titles. The rest of the screen is identical either
		// way.
		if (this.getIntent().getBooleanExtra("isOpt",false))
			navigationView.setCenterTextRes(this, R.string.nav_opt_leader_tracker);
		else
			navigationView.setCenterTextRes(this, R.string.nav_todo_tracker);
		
		contentLayout = (FrameLayout)this.findViewById(R.id.contentLayout);
		trackerLayout = (LinearLayout)this.findViewById(R.id.trackerLayout);
		this.waitView = (WaitForTrackerView)this.findViewById(R.id.waitWin);
		// Makes the wait panel fill the content frame, centred, so it can fully cover the hidden
		// list.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		waitView.setLayoutParams(layoutParams);
		waitView.setVisibility(View.VISIBLE);
		waitView.setBtnActionText(R.string.text_retry);
		// The retry button reuses the right navigation listener, so retrying and tapping the
		// refresh icon do the same thing.
		waitView.setBtnActionListener(rightClickListener);
		this.trackerList = (ListView)this.findViewById(R.id.trackerList);
		
		trackerList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		
		// The footer is inflated with a null parent, so its layout parameters come from the
		// ListView when it is added as a footer.
		this.nextPageButton=(LinearLayout)this.getLayoutInflater()
				.inflate(R.layout.next_page_layout, null);
		this.nextPageText = (TextView)this.nextPageButton.findViewById(R.id.textView);
		nextPageText.setText(R.string.text_next_page);
		// The footer must be added before setAdapter. Older ListView versions throw if a footer is
		// added after an adapter is set.
		this.trackerList.addFooterView(this.nextPageButton);
		
		this.nextPageButton.setOnClickListener(this.nextPageClickListener);
		this.adapter = new TodoTrackerListAdapter(this,this);
		this.trackerList.setAdapter(this.adapter);

		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume sends code 132. Coming back from the detail screen does not repeat
		// it unless that screen reports a change through onActivityResult.
		if (firstResume) {
			this.sendMessage(132);
			firstResume = false;
		}
	}

	
	
}
