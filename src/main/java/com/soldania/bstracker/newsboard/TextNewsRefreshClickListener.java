/*
 * Sends message 132 through the activity on click; TextNewsHandler handles that code as a refresh
 * that reloads the first page.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class TextNewsRefreshClickListener implements View.OnClickListener {

    final TextNewsActivity activity;

    TextNewsRefreshClickListener(TextNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessage(132);
    }
}
