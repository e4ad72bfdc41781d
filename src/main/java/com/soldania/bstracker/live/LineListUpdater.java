/*
 * Parses whatever body is currently in pendingText again, without making a new request.
 */
package com.soldania.bstracker.live;

class LineListUpdater implements Runnable {
    LineListUpdater(OperateLineListActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.parseLineList(activity.pendingText);
    }

    final OperateLineListActivity activity;
}
