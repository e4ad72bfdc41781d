/*
 * Shows the list of operating lines one page at a time. onResume sends message 136 to a
 * LineListHandler, and fetchPage starts a LineListTask thread for a given offset and page size.
 * parseLineList appends each page's JSON rows to the shared lines list and adds the row count to
 * loadedCount. It shows the footer's next-page button only while loadedCount is below the server's
 * total, then tells LineListAdapter to refresh.
 */
package com.soldania.bstracker.live;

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
import com.soldania.bstracker.tracker.WaitForTrackerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class OperateLineListActivity extends BaseActivity {
    static final String TAG = OperateLineListActivity.class.getSimpleName();
    /**
     * A raw list of JSONObject rows shared with the adapter; parseLineList only ever appends to
     * it.
     */
    ArrayList lines = new ArrayList();
    NavigationView navigation;
    ListView listView;
    WaitForTrackerView waitView;
    LinearLayout footerView;
    TextView footerText;
    /**
     * loadedCount is the number of rows received so far and totalCount is the server's total, and
     * comparing the two decides whether another page exists.
     */
    int loadedCount = 0;
    int totalCount = 0;
    String pendingText;
    final Handler refreshHandler = new LineListHandler(this);
    View.OnClickListener retryListener = new LineListReloadListener(this);
    View.OnClickListener nextPageListener = new LineListNextPageListener(this);
    private LineListAdapter adapter;
    private Runnable listUpdater = new LineListUpdater(this);
    void fetchPage(int offset, int pageSize) {
        // Each call starts a new thread, and the response comes back through parseLineList.
        new LineListTask(this, offset, pageSize).start();
    }

    final void parseLineList(String response){
        try {
            JSONObject jsonObj = new JSONObject(response);
            if(jsonObj!=null) {
                totalCount = JsonUtils.optInt(jsonObj, "total");
                // A total of zero or less shows the no-result message and leaves the list as it
                // is.
                if(totalCount<=0) {
                    showInfoMessage(waitView, listView, getResources().getString(R.string.text_tracker_no_result));
                } else {
                    JSONArray rowsArray = jsonObj.getJSONArray("result");
                    if(rowsArray!=null) {
                        int loadCount = rowsArray.length();
                        for(int i=0; i<rowsArray.length(); i++) {
                            lines.add(rowsArray.getJSONObject(i));
                        }
                        // For example, with a total of 45, pages of 20, 20 and 5 give loadedCount
                        // values of 20, 40 and 45. The footer stays after the first two pages and
                        // is hidden after the third. An empty page leaves the count unchanged, so
                        // the footer keeps showing.
                        loadedCount += loadCount;
                        if(loadedCount >= totalCount) {
                            footerView.setVisibility(View.GONE);
                        } else {
                            footerText.setText(R.string.text_next_page);
                            // Text, drawables and clickability are all reset each time, so the
                            // footer always appears as a plain next-page button.
                            footerText.setCompoundDrawables(null, null, null, null);
                            footerView.setClickable(true);
                            footerView.setVisibility(View.VISIBLE);
                        }
                        showContent(waitView, listView);
                        // adapter is null only if a response arrives before onCreate has set it.
                        if(adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            showInfoActionRes(waitView, listView, R.string.text_wait_for_info_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_list);
        navigation = (NavigationView) findViewById(R.id.nav);
        navigation.setCenterTextRes(this, R.string.nav_operate_live);
        navigation.showBackIcon();
        navigation.showRefreshIcon();
        navigation.setLeftOnClickListener(new LineListBackListener(this));
        navigation.setRightOnClickListener(new LineListRefreshListener(this));
        listView = (ListView) findViewById(R.id.listView);
        // The footer is inflated with no parent and added before setAdapter, which older ListView
        // versions require for footer views.
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.next_page_layout, null);
        footerText = (TextView) footerView.findViewById(R.id.textView);
        footerText.setText(R.string.text_next_page);
        listView.addFooterView(footerView);
        footerView.setOnClickListener(nextPageListener);
        waitView = (WaitForTrackerView) findViewById(R.id.waitWin);
        waitView.setInfoText(getResources().getString(R.string.text_wait_for_line_list));
        waitView.setBtnActionText(R.string.text_retry);
        waitView.setBtnActionListener(retryListener);
        // The screen starts in the progress state, and the first load is triggered from onResume.
        showProgress(waitView, listView);
        adapter = new LineListAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, sends message 136 to the list handler.
        dispatchMessageWhat(refreshHandler, 136);
    }

}
