/*
 * Runs on the UI thread after a successful detail load, binding the basic info, process history
 * and available operations into the views, then showing the content.
 */
package com.soldania.bstracker.tracker;

class DetailRefreshRunnable implements Runnable {

    final DetailHandler handler;

    DetailRefreshRunnable(DetailHandler handler) {

        this.handler = handler;
    }

    @Override
    public void run() {

        handler.detailView.bindBasicInfo(handler.detailView.basicInfoResponse);
        handler.detailView.bindHistory(handler.detailView.processHistoryResponse);
        handler.detailView.bindCommands(handler.detailView.availableOperationsResponse);
        handler.detailView.showContent();
    }
}
