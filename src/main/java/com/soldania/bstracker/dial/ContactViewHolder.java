/*
 * Holds one list row's three text views so ContactAdapter can refill a recycled row without
 * looking them up again.
 */
package com.soldania.bstracker.dial;

import android.widget.TextView;

class ContactViewHolder {
    final QuickDialActivity activity;
    TextView nameView;
    TextView companyView;
    TextView phoneView;

    ContactViewHolder(QuickDialActivity activity) {
        this.activity = activity;
    }
}
