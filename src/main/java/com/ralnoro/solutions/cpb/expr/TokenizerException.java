/*
 * Turns the invalid tokens found by Tokenizer into error markers, one InvalidTokenErrorMarker per
 * token in the same order, and passes them with the expression to ExpressionException.
 */
package com.ralnoro.solutions.cpb.expr;

import java.util.ArrayList;
import java.util.List;

public class TokenizerException extends ExpressionException {

    private static final long serialVersionUID = 1L;


    public TokenizerException(String expression, List<Token> invalidTokenList) {
        super(expression, convertToErrorMarkers(invalidTokenList));
    }

    private static List<ErrorMarker> convertToErrorMarkers(List<Token> invalidTokenList) {
        List<ErrorMarker> errorMarkerList = new ArrayList<ErrorMarker>(invalidTokenList.size());
        for (Token token : invalidTokenList) {
            errorMarkerList.add(new InvalidTokenErrorMarker(token));
        }
        return errorMarkerList;
    }
}
