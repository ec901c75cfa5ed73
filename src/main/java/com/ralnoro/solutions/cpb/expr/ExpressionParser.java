/*
 * Builds an abstract syntax tree from a token array, using one parser instance for each call of
 * the static parse. All methods share one cursor over the tokens: each step reads the current
 * token and moves forward only through consume. Consume also records the last token taken, so
 * errors at the end of the input can point at it. Every syntax error becomes an
 * ExpressionException that carries one marker spanning the offending tokens.
 */
package com.ralnoro.solutions.cpb.expr;

/**
 * Turns the tokens of an expression into an abstract syntax tree by precedence climbing.
 * The binary operators bind by {@link Operator#getPrecedence()}, the unary operators by the
 * unary precedence; all operators are left associative.
 */
class ExpressionParser {
	private final Expression expression;
	private final TokenStream tokens;
	/**
	 * Null until the first token is consumed; it places errors when the input runs out.
	 */
	private Token lastToken;

	private ExpressionParser(Expression expression, Token[] tokens) {
		this.expression = expression;
		this.tokens = new TokenStream(tokens);
	}

	/**
	 * @param expression - the expression the tokens come from, for error reports.
	 * @param tokens - the tokens of the expression.
	 * @return the root of the abstract syntax tree (not yet validated).
	 * @throws ExpressionException on a syntax error.
	 */
	public static ASTNode parse(Expression expression, Token[] tokens)
			throws ExpressionException {
		ExpressionParser parser = new ExpressionParser(expression, tokens);
		return parser.parse();
	}

	private ASTNode parse() throws ExpressionException {
		// A token left over after the full expression means the input did not end where the
		// expression did; a stray right parenthesis is reported as unmatched rather than
		// unexpected.
		ASTNode root = parseExpression(0);
		Token token = tokens.current();
		if (token != null) {
			if (token.type == TokenType.RIGHT_PARENTHESIS) {
				throw syntaxError(SyntaxError.UNMATCHED_PARENTHESES, token, token);
			}
			throw syntaxError(SyntaxError.UNEXPECTED_TOKEN, token, token);
		}
		return root;
	}

	private ASTNode parseExpression(int minimumPrecedence)
			throws ExpressionException {
		ASTNode left = parseOperand();
		Token token = tokens.current();
		while (token != null) {
			Operator.BinaryOperator operator = token.type.getBinaryOperator();
			// An operator that binds less tightly than this level allows ends the level and is
			// left to an outer call.
			if (operator == null || operator.getPrecedence() < minimumPrecedence) {
				break;
			}
			consume();
			// For a - b - c, with both minus signs at precedence p, the right side is parsed at p
			// + 1. That call stops before the second minus and returns b, so the loop builds (a -
			// b) - c.
			int rightPrecedence = operator.isLeftAssociative() ?
					operator.getPrecedence() + 1 : operator.getPrecedence();
			ASTNode right = parseExpression(rightPrecedence);
			left = operator.astNodeFactory.createASTNode(token, left, right);
			token = tokens.current();
		}
		return left;
	}

	private ASTNode parseOperand() throws ExpressionException {
		Token token = tokens.current();
		if (token == null) {
			// An empty token array has no token to point at, so the marker covers positions 0 to
			// 0.
			if (lastToken == null) {
				throw new ExpressionException(expression, new SyntaxErrorMarker(
						SyntaxError.MISSING_OPERAND, 0, 0));
			}
			throw syntaxError(SyntaxError.MISSING_OPERAND, lastToken, lastToken);
		}

		Operator.UnaryOperator unaryOperator = token.type.getUnaryOperator();
		if (unaryOperator != null) {
			consume();
			// Binary operators that bind at least as tightly as the unary precedence go into the
			// operand; looser ones are left to the caller.
			ASTNode operand = parseExpression(unaryOperator.getPrecedence());
			return unaryOperator.astNodeFactory.createASTNode(token, operand);
		}

		Literal literal = token.type.getLiteral();
		if (literal != null) {
			consume();
			return literal.astNodeFactory.createASTNode(token);
		}

		switch (token.type) {
		case IDENTIFIER:
			consume();
			return new ASTNode.ASTVariableNode(token);
		case LEFT_PARENTHESIS:
			return parseParentheses();
		case FUNCTION_CALL:
			return parseFunctionCall();
		default:
			throw syntaxError(SyntaxError.MISSING_OPERAND, token, token);
		}
	}

	private ASTNode parseParentheses() throws ExpressionException {
		Token leftParenthesis = consume();
		ASTNode node = parseExpression(0);
		Token token = tokens.current();
		if (token == null) {
			// An unclosed parenthesis is marked from the left parenthesis to the last token
			// consumed.
			throw syntaxError(SyntaxError.UNMATCHED_PARENTHESES, leftParenthesis, lastToken);
		}
		if (token.type != TokenType.RIGHT_PARENTHESIS) {
			throw syntaxError(SyntaxError.UNEXPECTED_TOKEN, token, token);
		}
		consume();
		// The inner node's span is widened to cover the parentheses, so error markers on it
		// include them.
		node.setStartPosition(leftParenthesis.startPosition);
		node.setEndPosition(token.endPosition);
		return node;
	}

	/**
	 * The FUNCTION_CALL token includes the left parenthesis; the parameters follow it,
	 * separated by commas up to the right parenthesis.
	 */
	private ASTNode parseFunctionCall() throws ExpressionException {
		Token functionToken = consume();
		ASTNode.ASTFunctionCallNode node = new ASTNode.ASTFunctionCallNode(functionToken);
		Token token = tokens.current();
		// A parenthesis that closes at once gives a call with no parameters.
		if (token != null && token.type == TokenType.RIGHT_PARENTHESIS) {
			consume();
			node.setEndPosition(token.endPosition);
			return node;
		}
		while (true) {
			if (token == null) {
				throw syntaxError(SyntaxError.UNCLOSED_FUNCTION_CALL, functionToken, lastToken);
			}
			if (token.type == TokenType.COMMA || token.type == TokenType.RIGHT_PARENTHESIS) {
				// A comma or right parenthesis where a parameter is expected, as in f(a,) or
				// f(,a), is reported as a missing parameter.
				throw syntaxError(SyntaxError.MISSING_FUNCTION_CALL_PARAMETER, token, token);
			}
			node.parameterList.add(parseExpression(0));
			token = tokens.current();
			if (token == null) {
				throw syntaxError(SyntaxError.UNCLOSED_FUNCTION_CALL, functionToken, lastToken);
			}
			if (token.type == TokenType.RIGHT_PARENTHESIS) {
				consume();
				node.setEndPosition(token.endPosition);
				return node;
			}
			if (token.type != TokenType.COMMA) {
				throw syntaxError(SyntaxError.UNEXPECTED_TOKEN, token, token);
			}
			consume();
			token = tokens.current();
		}
	}

	private Token consume() {
		lastToken = tokens.consume();
		return lastToken;
	}

	/**
	 * The marker spans from the first character of the start token to the last character of the
	 * end token.
	 */
	private ExpressionException syntaxError(SyntaxError error, Token start, Token end) {
		return new ExpressionException(expression, new SyntaxErrorMarker(error,
				start.startPosition, end.endPosition));
	}
}
