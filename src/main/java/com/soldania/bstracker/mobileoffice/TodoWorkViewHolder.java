/*
 * Holds the six text views of one to-do row so the adapter can refill a recycled row without
 * looking them up again.
 */
package com.soldania.bstracker.mobileoffice;

import android.widget.TextView;

class TodoWorkViewHolder {
    final TodoWorkActivity activity;

    TextView workName;
    TextView title;
    TextView creator;
    TextView createTime;
    TextView catalog;
    TextView stayTime;

    TodoWorkViewHolder(TodoWorkActivity activity) {
        this.activity = activity;
    }
}
