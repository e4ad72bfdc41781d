/*
 * When posted, fills an UploadedView: it loads the report maps, binds them with a SimpleAdapter,
 * attaches the row click listener and closes the wait dialog.
 */
package com.soldania.bstracker.history;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.soldania.bstracker.R;

class UploadedLoadTask implements Runnable {

    UploadedLoadTask(UploadedView view) {
        uploadedView = view;
    }

    public void run() {
        uploadedView.trackerList = uploadedView.loadUploadedTrackers();
        // Keys are paired with view ids by position. The loaded maps have no filePath key, so the
        // trackerFilePath view gets empty text.
        uploadedView.adapter = new SimpleAdapter(uploadedView, uploadedView.trackerList, R.layout.not_upload_tracker_list_item, new String[]{"createTime", "problemType", "filePath", "location"}, new int[]{R.id.trackerCreateTime, R.id.trackerProblemType, R.id.trackerFilePath, R.id.textLocation});
        uploadedView.listView = (ListView) uploadedView.findViewById(R.id.unuploadTrackerListView);
        uploadedView.listView.setAdapter(uploadedView.adapter);
        uploadedView.listView.setOnItemClickListener(uploadedView.itemClickListener);
        uploadedView.waitDialog.cancel();
    }

    final UploadedView uploadedView;
}
