/*
 * Handles a tap on an information list row. Entries whose page file has no dot open as a titled
 * web page; the others show the progress dialog, clear the pending path and start a download
 * through the activity.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class InformationItemClickListener implements View.OnClickListener {
    final InformationListAdapter adapter;
    final HandbookItem item;

    InformationItemClickListener(InformationListAdapter adapter, HandbookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

         // pages without a file extension are opened as web pages, others are downloaded
         if(item.getPageFile().indexOf(".") == -1){
        	 adapter.activity.openUrlWithTitle(true, "http://203.0.113.10:7070"+item.getPageFile(), "企业动态");
         }else{
        	 adapter.activity.progressDialog.show();
             adapter.activity.setPendingPath("");
             adapter.activity.downloadFile("http://203.0.113.10:7070"+item.getPageFile());
         }
    }
}
