/*
 * Caches the three TextViews of an information list row, so a recycled row is bound without new
 * lookups.
 */
package com.soldania.bstracker.mobileoffice;

import android.widget.TextView;

class InformationViewHolder {
    TextView idText, titleText, createTimeText;
    final InformationListActivity activity;

    InformationViewHolder(InformationListActivity activity) {
        this.activity = activity;
    }
}
