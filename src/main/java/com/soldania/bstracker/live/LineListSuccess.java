/*
 * Posted by LineListTask after a successful request; passes the body left in pendingText to
 * parseLineList.
 */
package com.soldania.bstracker.live;

class LineListSuccess implements Runnable {
    LineListSuccess(LineListTask task) { this.task = task; }

    @Override
    public void run() {
        task.activity.parseLineList(task.activity.pendingText);
    }

    final LineListTask task;
}
