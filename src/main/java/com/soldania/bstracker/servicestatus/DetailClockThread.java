package com.soldania.bstracker.servicestatus;

import android.os.Message;
import android.util.Log;

/**
 * 服务信息 - 线路详情 - 更新时间线程
 *
 */
public class DetailClockThread extends Thread {
    final ServiceLineDetailActivity activity;

    public DetailClockThread(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posts what 147 every second, which DetailHandler turns into a clock update, until the
        // thread is interrupted.
        while (true) {
            try {
                Thread.sleep(1000);
                Message message = new Message();
                message.what = 147;
                activity.handler.sendMessage(message);
            } catch (InterruptedException e) {
                Log.e(ServiceLineDetailActivity.TAG, e.getLocalizedMessage(), e);
                return;
            }
        }
    }
}
