/*
 * Posted to uiHandler after a successful submit, it calls loadDetail on the detail screen to fetch
 * the tracker again.
 */
package com.soldania.bstracker.tracker;

class SubmitDoneRunnable implements Runnable {

    final SubmitOperateThread submitThread;

    SubmitDoneRunnable(SubmitOperateThread submitThread) {

        this.submitThread = submitThread;
    }

    @Override
    public void run() {

        submitThread.detailView.loadDetail();
    }
}
