/*
 * Handles the message posted after a send attempt: it closes the progress display, then picks a
 * result dialog from the screen's saved flag and the message's isSuccess value. Only the case
 * where the report was not saved leaves the screen open afterwards.
 */
package com.soldania.bstracker.input;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class SendResultHandler extends Handler {
    final RecordTrackerActivity activity;

    SendResultHandler(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
      Bundle b = msg.getData(); 
      // A missing key reads as false, so a message with no data shows as a failure.
      boolean isSuccess = b.getBoolean("isSuccess"); 
      activity.dismissProgress();
      if(activity.saved){
    	  if(isSuccess){
    		  activity.showResultDialog("发送成功！", true);
    	  }else{
    		  activity.showResultDialog("发送失败，事务已保存在手机中。\n您可在历史记录中查看，待网络连接后手动发送事务信息！", true);
    	  }
      }else{
    	  activity.showResultDialog("发送失败，事务未保存，事务内容不能为空！", false);
      }
    }
}
