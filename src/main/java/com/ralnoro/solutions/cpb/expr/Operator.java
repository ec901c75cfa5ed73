/*
 * Defines the fixed set of unary and binary expression operators, each a singleton holding its
 * symbol, a precedence, an operand count and a factory that builds the matching ASTNode from a
 * token and its operand nodes. Each constructor call appends the new instance to a shared registry
 * and gives it the next ordinal. Ordinals therefore follow declaration order and can index arrays
 * sized by getOperatorCount, much like an enum, while the unary and binary kinds keep different
 * factory signatures.
 */
package com.ralnoro.solutions.cpb.expr;

import java.util.ArrayList;
import java.util.List;

public abstract class Operator {
	/**
	 * Every unary operator shares this level, which sits between the multiplicative level 5 and
	 * DOT at 7.
	 */
	private static final int UNARY_OPERATOR_PRECEDENCE = 6;
	/**
	 * Must be declared above the operator constants. Static initializers run in text order and the
	 * constructor adds to this list, so a later declaration would leave it null during
	 * construction and class loading would fail. The 20 is only the initial capacity; 16 operators
	 * are registered.
	 */
	private static final List<Operator> OPERATOR_LIST = new ArrayList<Operator>(20);

	/*****************************************************************************************
	 ******************************** unary operators ****************************************
	 *****************************************************************************************/
	public static interface UnaryOperatorASTNodeFactory {
		/**
		 * left is the single operand node; tok is the token the operator was read from.
		 */
		public ASTNode createASTNode(Token tok, ASTNode left);
	}

	/**
	 * Receives ordinal 0. The declaration order of the constants below fixes every other ordinal:
	 * NEGATIVE 1, POSITIVE 2, DOT 3, and so on up to OR at 15.
	 */
	public static final UnaryOperator NOT = new UnaryOperator("NOT", 
		new UnaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left) {
				return new ASTNode.ASTNotNode(tok, left);
			}
		});

	/**
	 * Shares the symbol "-" with SUBTRACT but is a distinct instance with its own ordinal;
	 * TokenType.getUnaryOperator maps a SUBTRACT token to this one.
	 */
	public static final UnaryOperator NEGATIVE = new UnaryOperator("-",
		new UnaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left) {
				return new ASTNode.ASTNegativeNode(tok, left);
			}
		});

	public static final UnaryOperator POSITIVE = new UnaryOperator("+",
		new UnaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left) {
				return new ASTNode.ASTPositiveNode(tok, left);
			}
		});

	public static class UnaryOperator extends Operator {
		public final UnaryOperatorASTNodeFactory astNodeFactory;
		
		/**
		 * Private, so the three constants above are the only unary operators.
		 */
		private UnaryOperator(String op, UnaryOperatorASTNodeFactory factory) {
			super(op);
			this.astNodeFactory = factory;
		}

		public int getPrecedence() {
			return UNARY_OPERATOR_PRECEDENCE;
		}

		public int getNumberOfOperands() {
			return 1;
		}
	}

	/*****************************************************************************************
	 ******************************** binary operators ****************************************
	 *****************************************************************************************/
	public static interface BinaryOperatorASTNodeFactory {
		public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right);
	}

	/**
	 * Precedences run from 7 here down to 0 for OR. Operators that share a level, such as * and /,
	 * are separated only by associativity, and isLeftAssociative is true for all of them.
	 */
	public static final BinaryOperator DOT = new BinaryOperator(".", 7, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTDotNode(tok, left, right);
			}
		});

	public static final BinaryOperator DIVIDE = new BinaryOperator("/", 5, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTDivideNode(tok, left, right);
			}
		});

	public static final BinaryOperator MULTIPLY = new BinaryOperator("*", 5, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTMultiplyNode(tok, left, right);
			}
		});

	/**
	 * At 4, ADD ranks below MULTIPLY at 5, so for a + b * c the * has the higher precedence
	 * number.
	 */
	public static final BinaryOperator ADD = new BinaryOperator("+", 4, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTAddNode(tok, left, right);
			}
		});
	public static final BinaryOperator SUBTRACT = new BinaryOperator("-", 4, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTSubtractNode(tok, left, right);
			}
		});

	public static final BinaryOperator LT = new BinaryOperator("<", 3, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTLessThanNode(tok, left, right);
			}
		});
	public static final BinaryOperator LE = new BinaryOperator("<=", 3, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTLessThanOrEqualToNode(tok, left, right);
			}
		});
	public static final BinaryOperator GT = new BinaryOperator(">", 3, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTGreaterThanNode(tok, left, right);
			}
		});
	public static final BinaryOperator GE = new BinaryOperator(">=", 3, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTGreaterThanOrEqualToNode(tok, left, right);
			}
		});

	/**
	 * Equality is written as a single "=", and inequality as "<>".
	 */
	public static final BinaryOperator EQ = new BinaryOperator("=", 2, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTEqualNode(tok, left, right);
			}
		});
	public static final BinaryOperator NE = new BinaryOperator("<>", 2, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTNotEqualNode(tok, left, right);
			}
		});

	public static final BinaryOperator AND = new BinaryOperator("AND", 1,
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTAndNode(tok, left, right);
			}
		});

	public static final BinaryOperator OR = new BinaryOperator("OR", 0, 
		new BinaryOperatorASTNodeFactory() {
			public ASTNode createASTNode(Token tok, ASTNode left, ASTNode right) {
				return new ASTNode.ASTOrNode(tok, left, right);
			}
		});

	public static class BinaryOperator extends Operator {
		/**
		 * Holds the same value that getPrecedence returns.
		 */
		public final int precedence;
		public final BinaryOperatorASTNodeFactory astNodeFactory;
		
		private BinaryOperator(String op, int precedence, BinaryOperatorASTNodeFactory astFactory) {
			super(op);
			this.precedence = precedence;
			this.astNodeFactory = astFactory;
		}

		public int getPrecedence() {
			return precedence;
		}

		public int getNumberOfOperands() {
			return 2;
		}
	}

	/*****************************************************************************************
	 ******************************** generic operator methods ****************************************
	 *****************************************************************************************/
	private static int operatorCount;
	private final String operator;
	private final int ordinal;

	/**
	 * Runs once per constant during class initialization. operatorCount has no initializer, and
	 * this matters: an explicit "= 0" placed after the constants would run after they were built
	 * and reset the count to 0 while the list held 16 entries.
	 */
	private Operator(String op) {
		this.operator = op;
		// The ordinal is read before the increment, so the first operator gets 0 and each ordinal
		// equals the operator's index in OPERATOR_LIST.
		this.ordinal = operatorCount;
		OPERATOR_LIST.add(this);
		operatorCount++;
	}

	/**
	 * Returns the operator whose ordinal equals ndx; ArrayList.get throws
	 * IndexOutOfBoundsException for any value outside 0 to getOperatorCount() - 1.
	 */
	public static Operator getOperator(int ndx) {
		return OPERATOR_LIST.get(ndx);
	}

	public static int getOperatorCount() {
		return operatorCount;
	}

	/**
	 * @return the enum ordinal.  This is useful for indexing into arrays.
	 */
	public int ordinal() {
		return this.ordinal;
	}

	/**
	 * @return true if this operator can be reduced when encountered to the left of
	 * 	another of the same precedence.  False otherwise.
	 */
	public boolean isLeftAssociative() {
		// No shown subclass overrides this, so every operator reports left associative, the unary
		// ones included.
		return true;
	}

	public String getSymbol() {
		return operator;
	}

	/**
	 * Returns the bare symbol, so NEGATIVE and SUBTRACT both print as "-".
	 */
	public String toString() {
		return operator;
	}

	public abstract int getPrecedence();
	public abstract int getNumberOfOperands();
}
