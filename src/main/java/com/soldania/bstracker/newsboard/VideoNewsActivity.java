/*
 * Paged list of video news, using the same layout resource as the text news page. onCreate wires
 * the navigation bar, the wait view and a hidden footer, then dispatches message 129 to
 * VideoNewsHandler. loadPage starts a VideoNewsLoader thread. The loader stores the response in
 * responseBody and posts refreshRunnable so that parseResponse runs on the handler's thread, or
 * posts LoadRetryTask on an IOException. parseResponse appends results to items, which
 * VideoNewsAdapter reads for its rows. The footer's NextPageClickListener puts the footer into a
 * loading state and dispatches 129 again.
 */
package com.soldania.bstracker.newsboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.tracker.WaitForTrackerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * 视频新闻页面
 */
public class VideoNewsActivity extends BaseActivity {

    static final String TAG = VideoNewsActivity.class.getSimpleName();

    NavigationView navView;

    LinearLayout nextPageLayout;
    TextView nextPageText;
    FrameLayout contentLayout;
    LinearLayout trackerLayout;

    WaitForTrackerView waitView;
    ListView newsList;

    VideoNewsAdapter adapter;

    /**
     * Written by VideoNewsLoader on its own thread just before it posts refreshRunnable.
     */
    String responseBody;

    /**
     * Running sum of result lengths; once it reaches totalCount the footer is hidden.
     */
    int loadedCount = 0;
    int totalCount = 0;
    int unusedCounter = 0;
    int unusedFlag = 0;

    /**
     * Shared with VideoNewsAdapter, which reads its size and casts each element to JSONObject;
     * only JSONObjects are added here.
     */
    ArrayList items = new ArrayList();

    /**
     * Receives the loader's posts as well as the direct dispatches from sendMessage.
     */
    final Handler handler = new VideoNewsHandler(this);

    View.OnClickListener leftClickListener = new VideoNewsCloseClickListener(this);

    /**
     * Refresh listener, also used by the wait view's retry button.
     */
    View.OnClickListener rightClickListener = new VideoNewsRefreshClickListener(this);

    View.OnClickListener footerClickListener = new NextPageClickListener(this);

    Runnable refreshRunnable = new LoadResultRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text_news);

        this.navView = ((NavigationView) findViewById(R.id.nav));
        this.navView.setCenterTextRes(this, R.string.nav_spxw);
        this.navView.setRightOnClickListener(this.rightClickListener);
        this.navView.showRefreshIcon();
        this.navView.setLeftOnClickListener(this.leftClickListener);
        this.navView.showHomeIcon();

        this.contentLayout = ((FrameLayout) findViewById(R.id.contentLayout));
        this.trackerLayout = ((LinearLayout) findViewById(R.id.trackerLayout));

        this.waitView = ((WaitForTrackerView) findViewById(R.id.waitWin));
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.waitView.setLayoutParams(layoutParams);
        this.waitView.setVisibility(View.VISIBLE);
        this.waitView.setBtnActionText(R.string.text_retry);
        this.waitView.setBtnActionListener(this.rightClickListener);
        this.waitView.setInfoText(getResources().getString(R.string.text_waiting_for_news));

        this.newsList = ((ListView) findViewById(R.id.textNewsList));
        this.newsList.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        this.nextPageLayout =
                ((LinearLayout) getLayoutInflater().inflate(R.layout.next_page_layout, null));
        this.nextPageText = ((TextView) this.nextPageLayout.findViewById(R.id.textView));
        this.nextPageText.setText(R.string.text_next_page_20);
        // Added before setAdapter, as older ListView versions require, and kept GONE until a
        // response shows that more items remain.
        this.newsList.addFooterView(this.nextPageLayout);
        this.nextPageLayout.setOnClickListener(this.footerClickListener);
        this.nextPageLayout.setVisibility(View.GONE);

        this.adapter = new VideoNewsAdapter(this, this);

        this.newsList.setAdapter(this.adapter);

        // No keyboard opens with the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        sendMessage(129);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadPage(int start, int pageSize) {
        loadPageWithQuery(start, pageSize, null);
    }

    public void loadPageWithQuery(int start, int pageSize, String query) {

        // Each call starts a fresh loader thread, and its result arrives later on the handler.
        VideoNewsLoader loader = new VideoNewsLoader(this, start, pageSize);
        loader.start();
    }

    public void parseResponse(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject != null) {

                // A total of zero or less stops at the no-result message and leaves items and
                // loadedCount unchanged.
                totalCount = JsonUtils.optInt(jsonObject, "total");

                if (totalCount <= 0) {
                    showMessageView(getResources().getString(R.string.text_tracker_no_result));
                    return;
                }

                // Throws if "result" is absent or is not an array, and the catch turns that into
                // code 133.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray != null) {
                    int i = jsonArray.length();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        this.items.add(jsonArray.getJSONObject(j));
                    }
                    // Example: a total of 30 and a first page of 20 give 20, which is below 30.
                    // The footer then reverts from the spinner that NextPageClickListener set to
                    // its idle, clickable form. A second page of 10 brings the count to 30 and
                    // hides the footer.
                    this.loadedCount += i;
                    if (this.loadedCount >= this.totalCount) {
                        this.nextPageLayout.setVisibility(View.GONE);
                    } else {
                        this.nextPageText.setText(R.string.text_next_page_20);
                        this.nextPageText.setCompoundDrawables(null, null, null, null);
                        this.nextPageLayout.setClickable(true);
                        this.nextPageLayout.setVisibility(View.VISIBLE);
                    }
                    // The list appears only after the footer is settled, and then the adapter
                    // redraws from items.
                    hideWaitView();
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is logged, and code 133 goes to the handler through the base class's
            // sendMessageWhat.
            Log.e(TAG, e.getMessage(), e);
            sendMessageWhat(handler, 133);
        }
    }

    private void showMessageView(String info) {
        Log.d(TAG, "显示消息框");
        if (this.waitView != null) {
            // Message state: no spinner and no button, so the page offers no retry.
            this.waitView.setProgressBarVisibility(View.GONE);
            this.waitView.setBtnActionVisibility(View.GONE);
            this.waitView.setInfoText(info);
            this.waitView.setVisibility(View.VISIBLE);
            this.trackerLayout.setVisibility(View.GONE);
        }
    }

    private void hideWaitView() {
        Log.d(TAG, "移除等待框");
        if (this.waitView != null) {
            // Every visibility helper here toggles trackerLayout opposite to waitView.
            this.waitView.setVisibility(View.GONE);
            this.trackerLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showWaitView() {
        Log.d(TAG, "显示等待框");
        if (waitView != null) {
            // Waiting state brings back the spinner and the default text that the other states
            // replace.
            this.waitView.setProgressBarVisibility(View.VISIBLE);
            this.waitView.setBtnActionVisibility(View.GONE);
            this.waitView.setInfoText(getResources().getString(R.string.text_waiting_for_news));
            this.waitView.setVisibility(View.VISIBLE);
            this.trackerLayout.setVisibility(View.GONE);
        }
    }

    private void showRetryView(String info) {
        Log.d(TAG, "显示重试框");
        if (waitView != null) {
            // Retry state, reached through showMessageById from LoadRetryTask; its button runs
            // rightClickListener.
            this.waitView.setProgressBarVisibility(View.GONE);
            this.waitView.setInfoText(info);
            this.waitView.setBtnActionVisibility(View.VISIBLE);
            this.waitView.setVisibility(View.VISIBLE);
            this.trackerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Message state, without a retry button, for a string resource.
     */
    void showMessageResource(int resourceId) {
        showMessageView(getResources().getString(resourceId));
    }

    void showMessageById(int id) {
        showRetryView(getResources().getString(id));
    }

    void sendMessage(int what) {
        // dispatchMessage invokes handleMessage immediately instead of queueing it, so the
        // handler's work happens on whichever thread calls this.
        Message message = new Message();
        message.what = what;
        this.handler.dispatchMessage(message);
    }
}
