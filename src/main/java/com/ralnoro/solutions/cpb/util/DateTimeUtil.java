package com.ralnoro.solutions.cpb.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Locale-aware date and time formatting.
 */
public class DateTimeUtil {
	/**
	 * Formats a date in the short date style of the locale, with a four-digit year.
	 * @param date The date.
	 * @param locale The locale.
	 * @return The formatted date.
	 */
	public static String formatShortDate(Date date, Locale locale) {
		return fourDigitYear(DateFormat.getDateInstance(DateFormat.SHORT, locale)).format(date);
	}

	/**
	 * Formats a date in the medium date style of the locale.
	 * @param date The date.
	 * @param locale The locale.
	 * @return The formatted date.
	 */
	public static String formatMediumDate(Date date, Locale locale) {
		return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
	}

	/**
	 * Formats a date and time in the short date and short time styles of the locale, with a four-digit year.
	 * @param date The date and time.
	 * @param locale The locale.
	 * @return The formatted date and time.
	 */
	public static String formatDateTime(Date date, Locale locale) {
		return fourDigitYear(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale)).format(date);
	}

	/**
	 * Writes the year of a short style with four digits, so that the short style's parse
	 * reads it back as written rather than in its two-digit-year window.
	 */
	private static DateFormat fourDigitYear(DateFormat format) {
		if (format instanceof SimpleDateFormat) {
			SimpleDateFormat simple = (SimpleDateFormat) format;
			simple.applyPattern(simple.toPattern().replaceAll("y+", "yyyy"));
		}
		return format;
	}
}
