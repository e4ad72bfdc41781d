/*
 * Routes taps on the login button to the owning LoginActivity, hiding the soft keyboard before
 * submitLogin runs.
 */
package com.soldania.bstracker.login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	LoginActivity owner;
	
	LoginClickListener(LoginActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public void onClick(View view) {
		owner.hideSoftInput();
		owner.submitLogin();
	}

}
