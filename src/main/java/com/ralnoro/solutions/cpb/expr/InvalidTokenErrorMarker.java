/*
 * Error marker for a token that does not fit where it appears; it spans the token's start and end
 * positions and is rendered through a localized pattern.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class InvalidTokenErrorMarker extends ErrorMarker {
  private static final long serialVersionUID = 9053192953270288318L;

  public final Token token;

  public InvalidTokenErrorMarker(Token token) {
    super(token.startPosition, token.endPosition);

    this.token = token;
  }

  @Override
  public String getDescription(Locale locale) {
    ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);

    // The token's type supplies its own localized description.
    String description = token.type.getDescription(locale);

    // Pattern arguments: {0} is that description, {1} the start position and {2} the end position.
    Object[] arguments = new Object[] {
        description, startPosition, endPosition
    };
    String pattern = bundle.getString("cpb.InvalidTokenErrorMarker.fmt");
    return MessageFormat.format(pattern, arguments);
  }
}
