/*
 * Handles a dialog button press by cancelling that dialog, so the dialog's cancel handling runs
 * rather than a plain dismiss.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

/**
 * 纯对话框取消监听器
 * 
 *
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
  final InformationListActivity activity;
  
  DialogCancelListener(InformationListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }

}
