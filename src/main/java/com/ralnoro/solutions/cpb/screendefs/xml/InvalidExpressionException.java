/*
 * Unchecked exception whose message is the localized "Screendef.badExpr.fmt" template from the
 * runtime service's resource bundle, with the offending expression put in as MessageFormat
 * argument {0}.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.constants.CPBConstants;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class InvalidExpressionException extends RuntimeException implements CPBConstants{

	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once, for the JVM default locale, when the class is first initialised, so later
	 * locale changes do not affect messages.
	 */
	private static final ResourceBundle RB = 
		CPB_RUNTIME_SERVICE.getResourceBundle(Locale.getDefault());
	private static final String RBKEY = "Screendef.";
	private static final String BAD_EXPR_KEY = RBKEY + "badExpr.fmt";
	
	public InvalidExpressionException(String expr){
		super(createErrmsgFromExpr(expr));
	}
	
	
	public InvalidExpressionException(String expr, Throwable cause){
		super(createErrmsgFromExpr(expr), cause);
	}
	
	
	private static String createErrmsgFromExpr(String expr){
		// ResourceBundle.getString throws MissingResourceException if the key is absent, and that
		// exception replaces this one.
		String template = RB.getString(BAD_EXPR_KEY);
		Object args[] = { expr };
		String errmsg = MessageFormat.format(template, args);
		return errmsg;
	}
	
}
