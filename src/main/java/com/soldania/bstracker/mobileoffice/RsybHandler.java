/*
 * Turns message codes into steps on the monthly report screen. 144 shows the loading dialog and
 * requests the chosen month, and 145 swaps it for the error dialog. 146 shows the report and
 * refreshes the grid, and 147 shows the no-data text and updates the header.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RsybHandler extends Handler {
	final RsybActivity activity;
	
	RsybHandler(RsybActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                activity.showDialog(1);
                break;
            }
            case 144 : {
            	activity.showDialog(144);
                // month is zero-based, so a stored month of 0 is sent as 1.
                activity.loadReport(activity.year + "-" + (activity.month + 1));
                break;
            }
            case 145 : {
                activity.removeDialog(144);
                activity.showDialog(145);
                break;
            }
            case 146 : {
            	activity.removeDialog(144);
            	activity.showReport();
            	activity.indexAdapter.notifyDataSetChanged();
                break;
            }
            case 147 : {
                activity.removeDialog(144);
                activity.noDataText.setVisibility(View.VISIBLE);
                activity.indexGrid.setVisibility(View.GONE);
                activity.updateHeader();
                break;
            }
            default:
                break;
        }
    }
    
}
