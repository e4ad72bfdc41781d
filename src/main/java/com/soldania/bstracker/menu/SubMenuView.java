/*
 * Shows a list of text entries chosen by the MenuId extra: one of three string arrays is displayed
 * through a SimpleAdapter. Item clicks go to SubMenuViewItemClickListener, which can call
 * openTrackerList to start the tracker list.
 */
package com.soldania.bstracker.menu;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.tracker.TrackerListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubMenuView extends BaseActivity {

    static final String[] YEARS = new String[] { "2014", "2013", "2012", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "2011" };

    /**
     * One map per row, holding the single key sub_menu_text that the adapter binds to the row's
     * text view.
     */
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();

    /**
     * Keeps the MenuId extra read in onCreate; it is -1 when the extra is absent.
     */
    int menuId = -1;

    AdapterView.OnItemClickListener itemClickListener = new SubMenuViewItemClickListener(
            this);

    /**
     * Position 0 opens the tracker list with onlyShowMine set to true and position 1 with it set
     * to false; any other position does nothing.
     */
    public void openTrackerList(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, TrackerListActivity.class)
                        .putExtra("onlyShowMine", true));
                break;
            case 1:
                startActivity(new Intent(this, TrackerListActivity.class)
                        .putExtra("onlyShowMine", false));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // requestFeature must come before setContentView, otherwise Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.sub_menu_list);

        Resources res = getResources();

        ListView lv = (ListView) this.findViewById(R.id.subMenuList);

        Intent intent = getIntent();

        menuId = intent.getIntExtra("MenuId", -1);

        String[] submenu = null;

        // Only these three ids select a string array.
        switch (menuId) {
            case R.id.subMenuTjsc:
                submenu = res.getStringArray(R.array.subMenuTjsc);
                break;
            case R.id.subMenuFqsw:
                submenu = res.getStringArray(R.array.subMenu1);
                break;
            case R.id.subMenuDuBan:
                submenu = res.getStringArray(R.array.subMenu2);
                break;
        }

        int size = submenu.length;
        for (int i = 0; i < size; i++) {
            String itemText = submenu[i];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sub_menu_text", itemText);
            items.add(map);
        }

        // Maps the sub_menu_text key to subMenuTextView in each row built from sub_menu_list_item.
        SimpleAdapter saItem = new SimpleAdapter(this, items,
                R.layout.sub_menu_list_item, new String[] { "sub_menu_text" },
                new int[] { R.id.subMenuTextView });

        lv.setAdapter(saItem);

        lv.setOnItemClickListener(itemClickListener);
    }
}
