/*
 * Shows the stored tracker reports that loadTrackers returns for true as a list. Tapping one opens
 * HistoryTrackerDetailView for it, and the options menu switches to NotUploadView. onCreate shows
 * a wait dialog and posts an UploadedLoadTask to the handler. That task runs on the same thread
 * after onCreate returns, fills trackerList, adapter and listView, and closes the dialog.
 */
package com.soldania.bstracker.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.tracker.TrackerRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ProblemReport;
import unnamed.TimeUtils;

/**
 * 显示已上传的问题跟踪
 */
public class UploadedView extends BaseActivity {
    private static final String TAG = UploadedView.class.getSimpleName();
    ListView listView;
    NavigationView navView;

    ArrayList trackerList;

    /**
     * Created along with the activity, so posted tasks run on that thread after the current
     * callback has finished.
     */
    Handler handler = new Handler();
    SimpleAdapter adapter = null;

    AlertDialog waitDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.not_upload_tracker_list);
        this.navView = (NavigationView) findViewById(R.id.nav);
        this.navView.showHomeIcon();
        // The right navigation button is hidden because this list has no action for it.
        this.navView.setRightButtonVisibility(View.INVISIBLE);
        this.navView.setCenterTextRes(this, R.string.nav_uploaded_tracker);
        this.navView.setLeftOnClickListener(new UploadedBackListener(this));


        this.waitDialog = new AlertDialog.Builder(UploadedView.this).create();
        this.waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.waitDialog.show();
        this.waitDialog.setContentView(R.layout.wait);
        TextView messageView = (TextView) this.waitDialog.findViewById(R.id.textNoticeMessage);
        messageView.setText(R.string.text_wait_uploaded_file);

        this.handler.post(new UploadedLoadTask(this));
    }

    /**
     * Same mapping as in NotUploadView: createTime, problemType, location and trackerId for each
     * report. On an exception the error is logged and the partial list is returned, never null.
     */
    public ArrayList loadUploadedTrackers() {
        ArrayList trackers = new ArrayList();
        try {
            ArrayList itemList = TrackerRepository.loadTrackers(this.getBaseContext(), true);
            Iterator iterator = itemList.iterator();

            HashMap map;
            ProblemReport item;
            String createTime;
            while (iterator.hasNext()) {
                item = (ProblemReport) iterator.next();
                map = new HashMap();
                createTime = TimeUtils.formatTimestamp(item.getCreateTime(), "M月d日 kk:mm");
                map.put("createTime", createTime);
                map.put("problemType", item.getProblemType());
                map.put("location", item.getLocation());
                map.put("trackerId", item.getId());
                trackers.add(map);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage(), ex);
        }
        return trackers;
    }

    /**
     * Set when the activity is constructed, before onCreate, so it exists by the time
     * UploadedLoadTask attaches it.
     */
    AdapterView.OnItemClickListener itemClickListener = new UploadedItemClickListener(this);

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.toNotUploadTracker).setIcon(android.R.drawable.ic_media_rew);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Finishing here keeps only one of the two lists on the back stack.
                Intent intent = new Intent(this, NotUploadView.class);
                startActivity(intent);
                this.finish();
                break;
        }
        return true;
    }
}
