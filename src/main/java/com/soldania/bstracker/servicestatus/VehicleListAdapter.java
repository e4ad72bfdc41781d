/*
 * Adapter over the detail activity's vehicles list, which LineDetailLoadThread refills in the
 * background before code 146 calls notifyDataSetChanged. Each row comes from
 * service_line_vehicle_item, with its six TextViews cached in a VehicleViewHolder kept as the view
 * tag, and shows plate, driver, trip counts and three mileages. Trips show as actual over planned,
 * each padded to width 3 with spaces and joined by a slash, so 5 and 12 appear as their padded
 * forms around one slash.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import unnamed.StringUtils;

/**
 * 服务信息 - 线路详情 - 车辆适配器
 *
 */
class VehicleListAdapter extends BaseAdapter {

    final ServiceLineDetailActivity activity;
    private Context context;

    public VehicleListAdapter(ServiceLineDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final VehicleViewHolder holder;

        // 车辆项布局
        if (convertView == null) {
            Log.d(ServiceLineDetailActivity.TAG, "create new view");
            // 项布局
            holder = new VehicleViewHolder(this);
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_line_vehicle_item, null);
            holder.vehicleNoView = (TextView) convertView.findViewById(R.id.vehicleNo);
            holder.driverNameView = (TextView) convertView.findViewById(R.id.driverName);
            holder.actualCompareView = (TextView) convertView.findViewById(R.id.actualCompare);
            holder.fullMileageView = (TextView) convertView.findViewById(R.id.fullMileage);
            holder.serviceMileageView = (TextView) convertView.findViewById(R.id.serviceMileage);
            holder.unServiceMileageView = (TextView) convertView.findViewById(R.id.unServiceMileage);

            // Later calls with a recycled view read this tag instead of searching the layout
            // again.
            convertView.setTag(holder);
        }
        else {
            holder = (VehicleViewHolder) convertView.getTag();
        }

        // Read from the list again rather than through getItem; both return the same element.
        final VehicleRecord item = (VehicleRecord) activity.vehicles.get(position);

        holder.vehicleNoView.setText(item.getVehicleNo());
        holder.driverNameView.setText(item.getDriverName());
        // 车次对比
        holder.actualCompareView.setText(StringUtils.padLeft(String.valueOf(item.getActualTimes()), 3, ' ')
                + "/" + StringUtils.padLeft(String.valueOf(item.getPlanTimes()), 3, ' '));
        // 总里程
        holder.fullMileageView.setText(StringUtils.formatTwoDecimals(item.getServiceMileage() + item.getUnServiceMileage()));
        // The total column just above is the sum of these two values, so 12.5 service and 3.25
        // non-service give 15.75 before formatTwoDecimals.
        holder.serviceMileageView.setText(StringUtils.formatTwoDecimals(item.getServiceMileage()));
        holder.unServiceMileageView.setText(StringUtils.formatTwoDecimals(item.getUnServiceMileage()));

        return convertView;
    }

}
