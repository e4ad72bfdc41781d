/*
 * Posted by LineDetailTask after a successful request; hands the body stored in pendingText to
 * parseLive.
 */
package com.soldania.bstracker.live;

class LineDetailSuccess implements Runnable {
    LineDetailSuccess(LineDetailTask task) { this.task = task; }

    @Override
    public void run() {
        task.activity.parseLive(task.activity.pendingText);
    }

    final LineDetailTask task;
}
