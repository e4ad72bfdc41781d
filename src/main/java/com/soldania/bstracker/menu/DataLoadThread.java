/*
 * Fetches weather off the UI thread, stores it on MainMenuActivity, then posts message 144 so the
 * main-thread handler updates the view.
 */
package com.soldania.bstracker.menu;

import unnamed.WeatherUtils;

class DataLoadThread extends Thread {

    MainMenuActivity owner;

    DataLoadThread(MainMenuActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.weatherData = WeatherUtils.fetchWeather();

        // 144: weather data loaded
        owner.sendMessageWhat(owner.handler, 144);
    }
}
