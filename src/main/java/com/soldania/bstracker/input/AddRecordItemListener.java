/*
 * Turns the description box text into a new row at the end of the activity's tracker table. The
 * row is stored in trackerItems under the new view's unique id, with an IdNamePair whose id is 0.
 * Empty text adds nothing, and any exception is logged rather than thrown out of the click.
 */
package com.soldania.bstracker.input;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.component.TrackerTextView;

class AddRecordItemListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    AddRecordItemListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!TextUtils.isEmpty(activity.descEdit.getText())) {
                TrackerTextView trackerText = new TrackerTextView(activity);
                trackerText.setText(activity.descEdit.getText());
                activity.registerForContextMenu(trackerText);
                activity.trackerTable.addView(trackerText, activity.trackerTable.getChildCount());
                // The name is read again from descEdit here because the box is cleared only after
                // the pair is stored.
                IdNamePair idNamePair = new IdNamePair(0, activity.descEdit.getText().toString());
                activity.trackerItems.put(trackerText.getUniqueId(), idNamePair);
                activity.trackerTable.focusableViewAvailable(trackerText);
                // Clearing the box last means a second click adds nothing until new text is typed.
                activity.descEdit.setText("");
                activity.scrollToBottom();
            }
        } catch (Exception ex) {
            Log.e("Record", ex.getMessage(), ex);
        }
    }
}
