/*
 * TimerTask that clears MainMenuActivity's exitPending flag, which closes the double-Back exit
 * window.
 */
package com.soldania.bstracker.menu;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

	MainMenuActivity owner;

	ExitResetTask(MainMenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		owner.exitPending = false;
	}
}
