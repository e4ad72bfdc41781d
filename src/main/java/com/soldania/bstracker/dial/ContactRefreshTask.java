/*
 * ContactSyncThread posts this task after a sync, so the contacts are reloaded and the adapter
 * redrawn on the UI thread.
 */
package com.soldania.bstracker.dial;

class ContactRefreshTask implements Runnable {
    final ContactSyncThread parent;
	ContactRefreshTask(ContactSyncThread parent) {
        super();
        this.parent = parent;
    }

    @Override
	public void run() {
        parent.parent.activity.contacts = parent.parent.activity.loadContacts();
        parent.parent.activity.adapter.notifyDataSetChanged();
	}
};
