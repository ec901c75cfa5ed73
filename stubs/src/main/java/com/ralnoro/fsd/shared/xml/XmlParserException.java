/*
 * Stand-in for com.ralnoro.fsd.shared.xml.XmlParserException of the maker's shared XML pull-parser framework, which is not available.
 * Thrown by XmlPullParser.parse when the document gave error markers; carries the markers.
 */
package com.ralnoro.fsd.shared.xml;

import java.util.List;

public class XmlParserException extends Exception {
    private static final long serialVersionUID = 1L;

    private final transient List<XmlMarker> markers;

    public XmlParserException(String sourceName, List<XmlMarker> markers) {
        super("Parsing " + (sourceName == null ? "the XML document" : sourceName) + " gave " + markers.size()
            + " error(s).");
        this.markers = markers;
    }

    public List<XmlMarker> getMarkers() {
        return markers;
    }
}
