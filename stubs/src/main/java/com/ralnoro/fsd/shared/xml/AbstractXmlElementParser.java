/*
 * Stand-in for com.ralnoro.fsd.shared.xml.AbstractXmlElementParser of the maker's shared XML pull-parser framework, which is not available.
 * Base of the element parsers: creates the child parser map and the expected attributes once, on first use
 * (the parsers are shared singletons that refer to each other).
 */
package com.ralnoro.fsd.shared.xml;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public abstract class AbstractXmlElementParser<P extends XmlPullParser> implements XmlElementParser<P> {

    private volatile Map<String, XmlElementParser> childrenElementParsers;

    private volatile QName[] expectedAttributes;

    protected abstract Map<String, XmlElementParser> createChildrenElementParsers(P xmlPullParser);

    public abstract QName[] createExpectedAttributes(P xmlPullParser);

    public Map<String, XmlElementParser> getChildrenElementParsers(P xmlPullParser) {
        Map<String, XmlElementParser> parsers = childrenElementParsers;
        if (parsers == null) {
            parsers = createChildrenElementParsers(xmlPullParser);
            if (parsers == null) {
                parsers = Collections.emptyMap();
            }
            childrenElementParsers = parsers;
        }
        return parsers;
    }

    public QName[] getExpectedAttributes(P xmlPullParser) {
        QName[] attributes = expectedAttributes;
        if (attributes == null) {
            attributes = createExpectedAttributes(xmlPullParser);
            if (attributes == null) {
                attributes = new QName[0];
            }
            expectedAttributes = attributes;
        }
        return attributes;
    }

    protected static Map<String, XmlElementParser> toMap(XmlElementParser... xmlElementParsers) {
        Map<String, XmlElementParser> map = new LinkedHashMap<String, XmlElementParser>();
        for (XmlElementParser xmlElementParser : xmlElementParsers) {
            map.put(xmlElementParser.getTagName(), xmlElementParser);
        }
        return Collections.unmodifiableMap(map);
    }

    @SafeVarargs
    protected static <T> T[] toArray(T... items) {
        return items;
    }
}
