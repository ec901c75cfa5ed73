package com.ralnoro.solutions.cpb.util;

/**
 * Helpers for field and variable names.
 */
public class FieldUtil {
	/**
	 * Returns the canonical key of a field or variable name: trimmed and in
	 * upper case. Names are not case sensitive.
	 * @param name The field or variable name (may be null).
	 * @return The formatted name, or null if the name is null.
	 */
	public static String formatFieldName(String name) {
		if (name == null) {
			return null;
		}
		return name.trim().toUpperCase();
	}
}
