/*
 * Lists the stored tracker reports that loadTrackers returns for false, one map per report. The
 * user can delete a report through a context menu or switch to the UploadedView list. The list is
 * loaded once in onCreate behind a wait dialog. After a resume or a deletion, message 152 is sent
 * to NotUploadHandler.
 */
package com.soldania.bstracker.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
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
 * 显示未上传的跟踪
 */
public class NotUploadView extends BaseActivity {

    private static final String TAG = NotUploadView.class.getSimpleName();
    ListView listView;
    NavigationView navView;

    ArrayList trackerList;

    /**
     * Set when a context menu opens, so the delete choice knows which report to remove.
     */
    int selectedTrackerId = -1;
    Handler handler = new NotUploadHandler(this);
    NotUploadAdapter adapter = null;

    AlertDialog waitDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.not_upload_tracker_list);
        this.navView = (NavigationView) findViewById(R.id.nav);
        this.navView.setCenterTextRes(this, R.string.nav_not_upload_tracker);
        this.navView.showHomeIcon();
        this.navView.setLeftOnClickListener(new CloseClickListener(this));

        // The wait layout is applied after show(), once the dialog's window exists.
        this.waitDialog = new AlertDialog.Builder(NotUploadView.this).create();
        this.waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.waitDialog.show();
        this.waitDialog.setContentView(R.layout.wait);
        TextView messageView = (TextView) this.waitDialog.findViewById(R.id.textNoticeMessage);
        messageView.setText(R.string.text_wait_unupload_file);

        // Loading runs on the main thread inside onCreate, so the wait dialog is cancelled again
        // before onCreate returns.
        this.trackerList = this.loadUnuploadedTrackers();
        this.adapter = new NotUploadAdapter(this, this);
        this.listView = (ListView) this.findViewById(R.id.unuploadTrackerListView);

        this.listView.setAdapter(this.adapter);
        this.waitDialog.cancel();
    }

    /**
     * Turns each report into a map with a formatted createTime, problemType, location and
     * trackerId. If loading or converting throws, the error is logged and the maps built so far
     * are returned, so the list may be partial or empty but is never null.
     */
    public ArrayList loadUnuploadedTrackers() {
        ArrayList trackers = new ArrayList();
        try {

            ArrayList itemList = TrackerRepository.loadTrackers(this.getBaseContext(), false);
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

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Context menus here are expected to come from NotUploadItemView rows; the cast throws for
        // any other view.
        NotUploadItemView historyItemView = (NotUploadItemView) v;
        this.selectedTrackerId = historyItemView.getTrackerId();
        menu.add(0, 1, 0, R.string.context_menu_del);
        menu.add(0, 2, 0, R.string.context_menu_cancel);
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The report is deleted at once with no confirmation, then message 152 is sent to
                // the handler, the same message that onResume sends.
                TrackerRepository.deleteTracker(this.getBaseContext(), this.selectedTrackerId);
                this.dispatchMessageWhat(this.handler, 152);
                break;
        }

        return false;
    }

    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the first one right after onCreate.
        this.dispatchMessageWhat(this.handler, 152);
    }

    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        menu.add(0, 1, 0, R.string.toUploadedTracker).setIcon(android.R.drawable.ic_media_ff);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The current list finishes when the other one opens, so the two lists replace
                // each other instead of piling up on the back stack.
                Intent intent = new Intent(this, UploadedView.class);
                startActivity(intent);
                this.finish();
                break;
        }
        return true;
    }
}
