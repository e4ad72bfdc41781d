/*
 * Immutable value pairing the Chinese label with its icon resource id; both are fixed at
 * construction and read through the two getters.
 */
package com.soldania.bstracker.component;

/** A weather condition: its code and English text name it; the Chinese text and the icon are shown. */
public class WeatherCondition {

	private final String chineseText;
	private final int iconRes;

	public WeatherCondition(int code, String englishText, String chineseText, int iconRes) {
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
