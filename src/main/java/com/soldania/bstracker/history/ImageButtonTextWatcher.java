/*
 * Switches the activity's sendButton between an enabled and a disabled look as the watched text
 * changes. Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.soldania.bstracker.history;

import android.text.Editable;
import android.text.TextWatcher;

import com.soldania.bstracker.R;

class ImageButtonTextWatcher implements TextWatcher {
    final HistoryTrackerOperateActivity activity;

    ImageButtonTextWatcher(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even a single space, enables the button, and clearing all the text
        // disables it again.
        if (s.length() > 0) {
            activity.sendButton.setImageResource(R.drawable.tracker_desc);
            activity.sendButton.setClickable(true);
        } else {
            activity.sendButton.setImageResource(R.drawable.tracker_desc_no_input);
            activity.sendButton.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
