/*
 * Dials the number the user picks in the chooser dialog built by PhoneItemClickListener, by
 * starting an ACTION_CALL intent through that listener's activity.
 */
package com.soldania.bstracker.dial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class CallNumberListener implements DialogInterface.OnClickListener {
    final PhoneItemClickListener parent;
    private final String[] phoneNumbers;

    CallNumberListener(PhoneItemClickListener parent, String[] phoneNumbers) {
        super();
        this.parent = parent;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        Log.d("QuickDial", "拨打的电话号码为：" + phoneNumbers[which]);
        // The index `which` points into the same array the dialog items were built from, so the
        // two stay aligned.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumbers[which]));
        parent.activity.startActivity(intent);
    }
}
