/*
 * A weather panel that inflates its own layout and exposes setters for its date, condition,
 * temperature and update-time labels and for the refresh icon. Condition codes become text and an
 * icon through a static table, built once when the class loads, in which each entry's list
 * position equals its code. Callers fill the panel after it is built; the view fetches no data
 * itself.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WeatherForecast extends LinearLayout {
	
	private Context context;
	/**
	 * The child views are found in initView, and each setter below writes to one of them.
	 */
	TextView chineseDateText;
	TextView currentDateText;
	TextView conditionText;
	/**
	 * Public so that callers can also set the icon directly.
	 */
	public ImageView conditionIcon;
	ImageView refreshIcon;
	TextView temperatureText;
	TextView lastUpdateText;
	/**
	 * Shared by all instances. SimpleDateFormat keeps internal state and is not thread-safe, so it
	 * should only be used to format from one thread. The pattern gives minutes on a 24-hour clock.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * A raw list of WeatherCondition entries, so every value taken from it needs a cast.
	 */
	private static final ArrayList conditions;
	
	static{
		// Entries have to stay in code order with no gaps, because setConditionCode uses the code
		// as the list index. Inserting or removing one entry shifts every later lookup. Some codes
		// share both text and icon, such as 38 and 39.
		conditions = new ArrayList();
		
		conditions.add(new WeatherCondition(0, "tornado", "大暴雨", R.drawable.weather_big_rain));
		conditions.add(new WeatherCondition(1, "tropical storm", "热带风暴", R.drawable.weather_storm));
		conditions.add(new WeatherCondition(2, "hurricane", "飓风", R.drawable.weather_storm));
		conditions.add(new WeatherCondition(3, "severe thunderstorms", "雷暴", R.drawable.weather_thunder));
		conditions.add(new WeatherCondition(4, "thunderstorms", "雷暴", R.drawable.weather_thunder));
		conditions.add(new WeatherCondition(5, "mixed rain and snow", "雨加雪", R.drawable.weather_rain_snow));
		conditions.add(new WeatherCondition(6, "mixed rain and sleet", "雨加雪", R.drawable.weather_rain_snow));
		conditions.add(new WeatherCondition(7, "mixed snow and sleet", "雹和雪", R.drawable.weather_hail));
		conditions.add(new WeatherCondition(8, "freezing drizzle", "小雨", R.drawable.weather_rain));
		conditions.add(new WeatherCondition(9, "drizzle", "小雨", R.drawable.weather_rain));
		conditions.add(new WeatherCondition(10, "freezing rain", "冻雨", R.drawable.weather_freezing_rain));
		conditions.add(new WeatherCondition(11, "showers", "阵雨", R.drawable.weather_rain));
		conditions.add(new WeatherCondition(12, "showers", "阵雨", R.drawable.weather_rain));
		conditions.add(new WeatherCondition(13, "snow flurries", "阵雪", R.drawable.weather_snow));
		conditions.add(new WeatherCondition(14, "light snow showers", "阵雪", R.drawable.weather_snow));
		conditions.add(new WeatherCondition(15, "blowing snow", "飞雪", R.drawable.weather_snow));
		conditions.add(new WeatherCondition(16, "snow", "雪", R.drawable.weather_snow));
		conditions.add(new WeatherCondition(17, "hail", "冰雹", R.drawable.weather_hail));
		conditions.add(new WeatherCondition(18, "sleet", "雨加雪", R.drawable.weather_rain_snow));
		conditions.add(new WeatherCondition(19, "dust", "沙尘", R.drawable.weather_dust));
		conditions.add(new WeatherCondition(20, "foggy", "雾", R.drawable.weather_fog));
		conditions.add(new WeatherCondition(21, "haze", "霾", R.drawable.weather_fog));
		conditions.add(new WeatherCondition(22, "smoky", "雾", R.drawable.weather_fog));
		conditions.add(new WeatherCondition(23, "blustery", "大风", R.drawable.weather_storm));
		conditions.add(new WeatherCondition(24, "windy", "有风", R.drawable.weather_storm));
		conditions.add(new WeatherCondition(25, "cold", "寒冷", R.drawable.weather_storm));
		conditions.add(new WeatherCondition(26, "cloudy", "多云", R.drawable.weather_cloudy));
		conditions.add(new WeatherCondition(27, "mostly cloudy (night)", "阴", R.drawable.weather_mostly_cloudy));
		conditions.add(new WeatherCondition(28, "mostly cloudy (day)", "阴", R.drawable.weather_mostly_cloudy));
		conditions.add(new WeatherCondition(29, "partly cloudy (night)", "局部多云", R.drawable.weather_cloudy));
		conditions.add(new WeatherCondition(30, "partly cloudy (day)", "局部多云", R.drawable.weather_cloudy));
		conditions.add(new WeatherCondition(31, "clear (night)", "晴", R.drawable.weather_sun));
		conditions.add(new WeatherCondition(32, "sunny", "晴", R.drawable.weather_sun));
		conditions.add(new WeatherCondition(33, "fair (night)", "晴", R.drawable.weather_sun));
		conditions.add(new WeatherCondition(34, "fair (day)", "晴", R.drawable.weather_sun));
		conditions.add(new WeatherCondition(35, "mixed rain and hail", "雨加雹", R.drawable.weather_rain_snow));
		conditions.add(new WeatherCondition(36, "hot", "热", R.drawable.weather_sun));
		conditions.add(new WeatherCondition(37, "isolated thunderstorms", "雷暴", R.drawable.weather_thunder));
		conditions.add(new WeatherCondition(38, "scattered thunderstorms", "零星雷暴", R.drawable.weather_thunder));
		conditions.add(new WeatherCondition(39, "scattered thunderstorms", "零星雷暴", R.drawable.weather_thunder));
		conditions.add(new WeatherCondition(40, "scattered showers", "零星阵雨", R.drawable.weather_rain));
		conditions.add(new WeatherCondition(41, "heavy snow", "大雪", R.drawable.weather_big_snow));
		conditions.add(new WeatherCondition(42, "scattered snow showers", "零星阵雪", R.drawable.weather_snow));
		conditions.add(new WeatherCondition(43, "heavy snow", "大雪", R.drawable.weather_big_snow));
		conditions.add(new WeatherCondition(44, "partly cloudy", "多云", R.drawable.weather_cloudy));
		conditions.add(new WeatherCondition(45, "thundershowers", "雷阵雨", R.drawable.weather_thunder));
		conditions.add(new WeatherCondition(46, "snow showers", "阵雪", R.drawable.weather_snow));
		conditions.add(new WeatherCondition(47, "isolated thundershowers", "雷阵雨", R.drawable.weather_thunder));
	}
	
	public WeatherForecast(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * The AttributeSet constructor lets the view be used from XML layouts. Both constructors run
	 * the same initView, so both kinds of instance get the same children.
	 */
	public WeatherForecast(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}	
	
	private void initView(Context context){
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to the panel, so the
		// lookups below can find them.
		layoutInflater.inflate(R.layout.weather_forecast, this);
		conditionIcon = (ImageView) findViewById(R.id.imgWeather);
		refreshIcon =  (ImageView) findViewById(R.id.imgRefresh);
		currentDateText = (TextView) findViewById(R.id.txtCurrentDate);
		conditionText = (TextView) findViewById(R.id.txtCondition);
		temperatureText = (TextView) findViewById(R.id.txtTemperature);
		chineseDateText = (TextView) findViewById(R.id.txtChineseDateStr);	
		lastUpdateText = (TextView) findViewById(R.id.txtLastUpdateDateTime);
	}
	
	public void setRefreshIcon(){
		this.refreshIcon.setImageResource(R.drawable.refresh);
	}
	
	public void updateLastUpdateTime(){
		// Stamps the current local time, whereas setLastUpdateDateTime takes text the caller has
		// already formatted.
		Calendar calendar = Calendar.getInstance();
		lastUpdateText.setText(dateFormat.format(calendar.getTime()));
	}
	
	/**
	 * Get refresh icon view
	 */
	public ImageView getRefreshView(){
		return refreshIcon;
	}
	
	/**
	 * Set chinese calendar date string(农历)
	 * @param chineseDateText
	 */
	public void setChineseDateStr(String chineseDateText){
		this.chineseDateText.setText(chineseDateText);
	}
	/**
	 * Set weather description
	 * @param condition
	 */
	public void setCondition(String condition){
		// Writes only the label and leaves the icon as it was, unlike setConditionCode.
		this.conditionText.setText(condition);
	}
	/**
	 * Sets weather description and icon from the condition code
	 * @param conditionCode
	 */
	public void setConditionCode(int conditionCode){
		// Codes 3200 and -1 return at once and keep the previous text and icon.
		if(conditionCode == 3200 || conditionCode == -1){
			return;
		}		
		// Code 32 fetches the entry built with 32 and shows its sun icon. Any other code outside 0
		// to 47 makes get throw IndexOutOfBoundsException.
		WeatherCondition condition = (WeatherCondition) conditions.get(conditionCode);
		int iconId = condition.getIconRes();
		String conditionDescription = condition.getText();
		// The text and the icon are set together, so the label and the picture always come from
		// the same entry.
		this.conditionText.setText(conditionDescription);
		this.conditionIcon.setImageResource(iconId);
	}
	/**
	 * Set current date text
	 * @param now
	 */
	public void setCurrentDate(String now){
		this.currentDateText.setText(now); 
	}
	/**
	 * Set last update time
	 * @param now
	 */
	public void setLastUpdateDateTime(String now){
		// This and updateLastUpdateTime write the same label, so whichever runs last wins.
		this.lastUpdateText.setText(now);
	}
	/**
	 * set refresh listener
	 * @param listener
	 */
	public void setRefreshOnClickListener(View.OnClickListener listener){
		// The listener goes on the refresh icon, which is the same view getRefreshView returns.
		this.refreshIcon.setOnClickListener(listener);
	}
	/**
	 * Sets current temperature
	 * @param temperature
	 */
	public void setTemperature(String temperature){
		// The text is shown as given; no unit is added here.
		this.temperatureText.setText(temperature);
	}

}
