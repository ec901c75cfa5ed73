package com.ralnoro.workflow.util;

import com.ibm.icu.text.SimpleDateFormat;
import com.ralnoro.text.NLFormats;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.client.WorkflowException;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.services.policy.Navigator;
import com.ralnoro.workflow.engine.services.policy.NavigatorException;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * The OperandSubstitutor class provides a mechanism for substituting Operand values for Labels.
 */
public class OperandSubstitutor
{
	/**
	 * Caps the number of passes made when substituted values themselves contain ${...} labels.
	 * Past the cap, replaceOperands returns false.
	 */
	protected static final int MAX_RECURSION_DEPTH = 10;
	protected Navigator navigator = null;
	protected Template template = null;
	private boolean encode = false;
	private boolean escapeXML = false;
	private boolean escapeJSON = false;
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Constructor
	 *
	 * @param proxy The Navigator instance used to retrieve Operand data objects.
	 * @param contents The string contents which contains labels for substitution.
	 */
	public OperandSubstitutor(Navigator proxy, String contents)
	{
		if (null == proxy)
		{
			throw new IllegalArgumentException("OperandSubstitutor proxy must not be null");
		}
		this.navigator = proxy;

		this.setContents(contents);
	}

	/**
	 * Sets the contents.
	 * @param contents Contents to substitute for.
	 * @see com.ralnoro.workflow.util.OperandSubstitutor#getReplacedString()
	 */
	public void setContents(String contents)
	{
		// Null contents become an empty template, so template is never null.
		if (null == contents)
		{
			this.template = new Template("");
		}
		else
		{
			this.template = new Template(contents);
		}
	}

	/**
	 * Replaces any present Operands in the specified string contents with the value of the operand. Use
	 * {@link com.ralnoro.workflow.util.OperandSubstitutor#getReplacedString()} to retrieve the contents with all the
	 * substitutions done.
	 *
	 * @return true if all operands present were found or the string contains no operands, false otherwise.
	 */
	public boolean replaceOperands()
	{
		return replaceOperands(1);
	}

	/**
	 * Sets whether the {@link OperandSubstitutor} should URI-encode the data object values or not.
	 * @param encodeDataObjects True to encode data object values, false otherwise.
	 */
	public void encodeDataObjects(boolean encodeDataObjects)
	{
		this.encode = encodeDataObjects;
	}

	/**
	 * Sets whether to escape the data objects to be XML.
	 * @param escape True to escape the data objects, false otherwise.
	 */
	public void escapeXML(boolean escape)
	{
		this.escapeXML = escape;
	}

	/**
	 * Sets whether to escape the data objects to be JSON.
	 * @param escape True to escape the data objects, false otherwise.
	 */
	public void escapeJSON(boolean escape)
	{
		this.escapeJSON = escape;
	}

	/**
	 * Replaces any present Operands in the specified string contents with the value of the operand's text. Use
	 * getReplacedString() to retrieve the contents with all the substitutions done.
	 *
	 * @param recursionDepth Current depth of recursion.
	 *
	 * @return true if all operands present were found or the string contains no operands, false otherwise.
	 */
	protected boolean replaceOperands(int recursionDepth)
	{
		// A chain of values that keeps producing new labels stops here after ten passes and
		// reports false.
		if (recursionDepth > MAX_RECURSION_DEPTH)
		{
			return false;
		}

		LabelPath lp;
		Operand operand;
		boolean allFound = true;

		// Keys are computed once per pass and deduplicated; Template.set replaces every occurrence
		// of a key.
		Set<String> labelPaths = this.template.keySet();
		Iterator<String> iter = labelPaths.iterator();

		while(iter.hasNext())
		{
			String labelPath = iter.next();
			lp = this.navigator.getRelativeLabelPath(labelPath);
			operand = null;

			try
			{
				// A NavigatorException is treated the same as a missing operand.
				operand = this.navigator.getOperand(lp);
			}
			catch (NavigatorException e)
			{
				//Intentionally blank - Leave operand null and handle this duplicate case below
			}

			if (null == operand)
			{
				// no operand found at this labelPath
				allFound = false;
				// The unresolved label stays in the text, and allFound being false also prevents
				// any further pass.
				continue;
			}
			else
			{

				String operandValue = null;
				String dataType = operand.getDataType();

				if ("Date".equals(dataType))
				{
					// A null date is substituted as an empty string.
					if (null == operand.getDate())
					{
						operandValue = "";
					}
					else
					{
						try
						{
							// A failure to load the root process leaves the label unreplaced and
							// marks the result incomplete.
							com.ralnoro.workflow.engine.mediation.Process root = (com.ralnoro.workflow
									.engine.mediation.Process) WorkflowServiceUtil
									.getEngineService().get(
											this.navigator.getCurrentProcess().getRootProcess());

							Locale locale = DateNumberUtil.getLocale(root);

							// Dates are always rendered with the root process's long date format
							// and locale.
							String format = root
									.getAttribute("_SAS_WF_FORMAT_LONG_DATE");

							SimpleDateFormat dateFormat = new SimpleDateFormat(NLFormats
									.getPattern(format, locale), locale);

							operandValue = dateFormat.format(operand.getDate());
						}
						catch (WorkflowException e)
						{
							logger.info("Error substituting data objects for String'"
									+ template.contents + "'.", e);
							allFound = false;
							continue;
						}
					}
				}
				else if ("Number".equals(dataType))
				{
					try
					{
						com.ralnoro.workflow.engine.mediation.Process root = (com.ralnoro.workflow.engine.mediation.Process)WorkflowServiceUtil
								.getEngineService().get(navigator.getCurrentProcess().getRootProcess());
						operandValue = DateNumberUtil.format(operand.getNumber(), root);
					}
					catch (WorkflowException e)
					{
						logger.info("Error substituting data objects for String'"
								+ template.contents + "'.", e);
						allFound = false;
						continue;
					}
				}
				else
				{
					operandValue = operand.getText();
				}

				// Encoding and escaping are applied in order: URI encoding, then XML escaping,
				// then JSON escaping, each working on the previous output. An encoding failure
				// still substitutes the unencoded value but makes the result false.
				if (this.encode && null != operandValue)
				{
					try
					{
						operandValue = URIUtil.encodePath(operandValue);
					}
					catch (URIException e)
					{
						logger.info(
								"Error substituting data objects; unable to encode data object value,'"
										+ operandValue + "'.", e);
						allFound = false;
					}
				}

				if (this.escapeXML && null != operandValue)
				{
					operandValue = StringEscapeUtils.escapeXml(operandValue);
				}

				if (this.escapeJSON && null != operandValue)
				{
					operandValue = OperandSubstitutor.jsonEscape(operandValue);
				}

				// A null value is written as an empty string by Template.set.
				this.template.set(labelPath, operandValue);
			}
		}

		// Another pass happens only when every label resolved and the substituted values
		// introduced new labels.
		if (allFound && this.hasTokens())
		{
			return this.replaceOperands(recursionDepth + 1);
		}
		else
		{
			return allFound;
		}
	}

	/**
	 * Returns true if the string presently has operand substitution tokens identified to
	 * process.
	 */
	public boolean hasTokens()
	{
		return !this.template.keySet().isEmpty();
	}

	/**
	 * Returns the string contents with all Operands replaced with "surface-level" Operand data attributes. The
	 * getReplacedString() method should be called after replaceOperands() has been called.
	 *
	 * @return The string containing any replaced Operands data attributes if any were found.
	 */
	public String getReplacedString()
	{
		return this.template.toString();
	}

	/**
	 * Escapes backslash, double quote and the six named control characters; every other character
	 * is copied unchanged. Null and empty strings are returned as they are.
	 */
	private static String jsonEscape(String string)
	{
		if (string == null || string.length() == 0)
		{
			return string;
		}

		char c = 0;
		int len = string.length();
		// The extra capacity of 4 is only an initial size; the builder grows as escapes are added.
		StringBuilder sb = new StringBuilder(len + 4);

		for (int i = 0; i < len; i++)
		{
			c = string.charAt(i);
			switch (c)
			{
				case '\\':
				case '"':
					sb.append('\\');
					sb.append(c);
					break;
				case '\b':
					sb.append("\\b");
					break;
				case '\t':
					sb.append("\\t");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\f':
					sb.append("\\f");
					break;
				case '\r':
					sb.append("\\r");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
