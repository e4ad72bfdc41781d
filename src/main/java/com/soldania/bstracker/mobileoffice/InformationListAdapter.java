/*
 * Adapts InformationListActivity.items to rows built from the oa_simple_listitem layout, reusing
 * recycled rows through an InformationViewHolder kept in the view tag. Each bind attaches a fresh
 * InformationItemClickListener for that row's HandbookItem, so a tap acts on the item and not on a
 * position.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

class InformationListAdapter extends BaseAdapter {
    final InformationListActivity activity;
    Context context;

    public InformationListAdapter(InformationListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationViewHolder holder;
        // Only a newly inflated row looks up its three TextViews; recycled rows get them back from
        // the tag, which avoids findViewById on every bind.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.oa_simple_listitem, null);
             holder = new InformationViewHolder(activity);
             holder.idText = (TextView)convertView.findViewById(R.id.id);
             holder.titleText = (TextView)convertView.findViewById(R.id.title);
             holder.createTimeText = (TextView)convertView.findViewById(R.id.createTime);
             convertView.setTag(holder);

        } else {
            holder = (InformationViewHolder)convertView.getTag();
        }

        HandbookItem informationItem = (HandbookItem)getItem(position);
        // The fields map as page file, summary and title onto the id, title and createTime views,
        // in that order.
        holder.idText.setText(informationItem.getPageFile());
        holder.titleText.setText(informationItem.getSummary());
        holder.createTimeText.setText(informationItem.getTitle());
        convertView.setOnClickListener(new InformationItemClickListener(this, informationItem));
        return convertView;
    }
}
