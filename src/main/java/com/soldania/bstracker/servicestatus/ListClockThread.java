/*
 * Background ticker for the line list screen that shares the activity's handler. It must be
 * interrupted to stop, since an interrupt during sleep is the only exit and the catch returns
 * after printing the stack trace.
 */
package com.soldania.bstracker.servicestatus;

import android.os.Message;

/**
 * 服务信息 - 线路列表 - 更新系统时间线程
 *
 */
public class ListClockThread extends Thread {
    final ServiceLineListActivity activity;

    public ListClockThread(ServiceLineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posts what 147 once a second until the thread is interrupted.
        while (true) {
            try {
                Thread.sleep(1000);
                Message message = new Message();
                message.what = 147;
                activity.handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
