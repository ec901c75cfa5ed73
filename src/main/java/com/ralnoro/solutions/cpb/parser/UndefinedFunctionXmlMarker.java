package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.XmlMarker;

import java.util.Locale;

import javax.xml.stream.Location;

public class UndefinedFunctionXmlMarker extends XmlMarker
{
    private final String functionName;
    
    public UndefinedFunctionXmlMarker(String functionName, Location location) {
        super(location);
        this.functionName = functionName;
    }

    /**
     * The locale is ignored, and the line number comes from the location stored by XmlMarker.
     */
    public String getDescription(Locale locale) {
        final StringBuilder out = new StringBuilder();
        out.append("Undefined function \"")
            .append(functionName)
            .append("\" on line ")
            .append(location.getLineNumber())
            .append(".");
        return out.toString();
    }

}
