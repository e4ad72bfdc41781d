/*
 * Toggles the player's controller on each click: it hides the controller when it is showing, and
 * otherwise shows it at its anchor.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class ControllerToggleClickListener implements View.OnClickListener {

    final MediaPlayerActivity activity;

    ControllerToggleClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.controller.isShowing()) {
            activity.controller.hide();
        } else {
            activity.controller.showAtAnchor();
        }
    }
}
