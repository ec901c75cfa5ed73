package com.ralnoro.solutions.cpb.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Locale-aware formatting of values to text and parsing of text to values.
 */
public class CPBParsingUtil {
	/** The most fraction digits shown for a double when no precision is given. */
	private static final int MAX_DOUBLE_FRACTION_DIGITS = 15;

	/**
	 * Formats a double with up to 15 fraction digits.
	 * @param value The value.
	 * @param locale The locale.
	 * @return The formatted value.
	 */
	public static String formatDouble(double value, Locale locale) {
		return formatDouble(value, 0, MAX_DOUBLE_FRACTION_DIGITS, locale);
	}

	/**
	 * Formats a double with the given range of fraction digits.
	 * @param value The value.
	 * @param minFractionDigits The fewest fraction digits shown.
	 * @param maxFractionDigits The most fraction digits shown.
	 * @param locale The locale.
	 * @return The formatted value.
	 */
	public static String formatDouble(double value, int minFractionDigits, int maxFractionDigits, Locale locale) {
		NumberFormat format = NumberFormat.getNumberInstance(locale);
		format.setMinimumFractionDigits(minFractionDigits);
		format.setMaximumFractionDigits(maxFractionDigits);
		return format.format(value);
	}

	/**
	 * Formats a long.
	 * @param value The value.
	 * @param locale The locale.
	 * @return The formatted value.
	 */
	public static String formatLong(long value, Locale locale) {
		return NumberFormat.getIntegerInstance(locale).format(value);
	}

	/**
	 * Formats an int.
	 * @param value The value.
	 * @param locale The locale.
	 * @return The formatted value.
	 */
	public static String formatInteger(int value, Locale locale) {
		return formatLong(value, locale);
	}

	/**
	 * Formats a short.
	 * @param value The value.
	 * @param locale The locale.
	 * @return The formatted value.
	 */
	public static String formatShort(short value, Locale locale) {
		return formatLong(value, locale);
	}

	/**
	 * Formats a BigDecimal, keeping all the digits of its scale.
	 * @param value The value.
	 * @param locale The locale.
	 * @return The formatted value.
	 */
	public static String formatBigDecimal(BigDecimal value, Locale locale) {
		NumberFormat format = NumberFormat.getNumberInstance(locale);
		// A BigDecimal's scale can be negative (new BigDecimal("1E+3") has scale -3), and fraction
		// digits cannot be, so it is held at 0 or more. With a scale of 2, "1.50" keeps its
		// trailing zero.
		int scale = Math.max(value.scale(), 0);
		format.setMinimumFractionDigits(scale);
		format.setMaximumFractionDigits(scale);
		return format.format(value);
	}

	/**
	 * Formats a Boolean as <code>true</code> or <code>false</code>.
	 * @param value The value (may be null).
	 * @param locale The locale.
	 * @return The formatted value, or an empty string for null.
	 */
	public static String formatBoolean(Boolean value, Locale locale) {
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	/**
	 * Formats a value according to its type, so that {@link #parseObject} reads it back.
	 * @param value The value (may be null).
	 * @param locale The locale.
	 * @return The formatted value, never null.
	 */
	public static String formatObject(Object value, Locale locale) {
		if (value == null) {
			return "";
		} else if (value instanceof Double || value instanceof Float) {
			// A Float goes through its shortest decimal text, so 0.1f formats as 0.1 and not as
			// 0.10000000149011612, which its widened double value would show.
			return formatDouble(value instanceof Float ? Double.parseDouble(value.toString()) : ((Number) value).doubleValue(), locale);
		} else if (value instanceof BigDecimal) {
			return formatBigDecimal((BigDecimal) value, locale);
		} else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return formatLong(((Number) value).longValue(), locale);
		} else if (value instanceof Boolean) {
			return formatBoolean((Boolean) value, locale);
		} else if (value instanceof java.sql.Timestamp) {
			// Timestamp extends Date, so this test must come before the Date one, or a Timestamp
			// would lose its time of day.
			return DateTimeUtil.formatDateTime((Date) value, locale);
		} else if (value instanceof Date) {
			return DateTimeUtil.formatShortDate((Date) value, locale);
		}
		return value.toString();
	}

	/**
	 * Parses text into a value of the given type. Numbers, dates and date-times are read
	 * in the locale's format (the formats that {@link #formatObject} writes).
	 * @param value The text (may be null).
	 * @param objectType The type of the value to return.
	 * @param locale The locale.
	 * @return The value, or null for null or blank text.
	 * @throws ParseException If the text cannot be read as the type.
	 */
	public static Object parseObject(String value, Class<?> objectType, Locale locale) throws ParseException {
		// String, or any supertype of it such as Object, gets the text back unchanged, even when
		// it is null or blank, because this check runs before the blank check.
		if (objectType.isAssignableFrom(String.class)) {
			return value;
		}
		if (StringUtils.isBlank(value)) {
			return null;
		}
		String text = value.trim();
		// Maps primitive types to their wrappers, so int.class is parsed like Integer.class.
		Class<?> type = objectType.isPrimitive() ? ClassUtils.primitiveToWrapper(objectType) : objectType;
		if (type == Boolean.class) {
			// Only true or false, in any case, is accepted. Boolean.valueOf alone would turn any
			// other text into false.
			if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
				return Boolean.valueOf(text);
			}
			throw new ParseException("Not a boolean: " + text, 0);
		} else if (type == BigDecimal.class) {
			DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(locale);
			// Parses straight to BigDecimal, so "0.1" stays exact and does not pass through a
			// double.
			format.setParseBigDecimal(true);
			return parse(format, text);
		} else if (type == Double.class) {
			return Double.valueOf(parseNumber(text, locale).doubleValue());
		} else if (type == Float.class) {
			return Float.valueOf(parseNumber(text, locale).floatValue());
		} else if (type == Long.class) {
			return Long.valueOf(parseIntegerInRange(text, locale, Long.MIN_VALUE, Long.MAX_VALUE));
		} else if (type == Integer.class) {
			return Integer.valueOf((int) parseIntegerInRange(text, locale, Integer.MIN_VALUE, Integer.MAX_VALUE));
		} else if (type == Short.class) {
			return Short.valueOf((short) parseIntegerInRange(text, locale, Short.MIN_VALUE, Short.MAX_VALUE));
		} else if (type == java.sql.Timestamp.class) {
			Date date = (Date) parse(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale), text);
			return new java.sql.Timestamp(date.getTime());
		} else if (type == Date.class) {
			return parse(DateFormat.getDateInstance(DateFormat.SHORT, locale), text);
		}
		throw new ParseException("Cannot parse a value of type " + objectType.getName(), 0);
	}

	private static Number parseNumber(String text, Locale locale) throws ParseException {
		return (Number) parse(NumberFormat.getNumberInstance(locale), text);
	}

	private static Number parseInteger(String text, Locale locale) throws ParseException {
		NumberFormat format = NumberFormat.getIntegerInstance(locale);
		// Parsing stops at the decimal separator, so "1.5" ends at index 1 and parse() rejects it
		// instead of truncating it to 1.
		format.setParseIntegerOnly(true);
		return (Number) parse(format, text);
	}

	private static long parseIntegerInRange(String text, Locale locale, long min, long max) throws ParseException {
		Number number = parseInteger(text, locale);
		long result = number.longValue();
		// The format gives a Double when the text is beyond long's range. For example,
		// 9223372036854775808 fails here instead of being clamped, and 40000 fails the Short
		// range.
		if (number instanceof Double || result < min || result > max) {
			throw new ParseException("Value out of range: \"" + text + "\"", 0);
		}
		return result;
	}

	/**
	 * Parses the whole text with the format.
	 */
	private static Object parse(java.text.Format format, String text) throws ParseException {
		ParsePosition pos = new ParsePosition(0);
		Object result = format.parseObject(text, pos);
		// The whole text must be used up, so "12abc" fails; Format.parseObject would otherwise
		// stop quietly and return 12.
		if (result == null || pos.getIndex() != text.length()) {
			// The error index is -1 when the parse succeeded but stopped early; the index where it
			// stopped is reported then.
			int errorIndex = pos.getErrorIndex() >= 0 ? pos.getErrorIndex() : pos.getIndex();
			throw new ParseException("Unparseable value: \"" + text + "\"", errorIndex);
		}
		return result;
	}
}
