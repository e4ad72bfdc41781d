/*
 * Reads the upload outcome from the message bundle, dismisses the activity's progress display and
 * shows one of two result texts, chosen by the isSuccess flag.
 */
package com.soldania.bstracker.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UploadResultHandler extends Handler
{
    final HistoryTrackerOperateActivity activity;

    UploadResultHandler(HistoryTrackerOperateActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A bundle without isSuccess reads as false, which gives the second text.
        boolean isSuccess=bundle.getBoolean("isSuccess");
        activity.dismissProgress();
        if(isSuccess){
            activity.showResultDialog("发送成功！", true);
        }else {
            activity.showResultDialog("发送失败，事务已保存在手机中。\n您可在历史记录中查看，待网络连接后手动发送事务信息！", true);
        }
    }
}
