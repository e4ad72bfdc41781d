/*
 * Dispatches the detail activity's message codes to UI work: 144 shows dialog 144 and reloads the
 * line, 145 (sent by LineDetailLoadThread on failure) swaps dialog 144 for dialog 145, 146 (sent
 * after vehicles and sepItems are refilled) closes dialog 144 and refreshes both adapters, and 147
 * (posted each second by DetailClockThread) rewrites the clock text.
 */
package com.soldania.bstracker.servicestatus;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

/**
 * 服务信息 - 线路详情 - 活动的消息处理类
 *
 */
class DetailHandler extends Handler {
    final ServiceLineDetailActivity activity;

    DetailHandler(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 144:
                activity.showDialog(144);
                activity.loadLineDetail(activity.lineInfo.getLineName());
                break;
            case 145:
                activity.removeDialog(144);
                activity.showDialog(145);
                break;
            case 146:
                activity.removeDialog(144);
                activity.vehicleAdapter.notifyDataSetChanged();
                activity.longSepAdapter.notifyDataSetChanged();
                break;
            case 147:
                // 时间
                final CharSequence timeTxt = DateFormat.format("M月d日 kk:mm:ss", System.currentTimeMillis());
                activity.dateTimeText.setText(timeTxt);
                break;
        }
    }
}
