/*
 * Asks the list screen to load another page by sending message code 132 when the button is
 * clicked.
 */
package com.soldania.bstracker.tracker;

import android.view.View;

class TodoLoadPageListener implements View.OnClickListener {

    final TodoTrackerActivity activity;

    TodoLoadPageListener(TodoTrackerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.sendMessage(132);
    }
}
