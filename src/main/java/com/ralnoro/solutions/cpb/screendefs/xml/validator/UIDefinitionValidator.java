package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.expr.ASTNode;
import com.ralnoro.solutions.cpb.expr.ErrorMarker;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.parser.SymbolReferenceListener;
import com.ralnoro.solutions.cpb.parser.SymbolReferencesVisitor;
import com.ralnoro.solutions.cpb.runtime.AbstractUIDefinitionType;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;
import com.ralnoro.solutions.cpb.runtime.UIDefinitionType;
import com.ralnoro.solutions.cpb.runtime.VariableDefinition;
import com.ralnoro.solutions.cpb.util.FieldUtil;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses a UI definition XML with a validating SAX parser (the uiDefinition DTD) and
 * checks its content with the element validators. Errors and warnings go through the
 * UIDefinitionHandler to the caller's ErrorHandler, with the line numbers of the elements.
 * The handler also collects the references to variables, functions and components.
 */
public class UIDefinitionValidator
	implements SymbolReferenceListener
{
	private static final String RBKEY = "UIDefinitionValidator.";
	private static final String BAD_EXPRESSION_KEY = RBKEY + "badExpression.fmt";
	private static final String UNDEFINED_FUNCTION_KEY = RBKEY + "undefinedFunction.fmt";
	private static final String UNDEFINED_VARIABLE_KEY = RBKEY + "undefinedVariable.fmt";
	private static final String COMPONENT_NOT_ALLOWED_KEY = RBKEY + "componentNotAllowed.fmt";
	private static final String NO_FIELD_NAME_KEY = RBKEY + "noFieldName.txt";
	private static final String UNKNOWN_FIELD_NAME_KEY = RBKEY + "unknownFieldName.fmt";
	private static final String LEXICAL_HANDLER_PROPERTY = "http://xml.org/sax/properties/lexical-handler";
	/** The runtime service that supplies the UI definition types and the resources. */
	private final CPBRuntimeService cpbRuntimeService;
	/** The locale of the messages. */
	private final Locale locale;
	/** The resource bundle that has the messages. */
	protected final ResourceBundle resourceBundle;
	/** Finds the variables and functions an expression refers to. */
	private final SymbolReferencesVisitor symbolReferencesVisitor = new SymbolReferencesVisitor(this);
	/** The handler of the current parse. */
	private UIDefinitionHandler handler;
	/** The type named by the ui-definition element. */
	private UIDefinitionType uiDefinitionType;
	/** The element whose expression is being validated. */
	private Element expressionElement;
	/**
	 * Creates the validator.
	 * @param cpbRuntimeService The runtime service.
	 * @param locale The locale of the messages.
	 */
	public UIDefinitionValidator(CPBRuntimeService cpbRuntimeService, Locale locale)
	{
		this.cpbRuntimeService = cpbRuntimeService;
		this.locale = locale;
		this.resourceBundle = cpbRuntimeService.getResourceBundle(locale);
	}
	/**
	 * Parses and validates a UI definition XML. The document must declare the
	 * uiDefinition.dtd in its DOCTYPE.
	 * @param xml The UI definition XML.
	 * @param errorHandler Receives the errors and warnings, e.g. a UIDefinitionErrorHandler.
	 * @param html5Ui True if this is a modern HTML5 compatible UI.
	 * @return The document, or null if there were errors.
	 * @throws Exception Indicates a problem with the parser or the error handler.
	 */
	public Document validate(InputStream xml, ErrorHandler errorHandler, boolean html5Ui)
		throws Exception
	{
		handler = new UIDefinitionHandler(this, errorHandler, html5Ui);
		uiDefinitionType = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(true);
		SAXParser parser = factory.newSAXParser();
		parser.setProperty(LEXICAL_HANDLER_PROPERTY, handler);
		try
		{
			parser.parse(new InputSource(xml), handler);
		}
		catch (SAXParseException e)
		{
			// A fatal error has been reported to the error handler already.
			if (handler.getFatalErrorCount() == 0)
				throw e;
			return null;
		}
		return handler.getDocument();
	}
	/**
	 * Validates the document built by the handler: runs the element validators, then
	 * checks the references to functions, variables and components. Called by the
	 * UIDefinitionHandler at the end of the document.
	 * @param doc The document.
	 * @throws SAXException Indicates a problem reporting an error.
	 */
	public void validate(Document doc)
		throws SAXException
	{
		BaseElementValidator.UI_DEFINITION_ELEMENT_VALIDATOR.validate(this, doc.getDocumentElement());
		UIDefinitionType type = getUIDefinitionType();
		for (SymbolReference ref : handler.getFunctionReferences())
		{
			if (Function.getFunction(ref.getName()) == null)
				error(format(UNDEFINED_FUNCTION_KEY, ref.getName()), ref.getLineNumbers());
		}
		if (type.isFieldValidationEnabled())
		{
			for (SymbolReference ref : handler.getVariableReferences())
			{
				String name = ref.getName();
				if (!type.containsVariableDefinition(name) && !handler.isVariableReferencedFromWrite(name))
					error(format(UNDEFINED_VARIABLE_KEY, name), ref.getLineNumbers());
			}
		}
		for (SymbolReference ref : handler.getComponentReferences())
		{
			if (!type.isScreenComponentAllowed(ref.getName()))
				error(format(COMPONENT_NOT_ALLOWED_KEY, ref.getName(), type.getName()), ref.getLineNumbers());
		}
	}
	/**
	 * Returns the resource bundle that has the messages.
	 * @return The resource bundle.
	 */
	public ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}
	/**
	 * Returns the runtime service.
	 * @return The runtime service.
	 */
	public CPBRuntimeService getCPBRuntimeService()
	{
		return cpbRuntimeService;
	}
	/**
	 * Sets the UI definition type named by the ui-definition element. An unknown type
	 * is reported by the UIDefinitionElementValidator; it is replaced here by an empty
	 * type that checks no names.
	 * @param typeName The name of the type.
	 * @param elemUIDef The ui-definition element.
	 */
	public void setUIDefinitionType(String typeName, Element elemUIDef)
	{
		uiDefinitionType = cpbRuntimeService.getUIDefinitionType(typeName);
		if (uiDefinitionType == null)
			uiDefinitionType = new UnknownUIDefinitionType(typeName);
	}
	/**
	 * Returns the UI definition type of the document; never null.
	 * @return The UI definition type.
	 */
	public UIDefinitionType getUIDefinitionType()
	{
		if (uiDefinitionType == null)
			uiDefinitionType = new UnknownUIDefinitionType("");
		return uiDefinitionType;
	}
	/**
	 * Returns the handler of the last parse, which has the symbol references.
	 * @return The handler, or null before the first parse.
	 */
	public UIDefinitionHandler getUIDefinitionHandler()
	{
		return handler;
	}
	/**
	 * Returns the number of warnings of the last parse.
	 * @return The number of warnings.
	 */
	public int getWarningCount()
	{
		return handler == null ? 0 : handler.getWarningErrorCount();
	}
	/**
	 * Returns the number of errors of the last parse.
	 * @return The number of errors.
	 */
	public int getErrorCount()
	{
		return handler == null ? 0 : handler.getErrorCount();
	}
	/**
	 * Returns the number of fatal errors of the last parse.
	 * @return The number of fatal errors.
	 */
	public int getFatalErrorCount()
	{
		return handler == null ? 0 : handler.getFatalErrorCount();
	}
	/**
	 * Reports an error that belongs to no element.
	 * @param msg The message.
	 * @throws SAXException From the error handler.
	 */
	public void error(String msg)
		throws SAXException
	{
		handler.error(new SAXParseException(msg, null, null, -1, -1));
	}
	/**
	 * Reports an error at the line of an element.
	 * @param msg The message.
	 * @param elem The element.
	 * @throws SAXException From the error handler.
	 */
	public void error(String msg, Element elem)
		throws SAXException
	{
		handler.error(new SAXParseException(msg, null, null, getLineNumber(elem), -1));
	}
	/**
	 * Reports a warning at the line of an element.
	 * @param msg The message.
	 * @param elem The element.
	 * @throws SAXException From the error handler.
	 */
	public void warning(String msg, Element elem)
		throws SAXException
	{
		handler.warning(new SAXParseException(msg, null, null, getLineNumber(elem), -1));
	}
	/**
	 * Parses an expression and records the variables and functions it refers to
	 * against the element. A syntax error is reported as an error.
	 * @param expr The expression text.
	 * @param elem The element that holds the expression.
	 * @throws SAXException From the error handler.
	 */
	public void validateExpression(String expr, Element elem)
		throws SAXException
	{
		expressionElement = elem;
		try
		{
			symbolReferencesVisitor.findSymbolReferences(new Expression(expr), this);
		}
		catch (ExpressionException e)
		{
			StringBuilder details = new StringBuilder();
			for (ErrorMarker marker : e.getErrorMarkers())
			{
				if (details.length() > 0)
					details.append("; ");
				details.append(marker.getDescription(locale));
			}
			error(format(BAD_EXPRESSION_KEY, expr, details), elem);
		}
	}
	/* @see com.ralnoro.solutions.cpb.parser.SymbolReferenceListener#onVariableReference(java.lang.String, com.ralnoro.solutions.cpb.expr.ASTNode) */
	public void onVariableReference(String fullyQualifiedVariableName, ASTNode node)
	{
		handler.addVariableReference(FieldUtil.formatFieldName(fullyQualifiedVariableName), expressionElement);
	}
	/* @see com.ralnoro.solutions.cpb.parser.SymbolReferenceListener#onFunctionReference(java.lang.String, com.ralnoro.solutions.cpb.expr.ASTNode) */
	public void onFunctionReference(String functionName, ASTNode node)
	{
		handler.addFunctionReference(functionName, expressionElement);
	}
	/**
	 * Validates the message children of an element. The eval children are validated
	 * by the element's own validator.
	 * @param elem The element.
	 * @throws SAXException From the error handler.
	 */
	public void validateMessages(Element elem)
		throws SAXException
	{
		for (Node node = elem.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals("message"))
				BaseElementValidator.MESSAGE_ELEMENT_VALIDATOR.validate(this, (Element)node);
		}
	}
	/**
	 * Validates the name of a field or of a variable that is set. The name is required;
	 * when the type validates fields, a name it does not define gives a warning.
	 * @param name The name.
	 * @param elem The element that has the name.
	 * @param unused Always null at the call sites.
	 * @throws SAXException From the error handler.
	 */
	public void validateFieldName(String name, Element elem, Object unused)
		throws SAXException
	{
		String fieldName = StringUtils.trimToNull(name);
		if (fieldName == null)
		{
			error(resourceBundle.getString(NO_FIELD_NAME_KEY), elem);
			return;
		}
		UIDefinitionType type = getUIDefinitionType();
		if (type.isFieldValidationEnabled() && !type.containsVariableDefinition(fieldName))
			warning(format(UNKNOWN_FIELD_NAME_KEY, fieldName, type.getName()), elem);
	}
	/**
	 * Records that an element assigns a value to a variable.
	 * @param name The name of the variable.
	 * @param elem The element.
	 */
	public void addVariableWriteReference(String name, Element elem)
	{
		handler.addVariableWriteReference(FieldUtil.formatFieldName(name), elem);
	}
	/**
	 * Records that an element uses a component.
	 * @param name The name of the component.
	 * @param elem The element.
	 */
	public void addComponentReference(String name, Element elem)
	{
		handler.addComponentReference(name.trim(), elem);
	}
	/**
	 * Reports an error at each of the lines.
	 */
	private void error(String msg, int[] lineNumbers)
		throws SAXException
	{
		for (int lineNumber : lineNumbers)
			handler.error(new SAXParseException(msg, null, null, lineNumber, -1));
	}
	private int getLineNumber(Element elem)
	{
		Integer lineNumber = (Integer)handler.getElementMap().get(elem);
		return lineNumber == null ? -1 : lineNumber.intValue();
	}
	private String format(String key, Object... args)
	{
		return MessageFormat.format(resourceBundle.getString(key), args);
	}
	/**
	 * The type used when the ui-definition element names an unknown type: it defines no
	 * variables, does not validate field names and allows every component.
	 */
	private static class UnknownUIDefinitionType
		extends AbstractUIDefinitionType
	{
		UnknownUIDefinitionType(String name)
		{
			super(name, null);
		}
		protected List<VariableDefinition> createVariableDefinitionList()
		{
			return Collections.emptyList();
		}
		public boolean isFieldValidationEnabled()
		{
			return false;
		}
		public boolean isScreenComponentAllowed(String componentName)
		{
			return true;
		}
	}
}
