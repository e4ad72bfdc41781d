/*
 * Handles taps on the weather refresh icon. It swaps in the loading animation and stores it in
 * refreshAnimation so refreshWeatherView can stop it later, then starts a new weather load.
 */
package com.soldania.bstracker.menu;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class WeatherRefreshListener implements View.OnClickListener {

    MainMenuActivity owner;

    WeatherRefreshListener(MainMenuActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the loading animation while the weather is reloaded
        owner.refreshIcon.setImageResource(R.drawable.loading);
        // Stored on the activity so that refreshWeatherView can stop and clear it when message 144
        // arrives.
        owner.refreshAnimation = (AnimationDrawable) owner.refreshIcon
                .getDrawable();
        if (owner.refreshAnimation != null && !owner.refreshAnimation.isRunning()) {
            owner.refreshAnimation.start();
        }

        owner.loadWeatherData();
    }
}
