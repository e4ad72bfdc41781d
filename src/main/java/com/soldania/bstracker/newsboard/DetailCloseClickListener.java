/*
 * Closes the text news detail screen when its view is clicked, by finishing the activity it was
 * built with.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {

    final TextNewsDetailActivity activity;

    DetailCloseClickListener(TextNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
