package com.soldania.bstracker.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import unnamed.StorageUtils;
import unnamed.WorkListApi;

class TodoCountThread extends Thread {

    final SubMenuPopup menu;

    TodoCountThread(SubMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        try {
            SharedPreferences prefs = menu.context.getSharedPreferences("data", Context.MODE_PRIVATE);
            String phoneNum = prefs.getString("phoneNum", "UNKNOWN");

            // Resetting first means an unauthorized user or a failed call leaves 0 rather than an
            // older count.
            menu.todoCount = 0;

            // When this check fails no update is posted, so the badge keeps its current look.
            if (StorageUtils.isAuthorizedUser(menu.context)) {
                menu.todoCount = new WorkListApi().countWork(phoneNum);
                menu.handler.post(new TodoCountUpdater(this));
            }
        } catch (Exception err) {
            Log.e("main menu get todo count", err.getMessage(), err);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
