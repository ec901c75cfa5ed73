/*
 * Stand-in for com.ralnoro.fsd.shared.xml.XmlPullParser of the maker's shared XML pull-parser framework, which is not available.
 * Reads a document with a coalescing StAX event reader and hands each element to the element parser that its parent's
 * parser names for the element's local name. Keeps a stack of the nodes being built (with an index of the nodes that
 * have an id) and collects error markers; parse throws an XmlParserException carrying them when there are any.
 */
package com.ralnoro.fsd.shared.xml;

import com.ralnoro.fsd.shared.util.ObjectStack;
import com.ralnoro.fsd.shared.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.Location;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public abstract class XmlPullParser {

    private static final String[] BOOLEAN_VALUES = { "true", "false" };

    private final List<XmlMarker> errorMarkers = new ArrayList<XmlMarker>();

    private final ObjectStack<XmlNode> nodeStack = new ObjectStack<XmlNode>();

    private final Map<String, XmlNode> nodesById = new HashMap<String, XmlNode>();

    private final ObjectStack<XmlElementParser> elementParserStack = new ObjectStack<XmlElementParser>();

    private XMLEventReader xmlEventReader;

    private XMLEvent lastXMLEvent;

    /** Element nesting depth of the last event read. */
    private int depth;

    /**
     * @return the parser of the document's root element
     */
    public abstract XmlElementParser getDocumentRootParser();

    public void parse(InputStream inputStream) throws XmlParserException {
        parse(inputStream, null);
    }

    public void parse(InputStream inputStream, String sourceName) throws XmlParserException {
        errorMarkers.clear();
        nodeStack.clear();
        nodesById.clear();
        elementParserStack.clear();
        lastXMLEvent = null;
        depth = 0;
        reset();

        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            xmlEventReader = sourceName == null
                ? factory.createXMLEventReader(inputStream)
                : factory.createXMLEventReader(sourceName, inputStream);
            try {
                while (xmlEventReader.hasNext()) {
                    XMLEvent xmlEvent = nextEvent();
                    if (xmlEvent.isStartElement()) {
                        StartElement startElement = xmlEvent.asStartElement();
                        XmlElementParser rootParser = getDocumentRootParser();
                        if (rootParser.getTagName().equals(startElement.getName().getLocalPart())) {
                            parseElement(startElement, rootParser, 0);
                            postParseValidation(sourceName);
                        } else {
                            addErrorMarker(new TextXmlMarker(startElement.getLocation(),
                                "Unexpected element <" + startElement.getName().getLocalPart() + ">{line}."));
                            skipToDepth(0);
                        }
                    }
                }
            } finally {
                xmlEventReader.close();
                xmlEventReader = null;
            }
        } catch (XMLStreamException e) {
            addErrorMarker(new TextXmlMarker(e.getLocation(), "XML error{line}: " + e.getMessage()));
        } catch (XmlStreamRuntimeException e) {
            addErrorMarker(new TextXmlMarker(e.getCause().getLocation(), "XML error{line}: " + e.getCause().getMessage()));
        }

        if (!errorMarkers.isEmpty()) {
            throw new XmlParserException(sourceName, new ArrayList<XmlMarker>(errorMarkers));
        }
    }

    /**
     * Called at the start of every parse.
     */
    protected void reset() {
    }

    /**
     * Called after the root element has been parsed.
     */
    protected void postParseValidation(String sourceName) {
    }

    /**
     * Parses an element whose start tag has just been read: checks its attributes, hands it to its parser and
     * then skips whatever of the element the parser left unread.
     */
    protected void parseElement(StartElement xmlEvent, XmlElementParser xmlElementParser, int prevDepth) {
        elementParserStack.push(xmlElementParser);
        checkAttributes(xmlEvent, xmlElementParser.getExpectedAttributes(this));
        xmlElementParser.parseElement(xmlEvent, this);
        skipToDepth(prevDepth);
        elementParserStack.pop();
    }

    /**
     * Reads the content of the current element up to its end tag.
     */
    public void parseChildren() {
        int elementDepth = depth;
        XmlElementParser xmlElementParser = elementParserStack.peek();
        while (depth >= elementDepth) {
            XMLEvent xmlEvent = nextEvent();
            if (xmlEvent.isStartElement()) {
                StartElement startElement = xmlEvent.asStartElement();
                Map<String, XmlElementParser> childrenParsers = xmlElementParser.getChildrenElementParsers(this);
                XmlElementParser childParser = childrenParsers.get(startElement.getName().getLocalPart());
                if (childParser == null) {
                    addErrorMarker(new TextXmlMarker(startElement.getLocation(),
                        "Unexpected element <" + startElement.getName().getLocalPart() + ">{line}."));
                    skipToDepth(elementDepth);
                } else {
                    parseElement(startElement, childParser, elementDepth);
                }
            } else if (xmlEvent.isCharacters()) {
                Characters characters = xmlEvent.asCharacters();
                if (!characters.isWhiteSpace()) {
                    xmlElementParser.parseCharacters(characters, this);
                }
            }
        }
    }

    public void pushNode(XmlNode xmlNode) {
        nodeStack.push(xmlNode);
        String id = xmlNode.getId();
        if (id != null) {
            nodesById.put(id, xmlNode);
        }
    }

    public XmlNode popNode() {
        return nodeStack.pop();
    }

    public XmlNode peekNode() {
        return nodeStack.peek();
    }

    public XmlNodeContainer peekNodeContainer() {
        return (XmlNodeContainer) nodeStack.peek();
    }

    public XmlNode getNodeById(String id) {
        return nodesById.get(id);
    }

    public void addErrorMarker(XmlMarker xmlMarker) {
        errorMarkers.add(xmlMarker);
    }

    public XMLEvent getLastXMLEvent() {
        return lastXMLEvent;
    }

    /**
     * @return the attribute, or null when it is absent (then a marker is added if it is required)
     */
    public Attribute getAttribute(QName name, boolean required, StartElement xmlEvent) {
        Attribute attribute = xmlEvent.getAttributeByName(name);
        if (attribute == null && required) {
            addMissingRequiredAttributeErrorMarker(name, xmlEvent);
        }
        return attribute;
    }

    public void addMissingRequiredAttributeErrorMarker(QName name, StartElement xmlEvent) {
        addErrorMarker(new TextXmlMarker(xmlEvent.getLocation(), "Missing required attribute \"" + name.getLocalPart()
            + "\" of element <" + xmlEvent.getName().getLocalPart() + ">{line}."));
    }

    /**
     * @return the trimmed value, or null when the attribute is absent or blank (then a marker is added if it is
     *         required)
     */
    public String getAttributeStringValue(QName name, boolean required, StartElement xmlEvent) {
        Attribute attribute = getAttribute(name, required, xmlEvent);
        if (attribute == null) {
            return null;
        }
        String value = StringUtil.trimToNull(attribute.getValue());
        if (value == null && required) {
            addMissingRequiredAttributeErrorMarker(name, xmlEvent);
        }
        return value;
    }

    public boolean getAttributeBooleanValue(QName name, boolean required, StartElement xmlEvent,
        boolean defaultValue) {
        String value = getAttributeStringValue(name, required, xmlEvent);
        if (value == null) {
            return defaultValue;
        }
        if ("true".equals(value)) {
            return true;
        }
        if ("false".equals(value)) {
            return false;
        }
        addErrorMarker(new InvalidAttributeValueXmlMarker(value, BOOLEAN_VALUES, xmlEvent.getLocation()));
        return defaultValue;
    }

    public Integer getAttributeIntegerValue(QName name, boolean required, StartElement xmlEvent) {
        String value = getAttributeStringValue(name, required, xmlEvent);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            addErrorMarker(new TextXmlMarker(xmlEvent.getLocation(), "Invalid value \"" + value + "\" of attribute \""
                + name.getLocalPart() + "\"{line}; an integer is expected."));
            return null;
        }
    }

    private void checkAttributes(StartElement xmlEvent, QName[] expectedAttributes) {
        Iterator<Attribute> attributes = xmlEvent.getAttributes();
        while (attributes.hasNext()) {
            QName name = attributes.next().getName();
            if (name.getNamespaceURI().length() > 0) {
                // namespaced attributes (xsi:*, xml:*) are not the element's own
                continue;
            }
            boolean expected = false;
            for (QName expectedAttribute : expectedAttributes) {
                if (expectedAttribute.getLocalPart().equals(name.getLocalPart())) {
                    expected = true;
                    break;
                }
            }
            if (!expected) {
                addErrorMarker(new TextXmlMarker(xmlEvent.getLocation(), "Unexpected attribute \"" + name.getLocalPart()
                    + "\" of element <" + xmlEvent.getName().getLocalPart() + ">{line}."));
            }
        }
    }

    private XMLEvent nextEvent() {
        XMLEvent xmlEvent;
        try {
            xmlEvent = xmlEventReader.nextEvent();
        } catch (XMLStreamException e) {
            throw new XmlStreamRuntimeException(e);
        }
        if (xmlEvent.isStartElement()) {
            depth++;
        } else if (xmlEvent.isEndElement()) {
            depth--;
        }
        lastXMLEvent = xmlEvent;
        return xmlEvent;
    }

    private void skipToDepth(int targetDepth) {
        while (depth > targetDepth) {
            nextEvent();
        }
    }

    /** Carries a reader error out of the void parse methods. */
    private static class XmlStreamRuntimeException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        XmlStreamRuntimeException(XMLStreamException cause) {
            super(cause);
        }

        @Override
        public XMLStreamException getCause() {
            return (XMLStreamException) super.getCause();
        }
    }

    private static String lineText(Location location) {
        return location == null ? "" : " on line " + location.getLineNumber();
    }

    /**
     * A marker of this parser: its text, with "{line}" standing for the line it was found on.
     */
    private static class TextXmlMarker extends XmlMarker {
        private final String text;

        TextXmlMarker(Location location, String text) {
            super(location);
            this.text = text;
        }

        public String getDescription(Locale locale) {
            return text.replace("{line}", lineText(location));
        }
    }
}
