/*
 * Shows four indicator rows, each with its first stored value, and a line chart of the chosen
 * indicator over one week, one month or three months. Every row and every chart gets its numbers
 * from loadIndexData, which maps a display name to a key through the static headerNames array and
 * reads 90 values from a JSON file on external storage. drawChart builds a ChartView whose points
 * come from DayCurveFactory for the range in dateRange and whose axis limits come from all 90
 * values. onCreate loads headerNames before initIndexList and loadIndexChart use it, and ends by
 * charting the first indicator over three months.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChartView;
import unnamed.StorageUtils;

public class ChartIndexActivity extends BaseActivity {

	static final String TAG = ChartIndexActivity.class.getSimpleName();
	
	// 指标名称
	public static String[] headerNames = null;
	// 指标英文名
	public static final String[] indexKeys = { "distance", "peopleNum",
			"incoming", "fuelCose" };

	private ListView indexListView;
	/**
	 * Each row is a HashMap with "name" and "value" keys, bound by the SimpleAdapter to indexName
	 * and indexValue; loadIndexChart reads the name back by row position.
	 */
	private ArrayList indexList;
	private SimpleAdapter indexAdapter;
	// 曲线图数据提供类
	private DayCurveFactory dataProvider;

	// 显示的曲线图
	private ChartView chartView;

	// 数据截止日期
	private Date dataEndDate;
	/**
	 * Parses the first element of the "date" entry in the data file; displayDateFormat turns the
	 * parsed date into the month-and-day text of the labels.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd日");
	// 一天的毫秒数
	private long dayMillis = 86400000L;
	// 日，周，月按钮
	private Button dayButton, weekButton, monthButton;
	// 指标曲线点击时段，默认为三个月
	String dateRange = "3个月";
	// 指标曲线选择指标名称
	String selectedName = "";

	private TextView indexTimeView;
	NavigationView navigationView;

	/**
	 * Built at field initialization with this activity, so the listeners exist before onCreate
	 * attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ChartItemClickListener(this);

	private View.OnClickListener periodClickListener = new ChartIndexButtonClickListener(
			this);

	/**
	 * Puts the plain background back on all three period buttons at once, leaving none marked.
	 */
	final void resetPeriodButtons() {
		dayButton.setBackgroundResource(R.drawable.tracker_view_text_bg);
		weekButton.setBackgroundResource(R.drawable.tracker_view_text_bg);
		monthButton.setBackgroundResource(R.drawable.tracker_view_text_bg);
	}

	/** 绘制曲线图 */
	void loadIndexChart(int index) {
		// Rows are added in headerNames order, so row i holds headerNames[i]; the title joins
		// range and name, e.g. "3个月" followed by the indicator name.
		selectedName = (String) ((HashMap) indexList.get(index)).get("name");
		drawChart(loadIndexData(selectedName), dateRange + selectedName);
	}

	/**
	 * 绘制指定数据的曲线图
	 * 
	 * @param index
	 *            指标原始数据
	 * @param title
	 *            曲线图显示的标题
	 */
	void drawChart(double[] index, String title) {
		// A new ChartView is made on every call and replaces whatever chartLayout held, so earlier
		// charts are dropped, not updated.
		chartView = new ChartView(this,title);
		
		// 设置曲线图数据
		if ("1周".equals(dateRange)) {
			// The date type matches the curve built from the same 90 values; a dateRange other
			// than these three strings leaves the view with no data set.
			chartView.setDateType(7);
			// 1周
			chartView.setData(dataProvider.createSevenDayCurve(index));
		} else if ("1个月".equals(dateRange)) {
			chartView.setDateType(30);
			// 1个月
			chartView.setData(dataProvider.createThirtyDayCurve(index));
		} else if ("3个月".equals(dateRange)) {
			chartView.setDateType(90);
			// 3个月
			chartView.setData(dataProvider.createNinetyDayCurve(index));
		}
		chartView
				.setBackgroundResource(R.drawable.tracker_view_image_bg);
		// Limits come from all 90 values, not just the days shown, so a one-week chart keeps the
		// three-month scale; the maximum is passed first.
		chartView.setAxisRange(computeAxisMax(index), computeAxisMin(index));
		// 曲线图内容填充
		LinearLayout chartLayout = (LinearLayout) findViewById(R.id.searchInfoLinerChart);
		chartLayout.removeAllViews();
		chartLayout.addView(chartView);
	}

	/** 计算坐标最大值 */
	private int computeAxisMax(double[] index) {
		// The span above the truncated minimum is rounded up to a multiple of 3 plus one extra
		// step: max 10.5, min 2.7 gives min 2, ceil(8.5/3)=3, (3+1)*3+2 = 14; all values equal to
		// 5 give 8.
		int min = computeAxisMin(index);
		double max = index[0];
		for (double temp : index) {
			if (temp > max) {
				max = temp;
			}
		}
		// 将最大值算至3的整数
		return ((int) Math.ceil((max - min) / 3.0) + 1) * 3 + min;
	}

	/** 计算坐标最小值 */
	private int computeAxisMin(double[] index) {
		// The array must hold at least one element; from loadIndexData it holds 90.
		double min = index[0];
		for (double temp : index) {
			if (temp < min) {
				min = temp;
			}
		}
		// The int cast truncates toward zero: 2.7 becomes 2 and -2.5 becomes -2.
		return (int) min;
	}

	/**
	 * 读取指标数据
	 * @param value 指标名称
	 * @return 指标的90个原始数据，null值以前一个数据填充，首位为null时记为0
	 */
	double[] loadIndexData(String value) {
		JSONArray indexArray;
		int index = 0;
		// Stays all zeros when the file cannot be read or the key is absent, because every failure
		// is caught below and this array is still returned.
		double[] resultArray = new double[90];
		// 计算指标名称在图标名称中的位置，从而获得其对应的英文名
		for(int i=0;i<headerNames.length;i++){
			// There is no break, so a name listed twice takes its last position; a name not found
			// leaves index at 0 and the first key is used.
			if(value.equals(headerNames[i])){
				index = i;
			}
		}
		String key = indexKeys[index];
        try {
        	String rootPath = Environment.
        	getExternalStorageDirectory().getAbsolutePath();
			String dataPath = rootPath + "/APEP/bstracker/update/index_data";
			indexArray = StorageUtils.readJsonFromFile(new File(dataPath));
			int arrayLength = indexArray.length();
			// 若indexEndDate还未定义，则从数据中提取
			if(dataEndDate == null){
				for (int i = 0; i < arrayLength; i++) {
					JSONObject indexObj = indexArray.getJSONObject(i);
					String objKey = indexObj.getString("name");
					// 提取数据名为date的结束时间
					if(key != null && objKey.equals("date")){
						String valueStr = indexObj.getString("value");
						// The value is a string holding a JSON array; dropping its first and last
						// characters and splitting on commas gives the raw elements with their
						// quotes still on.
						String[] valueArray = valueStr.substring(1, valueStr.length()-1).split(",");
						// 由于存在null值，只取第一位数据即可
						String valueDate = valueArray[0].replace("\"", "");	// 去除“"”
						// dataEndDate is kept in the field, so the date is parsed and the time
						// label set only on the first call that finds a "date" entry.
						dataEndDate = dateFormat.parse(valueDate);
						indexTimeView = (TextView) findViewById(R.id.chart_index_time);
						indexTimeView.setText("数据截止至:" + displayDateFormat.format(dataEndDate));
						break;
					}
				}
			}
			for (int i = 0; i < arrayLength; i++) {
				JSONObject indexObj = indexArray.getJSONObject(i);
				// 获得JSON文件读取的指标名称和指标值
				String objKey = indexObj.getString("name");
				if (key != null && key.equals(objKey)) {
					String valueStr = indexObj.getString("value");
					String[] valueArray = valueStr.substring(1, valueStr.length()-1).split(",");
					// Reads exactly 90 elements; fewer make valueArray[j] throw, the generic catch
					// logs it, and slots from there on keep 0.
					for (int j = 0; j < 90; j++) {
						String tempStr = valueArray[j].replace("\"", "");
						// Nulls are filled forward: "null","4","null","6" gives 0, 4, 4, 6.
						if ("null".equals("" + tempStr)) {
							// 若首位数据为null，则记为0；若非首位数据为null，则记为前一个数据
							if(j==0){
								resultArray[j] = 0;
							}else{
								resultArray[j] = resultArray[j-1];
							}
						} else {
							// A non-numeric element throws NumberFormatException, which ends in
							// the generic catch just as a short array does.
							resultArray[j] = Double.parseDouble(tempStr);
						}
					}
					break;
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
        } catch (ParseException e) {
        	Log.e(TAG, e.getLocalizedMessage(), e);
        } catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
        }
		return resultArray;
	}

	/** 初始化指标列表，包括指标名称和指标数值 */
	private void initIndexList() {
		// 获取主界面的ListView
		indexListView = (ListView) findViewById(R.id.indexInfoList);
		// 指标列表数据
		indexList = new ArrayList();
		// 显示出租里程
		String distanceName = headerNames[0];
		// Each of the four rows reads the whole file again and shows only element 0, as a double's
		// text such as 12.0.
		double[] distanceValue = loadIndexData(distanceName);
		HashMap distanceMap = new HashMap();
		distanceMap.put("name", distanceName);
		distanceMap.put("value", "" + distanceValue[0]);
		indexList.add(distanceMap);
		// 显示载客人次
		String peopleName = headerNames[1];
		double[] peopleValue = loadIndexData(peopleName);
		HashMap peopleMap = new HashMap();
		peopleMap.put("name", peopleName);
		peopleMap.put("value", "" + peopleValue[0]);
		indexList.add(peopleMap);
		// 显示营运收入
		String incomingName = headerNames[2];
		double[] incomingValue = loadIndexData(incomingName);
		HashMap incomingMap = new HashMap();
		incomingMap.put("name", incomingName);
		incomingMap.put("value", "" + incomingValue[0]);
		indexList.add(incomingMap);
		// 显示燃料成本
		String fuelName = headerNames[3];
		double[] fuelValue = loadIndexData(fuelName);
		HashMap fuelMap = new HashMap();
		fuelMap.put("name", fuelName);
		fuelMap.put("value", "" + fuelValue[0]);
		indexList.add(fuelMap);
		indexAdapter = new SimpleAdapter(this, indexList,
				R.layout.index_chart_list_item, new String[] { "name", "value" },
				new int[] { R.id.indexName, R.id.indexValue });
		indexListView.setAdapter(indexAdapter);
	}

	View.OnClickListener leftClickListener = new ChartIndexFinishListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_chart);
		// 获取指标名称的名称列表
		headerNames = getResources().getStringArray(
				R.array.text_chart_header_name);
		// 数据提供
		dataProvider = new DayCurveFactory();
		// headerNames is static and set just above, before initIndexList and loadIndexChart look
		// names up in it.
		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.showHomeIcon();
		navigationView.setLeftOnClickListener(leftClickListener);
		navigationView.setCenterTextRes(this, R.string.nav_index_chart);

		indexListView = (ListView) findViewById(R.id.indexInfoList);
		indexListView.setBackgroundResource(R.drawable.tracker_view_image_bg);
		initIndexList();

		// 指标曲线选择监听器
		indexListView.setOnItemClickListener(itemClickListener);
		// 初始化日，周，月按钮
		dayButton = (Button) findViewById(R.id.chart_day_button);
		dayButton.setOnClickListener(periodClickListener);
		weekButton = (Button) findViewById(R.id.chart_week_button);
		weekButton.setOnClickListener(periodClickListener);
		monthButton = (Button) findViewById(R.id.chart_month_button);
		monthButton.setOnClickListener(periodClickListener);
		// 显示最后更新时间
		SharedPreferences setPreferences = getSharedPreferences("data",
				android.content.Context.MODE_PRIVATE);
		// 0L is both the default and the sign that no download time was saved, so a stored time of
		// exactly 0 shows the no-result text.
		long downloadTime = setPreferences.getLong("indexDownloadTime", 0L);
		indexTimeView = (TextView) findViewById(R.id.chart_index_download_time);
		if (downloadTime != 0L) {
			Date date = new Date(downloadTime);
			indexTimeView.setText(getResources().getString(R.string.text_last_update)
					+ displayDateFormat.format(date));
		} else {
			indexTimeView
					.setText(R.string.text_last_update_noresult);
		}

		// 绘制第一个指标的3个月曲线图
		loadIndexChart(0);
	}
}
