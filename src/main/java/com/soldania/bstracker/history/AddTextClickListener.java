package com.soldania.bstracker.history;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.component.TrackerTextView;

/**
 * Adds the typed description as a new text item at the end of the content.
 */
class AddTextClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    AddTextClickListener(HistoryTrackerOperateActivity tracker_operate) {
        this.activity = tracker_operate;
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty input does nothing.
            if (!TextUtils.isEmpty(this.activity.descEdit.getText())) {
                TrackerTextView trackerTextView = new TrackerTextView(
                        this.activity);
                trackerTextView.setText(this.activity.descEdit.getText());
                this.activity.registerForContextMenu(trackerTextView);


                // Index equal to the child count appends after all existing items.
                this.activity.contentLayout.addView(trackerTextView,
                        this.activity.contentLayout.getChildCount());

                // The text is read before the field is cleared. Each item maps to its view's
                // unique id with id 0.
                IdNamePair keyValuePair = new IdNamePair(0, this.activity.descEdit
                        .getText().toString());
                this.activity.contentMap.put(trackerTextView.getUniqueId(),
                        keyValuePair);
                this.activity.contentLayout.focusableViewAvailable(trackerTextView);
                // Clearing the field also disables the description button through its text
                // watcher.
                this.activity.descEdit.setText("");

                this.activity.scrollToBottom();
                this.activity.isModified = true;
            }
        } catch (Exception e) {
            Log.e("HistoryTracker", e.getMessage(), e);
        }
    }
}
