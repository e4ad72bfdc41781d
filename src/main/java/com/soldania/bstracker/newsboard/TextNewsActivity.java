/*
 * Paged list of text news backed by a JSON list. onCreate sets up the navigation bar, a wait view
 * over the list area and a hidden next-page footer, then dispatches message 129 to the handler.
 * loadPage starts a TextNewsFetchThread for one page. parseResponse appends that page's objects to
 * items, tracks how many of the server total are loaded, and shows or hides the footer. The wait
 * view and trackerLayout are shown one at a time in four states: waiting with a progress bar,
 * retry with a button, message without a button, or hidden with the list shown.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class TextNewsActivity extends BaseActivity {

    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    NavigationView navView;

    LinearLayout nextPageLayout;
    TextView nextPageText;
    FrameLayout contentLayout;
    LinearLayout trackerLayout;

    WaitForTrackerView waitView;
    ListView newsList;

    NewsListAdapter adapter;

    String responseBody;

    /**
     * Sum of result lengths parsed so far, compared with totalCount to decide whether the footer
     * shows.
     */
    int loadedCount = 0;
    /**
     * The server's total from the last response; zero or less means there are no results.
     */
    int totalCount = 0;
    int unusedCounter = 0;
    int unusedFlag = 0;

    /**
     * Holds each parsed JSONObject in arrival order; this class only appends pages to it.
     */
    ArrayList items = new ArrayList();

    /**
     * Every sendMessage call runs this handler directly, not through its queue.
     */
    final Handler handler = new TextNewsHandler(this);

    View.OnClickListener leftClickListener = new TextNewsCloseClickListener(this);

    /**
     * Also wired to the wait view's action button, so the retry button and the nav refresh icon
     * share one listener.
     */
    View.OnClickListener rightClickListener = new TextNewsRefreshClickListener(this);

    View.OnClickListener footerClickListener = new TextNewsNextPageClickListener(this);

    Runnable refreshRunnable = new ShowResultRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text_news);

        navView = (NavigationView) findViewById(R.id.nav);
        navView.setCenterTextRes(this, R.string.nav_hyxw);
        navView.setRightOnClickListener(rightClickListener);
        navView.showRefreshIcon();
        navView.setLeftOnClickListener(leftClickListener);
        navView.showHomeIcon();

        contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        trackerLayout = (LinearLayout) findViewById(R.id.trackerLayout);

        waitView = (WaitForTrackerView) findViewById(R.id.waitWin);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        waitView.setLayoutParams(layoutParams);
        waitView.setVisibility(View.VISIBLE);
        waitView.setBtnActionText(R.string.text_retry);
        waitView.setBtnActionListener(rightClickListener);
        waitView.setInfoText(getResources().getString(R.string.text_waiting_for_news));

        newsList = (ListView) findViewById(R.id.textNewsList);
        newsList.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        nextPageLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.next_page_layout, null);
        nextPageText = (TextView) nextPageLayout.findViewById(R.id.textView);
        nextPageText.setText(R.string.text_next_page_20);
        // The footer is added before setAdapter, which older ListView versions require, and it
        // stays hidden until a response shows that more items remain.
        newsList.addFooterView(nextPageLayout);
        nextPageLayout.setOnClickListener(footerClickListener);
        nextPageLayout.setVisibility(View.GONE);

        adapter = new NewsListAdapter(this, this);

        newsList.setAdapter(adapter);

        // No keyboard opens with the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Dispatched synchronously on the UI thread while onCreate is still running.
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

        TextNewsFetchThread fetchThread =
                new TextNewsFetchThread(this, start, pageSize);

        fetchThread.start();
    }

    public void parseResponse(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject != null) {

                // With a total of zero or less, parsing stops at the no-result message and items
                // are left as they were.
                this.totalCount = JsonUtils.optInt(jsonObject, "total");

                if (totalCount <= 0) {
                    showMessageView(getResources().getString(R.string.text_tracker_no_result));
                    return;
                }

                // getJSONArray throws when "result" is missing or is not an array, which lands in
                // the catch below.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray != null) {
                    int i = jsonArray.length();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        this.items.add(jsonArray.getJSONObject(j));
                    }
                    // Example: a total of 45 and a first response of 20 items leave 20, which is
                    // below 45. The footer is then reset to its idle text, its spinner is removed,
                    // and it is shown. Once loadedCount reaches 45, the footer is hidden.
                    this.loadedCount += i;
                    if (this.loadedCount >= this.totalCount) {
                        this.nextPageLayout.setVisibility(View.GONE);
                    } else {
                        this.nextPageText.setText(R.string.text_next_page_20);
                        this.nextPageText.setCompoundDrawables(null, null, null, null);
                        this.nextPageLayout.setClickable(true);
                        this.nextPageLayout.setVisibility(View.VISIBLE);
                    }
                    hideWaitView();
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a failed lookup is logged, and code 133 is handed to the handler
            // through the base class's sendMessageWhat.
            Log.e("TextNews", e.getMessage(), e);
            sendMessageWhat(handler, 133);
        }
    }

    private void hideWaitView() {

        Log.d("TextNews", "移除等待框");

        if (this.waitView != null) {
            this.waitView.setVisibility(View.GONE);
            this.trackerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showRetryView(String info) {
        Log.d("TextNews", "显示重试框");
        if (this.waitView != null) {
            // Retry state: no spinner, the given text, and the action button that runs
            // rightClickListener.
            this.waitView.setProgressBarVisibility(View.GONE);
            this.waitView.setInfoText(info);
            this.waitView.setBtnActionVisibility(View.VISIBLE);
            this.waitView.setVisibility(View.VISIBLE);
            this.trackerLayout.setVisibility(View.GONE);
        }
    }

    private void showMessageView(String info) {
        Log.d("TextNews", "显示消息框");
        if (this.waitView != null) {
            // Message state: like the retry state but without the button, so the user cannot retry
            // from here.
            this.waitView.setProgressBarVisibility(View.GONE);
            this.waitView.setBtnActionVisibility(View.GONE);
            this.waitView.setInfoText(info);
            this.waitView.setVisibility(View.VISIBLE);
            this.trackerLayout.setVisibility(View.GONE);
        }
    }

    final void showWaitView() {
        Log.d("TextNews", "显示等待框");
        if (this.waitView != null) {
            this.waitView.setProgressBarVisibility(View.VISIBLE);
            this.waitView.setBtnActionVisibility(View.GONE);
            this.waitView.setInfoText(getResources().getString(R.string.text_waiting_for_news));
            this.waitView.setVisibility(View.VISIBLE);
            this.trackerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the similar names, this shows the message state, while showMessageById shows the
     * retry state with its button.
     */
    void showMessageResource(int resourceId) {
        showMessageView(getResources().getString(resourceId));
    }

    void showMessageById(int id) {
        showRetryView(getResources().getString(id));
    }

    void sendMessage(int what) {
        // dispatchMessage calls handleMessage at once on the calling thread; nothing is queued, so
        // a call from a background thread would run handler code there.
        Message message = new Message();
        message.what = what;
        this.handler.dispatchMessage(message);
    }
}
