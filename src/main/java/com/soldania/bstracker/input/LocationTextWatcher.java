package com.soldania.bstracker.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Sets addressEdited once the text differs from the address last filled in, which stops
 * RecordLocationListener from overwriting it.
 */
class LocationTextWatcher implements TextWatcher {
    final RecordTrackerActivity activity;

    LocationTextWatcher(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While lastAddress is null or empty, edits leave addressEdited unchanged.
        if(activity.lastAddress!=null && activity.lastAddress.length()>0 && !activity.lastAddress.equals(s.toString())) {
            activity.addressEdited = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("Record", "before Location text changed ");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("Record", "on Location text changed ");
    }
}
