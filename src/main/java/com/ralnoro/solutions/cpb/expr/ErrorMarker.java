package com.ralnoro.solutions.cpb.expr;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * An error found in an expression, marking the characters from the start to the end position.
 */
public abstract class ErrorMarker implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final int startPosition;

    protected final int endPosition;


    public ErrorMarker(int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    /**
     * @param locale - the locale to use to create the description.
     * @return the description of this error in the given locale.
     */
    public abstract String getDescription(Locale locale);

    /**
     * @return the expression text followed by the description of each error marker, one a line.
     */
    public static String toString(String expression, List<ErrorMarker> errorMarkers, Locale locale) {
        StringBuilder out = new StringBuilder(expression);
        for (ErrorMarker errorMarker : errorMarkers) {
            out.append('\n').append(errorMarker.getDescription(locale));
        }
        return out.toString();
    }
}
