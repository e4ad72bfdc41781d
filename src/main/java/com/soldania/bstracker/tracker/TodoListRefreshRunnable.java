package com.soldania.bstracker.tracker;

class TodoListRefreshRunnable implements Runnable {

    final TodoTrackerActivity activity;

    TodoListRefreshRunnable(TodoTrackerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.appendTrackers(activity.responseText);
    }
}
