/*
 * Shows one bus line's vehicles and long departure intervals on two ViewFlipper pages, built from
 * the ServiceLineRecord passed as lineCode. onCreate wires both lists to their adapters and to one
 * shared gesture detector, starts a clock thread and queues message 144 on its handler.
 * loadLineDetail starts a LineDetailLoadThread for a named line, and onDestroy interrupts the
 * clock. Dialogs 144 and 145 are the waiting spinner and the load error notice.
 */
package com.soldania.bstracker.servicestatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息 - 线路详情: the line's vehicles (page 0) and long departure intervals (page 1), a swipe
 * apart; "index" picks the page shown first.
 */
public class ServiceLineDetailActivity extends BaseActivity {

	static final String TAG = ServiceLineDetailActivity.class.getSimpleName();

	/**
	 * Built in a field initializer, so the handler exists before onCreate sends it anything.
	 */
	final Handler handler = new DetailHandler(this);

	/**
	 * Raw-typed list; the adapters are given this activity, not the list.
	 */
	final List vehicles = new ArrayList();

	final List sepItems = new ArrayList();

	ServiceLineRecord lineInfo;

	VehicleListAdapter vehicleAdapter;

	IntervalListAdapter longSepAdapter;

	TextView dateTimeText;

	GestureDetector gestureDetector;

	private ViewFlipper flipper;

	/**
	 * A Thread can be started only once; onCreate starts this one and onDestroy interrupts it.
	 */
	final Thread clockThread = new DetailClockThread(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_line_detail);
		lineInfo = (ServiceLineRecord) getIntent().getSerializableExtra("lineCode");

		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		// If the lineCode extra is missing, lineInfo is null and this call throws.
		nav.setCenterText(this, lineInfo.getLineName());
		nav.showBackIcon();
		nav.setLeftOnClickListener(new DetailBackClickListener(this));
		nav.showRefreshIcon();
		nav.setRightOnClickListener(new DetailRefreshClickListener(this));

		dateTimeText = (TextView) findViewById(R.id.txtTime);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// index defaults to 0, the vehicle page; a value of 1 shows the interval page first.
		flipper.setDisplayedChild(getIntent().getIntExtra("index", 0));
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only flings that cover more than 200 pixels horizontally flip the page, so a
				// 150-pixel swipe returns false and the list handles it. Either direction moves to
				// the next page.
				if (Math.abs(e1.getX() - e2.getX()) <= 200) {
					return false;
				}
				flipper.showNext();
				return true;
			}
		});

		vehicleAdapter = new VehicleListAdapter(this, this);
		longSepAdapter = new IntervalListAdapter(this, this);
		ListView vehicleList = (ListView) findViewById(R.id.vehicleList);
		ListView sepList = (ListView) findViewById(R.id.sepList);
		vehicleList.setAdapter(vehicleAdapter);
		sepList.setAdapter(longSepAdapter);
		vehicleList.setOnTouchListener(new VehicleListTouchListener(this));
		sepList.setOnTouchListener(new IntervalListTouchListener(this));

		clockThread.start();
		// sendMessageWhat queues 144 instead of handling it inside onCreate.
		sendMessageWhat(handler, 144);
	}

	@Override
	protected void onDestroy() {
		// The interrupt only asks the thread to stop; the thread must react to it in order to end.
		clockThread.interrupt();
		super.onDestroy();
	}

	/**
	 * Each call starts a new loader thread, so overlapping calls run in parallel.
	 */
	void loadLineDetail(String lineName) {
		new LineDetailLoadThread(this, lineName).start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			// The activity's managed dialogs create this once per id and reuse it on later
			// showDialog calls.
			case 144: {
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(getString(R.string.text_wait_for_info));
				return progressDialog;
			}
			// The neutral button closes the dialog through DetailDialogCancelListener.
			case 145:
				return new AlertDialog.Builder(this).setMessage(R.string.text_wait_for_info_error)
						.setNeutralButton(R.string.button_confirm, new DetailDialogCancelListener(this)).create();
			// Any other id returns null, and showDialog treats that as an error.
			default:
				return null;
		}
	}
}
