/*
 * Closes the text news list screen on click by finishing the activity passed in at construction.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class TextNewsCloseClickListener implements View.OnClickListener {

    final TextNewsActivity activity;

    TextNewsCloseClickListener(TextNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
