package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.util.Locale;
import java.util.ResourceBundle;

public enum SyntaxError {
	UNMATCHED_PARENTHESES,
	UNEXPECTED_TOKEN,
	MISSING_OPERAND,
	INVALID_LEFT_HAND_SIDE,
	MISSING_FUNCTION_CALL_PARAMETER,
	UNCLOSED_FUNCTION_CALL,
	;

	/**
	 * @param locale - the locale to use to create the description.
	 * @return the description of this enum in the given locale.
	 */
	public String getDescription(Locale locale) {
		ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);
		try {
			// Key example: cpb.SyntaxError.MISSING_OPERAND.txt. Any exception, not only a missing
			// key, falls back to the constant name.
			return bundle.getString("cpb." + SyntaxError.class.getSimpleName()+ '.' + name() + ".txt");
		} catch (Exception e) {
			return name();
		}
	}
}
