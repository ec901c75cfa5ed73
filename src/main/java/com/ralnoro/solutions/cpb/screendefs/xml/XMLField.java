/*
 * Wraps one DOM field element and answers the Field queries by reading its attributes when they
 * are asked for. The id, the values and readonly expressions, the decimal format and the on-change
 * actions are computed on first use and kept in fields; the other getters re-read the element on
 * every call. Expression attributes are parsed as soon as they are first requested, so a syntax
 * error surfaces as an InvalidExpressionException. Empty integer attributes give null and empty
 * boolean attributes give their defaults; unparsable integers are logged and treated as absent.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ibm.icu.text.DecimalFormat;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.DynaAction;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.util.FieldUtil;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents the <code>&lt;field&gt;</code> element.
 * @see com.ralnoro.solutions.cpb.screendefs.Field
 */
public class XMLField extends XMLWidget implements Field
{
	/**
	 * Used only to report integer attributes that Integer.valueOf cannot parse.
	 */
	protected static final Log log = LogFactory.getLog(XMLField.class);

	public static final String FIELD_ELEMENT_NAME = "field";

	public static final String ID_ATTR_NAME = "id";

	public static final String NAME_ATTR_NAME = "name";

	public static final String OBJECT_NAME_ATTR_NAME = "object-name";

	public static final String TYPE_ATTR_NAME = "type";

	public static final String LENGTH_ATTR_NAME = "length";

	public static final String ROWS_ATTR_NAME = "rows";

	public static final String VALUES_ATTR_NAME = "values";

	public static final String ALIGN_ATTR_NAME = "align";

	public static final String READONLY_ATTR_NAME = "readonly";

	public static final String LABEL_SEPARATOR_ATTR_NAME = "label-separator";

	public static final String ESCAPE_XML_ATTR_NAME = "escape-xml";

	public static final String SAMPLE_VALUES_ATTR_NAME = "sample-values";

	public static final String COMPONENT_NAME_ATTR_NAME = "component-name";

	public static final String HIDE_LABEL_ATTR_NAME = "hide-label";

	public static final String FORMAT_ATTR_NAME = "format";

	public static final String MAX_LENGTH_ATTR_NAME = "max-length";

	public static final String DECIMAL_DIGITS_ATTR_NAME = "decimal-digits";

	/**
	 * The values of the type attribute, indexed by the Field.GUI_TYPE_* constants.
	 */
	private static final String[] TYPE_NAMES = {
		"string", "number", "boolean", "dropdown", "checkbox", "radio",
		"date", "textarea", "readonly", "component", "hidden", "table"
	};

	/**
	 * The values of the align attribute, indexed by the Field.ALIGN_* constants.
	 */
	private static final String[] ALIGN_NAMES = { "left", "top", "inline" };

	private Element elemField;
	/**
	 * Stays -1 when the field is built without a screen.
	 */
	private int fieldIndex = -1;
	private String id;
	private Expression values;
	private Expression readOnlyExpr;
	/**
	 * Null both before the first read and when the format attribute is empty, so an absent format
	 * is looked up again on each call.
	 */
	private CPBDecimalFormat format;
	private DynaAction[] onChangeActions;

	/**
	 * Constructor.
	 * @param elemField XML element that defines this field.
	 * @param parent parent ContentObjectContainer object (may be null).
	 * @param screen Screen object that contains this field (may be null, then the field has no index).
	 */
	public XMLField(Element elemField, ContentObjectContainer parent, Screen screen)
	{
		super(parent, screen);
		this.elemField = elemField;
		// Each field built with a screen takes that screen's next index, so the order of
		// construction fixes the indexes.
		if (screen != null)
		{
			this.fieldIndex = screen.getNextFieldIndex();
		}
	}

	/**
	 * Returns the GUI type of a field element, one of the Field.GUI_TYPE_* constants.
	 * The type attribute is not case sensitive; a missing or unknown type is a string field.
	 * @param elemField The field element.
	 * @return The GUI type.
	 */
	public static int getType(Element elemField)
	{
		// DOM getAttribute returns an empty string for a missing attribute, so trim is safe; for
		// example " Date " matches "date" at position 6, while "" or "text" falls through to the
		// string type.
		String typeAttr = elemField.getAttribute(TYPE_ATTR_NAME).trim();
		for (int i = 0; i < TYPE_NAMES.length; i++)
		{
			if (TYPE_NAMES[i].equalsIgnoreCase(typeAttr))
			{
				return i;
			}
		}
		return GUI_TYPE_STRING;
	}

	/**
	 * Returns the id attribute, or the name when the field has no id, formatted as a field name.
	 * @see com.ralnoro.solutions.cpb.screendefs.Widget#getID()
	 */
	public String getID()
	{
		if (this.id == null)
		{
			String attr = StringUtils.trimToNull(this.elemField.getAttribute(ID_ATTR_NAME));
			// Cached after the first call, so later changes to the element's id or name attributes
			// are not seen.
			this.id = FieldUtil.formatFieldName(attr != null ? attr : this.elemField.getAttribute(NAME_ATTR_NAME));
		}
		return this.id;
	}

	public int getFieldIndex()
	{
		return this.fieldIndex;
	}

	public String getName()
	{
		return FieldUtil.formatFieldName(this.elemField.getAttribute(NAME_ATTR_NAME));
	}

	public String getObjectName()
	{
		String attr = StringUtils.trimToNull(this.elemField.getAttribute(OBJECT_NAME_ATTR_NAME));
		return attr != null ? FieldUtil.formatFieldName(attr) : getName();
	}

	public String getUnqualifiedFieldName()
	{
		String name = getName();
		// For example "order.item.qty" gives "qty"; a name with no dot has lastIndexOf -1, so the
		// whole name is returned.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public int getType()
	{
		return getType(this.elemField);
	}

	public Integer getLength()
	{
		return getIntegerAttribute(LENGTH_ATTR_NAME);
	}

	public int getRows()
	{
		Integer rows = getIntegerAttribute(ROWS_ATTR_NAME);
		// Falls back to DEFAULT_TEXTAREA_ROWS when rows is empty or not an integer.
		return rows != null ? rows.intValue() : DEFAULT_TEXTAREA_ROWS;
	}

	public Expression getValues()
	{
		if (this.values == null)
		{
			// An empty attribute yields null, so it is checked again on the next call; after
			// setValues(null) the attribute is parsed again.
			this.values = parseExpressionAttribute(VALUES_ATTR_NAME);
		}
		return this.values;
	}

	public void setValues(Expression values)
	{
		this.values = values;
	}

	public int getAlignment()
	{
		String attr = this.elemField.getAttribute(ALIGN_ATTR_NAME).trim();
		for (int i = 0; i < ALIGN_NAMES.length; i++)
		{
			if (ALIGN_NAMES[i].equalsIgnoreCase(attr))
			{
				return i;
			}
		}
		// A missing or unrecognised align value gives DEFAULT_ALIGN.
		return DEFAULT_ALIGN;
	}

	public Expression getReadOnlyExpression()
	{
		if (this.readOnlyExpr == null)
		{
			this.readOnlyExpr = parseExpressionAttribute(READONLY_ATTR_NAME);
		}
		return this.readOnlyExpr;
	}

	public boolean isLabelSeparatorVisible()
	{
		return getBooleanAttribute(LABEL_SEPARATOR_ATTR_NAME, true);
	}

	public boolean isEscapeXML()
	{
		return getBooleanAttribute(ESCAPE_XML_ATTR_NAME, true);
	}

	public String[] getSampleValues()
	{
		String attr = this.elemField.getAttribute(SAMPLE_VALUES_ATTR_NAME);
		if (attr.trim().equals(""))
		{
			return new String[0];
		}
		// For example "a, b ,c" gives a, b and c; split drops trailing empty strings, so "a,b,"
		// gives only two values.
		String[] sampleValues = attr.split(",");
		for (int i = 0; i < sampleValues.length; i++)
		{
			sampleValues[i] = sampleValues[i].trim();
		}
		return sampleValues;
	}

	public String getComponentName()
	{
		return StringUtils.trimToNull(this.elemField.getAttribute(COMPONENT_NAME_ATTR_NAME));
	}

	public boolean isDisplayLabelOnTop()
	{
		// True only for an explicit align="top" (case-insensitive), unless DEFAULT_ALIGN is itself
		// ALIGN_TOP.
		return getAlignment() == ALIGN_TOP;
	}

	public boolean isHideLabel()
	{
		return getBooleanAttribute(HIDE_LABEL_ATTR_NAME, false);
	}

	public DecimalFormat getFormat()
	{
		CPBDecimalFormat cpbFormat = getCPBDecimalFormat();
		return cpbFormat != null ? cpbFormat.getFormat() : null;
	}

	public boolean isPercentage()
	{
		CPBDecimalFormat cpbFormat = getCPBDecimalFormat();
		return cpbFormat != null && cpbFormat.isPercentage();
	}

	public boolean isDollarAmount()
	{
		CPBDecimalFormat cpbFormat = getCPBDecimalFormat();
		return cpbFormat != null && cpbFormat.isDollarAmount();
	}

	public Integer getMaxLength()
	{
		return getIntegerAttribute(MAX_LENGTH_ATTR_NAME);
	}

	public Integer getDecimalDigits()
	{
		return getIntegerAttribute(DECIMAL_DIGITS_ATTR_NAME);
	}

	/**
	 * Returns the actions of the <code>&lt;on-change&gt;</code> child element, read as an observer does.
	 * @see com.ralnoro.solutions.cpb.screendefs.Field#getOnChangeActions()
	 */
	public DynaAction[] getOnChangeActions()
	{
		if (this.onChangeActions == null)
		{
			// The child on-change element is read through an XMLObserver built with this field's
			// screen.
			Element elemOnChange = XMLUtil.getChildElement(this.elemField, XMLObserver.ON_CHANGE_ELEMENT_NAME);
			if (elemOnChange != null)
			{
				this.onChangeActions = new XMLObserver(elemOnChange, getScreen()).getOnChangeActions();
			}
			else
			{
				// An empty array rather than null, so it is cached like a found result and
				// hasOnChangeActions can read its length.
				this.onChangeActions = new DynaAction[0];
			}
		}
		return this.onChangeActions;
	}

	public boolean hasOnChangeActions()
	{
		return getOnChangeActions().length > 0;
	}

	/**
	 * Returns the tag name of the element that contains this field (enclosing if elements skipped).
	 */
	public String getParentComponentType()
	{
		Element parentElem = getParentComponentElement();
		return parentElem != null ? parentElem.getTagName() : null;
	}

	/**
	 * Returns the id of the element that contains this field (enclosing if elements skipped),
	 * or null if it has none.
	 */
	public String getParentComponentId()
	{
		Element parentElem = getParentComponentElement();
		if (parentElem == null)
		{
			return null;
		}
		return FieldUtil.formatFieldName(StringUtils.trimToNull(parentElem.getAttribute(ID_ATTR_NAME)));
	}

	@Override
	protected Element getPrimaryElement()
	{
		return this.elemField;
	}

	private Element getParentComponentElement()
	{
		// Walks up past enclosing "if" elements to the first other element. For example, a field
		// inside an if inside a group gives the group. Reaching the Document node, or any other
		// non-element node, gives null.
		for (Node node = this.elemField.getParentNode(); node != null; node = node.getParentNode())
		{
			if (node.getNodeType() != Node.ELEMENT_NODE)
			{
				return null;
			}
			Element element = (Element) node;
			if (!element.getTagName().equals("if"))
			{
				return element;
			}
		}
		return null;
	}

	private CPBDecimalFormat getCPBDecimalFormat()
	{
		if (this.format == null)
		{
			String attr = this.elemField.getAttribute(FORMAT_ATTR_NAME);
			if (!attr.equals(""))
			{
				// Built only when the attribute is non-empty; getFormat, isPercentage and
				// isDollarAmount all go through this one cached object.
				this.format = new CPBDecimalFormat(attr);
			}
		}
		return this.format;
	}

	private Expression parseExpressionAttribute(String attrName)
	{
		Expression expr = null;
		String attr = this.elemField.getAttribute(attrName);
		if (StringUtils.isNotEmpty(attr))
		{
			try
			{
				expr = new Expression(attr);
				// Parsing here makes a syntax error fail when the attribute is first read, wrapped
				// with the attribute text, instead of later when the expression is evaluated.
				expr.getAbstractSyntaxTree(); // force parse
			}
			catch (ExpressionException e)
			{
				throw new InvalidExpressionException(attr, e);
			}
		}
		return expr;
	}

	private Integer getIntegerAttribute(String attrName)
	{
		String attr = this.elemField.getAttribute(attrName).trim();
		if (attr.equals(""))
		{
			return null;
		}
		try
		{
			// The value was trimmed, so " 12 " parses; "1.5" or "abc" throws and is handled below.
			return Integer.valueOf(attr);
		}
		catch (NumberFormatException e)
		{
			// The message names the attribute, the bad text and the field name; the caller then
			// sees the attribute as absent.
			log.error("Invalid " + attrName + " '" + attr + "' for field " + getName());
			return null;
		}
	}

	private boolean getBooleanAttribute(String attrName, boolean defaultValue)
	{
		String attr = this.elemField.getAttribute(attrName).trim();
		if (attr.equals(""))
		{
			return defaultValue;
		}
		// Any non-empty value other than "true" in any case is false. For example "yes" gives
		// false even where the default is true.
		return "true".equalsIgnoreCase(attr);
	}
}
