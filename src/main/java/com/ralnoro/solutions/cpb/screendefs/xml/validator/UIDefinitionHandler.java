package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler for parsing uiDefinition XML. Builds a DOM document while calling
 * back into the validator to validate the XML. This document is returned to
 * the caller using getDocument.
 */
public class UIDefinitionHandler
	extends DefaultHandler
	implements LexicalHandler
{
	private UIDefinitionValidator uiDefValidator;
	private Document doc;
	private ErrorHandler errorHandler;
	/**
	 * Entity lookups go through UIDefinitionEntityResolver, so the uiDefinition DTD is read from
	 * its configured location.
	 */
	private EntityResolver entityResolver = new UIDefinitionEntityResolver();
	private Node parent;
	private int warningErrorCount = 0;
	private int errorCount = 0;
	private int fatalErrorCount = 0;
	private boolean insideCDATA;
	private boolean insideDTD;
	private boolean html5Ui;
	private Locator locator;
	/**
	 * Keys are the DOM elements built in startElement; values are the line numbers the parser
	 * reported for them.
	 */
	private Map elementMap = new HashMap();
	/** Map of variable references. */
	private Map variableReferences = new TreeMap();
	/** Map of variable write references. */
	private Map variableWriteReferences = new TreeMap();
	/** Map of function references. */
	private Map functionReferences = new TreeMap();
	/** Map of component references. */
	private Map componentReferences = new TreeMap();
	/**
	 * Creates the handler using a validator instance, a handler for errors generated
	 * during parsing, and the default entity resolver.
	 * @param uiDefValidator The validator instance to send calls to.
	 * @param errorHandler The error handler invoked to handle parsing errors.
	 * @param html5Ui If true, indicates that this is a modern HTML5 compatible UI.
	 * @throws Exception indicates a problem with the handler.
	 */
	public UIDefinitionHandler(UIDefinitionValidator uiDefValidator, ErrorHandler errorHandler, boolean html5Ui)
		throws Exception
	{
		this.uiDefValidator = uiDefValidator;
		this.errorHandler = errorHandler;
		this.html5Ui = html5Ui;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		doc = db.newDocument();
	}
	/**
	 * Returns the generated document after parsing and validation is complete.
	 * @return The validated document.
	 */
	public Document getDocument()
	{
		return doc;
	}
	/**
	 * Returns the number of fatal errors encountered.
	 * @return the number of fatal errors encountered.
	 */
	public int getFatalErrorCount()
	{
		return fatalErrorCount;
	}
	/**
	 * Returns the number of warning-type errors encountered.
	 * @return the number of warning-type errors encountered.
	 */
	public int getWarningErrorCount()
	{
		return warningErrorCount;
	}
	/**
	 * Returns a map of elements and corresponding line numbers in the source file.
	 * @return The map of element to line number.
	 */
	public Map getElementMap()
	{
		return elementMap;
	}
	/**
	 * Called so that it can add a reference to a variable during parsing.
	 * @param name The name of the variable. Names are not case sensitive.
	 * @param element The element to register for the reference.
	 */
	public void addVariableReference(String name, Element element)
	{
		addReference(variableReferences, name, element);
	}
	/**
	 * Called so that it can add a reference to a variable during parsing when
	 * the variable is being assigned a value.
	 * @param name The name of the variable that is being assigned. Names are
	 * not case sensitive.
	 * @param element The element to register for the reference.
	 */
	public void addVariableWriteReference(String name, Element element)
	{
		addReference(variableWriteReferences, name, element);
	}
	/**
	 * Called so that it can add a reference to a function during parsing.
	 * @param name The name of the function. Names are not case sensitive.
	 * @param element The element to register for the reference.
	 */
	public void addFunctionReference(String name, Element element)
	{
		addReference(functionReferences, name, element);
	}
	/**
	 * Called so that it can add a reference to a component during parsing.
	 * @param name The name of the component. Names are not case sensitive.
	 * @param element The element to register for the reference.
	 */
	public void addComponentReference(String name, Element element)
	{
		addReference(componentReferences, name, element);
	}
	/**
	 * Called so that it can add a reference to a variable, function or component during parsing.
	 * @param map The map to add the reference to.
	 * @param name The name of the entity (variable, function or component).
	 * @param element The element to register for the reference.
	 */
	private void addReference(Map map, String name, Element element)
	{
		// Names are upper-cased before lookup, so "total" and "Total" share one entry. An element
		// missing from elementMap is recorded at line -1.
		String upperName = name == null ? null : name.toUpperCase();
		Integer lineNumberObject = (Integer)getElementMap().get(element);
		int lineNumber = -1;
		if (lineNumberObject != null)
			lineNumber = lineNumberObject.intValue();
		SymbolReferenceImpl ref = (SymbolReferenceImpl)map.get(upperName);
		if (ref == null)
		{
			ref = new SymbolReferenceImpl(upperName);
			map.put(upperName, ref);
		}
		ref.addReference(lineNumber);
	}
	/**
	 * Returns an array of symbol references for variables that were referenced in the screen
	 * definition.
	 * @return An array symbol references to variables.
	 */
	public SymbolReference[] getVariableReferences()
	{
		return getReferences(variableReferences);
	}
	/**
	 * Returns an array of symbol references for set variables that were referenced in the screen
	 * definition.
	 * @return An array symbol references to set variables.
	 */
	public SymbolReference[] getSetVariableReferences()
	{
		return getReferences(variableWriteReferences);
	}
	/**
	 * Returns true if the variable was set in the UI definition. The variable name is case
	 * insensitive.
	 * @param name The name of the variable.
	 * @return True if the variable being assigned.
	 */
	public boolean isVariableReferencedFromWrite(String name)
	{
		// The name must not be null. It is upper-cased to match how addReference stores keys.
		return variableWriteReferences.containsKey(name.toUpperCase());
	}
	/**
	 * Returns an array of symbol references for functions that were referenced in the screen
	 * definition.
	 * @return An array symbol references to functions.
	 */
	public SymbolReference[] getFunctionReferences()
	{
		return getReferences(functionReferences);
	}
	/**
	 * Returns an array of symbol references for components that were referenced in the screen
	 * definition.
	 * @return An array symbol references to components.
	 */
	public SymbolReference[] getComponentReferences()
	{
		return getReferences(componentReferences);
	}
	/**
	 * Return an array of sorted references.
	 * @param map The map that has the references.
	 * @return An array of sorted references.
	 */
	private SymbolReference[] getReferences(Map map)
	{
		// The maps are TreeMaps keyed by upper-cased name, so the array comes out in name order.
		return (SymbolReference[])map.values().toArray(new SymbolReference[map.size()]);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int) */
	public void characters(char[] ch, int start, int length)
		throws SAXException
	{
		// Text between startCDATA and endCDATA becomes a CDATA section. All other character data
		// becomes a text node under the current element.
		if (insideCDATA)
			parent.appendChild(doc.createCDATASection(new String(ch, start, length)));
		else
			parent.appendChild(doc.createTextNode(new String(ch, start, length)));
	}
	/* @see org.xml.sax.helpers.DefaultHandler#endDocument() */
	public void endDocument()
		throws SAXException
	{
		// The validator runs only when no fatal error was reported. Any error or fatal error
		// counted by this handler then discards the document, so getDocument returns null.
		if (fatalErrorCount == 0)
			uiDefValidator.validate(doc);
		if (errorCount > 0 || fatalErrorCount > 0)
			doc = null;
	}
	/* @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String) */
	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException
	{
		// Moves back up one level, undoing the parent = element step in startElement.
		parent = parent.getParentNode();
	}
	/* @see org.xml.sax.helpers.DefaultHandler#endPrefixMapping(java.lang.String) */
	public void endPrefixMapping(String prefix)
		throws SAXException
	{
		super.endPrefixMapping(prefix);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#ignorableWhitespace(char[], int, int) */
	public void ignorableWhitespace(char[] ch, int start, int length)
		throws SAXException
	{
		if (length > 0)
			parent.appendChild(doc.createTextNode(new String(ch, start, length)));
	}
	/* @see org.xml.sax.helpers.DefaultHandler#processingInstruction(java.lang.String, java.lang.String) */
	public void processingInstruction(String target, String data)
		throws SAXException
	{
		ProcessingInstruction pi = doc.createProcessingInstruction(target, data);
		// Processing instructions are always attached at document level, whatever element is open.
		doc.appendChild(pi);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#setDocumentLocator(org.xml.sax.Locator) */
	public void setDocumentLocator(Locator locator)
	{
		super.setDocumentLocator(locator);
		this.locator = locator;
	}
	/* @see org.xml.sax.helpers.DefaultHandler#skippedEntity(java.lang.String) */
	public void skippedEntity(String name)
		throws SAXException
	{
		super.skippedEntity(name);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#startDocument() */
	public void startDocument()
		throws SAXException
	{
		// Counts restart at each document, and building starts from the empty document made in the
		// constructor.
		parent = doc;
		warningErrorCount = 0;
		errorCount = 0;
		fatalErrorCount = 0;
	}
	/* @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes) */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
		throws SAXException
	{
		Element element = doc.createElement(qName);
		int n = atts.getLength();
		for (int i = 0; i < n; i++)
		{
			String attrName = atts.getQName(i);
			String attrValue = atts.getValue(i);
			element.setAttribute(attrName, attrValue);
		}
		// The element is attached and given its attributes before setUIDefinitionType sees it. It
		// becomes the parent only afterwards, so later children nest under it.
		parent.appendChild(element);
		if ("ui-definition".equals(qName))
		{
			String typeName = element.getAttribute("type").trim();
			uiDefValidator.setUIDefinitionType(typeName, element);
		}
		parent = element;
		// The locator must have been supplied by setDocumentLocator before the first element. Its
		// line is where the parser reports the start tag.
		elementMap.put(element, locator.getLineNumber());
	}
	/* @see org.xml.sax.helpers.DefaultHandler#startPrefixMapping(java.lang.String, java.lang.String) */
	public void startPrefixMapping(String prefix, String uri)
		throws SAXException
	{
	}
	/* @see org.xml.sax.ext.LexicalHandler#comment(char[], int, int) */
	public void comment(char[] ch, int start, int length)
		throws SAXException
	{
		// Comments inside the DTD are dropped. In other comments each newline is preceded by a
		// carriage return, so "a\nb" is stored as "a\r\nb".
		if (!insideDTD)
		{
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < length; i++)
			{
				int index = i + start;
				char c = ch[index];
				if (c == '\n')
					sb.append('\r');
				sb.append(c);
			}
			String result = sb.toString();
			Comment comment = doc.createComment(result);
			parent.appendChild(comment);
		}
	}
	/* @see org.xml.sax.ext.LexicalHandler#endCDATA() */
	public void endCDATA() throws SAXException
	{
		insideCDATA = false;
	}
	/* @see org.xml.sax.ext.LexicalHandler#endDTD() */
	public void endDTD() throws SAXException
	{
		insideDTD = false;
	}
	/* @see org.xml.sax.ext.LexicalHandler#startCDATA() */
	public void startCDATA() throws SAXException
	{
		insideCDATA = true;
	}
	/* @see org.xml.sax.ext.LexicalHandler#startDTD(java.lang.String, java.lang.String, java.lang.String) */
	public void startDTD(String name, String publicId, String systemId)
		throws SAXException
	{
		// Sets the flag that makes comment drop DTD comments until endDTD, and attaches a doctype
		// node carrying the declared ids.
		insideDTD = true;
		DocumentType docType =
			doc.getImplementation().createDocumentType(name, publicId, systemId);
		doc.appendChild(docType);
	}
	/* @see org.xml.sax.ext.LexicalHandler#startEntity(java.lang.String) */
	public void startEntity(String name)
		throws SAXException
	{
	}
	/* @see org.xml.sax.ext.LexicalHandler#endEntity(java.lang.String) */
	public void endEntity(String name)
		throws SAXException
	{
	}
	public int getErrorCount()
	{
		return errorCount;
	}
	/* @see org.xml.sax.helpers.DefaultHandler#error(org.xml.sax.SAXParseException) */
	public void error(SAXParseException exception)
		throws SAXException
	{
		// Each count is raised before the call is forwarded, so endDocument sees it even if the
		// forwarded handler throws.
		errorCount++;
		errorHandler.error(exception);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#fatalError(org.xml.sax.SAXParseException) */
	public void fatalError(SAXParseException exception)
		throws SAXException
	{
		fatalErrorCount++;
		errorHandler.fatalError(exception);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#warning(org.xml.sax.SAXParseException) */
	public void warning(SAXParseException exception)
		throws SAXException
	{
		warningErrorCount++;
		errorHandler.warning(exception);
	}
	/* @see org.xml.sax.helpers.DefaultHandler#resolveEntity(java.lang.String, java.lang.String) */
	public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException
	{
		InputSource is = null;
		try
		{
			is = entityResolver.resolveEntity(publicId, systemId);
		}
		catch (IOException e)
		{
			// The resolver interface may throw IOException. It is wrapped so that callers only see
			// SAXException.
			throw new SAXException(e);
		}
		return is;
	}
}
