package com.soldania.bstracker.input;

import android.view.View;

class ClearAddressListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    ClearAddressListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears both the shown address and the stored coordinate, hides this button, and blocks
        // later location updates through addressEdited.
        activity.locationEdit.setText("");
        activity.coordinate = "";
        v.setVisibility(View.GONE);
        activity.addressEdited = true;
    }
}
