package com.soldania.bstracker.menu;

import com.soldania.bstracker.R;

class TodoCountUpdater implements Runnable {

    final TodoCountThread todoThread;

    TodoCountUpdater(TodoCountThread thread) {
        this.todoThread = thread;
    }

    @Override
    public void run() {
        this.todoThread.menu.updateSubMenuBadge(R.id.subMenuDbsx,
                todoThread.menu.todoCount, R.drawable.sub_menu_dbsx,
                R.drawable.menu_dbsx, R.drawable.menu_dbsx_pressed);
    }
}
