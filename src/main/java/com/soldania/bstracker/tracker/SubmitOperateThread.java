/*
 * Submits an operation on the current tracker off the UI thread. It reads the comment, operation
 * id and images from the result intent and sends them with the fixed Process parameters as one
 * multipart upload. It then marks the detail as changed and posts a reload, while any failure
 * shows a network-error toast on the UI thread.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.soldania.bstracker.R;
import com.soldania.bstracker.UploadPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.HttpUtils;

class SubmitOperateThread extends Thread {

    final TrackerDetailView detailView;
    final Intent intent;

    SubmitOperateThread(TrackerDetailView detailView, Intent intent) {

        this.detailView = detailView;
        this.intent = intent;
    }

    @Override
    public void run() {

        try {
            String comment = intent.getStringExtra("Comment");
            // The extra keys match what OperateConfirmListener puts; a missing OptId is sent as
            // operation 0.
            int opId = intent.getIntExtra("OptId", 0);
            ArrayList images = (ArrayList) intent.getSerializableExtra("Images");
            HashMap<String, String> parameters = new HashMap<>();

            parameters.put("module", "JanusObjectRecord");
            parameters.put("method", "Process");
            parameters.put("objectId", "100");
            parameters.put("recordId", detailView.trackerId);
            parameters.put("operationId", String.valueOf(opId));
            parameters.put("ProcessComments", comment);
            String urltext = new StringBuffer(detailView.getBaseUrl()).toString();
            // parts stays null when there are no images, so only the parameters are handed to the
            // upload.
            ArrayList<UploadPart> parts = null;
            if (images != null && images.size() > 0) {
                parts = new ArrayList<UploadPart>();
                Iterator ite = images.iterator();
                while (ite.hasNext()) {
                    // Each image entry is an Object array whose index 1 holds a file path; the
                    // part is named after the file's last path segment and sent under the
                    // ProcessFile field as image/png.
                    Object[] field = (Object[]) ite.next();
                    File file = new File((String) field[1]);
                    parts.add(new UploadPart(file.getName(), file, "ProcessFile", "image/png"));
                }
            }
            HttpUtils.uploadMultipart(urltext, parameters, parts);

            // Set only after the upload returns without throwing, so DetailBackListener reports a
            // change only for a completed submit.
            detailView.hasChangeStatus = true;

            detailView.uiHandler.post(new SubmitDoneRunnable(this));

        } catch (Exception e) {
            // Toast 只能在主线程中显示
            detailView.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(detailView, R.string.text_net_work_error, Toast.LENGTH_LONG).show();
                    detailView.showContent();
                }
            });
            Log.e("TrackerDetailView", e.getLocalizedMessage(), e);
        }
    }
}
