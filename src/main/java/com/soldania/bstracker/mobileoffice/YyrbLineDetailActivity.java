/*
 * Shows one company's line-level daily report for a date passed in the intent. onCreate reads
 * companyCode and queryDate, maps the code to a display name through the names and busNames tables
 * of LineNameConstants, and titles the screen with the date. It sets up a grid whose column count
 * equals the number of LineItem headers, then sends message 144 to its MessageHandler. loadDetail
 * starts a LineDataLoader thread for a company and date; dialogs 144 and 145 are the progress
 * spinner and the error alert.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

public class YyrbLineDetailActivity extends BaseActivity implements LineNameConstants {
    NavigationView navigationView;
    TextView titleText, noDataText;
    GridView gridData;

    String companyCode, queryDate, companyName;

    /**
     * Shared by every instance and filled once by the static block with five column headers, each
     * LineItem given 0.
     */
    static final ArrayList lineItems = new ArrayList();
    final Handler handler = new MessageHandler(this);

    static final String TAG = YyrbLineDetailActivity.class.getSimpleName();
    /**
     * Set in the static block from lineItems.size(), so it is 5 and fixes the grid's column count.
     */
    private static final int columnCount;
    LineDetailAdapter gridAdapter;
    ArrayList rows = new ArrayList();

    static {
        lineItems.add(new LineItem("线路", 0));
        lineItems.add(new LineItem("营收", 0));
        lineItems.add(new LineItem("里程", 0));
        lineItems.add(new LineItem("人次", 0));
        lineItems.add(new LineItem("单耗", 0));

        columnCount = lineItems.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yyrb_line_detail);

        companyCode = getIntent().getStringExtra("companyCode");
        queryDate = getIntent().getStringExtra("queryDate");

        // look up the display name for the company code
        int i = 0;
        // names and busNames are parallel arrays, so the index of the matching code selects the
        // name; with no match companyName stays null, and with several matches the last one wins.
        for (String name : names) {
            if (name.equals(companyCode))
                companyName = busNames[i];
            i++;
        }
        navigationView = (NavigationView)findViewById(R.id.nav);
        navigationView.setCenterText(this, companyName);
        navigationView.showBackIcon();
        navigationView.setLeftOnClickListener(new LineDetailFinishListener(this));
        navigationView.showRefreshIcon();
        navigationView.setRightOnClickListener(new LineDetailRefreshListener(this));

        gridData = (GridView)findViewById(R.id.gridData);
        gridData.setNumColumns(columnCount);
        gridAdapter = new LineDetailAdapter(this, this);
        gridData.setAdapter(gridAdapter);

        titleText = (TextView)findViewById(R.id.txtTitle);
        // Turns the first two dashes into the Chinese year and month markers and appends the day
        // marker, so a yyyy-MM-dd queryDate reads as year, month and day before the report title.
        titleText.setText(queryDate.replaceFirst("-", "年").replaceFirst("-", "月") + "日"
                + getResources().getString(R.string.title_daily_report));
        noDataText = (TextView)findViewById(R.id.txtNoData);

        sendMessageWhat(handler, 144);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case 144: {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getResources().getString(R.string.text_wait_for_info));
                dialog = progressDialog;
            } break;
            case 145: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.text_wait_for_info_error)
                        .setNeutralButton(R.string.button_confirm, new LineDetailCancelListener(this));
                dialog = builder.create();
            } break;

            default:
                break;
        }

        return dialog;
    }

    void loadDetail(String companyName, String queryDate) {
        new LineDataLoader(this, companyName, queryDate).start();
    }

}
