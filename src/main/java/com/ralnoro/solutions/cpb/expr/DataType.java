package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The data types of the expression language. The Java types come first; NULL is the type of
 * the null value, VARIABLE the type of a value only known at run time (variables, function
 * calls) and ERROR the type of a node that failed validation.
 */
public enum DataType {
	STRING,
	INTEGER,
	LONG,
	FLOAT,
	DOUBLE,
	BOOLEAN,
	DATE,
	NULL,
	OBJECT,
	VARIABLE,
	ERROR,
	;

	private static final int DATA_TYPE_COUNT = values().length;

	public static int getDataTypeCount() {
		return DATA_TYPE_COUNT;
	}

	/**
	 * @return true if values of this data type are Java objects (not NULL, VARIABLE or ERROR).
	 */
	public boolean isJavaType() {
		switch (this) {
		case NULL:
		case VARIABLE:
		case ERROR:
			return false;
		default:
			return true;
		}
	}

	/**
	 * @return true if the data type of the value is only known at run time.
	 */
	public boolean isDynamic() {
		return this == VARIABLE || this == ERROR;
	}

	public boolean isNumeric() {
		switch (this) {
		case INTEGER:
		case LONG:
		case FLOAT:
		case DOUBLE:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Returns the data type of a value computed at run time. The class of the value decides;
	 * the static data type is only a hint and may be null.
	 *
	 * @param value - the value.
	 * @param staticDataType - the data type found by validation, may be null.
	 * @return the data type of the value.
	 */
	public static DataType getRuntimeDataType(Object value, DataType staticDataType) {
		if (value == null) {
			return NULL;
		} else if (value instanceof String) {
			return STRING;
		} else if (value instanceof Integer) {
			return INTEGER;
		} else if (value instanceof Long) {
			return LONG;
		} else if (value instanceof Float) {
			return FLOAT;
		} else if (value instanceof Double) {
			return DOUBLE;
		} else if (value instanceof Boolean) {
			return BOOLEAN;
		} else if (value instanceof Date) {
			return DATE;
		} else {
			return OBJECT;
		}
	}

	/**
	 * @param locale - the locale to use to create the description.
	 * @return the description of this enum in the given locale.
	 */
	public String getDescription(Locale locale) {
		ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);
		try {
			return bundle.getString("cpb." + DataType.class.getSimpleName() + '.' + name() + ".txt");
		} catch (MissingResourceException e) {
			return name();
		}
	}
}
