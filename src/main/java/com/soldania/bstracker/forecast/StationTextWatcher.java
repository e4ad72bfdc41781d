/*
 * Text watcher for the forecast screen's station field that enables the query button only when the
 * trimmed text is non-empty.
 */
package com.soldania.bstracker.forecast;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the query button only while a station name is typed.
 */
class StationTextWatcher implements TextWatcher {

    final ForecastActivity activity;

    StationTextWatcher(ForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input of only whitespace counts as empty, so "   " leaves the button disabled.
        activity.queryButton.setEnabled(s.toString().trim().length() > 0);
    }
}
