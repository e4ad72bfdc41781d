package com.soldania.bstracker.live;

/**
 * Runs on the handler's thread and parses the body the task left in pendingText.
 */
class LineDateReportSuccess implements Runnable {
    LineDateReportSuccess(LineDateReportTask task) { this.task = task; }

    @Override
    public void run() {
        task.activity.parseReport(task.activity.pendingText);
    }

    final LineDateReportTask task;
}
