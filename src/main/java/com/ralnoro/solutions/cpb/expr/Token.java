package com.ralnoro.solutions.cpb.expr;

import java.io.Serializable;

/**
 * A token of an expression, as created by the {@link Tokenizer}. The positions are the indexes
 * of the first and the last character of the token in the expression text.
 */
public class Token implements Serializable {

    private static final long serialVersionUID = 1L;

    public final TokenType type;

    public final String value;

    public final int startPosition;

    public final int endPosition;


    public Token(TokenType type, String value, int startPosition, int endPosition) {
        this.type = type;
        this.value = value;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
