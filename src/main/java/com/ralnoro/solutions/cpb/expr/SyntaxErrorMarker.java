/*
 * Records a SyntaxError over a span of input positions and renders it as localized text.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class SyntaxErrorMarker extends ErrorMarker {
	private static final long serialVersionUID = 2723289926371280935L;

	public final SyntaxError syntaxError;

	public SyntaxErrorMarker(SyntaxError error, int startPos, int endPos) {
		super(startPos, endPos);
		this.syntaxError = error;
	}

	@Override
	public String getDescription(Locale locale) {
		ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);
		String error = syntaxError.getDescription(locale);
		// The format fills {0} with the localized error text, and {1} and {2} with the inherited
		// start and end positions.
		Object[] args = new Object[] {error, startPosition, endPosition};
		// Unlike the enum lookups, a missing key here is not caught, so a MissingResourceException
		// reaches the caller.
		String fmt = bundle.getString("cpb.SyntaxErrorMarker.fmt");
		return MessageFormat.format(fmt, args);
	}
}
