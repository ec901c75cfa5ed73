/*
 * Expression error raised when a called function fails; it keeps the function's
 * EvaluationException, taken from the marker, so callers can reach it without searching the marker
 * list.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.runtime.EvaluationException;

public class FunctionCallEvaluationException extends ExpressionException {
  private static final long serialVersionUID = 1L;

  private final EvaluationException evaluationException;

  public FunctionCallEvaluationException(Expression expression, FunctionCallExceptionErrorMarker errorMarker) {
    super(expression, errorMarker);

    evaluationException = errorMarker.getEvaluationException();
  }

  public EvaluationException getEvaluationException() {
    return evaluationException;
  }
}
