/*
 * Stand-in for com.ralnoro.fsd.shared.xml.XmlElementParser of the maker's shared XML pull-parser framework, which is not available.
 * Parses one kind of element (by tag name) for an XmlPullParser.
 */
package com.ralnoro.fsd.shared.xml;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public interface XmlElementParser<P extends XmlPullParser> {

    String getTagName();

    /**
     * @return the parsers of the allowed child elements, keyed by tag name
     */
    Map<String, XmlElementParser> getChildrenElementParsers(P xmlPullParser);

    /**
     * @return the allowed attributes
     */
    QName[] getExpectedAttributes(P xmlPullParser);

    void parseElement(StartElement xmlEvent, P xmlPullParser);

    void parseCharacters(Characters characters, P xmlPullParser);
}
