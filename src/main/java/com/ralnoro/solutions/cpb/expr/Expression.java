package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.runtime.EvaluationException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An expression of the expression language. The text is parsed and validated when the
 * abstract syntax tree is first asked for.
 */
public class Expression implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String inputExpression;
  private volatile ASTNode abstractSyntaxTree;

  public Expression(String inputExpression) {
    this.inputExpression = inputExpression;
  }

  public String getInputExpression() {
    return inputExpression;
  }

  /**
   * @return the validated abstract syntax tree of this expression.
   * @throws ExpressionException if the text has invalid tokens, syntax errors or data type errors.
   */
  public ASTNode getAbstractSyntaxTree() throws ExpressionException {
    if (abstractSyntaxTree == null) {
      Token[] tokens = Tokenizer.tokenize(inputExpression);
      ASTNode root = ExpressionParser.parse(this, tokens);

      List<ErrorMarker> errorMarkers = new ArrayList<ErrorMarker>();
      root.validate(errorMarkers);
      if (!errorMarkers.isEmpty()) {
        throw new ExpressionException(this, errorMarkers);
      }
      abstractSyntaxTree = root;
    }
    return abstractSyntaxTree;
  }

  /**
   * Evaluates this expression against the UI context.
   */
  public Object evaluate(Map<String, Object> uiContext, FunctionRegistry functionRegistry) throws EvaluationException {
    try {
      return ExpressionEvaluator.evaluate(this, uiContext, functionRegistry);
    } catch (FunctionCallEvaluationException e) {
      throw e.getEvaluationException();
    } catch (ExpressionException e) {
      throw new EvaluationException(e.toString(), e);
    }
  }

  @Override
  public String toString() {
    return inputExpression;
  }
}
