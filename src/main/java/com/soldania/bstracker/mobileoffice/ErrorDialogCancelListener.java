/*
 * Dialog button handler created by the information list screen; the button closes the dialog
 * through cancel and leaves the screen as it was.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
  final InformationListActivity activity;
  
  ErrorDialogCancelListener(InformationListActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any button wired to this listener just cancels the dialog it belongs to.
    dialog.cancel();
  }

}
