/*
 * Stand-in for com.ralnoro.fsd.shared.xml.TooManyElementOccurrencesXmlMarker of the maker's shared XML pull-parser framework, which is not available.
 * An element that occurs more often than its container allows.
 */
package com.ralnoro.fsd.shared.xml;

import java.util.Locale;

import javax.xml.stream.Location;

public class TooManyElementOccurrencesXmlMarker extends XmlMarker {

    private final String elementName;
    private final int count;
    private final int maxCount;

    public TooManyElementOccurrencesXmlMarker(String elementName, int count, int maxCount, Location location) {
        super(location);
        this.elementName = elementName;
        this.count = count;
        this.maxCount = maxCount;
    }

    public String getDescription(Locale locale) {
        StringBuilder out = new StringBuilder();
        out.append("Element <")
            .append(elementName)
            .append("> occurs ")
            .append(count)
            .append(" times on line ")
            .append(location.getLineNumber())
            .append("; at most ")
            .append(maxCount)
            .append(" allowed.");
        return out.toString();
    }
}
