/*
 * Marks the operate activity as changed when the location text is edited away from the tracker's
 * stored location.
 */
package com.soldania.bstracker.history;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class LocationTextWatcher implements TextWatcher {
    final HistoryTrackerOperateActivity activity;

    LocationTextWatcher(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a stored, non-empty location can trigger this. With stored "A", typing "AB" sets
        // hasChanges, while a null or empty stored location never does. The flag is never cleared
        // here.
        if (this.activity.tracker.getLocation() != null
                && this.activity.tracker.getLocation().length() > 0
                && !this.activity.tracker.getLocation().equals(s.toString())) {
            this.activity.hasChanges = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.d("HistoryTracker", "before Location text changed ");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("HistoryTracker", "on Location text changed ");
    }
}
