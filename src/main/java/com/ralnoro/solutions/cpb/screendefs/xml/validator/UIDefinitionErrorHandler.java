package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Keeps track of warnings and errors that are generated during the validation
 * of a UI definition.
 */
public class UIDefinitionErrorHandler
	implements ErrorHandler
{
	/** The list of warnings that were generated during the validation. */
	private List<String> warnings = new ArrayList<String>();
	/** The list of errors that were generated during the validation. */
	private List<String> errors = new ArrayList<String>();
	/** The format string used to generate error messages. */
	private String errorStr;
	/** The format string used to generate warning messages. */
	private String warningStr;
	/** The resource bundle that has the strings. */
	private final ResourceBundle bundle;
	/**
	 * Creates the handler using the default locale for error messages.
	 */
	public UIDefinitionErrorHandler()
	{
		this(Locale.getDefault());
	}
	/**
	 * Creates the hander to generate error messages using the locale specified.
	 * @param locale The locale used to get the error messages.
	 */
	public UIDefinitionErrorHandler(Locale locale)
	{
		// ResourceBundle.getString throws MissingResourceException if either format key is absent,
		// so a bundle lacking them fails construction.
		bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);
		errorStr = bundle.getString("cpb.errorAtLine.fmt");
		warningStr = bundle.getString("cpb.warningAtLine.fmt");
	}
	/* @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException) */
	public void error(SAXParseException exception)
	{
		addToList(errors, errorStr, exception.getLineNumber(), exception.getMessage());
	}
	/* @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException) */
	public void fatalError(SAXParseException exception)
	{
		// Fatal errors go into the same list with the same format as ordinary errors, so hasErrors
		// cannot tell them apart.
		addToList(errors, errorStr, exception.getLineNumber(), exception.getMessage());
	}
	/* @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException) */
	public void warning(SAXParseException exception)
	{
		addToList(warnings, warningStr, exception.getLineNumber(), exception.getMessage());
	}
	/**
	 * Called when a warning is generate during record update. Unlike the warning
	 * method, the message is added to the list as given, without formatting.
	 * @param errmsg The warning that was generated.
	 */
	public void addRecordUpdateWarning(String errmsg)
	{
		warnings.add(errmsg);
	}
	/**
	 * Add a formatted warning or error to the list specified.
	 * @param list The list to add the error to.
	 * @param msgFormatStr The message format string.
	 * @param lineNumber The line number of the error.
	 * @param message The error message.
	 */
	private void addToList(List<String> list, String msgFormatStr, int lineNumber, String message)
	{
		Object[] args = new Object[]{lineNumber, message};
		// Each formatted entry ends with a newline; record update warnings are added without one.
		list.add(MessageFormat.format(msgFormatStr, args) + "\n");
	}
	/**
	 * Returns a list of warnings that were generated during the validation of the
	 * UI definition XML file.
	 * @return The list of warnings.
	 */
	public List<String> getWarnings()
	{
		// The live list is returned, so changes made by the caller alter what hasWarnings and
		// getSummary report.
		return warnings;
	}
	/**
	 * Returns a list of errors that were generated during the validation of the
	 * UI definition XML file.
	 * @return The list of errors.
	 */
	public List<String> getErrors()
	{
		return errors;
	}
	/**
	 * Returns true if there were any errors generated during the validation of
	 * the UI definition XML.
	 * @return True if errors were generated during validation.
	 */
	public boolean hasErrors()
	{
		return (errors.size() > 0);
	}
	/**
	 * Returns true if there were any warnings generated during the validation of
	 * the UI definition XML.
	 * @return True if warnings were generated during validation.
	 */
	public boolean hasWarnings()
	{
		return (warnings.size() > 0);
	}
	/**
	 * Return the summary message indicating how many errors and warnings were generated
	 * during the validation of a UI definition XML file.
	 * @return A string summarizing the validation.
	 */
	public String getSummary()
	{
		// For two warnings and no errors the result is the summary text, then ": 2 ", the warnings
		// text, ", 0 " and the errors text.
		String counts =
			warnings.size() + " " + bundle.getString("cpb.warnings.txt")
			+ ", "
			+ errors.size() + " " + bundle.getString("cpb.errors.txt");
		String summary = bundle.getString("cpb.validation.summary.txt") + ": " + counts;
		return summary;
	}
}
