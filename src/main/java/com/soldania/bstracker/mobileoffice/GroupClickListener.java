/*
 * Opens the screen for one row of the information menu: the last row opens a sub-menu view, and
 * any other row opens the information list for its type.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.R;
import com.soldania.bstracker.menu.SubMenuView;

/**
 * 信息分组view点击监听器
 * 
 *
 */
class GroupClickListener implements View.OnClickListener {
  final InformationGroupAdapter adapter;
  final int position;
  final int infoType;
  
  GroupClickListener(InformationGroupAdapter adapter, int position, int infoType){
    this.adapter = adapter;
    this.position = position;
    this.infoType = infoType;
  }
  
  @Override
  public void onClick(View v) {
    // The last row is found by comparing with the menu size at click time; for a menu of 5 items,
    // position 4 opens the sub-menu.
    if(position == adapter.activity.menuItems.size() - 1) {
      this.adapter.activity
          .startActivity(new Intent(this.adapter.context, SubMenuView.class).putExtra("MenuId",
              R.id.subMenuTjsc));
    } else {
      // The adapter sets the type to position plus one, so row 0 asks for type 1.
      this.adapter.activity.startActivity(new Intent(this.adapter.context, InformationListActivity.class)
              .putExtra("InfoType", infoType));
    }
  }
}
