/*
 * Handles taps on the list shown by SubMenuView, routing on that view's menuId. One menu passes a
 * year, another passes the tapped row's text as a problem type, and a third hands the position to
 * openTrackerList. SubMenuView is finished after every tap, whatever the id.
 */
package com.soldania.bstracker.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.input.RecordTrackerActivity;
import com.soldania.bstracker.mobileoffice.HandbookActivity;

class SubMenuViewItemClickListener implements AdapterView.OnItemClickListener {

    final SubMenuView subMenuView;

    SubMenuViewItemClickListener(SubMenuView subMenuView) {
        this.subMenuView = subMenuView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // For subMenuTjsc, position indexes SubMenuView.YEARS, so the list order must match that
        // array.
        switch (subMenuView.menuId) {
            case R.id.subMenuTjsc:
                subMenuView.startActivity(new Intent(subMenuView, HandbookActivity.class)
                        .putExtra("year", SubMenuView.YEARS[position]));
                break;
            case R.id.subMenuFqsw:
                // The label is read from the tapped row itself, so the value sent is whatever text
                // that row displays.
                String problemType = ((TextView) view.findViewById(R.id.subMenuTextView))
                        .getText().toString();

                subMenuView.startActivity(new Intent(subMenuView, RecordTrackerActivity.class)
                        .putExtra("ProblemType", problemType));
                break;
            case R.id.subMenuDuBan:
                subMenuView.openTrackerList(position);
                break;
        }

        // This also runs for ids that match no case, so any tap closes SubMenuView.
        subMenuView.finish();
    }
}
