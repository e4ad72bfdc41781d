/*
 * On a long press, launches RecordVoiceView for a result. The activity receives the outcome in
 * onActivityResult under request code 151.
 */
package com.soldania.bstracker.history;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.component.RecordVoiceView;

class RecordVoiceLongClickListener implements View.OnLongClickListener {
    final HistoryTrackerOperateActivity activity;

    RecordVoiceLongClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent recordIntent = new Intent(this.activity,
                RecordVoiceView.class);
        this.activity.startActivityForResult(recordIntent,
                151);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
