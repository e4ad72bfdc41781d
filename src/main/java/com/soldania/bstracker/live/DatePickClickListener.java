/*
 * Opens the date picker by calling showDialog with id 153, which onCreateDialog builds as a
 * DatePickerDialog.
 */
package com.soldania.bstracker.live;

import android.view.View;

class DatePickClickListener implements View.OnClickListener {
    final OperateLineDateReportActivity activity;

    DatePickClickListener(OperateLineDateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(153);
    }
}
