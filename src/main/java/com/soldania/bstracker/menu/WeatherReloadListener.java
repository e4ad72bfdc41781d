/*
 * Handles taps on the refresh icon by showing the loading animation and starting a weather load.
 * It keeps the animation in a local variable only, so refreshWeatherView never finds it in
 * refreshAnimation.
 */
package com.soldania.bstracker.menu;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class WeatherReloadListener implements View.OnClickListener {

    MainMenuActivity owner;

    WeatherReloadListener(MainMenuActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the loading animation while the weather is reloaded
        owner.refreshIcon.setImageResource(R.drawable.loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) owner.refreshIcon.getDrawable();
        // Starting the animation only when it is not already running keeps repeated taps from
        // restarting the frames.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

        owner.loadWeatherData();
    }
}
