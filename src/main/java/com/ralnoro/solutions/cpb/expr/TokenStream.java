/*
 * Walks a token array one token at a time: current() peeks at the token and consume() returns it,
 * then advances.
 */
package com.ralnoro.solutions.cpb.expr;

import java.io.Serializable;

public class TokenStream implements Serializable {
	private static final long serialVersionUID = -3647042805993581180L;
	
	private final Token[] tokenList;
	private int pos = 0;
	private Token token;
	
	public TokenStream(Token[] tokens) {
		this.tokenList = tokens;
		
		if (this.tokenList.length > 0)
			this.token = this.tokenList[0];
	}
	
	public Token current() {
		return token;
	}
	
	public Token consume() {
		pos += 1;
		Token result = token;
		// Once past the end, current() becomes null and every further consume() call returns null.
		token = (pos >= tokenList.length) ? null : tokenList[pos];
		return result;
	}
}
