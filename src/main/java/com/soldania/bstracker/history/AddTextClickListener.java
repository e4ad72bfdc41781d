/*
 * Turns the text typed in descEditText into a new TrackerTextView at the end of trackerTable and
 * records it in the activity's entries map. It then clears the input, scrolls to the bottom and
 * flags unsaved changes.
 */
package com.soldania.bstracker.history;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.component.TrackerTextView;

class AddTextClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    AddTextClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty input does nothing, so no blank entry is ever added.
            if (!TextUtils.isEmpty(this.activity.descEditText.getText())) {
                TrackerTextView trackerTextView = new TrackerTextView(
                        this.activity);
                trackerTextView.setText(this.activity.descEditText.getText());
                this.activity.registerForContextMenu(trackerTextView);


                // Inserting at getChildCount places the new view after all existing rows.
                this.activity.trackerTable.addView(trackerTextView,
                        this.activity.trackerTable.getChildCount());

                // The entry is keyed by the view's unique id with id 0, which pairs the view with
                // its stored text.
                IdNamePair keyValuePair = new IdNamePair(0, this.activity.descEditText
                        .getText().toString());
                this.activity.entries.put(trackerTextView.getUniqueId(),
                        keyValuePair);
                this.activity.trackerTable.focusableViewAvailable(trackerTextView);
                this.activity.descEditText.setText("");

                this.activity.scrollToBottom();
                this.activity.hasChanges = true;
            }
        } catch (Exception e) {
            Log.e("HistoryTracker", e.getMessage(), e);
        }
    }
}
