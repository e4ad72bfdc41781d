package com.soldania.bstracker.component;

/** A weather condition code with its English and Chinese text and its icon. */
public class WeatherCondition {

	private final int code;
	private final String englishText;
	private final String chineseText;
	private final int iconRes;

	public WeatherCondition(int code, String englishText, String chineseText, int iconRes) {
		this.code = code;
		this.englishText = englishText;
		this.chineseText = chineseText;
		this.iconRes = iconRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	/** The Chinese text, shown under the icon. */
	public String getText() {
		return chineseText;
	}
}
