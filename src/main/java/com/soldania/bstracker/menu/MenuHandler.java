/*
 * Main-thread handler for MainMenuActivity. After normal dispatch it checks the message code, and
 * for code 144, posted by DataLoadThread, it refreshes the weather view.
 */
package com.soldania.bstracker.menu;

import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {

    private MainMenuActivity owner;

    MenuHandler(MainMenuActivity activity) {
        owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Default dispatch runs first, so any posted callback or handleMessage still runs before
        // the code switch below.
        super.dispatchMessage(msg);

        switch (msg.what) {
            // weather data has been loaded
            case 144:
                owner.refreshWeatherView();
                break;
        }
    }
}
