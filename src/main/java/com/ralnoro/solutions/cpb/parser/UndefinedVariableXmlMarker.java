package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.XmlMarker;

import java.util.Locale;

import javax.xml.stream.Location;

public class UndefinedVariableXmlMarker extends XmlMarker
{
    private final String variableName;
    
    public UndefinedVariableXmlMarker(String variableName, Location location) {
        super(location);
        this.variableName = variableName;
    }

    /**
     * The locale is ignored, and the line number comes from the location stored by XmlMarker.
     */
    public String getDescription(Locale locale) {
        final StringBuilder out = new StringBuilder();
        out.append("Undefined variable \"")
            .append(variableName)
            .append("\" on line ")
            .append(location.getLineNumber())
            .append(".");
        return out.toString();
    }

}
