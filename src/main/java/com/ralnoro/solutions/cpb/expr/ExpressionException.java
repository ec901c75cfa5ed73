/*
 * Carries the input text of a failed expression together with one or more error markers, and
 * renders them through ErrorMarker.toString in a chosen locale. The Expression constructors only
 * take its input text.
 */
package com.ralnoro.solutions.cpb.expr;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An exception encountered when parsing or evaluating an expression.
 */
public class ExpressionException extends Exception {
  private static final long serialVersionUID = 1L;

  private final String expression;
  private final List<ErrorMarker> errorMarkers;

  public ExpressionException(String expression, ErrorMarker errorMarker) {
    this.expression = expression;

    // Sized for exactly one entry, since this constructor wraps a single marker.
    this.errorMarkers = new ArrayList<ErrorMarker>(1);
    this.errorMarkers.add(errorMarker);
  }

  public ExpressionException(String expression, List<ErrorMarker> errorMarkers) {
    this.expression = expression;

    // The list is stored as given, not copied, so later changes the caller makes to it show in
    // getErrorMarkers.
    this.errorMarkers = errorMarkers;
  }

  public ExpressionException(Expression expression, ErrorMarker errorMarker) {
    this(expression.getInputExpression(), errorMarker);
  }

  public ExpressionException(Expression expression, List<ErrorMarker> errorMarkers) {
    this(expression.getInputExpression(), errorMarkers);
  }

  public List<ErrorMarker> getErrorMarkers() {
    return errorMarkers;
  }

  @Override
  public String toString() {
    // Plain toString formats the markers in the JVM default locale.
    return toString(Locale.getDefault());
  }

  public String toString(Locale locale) {
    return ErrorMarker.toString(expression, errorMarkers, locale);
  }
}
