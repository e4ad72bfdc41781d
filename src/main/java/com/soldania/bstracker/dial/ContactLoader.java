/*
 * Runs on the UI thread after onCreate posts it: it loads the local contacts, attaches the adapter
 * and the row-click listener, then closes the wait dialog.
 */
package com.soldania.bstracker.dial;

class ContactLoader implements Runnable {
    private final QuickDialActivity activity;

    ContactLoader(QuickDialActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.contacts = activity.loadContacts();
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(activity.itemClickListener);
        activity.waitDialog.cancel();
    }
}
