/*
 * Row view for one unuploaded tracker. It inflates not_upload_tracker_list_item into itself and
 * keeps the three TextViews it finds. Setters write problem type, create time and location into
 * those views, and trackerId is held only as a field.
 */
package com.soldania.bstracker.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class NotUploadItemView extends RelativeLayout {

    TextView problemTypeView;
    TextView createTimeView;
    TextView locationView;
    private int trackerId;

    public NotUploadItemView(Context context) {
        super(context);

        // 获取相应的布局加载器
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout's views to this layout, where
        // findViewById then looks them up. The setters rely on these lookups having found their
        // views.
        inflater.inflate(R.layout.not_upload_tracker_list_item, this);

        problemTypeView = (TextView) findViewById(R.id.trackerProblemType);
        createTimeView = (TextView) findViewById(R.id.trackerCreateTime);
        locationView = (TextView) findViewById(R.id.textLocation);

    }

    public int getTrackerId() {
        return trackerId;
    }

    public void setCreateTime(String createTime) {
        this.createTimeView.setText(createTime);
    }

    public void setLocation(String location) {
        this.locationView.setText(location);
    }

    public void setProblemType(String problemType) {
        this.problemTypeView.setText(problemType);
    }

    public void setTrackerId(int trackerId) {
        this.trackerId = trackerId;
    }

}
