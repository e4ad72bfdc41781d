/*
 * Feeds the contact ListView from the activity's contacts list, whose HashMap rows
 * QuickDialActivity.loadContacts builds. Each row shows the name, the company with the department,
 * and the comma-separated phone numbers one per line. Recycled rows are refilled through a
 * ContactViewHolder kept in the row's tag.
 */
package com.soldania.bstracker.dial;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import java.util.HashMap;

class ContactAdapter extends BaseAdapter {
    private final QuickDialActivity activity;

    ContactAdapter(QuickDialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public int getCount() {
		return activity.contacts.size();
	}

    @Override
	public Object getItem(int position) {
		return activity.contacts.get(position);
	}

    @Override
	public long getItemId(int id) {
		// The row position also serves as the id.
		return id;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// three text views are looked up once and kept in the tag.
		if (convertView == null) {
			holder = new ContactViewHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.quick_dial_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.companyView = (TextView) convertView.findViewById(R.id.company);
            holder.phoneView = (TextView) convertView.findViewById(R.id.phone_num);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		HashMap map = (HashMap) activity.contacts.get(position);
		holder.nameView.setText((CharSequence) map.get("name"));
		holder.companyView.setText((String) map.get("company") + "\t" + (String)(map.get("position")));
		// For example, "123,456" gives two entries shown as "123\n456". PhoneItemClickListener
		// later splits this row text on newlines to rebuild the list.
		String phoneNums[] = TextUtils.split((String) map.get("phone_num"), ",");
		if (phoneNums.length == 1) {
			holder.phoneView.setText(phoneNums[0]);
		} else {
			StringBuffer buffer = new StringBuffer("");
			for (int i=0; i<phoneNums.length; i++) {
				buffer.append(phoneNums[i]);
				if (i != phoneNums.length-1) buffer.append("\n");
			}
			holder.phoneView.setText(buffer);
		}
		
		return convertView;
	}
}
