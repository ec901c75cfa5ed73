/*
 * Error marker spanning a function call whose function threw during evaluation, described through
 * a localized message pattern.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.runtime.EvaluationException;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class FunctionCallExceptionErrorMarker extends ErrorMarker {
  private static final long serialVersionUID = -4979728363153214203L;

  private final ASTNode.ASTFunctionCallNode astNode;
  private final EvaluationException evaluationException;

  public FunctionCallExceptionErrorMarker(ASTNode.ASTFunctionCallNode astNode, EvaluationException evaluationException) {
    super(astNode.getStartPosition(), astNode.getEndPosition());

    this.astNode = astNode;
    this.evaluationException = evaluationException;
  }

  @Override
  public String getDescription(Locale locale) {
    // The bundle comes from the runtime service for the requested locale; getString throws
    // MissingResourceException when the pattern key is absent.
    ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);

    // Pattern arguments: {0} is the function name, {1} the call's start position and {2} the
    // exception's toString text.
    Object[] arguments = new Object[] {
        astNode.function, startPosition, evaluationException.toString()
    };
    String pattern = bundle.getString("cpb.FunctionCallExceptionErrorMarker.fmt");
    return MessageFormat.format(pattern, arguments);
  }

  public EvaluationException getEvaluationException() {
    return evaluationException;
  }
}
