/*
 * Error marker for a call naming a function that the registry does not hold; it spans the whole
 * call node and is rendered through a localized pattern.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MissingFunctionErrorMarker extends ErrorMarker {
  private static final long serialVersionUID = 1565347230315167143L;

  private final ASTNode.ASTFunctionCallNode astNode;

  public MissingFunctionErrorMarker(ASTNode.ASTFunctionCallNode astNode) {
    super(astNode.getStartPosition(), astNode.getEndPosition());

    this.astNode = astNode;
  }

  @Override
  public String getDescription(Locale locale) {
    ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);

    // Pattern arguments: {0} is the function name as written in the call, {1} the call's start
    // position.
    Object[] arguments = new Object[] {
        astNode.function, startPosition
    };
    String pattern = bundle.getString("cpb.MissingFunctionErrorMarker.fmt");
    return MessageFormat.format(pattern, arguments);
  }
}
