/*
 * Shows one line's summary from a ServiceLineRecord passed in the "lineInfo" extra. onCreate fills
 * the name and company, wires four buttons to their screens, and posts message 144 to
 * SummaryHandler. loadSummary disables the buttons and starts LineStateThread. parseSummary later
 * reads jsonText, updates the state text and turns the buttons back on, so the buttons stay off
 * between those two calls. openUrl overrides the base activity so that urls open in the map
 * screen.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * 服务信息 - 线路总览: the line's current state, and the way to its diagram, bus map and details.
 */
public class ServiceLineItemSummaryActivity extends BaseActivity {

	static final String TAG = ServiceLineItemSummaryActivity.class.getSimpleName();

	final Handler handler = new SummaryHandler(this);

	ServiceLineRecord lineInfo;

	/** The last RequestLineState reply, stored by LineStateThread. */
	String jsonText;

	private TextView stateText;

	private View[] buttons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_line_summary);
		// The extra is required: without it lineInfo is null and setCenterText below throws.
		lineInfo = (ServiceLineRecord) getIntent().getSerializableExtra("lineInfo");

		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		nav.setCenterText(this, lineInfo.getLineName());
		nav.showBackIcon();
		nav.setLeftOnClickListener(new SummaryBackClickListener(this));

		((TextView) findViewById(R.id.lineCompany)).setText(lineInfo.getCompany());
		stateText = (TextView) findViewById(R.id.lineState);
		// The array order fixes each button's role: 0 diagram, 1 map, 2 and 3 the two detail
		// lists. setButtonsEnabled toggles all four together.
		buttons = new View[] { findViewById(R.id.btnDiagram), findViewById(R.id.btnMap), findViewById(R.id.btnDetail1), findViewById(R.id.btnDetail2) };
		buttons[0].setOnClickListener(new DiagramOpenClickListener(this));
		buttons[1].setOnClickListener(new MapOpenClickListener(this));
		buttons[2].setOnClickListener(new VehicleListOpenClickListener(this));
		buttons[3].setOnClickListener(new IntervalListOpenClickListener(this));

		sendMessageWhat(handler, 144);
	}

	void loadSummary() {
		setButtonsEnabled(false);
		new LineStateThread(this).start();
	}

	/** Shows the state of a reply {"resultCode":1,"result":{"state":0..2, "actual/planFrequencyNum", "actual/planVehicleNum", "lastTime"}}. */
	void parseSummary() {
		try {
			JSONObject reply = JsonUtils.toJsonObject(jsonText);
			JSONObject result = reply.optJSONObject("result");
			// Only a reply with resultCode 1 and a result object changes the text; any other reply
			// leaves the previous text in place.
			if (reply.optInt("resultCode") == 1 && result != null) {
				// state indexes service_line_states, so a state of 2 shows the third label and a
				// missing state gives 0, the first label. A state outside the array throws and is
				// only logged by the catch. Absent counts show as 0.
				stateText.setText(getString(R.string.service_line_state,
						getResources().getStringArray(R.array.service_line_states)[result.optInt("state")],
						result.optInt("actualFrequencyNum"), result.optInt("planFrequencyNum"),
						result.optInt("actualVehicleNum"), result.optInt("planVehicleNum"),
						JsonUtils.optString(result, "lastTime")));
			}
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
		}
		// Outside the try, so the buttons come back on even when parsing throws.
		setButtonsEnabled(true);
	}

	void setButtonsEnabled(boolean enabled) {
		for (View button : buttons) {
			button.setEnabled(enabled);
		}
	}

	/** The bus map opens in this area's map screen. */
	@Override
	public void openUrl(String url) {
		startActivity(new Intent(this, ServiceLineDetailMapActivity.class).putExtra("url", url));
	}
}
