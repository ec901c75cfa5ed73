/*
 * Stand-in for com.ralnoro.fsd.shared.xml.InvalidAttributeValueXmlMarker of the maker's shared XML pull-parser framework, which is not available.
 * An attribute value that is not one of the allowed values.
 */
package com.ralnoro.fsd.shared.xml;

import java.util.Locale;

import javax.xml.stream.Location;

import org.apache.commons.lang.StringUtils;

public class InvalidAttributeValueXmlMarker extends XmlMarker {

    private final String value;
    private final String[] allowedValues;

    public InvalidAttributeValueXmlMarker(String value, String[] allowedValues, Location location) {
        super(location);
        this.value = value;
        this.allowedValues = allowedValues;
    }

    public String getDescription(Locale locale) {
        StringBuilder out = new StringBuilder();
        out.append("Invalid attribute value \"")
            .append(value)
            .append("\" on line ")
            .append(location.getLineNumber())
            .append(". Allowed values: ")
            .append(StringUtils.join(allowedValues, ", "))
            .append(".");
        return out.toString();
    }
}
