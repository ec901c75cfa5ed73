package com.ralnoro.solutions.cpb.web.util;

import com.ralnoro.solutions.cpb.constants.CPBConstants;
import com.ralnoro.solutions.cpb.runtime.UIDefinitionType;
import com.ralnoro.solutions.cpb.util.FieldUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * CPB utility class.<br>
 * This class provides utility methods specific to CPB that are used by various CPB UI components and functions.
 *
 */
public class CPBUtil implements CPBConstants {

	/**
	 * Every per-widget HTML id is built by appending one of these suffixes to the widget id;
	 * changing a suffix changes every id built from it.
	 */
	public static final String REQ_IND_SUFFIX        = "_reqInd";
	public static final String IND_PAD_SUFFIX        = "_indPad";
	public static final String SECTION_STATE_SUFFIX  = "_secExp";
	public static final String ACTIVE_TAB_SUFFIX     = "_actTab";
	public static final String FIELD_LABEL_SUFFIX    = "_fldLbl";
	public static final String FIELD_VALUE_SUFFIX    = "_fldVal";


	/**
	 * Write the indicators for a screen element to the page's writer.<br>
	 * This will write the indicators associated with a field, which are:
	 * <ul>
	 * <li>required indicator</li>
	 * <li>error indicator</li>
	 * </ul>
	 * @param fieldId
	 *        The field id.
	 * @param required
	 *        Indicates whether or not the field is required.
	 * @param confidential
	 *        Indicates whether or not the field is confidential.
	 * @param error
	 *        Indicates whether or not an error occurred for the field.
	 * @param locale
	 *        Locale of the user, used for getting the correct error image based on the user's locale.
	 * @param pageContext
	 *        The JSP page context.
	 * @throws IOException
	 *         If writing to the page fails.
	 */
	public static void writeFieldIndicators(String fieldId, boolean required, boolean confidential, boolean error,
	                                        Locale locale, PageContext pageContext) throws IOException {
		writeIndicators(fieldId, required, confidential, error, false, locale, pageContext);
	}

	/**
	 * Write the required and error indicators for a section element to the page's writer.<br>
	 * This will write the indicators associated with a section, which are:
	 * <ul>
	 * <li>required indicator</li>
	 * <li>error indicator</li>
	 * </ul>
	 * @param sectionId
	 *        The section id.
	 * @param required
	 *        Indicates whether or not the section is required.
	 * @param error
	 *        Indicates whether or not an error occurred for the section.
	 * @param locale
	 *        Locale of the user, used for getting the correct error image based on the user's locale.
	 * @param pageContext
	 *        The JSP page context.
	 */
	public static void writeSectionIndicators(String sectionId, boolean required, boolean error, Locale locale,
	                                          PageContext pageContext) throws IOException {
		//A section never has a confidential indicator
		writeIndicators(sectionId, required, false, error, true, locale, pageContext);
	}

	/**
	 * Output order is error image, required span, then the optional padding span. The confidential
	 * flag affects only whether the padding span is visible; no confidential marker is written
	 * here.
	 */
	private static void writeIndicators(String id, boolean required, boolean confidential, boolean error,
	                                    boolean padAfterIndicators, Locale locale, PageContext pageContext)
	    throws IOException {
		JspWriter out = pageContext.getOut();

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		if (error) {
			// getString throws MissingResourceException if the bundle lacks the image key.
			ResourceBundle bundle = CPBConstants.CPB_RUNTIME_SERVICE.getResourceBundle(locale);
			StringBuilder o = new StringBuilder();
			// The image path is appended straight to the context path, e.g. "/app" plus
			// "/img/err.gif" gives "/app/img/err.gif".
			o.append("<img src=\"").append(request.getContextPath()).append(
			         bundle.getString("cpb.application.errorsmall.image")).append("\" />");
			out.print(o.toString());
		}

		// Written even when the field is not required, then hidden by style, so an element with
		// this id is always on the page.
		out.print(CPBUtil.getRequiredIndicatorHTML(id, required));

		// Only sections pass true. The padding is shown when any of error, required or
		// confidential holds, and emitted hidden otherwise.
		if (padAfterIndicators) {
			String cssStyle = ((!error && !required && !confidential) ? " style=\"display: none\"" : "");
			StringBuilder o = new StringBuilder();
			o.append("<span id=\"").append(CPBUtil.getIndicatorPaddingId(id)).append("\"").append(cssStyle).append(
			         ">&nbsp;</span>");
			out.print(o.toString());
		}
	}

	/**
	 * Returns the required indicator (span) id for the given {@link com.ralnoro.solutions.cpb.web.element.CPBWidget
	 * CPBWidget} instance's id.
	 * @param widgetId
	 *        The id of the widget.
	 * @return the required indicator (span) id for the given {@link com.ralnoro.solutions.cpb.web.element.CPBWidget CPBWidget}
	 *         instance's id
	 */
	public static String getRequiredIndicatorId(String widgetId) {
		// For example, "name" gives "name_reqInd".
		return widgetId + CPBUtil.REQ_IND_SUFFIX;
	}

	public static String getRequiredIndicatorHTML(String widgetId, boolean required) {
		// Not-required indicators stay in the markup but are hidden with display: none.
		String cssStyle = (!required ? " style=\"display: none\"" : "");
		StringBuilder o = new StringBuilder();
		o.append("<span id=\"").append(CPBUtil.getRequiredIndicatorId(widgetId)).append("\" class=\"reqInd\"").append(
		         cssStyle).append(">*</span>");

		return o.toString();
	}

	/**
	 * Get the id of the HTML element that is to contain all of the form elements for the field
	 * identified by the given <code>widgetId</code>.
	 * @param widgetId
	 *        The field's unique base id.
	 * @param uiDefType
	 *        The {@link com.ralnoro.solutions.cpb.runtime.UIDefinitionType} instance for which this containing element id is
	 *        being obtained.
	 * @return the id of the HTML element that is to contain all of the form elements for the field identified by the
	 *         given <code>widgetId</code>.
	 */
	public static String getContainingElementId(String widgetId, UIDefinitionType uiDefType) {
		// Unlike the suffix-based ids, the definition type name comes first, e.g. type "edit" and
		// id "name" give "edit_name".
		return uiDefType.getName() + "_" + widgetId;
	}


	/**
	 * Returns the indicator padding (span) id for the given {@link com.ralnoro.solutions.cpb.web.element.CPBWidget CPBWidget}
	 * instance's id.
	 * @param widgetId
	 *        The id of the widget.
	 * @return the indicator padding (span) id for the given {@link com.ralnoro.solutions.cpb.web.element.CPBWidget
	 *         CPBWidget} instance's id.
	 */
	public static String getIndicatorPaddingId(String widgetId) {
		return widgetId + CPBUtil.IND_PAD_SUFFIX;
	}

	public static String getSectionStateId(String sectionId) {
		return sectionId + CPBUtil.SECTION_STATE_SUFFIX;
	}

	public static String getActiveTabFieldId(String tabSectionId) {
		return tabSectionId + CPBUtil.ACTIVE_TAB_SUFFIX;
	}

	/**
	 * Get HTML id of the HTML element that contains the field label for the field identified by the given <code>widgetId</code>.
	 * @param widgetId
	 *        The field's unique base id.
	 * @return
	 *         Returns the field label id for the field identified by the given <code>widgetId</code>.
	 */
	public static String getFieldLabelElementId(String widgetId) {
		return widgetId + FIELD_LABEL_SUFFIX;


	}

	/**
	 * Get HTML id of the HTML element that contains the field value for the field identified by the given <code>widgetId</code>.
	 * @param widgetId
	 *        The field's unique base id.
	 * @return
	 *         Returns the field value id for the field identified by the given <code>widgetId</code>.

	 */

	public static String getFieldValueElementId(String widgetId) {
		return widgetId + FIELD_VALUE_SUFFIX;

	}


	/**
	 * Returns a safe field name for use within a query string.
	 * @param name Name to clean up.
	 * @return The name with dots replaced by underscores and formatted as a field name, or <code>null</code> for
	 *         <code>null</code> input.
	 */
	public static String getSafeFieldName(String name) {
		// Null is returned unchanged rather than passed to formatFieldName.
		if (name == null) {
			return name;
		}
		// Dots are replaced before formatting, e.g. "a.b.c" becomes "a_b_c".
		return FieldUtil.formatFieldName(name.replace('.', '_'));
	}

}
