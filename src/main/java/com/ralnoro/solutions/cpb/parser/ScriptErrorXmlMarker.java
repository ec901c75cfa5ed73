/*
 * Reports a script that failed to compile at a given source location. The message has two lines:
 * the failing line number, then the exception's toString.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.XmlMarker;

import java.util.Locale;

import javax.xml.stream.Location;

public class ScriptErrorXmlMarker extends XmlMarker
{
    private final Throwable exception;
    
    public ScriptErrorXmlMarker(Throwable exception, Location location) {
        super(location);
        this.exception = exception;
    }

    /**
     * The locale is not used, and the line number comes from the location stored by XmlMarker.
     */
    public String getDescription(Locale locale) {
        final StringBuilder out = new StringBuilder();
        out.append("Script compilation failed on line ").append(location.getLineNumber()).append(".").append("\n");
        out.append(exception.toString());
        
        return out.toString();
    }

}
