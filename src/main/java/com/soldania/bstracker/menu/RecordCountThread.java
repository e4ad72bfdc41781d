/*
 * Counts stored trackers on a background thread and posts RecordCountUpdater to the popup's
 * handler to draw the badge; a failed count is only logged and leaves the badge unchanged.
 */
package com.soldania.bstracker.menu;

import android.util.Log;

import com.soldania.bstracker.tracker.TrackerRepository;

class RecordCountThread extends Thread {

    final SubMenuPopup menu;

    RecordCountThread(SubMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        try {
            int count = TrackerRepository.countTrackers(menu.context);

            // Posting hands the view update to the handler's thread, since updateSubMenuBadge
            // changes views and must not run here.
            menu.handler.post(new RecordCountUpdater(this, count));

        } catch (Exception err) {
            Log.e("main menu get todo count", err.getMessage(), err);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
