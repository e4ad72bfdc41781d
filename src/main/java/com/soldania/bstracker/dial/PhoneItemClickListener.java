/*
 * Handles a tap on a contact row. It reads the phone text shown in that row, splits it on newlines
 * back into separate numbers, and shows a chooser dialog whose picked entry CallNumberListener
 * dials.
 */
package com.soldania.bstracker.dial;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldania.bstracker.R;

// 用户点击了列表的某一项，弹出一个对话框，选择要拨打的电话号码
class PhoneItemClickListener implements AdapterView.OnItemClickListener {
    final QuickDialActivity activity;

	PhoneItemClickListener(QuickDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
		TextView text = (TextView) view.findViewById(R.id.phone_num);
		TextView nameText = (TextView) view.findViewById(R.id.name);
		String numberName = text.getText().toString();
		String name = nameText.getText().toString();
		// The numbers come from the row's view rather than the contacts list, so they match
		// exactly what ContactAdapter displayed, one per line.
		String phoneNums[] = TextUtils.split(numberName, "\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.text_please_select_phone_num)
				.setItems(phoneNums, new CallNumberListener(this, phoneNums))
				.create().show();
	}
}
