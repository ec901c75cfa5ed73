/*
 * Classifies lexer tokens and links each kind to its Literal or Operator constant. A parser can
 * then ask one token type for its binary operator, its unary operator or its literal, and gets
 * null where none applies.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public enum TokenType {
	STRING_LITERAL(Literal.STRING),
	LONG_LITERAL(Literal.LONG),
	DOUBLE_LITERAL(Literal.DOUBLE),
	IDENTIFIER,
	FUNCTION_CALL, 
	NULL(Literal.NULL),
	TRUE(Literal.TRUE),
	FALSE(Literal.FALSE),
	LEFT_PARENTHESIS,
	RIGHT_PARENTHESIS,
	COMMA,
	DOT(Operator.DOT),
	NOT(Operator.NOT),
	DIVIDE(Operator.DIVIDE),
	MULTIPLY(Operator.MULTIPLY),
	ADD(Operator.ADD),
	SUBTRACT(Operator.SUBTRACT),
    LT(Operator.LT),
    LE(Operator.LE),
    GT(Operator.GT),
    GE(Operator.GE),
    EQ(Operator.EQ),
    NE(Operator.NE),
    AND(Operator.AND),
    OR(Operator.OR),
    INVALID_STRING_LITERAL,
    INVALID_CHARACTER, 
	;
	
	private final Operator operator;
	private final Literal literal;
	
	private TokenType() {
		operator = null;
		literal = null;
	}
	
	private TokenType(Operator operator) {
		this.operator = operator;
		this.literal = null;
	}
	
	private TokenType(Literal literal) {
		this.operator = null;
		this.literal = literal;
	}
	
	public Operator.BinaryOperator getBinaryOperator() {
		if (operator == null) return null;
		// NOT holds a unary operator, so this returns null for it, while ADD and SUBTRACT return
		// their binary forms.
		return (operator.getNumberOfOperands() == 2) ?
			(Operator.BinaryOperator)operator : null;
	}
	
	public Operator.UnaryOperator getUnaryOperator() {
		if (operator == null) return null;
		// Only three types have a prefix form. For ADD and SUBTRACT the stored binary operator is
		// ignored and the separate POSITIVE and NEGATIVE instances are returned instead.
		switch (this) {
		case NOT :
			return Operator.NOT;
		case SUBTRACT :
			return Operator.NEGATIVE;
		case ADD :
			return Operator.POSITIVE;
		default : 
			return null;
		}
	}
	
	public Literal getLiteral() {
		return literal;
	}
	
	/**
	 * @param locale - the locale to use to create the description.
	 * @return the description of this enum in the given locale.
	 */
	public String getDescription(Locale locale) {
		ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);
		try {
			// For COMMA, for example, the key is cpb.TokenType.COMMA.txt; if that key is missing,
			// the constant name is returned.
			return bundle.getString("cpb." + TokenType.class.getSimpleName()+ '.' + name() + ".txt");
		} catch (MissingResourceException e) {
			return name();
		}
	}
}
