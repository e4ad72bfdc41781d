package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import unnamed.TimeUtils;

class TodoWorkListAdapter extends BaseAdapter {
    final TodoWorkActivity activity;
	Context context;

    public TodoWorkListAdapter(TodoWorkActivity activity, Context context) {
		super();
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
        TodoWorkViewHolder holder;
		// A new row is inflated and its six text views are looked up once. The holder stored in
		// the row's tag lets recycled rows skip findViewById.
		if (convertView == null) {
            convertView = activity.getLayoutInflater()
                    .inflate(R.layout.oa_todo_work_list_item,null);
            holder = new TodoWorkViewHolder(activity);
            holder.workName = (TextView)convertView.findViewById(R.id.txtWorkName);
            holder.title = (TextView)convertView.findViewById(R.id.txtTitle);
            holder.creator = (TextView)convertView.findViewById(R.id.txtCreator);
            holder.createTime = (TextView)convertView.findViewById(R.id.txtCreateTime);
            holder.catalog = (TextView)convertView.findViewById(R.id.txtCatalog);
            holder.stayTime = (TextView)convertView.findViewById(R.id.txtStayTime);
            convertView.setTag(holder);
		} else {
            holder = (TodoWorkViewHolder)convertView.getTag();
        }
        // Every view is set on each call, also on a recycled row, so no text from the previous
        // item is left behind.
        TodoWorkItem item = (TodoWorkItem) getItem(position);
        holder.workName.setText(item.getWorkName());
        holder.title.setText(item.getTitle());
        holder.creator.setText(item.getCreator());
        holder.createTime.setText(item.getCreateTime());
        holder.catalog.setText(item.getCatalog());
        // The stay label comes from createTime at bind time, so it reflects the moment the row is
        // drawn.
        holder.stayTime.setText("已停留" + TimeUtils.elapsedDurationText(item.getCreateTime()));
		return convertView;
	}

}
