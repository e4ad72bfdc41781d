/*
 * Runs on the popup's handler thread and applies one tracker count to the subMenuLsjl item's
 * badge, passing that item's default, normal and pressed icons to updateSubMenuBadge.
 */
package com.soldania.bstracker.menu;

import com.soldania.bstracker.R;

class RecordCountUpdater implements Runnable {

    final RecordCountThread countThread;
    final int count;

    RecordCountUpdater(RecordCountThread thread, int count) {
        this.countThread = thread;
        this.count = count;
    }

    @Override
    public void run() {
        this.countThread.menu.updateSubMenuBadge(R.id.subMenuLsjl, count,
                R.drawable.sub_menu_lsjl, R.drawable.menu_lsjl,
                R.drawable.menu_lsjl_pressed);
    }
}
