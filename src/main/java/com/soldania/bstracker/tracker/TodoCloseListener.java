/*
 * Closes the to-do list screen when its close button is clicked, with no result set.
 */
package com.soldania.bstracker.tracker;

import android.view.View;

/**
 * 关闭按钮点击事件。
 * @see {@link TodoTrackerActivity}
 * */
class TodoCloseListener implements View.OnClickListener {

    final TodoTrackerActivity activity;

    TodoCloseListener(TodoTrackerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
