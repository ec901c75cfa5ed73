package com.ralnoro.solutions.cpb.web.util;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;

/**
 * Utility class that provides layout directional string constants and
 * methods for retrieving layout directions.
 */
public enum LayoutDirection {

	/**
	 * Right-to-left layout direction.
	 */
	RTL("rtl"),

	/**
	 * Left-to-right layout direction (default).
	 */
	LTR("ltr");

	/**
	 * DOM left string.
	 */
	public static final String LEFT  = "left";

	/**
	 * DOM right string.
	 */
	public static final String RIGHT = "right";

	private String             dir;

	/**
	 * Create a new layout direction.
	 * @param dir Display direction.
	 */
	private LayoutDirection(String dir) {
		this.dir = dir;
	}

	/**
	 * Get the DOM layout direction, either "rtl" or "ltr".
	 * @return Layout direction.
	 */
	public String toString() {
		// Returns the DOM value "rtl" or "ltr" rather than the constant name, so concatenating the
		// enum into markup gives the attribute value; name() still gives "RTL" or "LTR".
		return this.dir;
	}

	/**
	 * Get the DOM direction.
	 * @return Display direction.
	 */
	public String getDir() {
		return this.dir;
	}

	/**
	 * Get the DOM side for the logical left position.
	 * @return Display direction for the left position.
	 */
	public String getLeft() {
		// In right-to-left layout the logical left edge is the DOM right side, and the reverse
		// holds for getRight.
		return this == LTR ? LEFT : RIGHT;
	}

	/**
	 * Get the DOM side for the logical right position.
	 * @return Display direction for the right position.
	 */
	public String getRight() {
		return this == LTR ? RIGHT : LEFT;
	}

	/**
	 * Get whether this direction is <i>left-to-right</i>.
	 * @return True for left-to-right, false for right-to-left.
	 */
	public boolean isLeftToRight() {
		return this == LTR;
	}

	/**
	 * Get whether this direction is <i>right-to-left</i>.
	 * @return True for right-to-left, false for left-to-right.
	 */
	public boolean isRightToLeft() {
		return this == RTL;
	}

	/**
	 * Returns the current layout direction for the locale supplied as an argument.
	 * @param locale Locale to query.
	 * @return Current locale layout direction.
	 */
	public static LayoutDirection getLayoutDirection(Locale locale) {
		// Locales are matched by their language code only
		CPBRuntimeService cpbRuntimeService = CPBServiceLocator.getCPBRuntimeService();
 		// Any locale whose language matches an entry is RTL, whatever its country, e.g. an entry
 		// "ar_EG" also matches "ar_SA". The comparison ignores case.
 		List<Locale> rtlLocaleList = cpbRuntimeService.getRightToLeftSupportedLocales();
		for (Locale rtlLocale : rtlLocaleList) {
			if (rtlLocale.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
				return LayoutDirection.RTL;
			}
		}
		// Also the result when the configured RTL list is empty.
		return LayoutDirection.LTR;
	}
	
	/**
	 * Returns the current layout direction of an ServletRequest. This is determined by looking at
	 * the locale.
	 * @param request ServletRequest servlet request.
	 * @return Current locale layout direction.
	 */
	public static LayoutDirection getLayoutDirection(ServletRequest request) {
		// The servlet request locale comes from the Accept-Language header, or the server default
		// when that header is absent.
		return LayoutDirection.getLayoutDirection(request.getLocale());
	}

}
