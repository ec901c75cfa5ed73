/*
 * Defines the syntax tree for an expression language, where each node records the source span it
 * covers and works out a DataType on demand. Type errors are not thrown: they are added to a
 * caller-supplied list of ErrorMarker, and the node still returns a type (often ERROR or BOOLEAN)
 * so checking can continue up the tree. getDataType(List) computes a node's type once and caches
 * it; operator nodes first ask their children for their types, then combine them by operator
 * category. Evaluation and other traversals go through accept, which hands the node to the
 * ASTVisitor overload for its concrete class.
 */
package com.ralnoro.solutions.cpb.expr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ASTNode implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Cached result of checkDataType. It is null until getDataType(List) or validate has run on
	 * this node.
	 */
	protected DataType dataType;
	/**
	 * Source offsets copied from tokens or children; operator nodes span from their leftmost to
	 * their rightmost piece.
	 */
	protected int startPosition;
	protected int endPosition;

	/**
	 * Type-checks this subtree and appends any markers to errorMarkers. Because getDataType caches
	 * per node, a second validate on the same tree adds no markers, even with a fresh list.
	 */
	public void validate(List<ErrorMarker> errorMarkers) {
		getDataType(errorMarkers);
	}

	/**
	 * Memoises checkDataType, so a shared child is checked once and its markers are recorded only
	 * on that first call.
	 */
	public DataType getDataType(List<ErrorMarker> errorMarkers) {
		if (dataType == null) {
			dataType = checkDataType(errorMarkers);
		}
		return dataType;
	}

	/**
	 * Returns the cached type without checking; this is null if the node has not been validated
	 * yet.
	 */
	public DataType getDataType() {
		return dataType;
	}

	/**
	 * Implementations ask children through getDataType(errorMarkers), so all markers from the
	 * subtree land in the same list.
	 */
	protected abstract DataType checkDataType(List<ErrorMarker> errorMarkers);

	public int getStartPosition() {
		return startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}

	/**
	 * Double dispatch: each concrete node calls the visitor overload for its own class and passes
	 * the visitor's result back.
	 */
	public abstract Object accept(ASTVisitor visitor)
			throws ExpressionException;

	public abstract static class ASTExpressionNode extends ASTNode {
		private static final long serialVersionUID = 1L;
	}

	public abstract static class ASTUnaryOperatorExpressionNode extends
			ASTExpressionNode {
		private static final long serialVersionUID = 1L;
		public final Token token;
		public final ASTNode operand;

		public ASTUnaryOperatorExpressionNode(Token token, ASTNode operand) {
			this.token = token;
			this.operand = operand;
			// A prefix operator's span runs from the operator token to the end of its operand, so
			// "-x" covers both characters.
			this.startPosition = token.startPosition;
			this.endPosition = operand.endPosition;
		}

		public abstract Operator getOperator();
	}

	public abstract static class ASTBinaryOperatorExpressionNode extends
			ASTExpressionNode {
		private static final long serialVersionUID = 1L;
		public final Token token;
		public final ASTNode left;
		public final ASTNode right;

		public ASTBinaryOperatorExpressionNode(Token token, ASTNode left,
				ASTNode right) {
			this.token = token;
			this.left = left;
			this.right = right;
			// The operator token sits between the operands, so the span is taken from the
			// operands' outer edges, not from the token.
			this.startPosition = left.startPosition;
			this.endPosition = right.endPosition;
		}

		public abstract Operator getOperator();
	}

	public abstract static class ASTRelationalOperatorNode extends
			ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTRelationalOperatorNode(Token token, ASTNode left,
				ASTNode right) {
			super(token, left, right);
		}

		/**
		 * Accepts LONG, DOUBLE, VARIABLE and ERROR. Allowing ERROR means an operand whose own
		 * check already failed does not trigger a further marker from this comparison.
		 */
		private boolean isValidDataType(DataType dataType) {
			switch (dataType) {
			case LONG:
			case DOUBLE:
			case VARIABLE:
			case ERROR:
				return true;
			default:
				return false;
			}
		}

		/**
		 * Both children are checked before either is tested, so errors inside the right operand
		 * are still recorded when the left one is bad. At most one marker is added. The result is
		 * BOOLEAN even on error, so enclosing nodes keep checking. Example: a string literal
		 * compared with 3 gives left STRING, which is rejected; one marker (STRING, LONG) is added
		 * and BOOLEAN is returned.
		 */
		protected final DataType checkDataType(List<ErrorMarker> errorMarkers) {
			DataType leftDataType = left.getDataType(errorMarkers);
			DataType rightDataType = right.getDataType(errorMarkers);
			if (!isValidDataType(leftDataType)) {
				errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(this,
						leftDataType, rightDataType));
			} else if (!isValidDataType(rightDataType)) {
				errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(this,
						leftDataType, rightDataType));
			}
			return DataType.BOOLEAN;
		}

	}

	public abstract static class ASTBinaryNumericOperatorNode extends
			ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTBinaryNumericOperatorNode(Token token, ASTNode left,
				ASTNode right) {
			super(token, left, right);
		}

		/**
		 * dynamicDataType is the operand whose type reports isDynamic. If both are dynamic, the
		 * other side's type wins. A LONG partner keeps the dynamic type, and a DOUBLE partner
		 * yields DOUBLE. Any other partner gives ERROR, with a marker unless the dynamic side is
		 * already ERROR. dynamicOnLeft keeps the marker's operand order the same as the source.
		 */
		private DataType checkDynamicDataType(DataType dynamicDataType,
				DataType otherDataType, boolean dynamicOnLeft,
				List<ErrorMarker> errorMarkers) {
			if (otherDataType.isDynamic()) {
				return otherDataType;
			}
			switch (otherDataType) {
			case LONG:
				if (dynamicDataType.isDynamic()) {
					return dynamicDataType;
				}
				break;
			case DOUBLE:
				break;
			default:
				if (dynamicDataType != DataType.ERROR) {
					if (dynamicOnLeft) {
						errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(
								this, dynamicDataType, otherDataType));
					} else {
						errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(
								this, otherDataType, dynamicDataType));
					}
				}
				return DataType.ERROR;
			}
			return otherDataType;
		}

		/**
		 * Dynamic operands are handled first, left before right. Only then are static types
		 * promoted. Example: 3 * 2.0 gives LONG and DOUBLE, so the result is DOUBLE; 3 * 2 gives
		 * LONG. Any pair outside these cases, such as STRING and LONG, adds one marker and yields
		 * ERROR.
		 */
		protected final DataType checkDataType(List<ErrorMarker> errorMarkers) {
			DataType leftDataType = left.getDataType(errorMarkers);
			DataType rightDataType = right.getDataType(errorMarkers);
			if (leftDataType.isDynamic()) {
				return checkDynamicDataType(leftDataType, rightDataType, true,
						errorMarkers);
			} else if (rightDataType.isDynamic()) {
				return checkDynamicDataType(rightDataType, leftDataType, false,
						errorMarkers);
			} else if (leftDataType == DataType.LONG
					&& rightDataType == DataType.LONG) {
				return DataType.LONG;
			} else if (leftDataType == DataType.DOUBLE
					&& rightDataType == DataType.DOUBLE) {
				return DataType.DOUBLE;
			} else if (leftDataType == DataType.DOUBLE
					&& rightDataType == DataType.LONG) {
				return DataType.DOUBLE;
			} else if (leftDataType == DataType.LONG
					&& rightDataType == DataType.DOUBLE) {
				return DataType.DOUBLE;
			} else {
				errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(this,
						leftDataType, rightDataType));
				return DataType.ERROR;
			}
		}
	}

	public abstract static class ASTLiteralExpressionNode extends
			ASTExpressionNode {
		private static final long serialVersionUID = 1L;

		/**
		 * A literal's span is exactly its token's span.
		 */
		public ASTLiteralExpressionNode(Token token) {
			this.startPosition = token.startPosition;
			this.endPosition = token.endPosition;
		}
	}

	public static class ASTNotNode extends ASTUnaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTNotNode(Token token, ASTNode operand) {
			super(token, operand);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * The operand is checked only so its own errors are recorded. Its type is not required to
		 * be BOOLEAN, so NOT of a number adds no marker here.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			operand.getDataType(errorMarkers);
			return DataType.BOOLEAN;
		}

		public Operator getOperator() {
			return Operator.NOT;
		}
	}

	public static class ASTNegativeNode extends ASTUnaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTNegativeNode(Token token, ASTNode operand) {
			super(token, operand);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Negation keeps the operand's type, so -2.5 stays DOUBLE and a dynamic operand stays
		 * dynamic. Any other type, for example STRING, adds a unary marker and yields ERROR.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			DataType operandDataType = operand.getDataType(errorMarkers);
			if (operandDataType.isNumeric()) {
				return operandDataType;
			} else if (operandDataType.isDynamic()) {
				return operandDataType;
			} else {
				errorMarkers.add(new UnaryOperatorDataTypeErrorMarker(this,
						operandDataType));
				return DataType.ERROR;
			}
		}

		public Operator getOperator() {
			return Operator.NEGATIVE;
		}
	}

	public static class ASTPositiveNode extends ASTUnaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTPositiveNode(Token token, ASTNode operand) {
			super(token, operand);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Uses the same rules as negation: a numeric or dynamic operand passes its type through,
		 * and anything else adds a marker and yields ERROR.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			DataType operandDataType = operand.getDataType(errorMarkers);
			if (operandDataType.isNumeric()) {
				return operandDataType;
			} else if (operandDataType.isDynamic()) {
				return operandDataType;
			} else {
				errorMarkers.add(new UnaryOperatorDataTypeErrorMarker(this,
						operandDataType));
				return DataType.ERROR;
			}
		}

		public Operator getOperator() {
			return Operator.POSITIVE;
		}
	}

	public static class ASTLongLiteralNode extends ASTLiteralExpressionNode {
		private static final long serialVersionUID = 1L;
		public final long value;

		public ASTLongLiteralNode(Token token) {
			super(token);
			// Long.parseLong throws NumberFormatException when the token text is outside the long
			// range (for example 9223372036854775808) or is not a plain integer, so construction
			// fails instead of adding a marker.
			this.value = Long.parseLong(token.value);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			return DataType.LONG;
		}

	}

	public static class ASTBooleanLiteralNode extends ASTLiteralExpressionNode {
		private static final long serialVersionUID = 1L;
		public final boolean value;

		/**
		 * The boolean is passed in by the caller, not parsed from the token text.
		 */
		public ASTBooleanLiteralNode(Token token, boolean value) {
			super(token);
			this.value = value;
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			return DataType.BOOLEAN;
		}
	}

	public static class ASTNullLiteralNode extends ASTLiteralExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTNullLiteralNode(Token token) {
			super(token);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			return DataType.NULL;
		}
	}

	public static class ASTStringLiteralNode extends ASTLiteralExpressionNode {
		private static final long serialVersionUID = 1L;
		public final String value;

		public ASTStringLiteralNode(Token token) {
			super(token);
			// Drops the first and last characters of the token text, which are the delimiters,
			// with no escape processing. For a five-character token, the value is the middle three
			// characters. A token shorter than two characters makes substring throw
			// StringIndexOutOfBoundsException.
			this.value = token.value.substring(1, token.value.length() - 1);
			this.startPosition = token.startPosition;
			this.endPosition = token.endPosition;
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			return DataType.STRING;
		}
	}

	public static class ASTDoubleLiteralNode extends ASTLiteralExpressionNode {
		private static final long serialVersionUID = 1L;
		public double value;

		public ASTDoubleLiteralNode(Token token) {
			super(token);
			// Double.parseDouble accepts forms such as "1e3" (giving 1000.0) and throws
			// NumberFormatException for malformed text.
			this.value = Double.parseDouble(token.value);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			return DataType.DOUBLE;
		}
	}

	public static class ASTAddNode extends ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTAddNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Differs from the numeric version: with a dynamic operand, a DOUBLE, LONG or STRING
		 * partner is returned as the result. So a dynamic value plus 1 types as LONG here, where
		 * in subtraction it would stay dynamic. Other partners give ERROR, with a marker unless
		 * the dynamic side is ERROR.
		 */
		private DataType checkDynamicDataType(DataType dynamicDataType,
				DataType otherDataType, boolean dynamicOnLeft,
				List<ErrorMarker> errorMarkers) {
			if (otherDataType.isDynamic()) {
				return otherDataType;
			}
			switch (otherDataType) {
			case DOUBLE:
			case LONG:
			case STRING:
				return otherDataType;
			default:
				if (dynamicDataType != DataType.ERROR) {
					if (dynamicOnLeft) {
						errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(
								this, dynamicDataType, otherDataType));
					} else {
						errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(
								this, otherDataType, dynamicDataType));
					}
				}
				return DataType.ERROR;
			}
		}

		/**
		 * STRING is tested before numeric promotion, so a STRING on either side makes the whole
		 * sum STRING whatever the other side is. For example, a string literal plus true is
		 * STRING. Without a string, numbers promote as in the numeric nodes: 1 + 2.0 is DOUBLE. A
		 * remaining pair such as BOOLEAN and LONG adds one marker and yields ERROR.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			DataType leftDataType = left.getDataType(errorMarkers);
			DataType rightDataType = right.getDataType(errorMarkers);
			if (leftDataType.isDynamic()) {
				return checkDynamicDataType(leftDataType, rightDataType, true,
						errorMarkers);
			} else if (rightDataType.isDynamic()) {
				return checkDynamicDataType(rightDataType, leftDataType, false,
						errorMarkers);
			} else if (leftDataType == DataType.STRING
					|| rightDataType == DataType.STRING) {
				return DataType.STRING;
			} else if (leftDataType == DataType.LONG
					&& rightDataType == DataType.LONG) {
				return DataType.LONG;
			} else if (leftDataType == DataType.DOUBLE
					&& rightDataType == DataType.DOUBLE) {
				return DataType.DOUBLE;
			} else if (leftDataType == DataType.DOUBLE
					&& rightDataType == DataType.LONG) {
				return DataType.DOUBLE;
			} else if (leftDataType == DataType.LONG
					&& rightDataType == DataType.DOUBLE) {
				return DataType.DOUBLE;
			} else {
				errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(this,
						leftDataType, rightDataType));
				return DataType.ERROR;
			}

		}

		public Operator getOperator() {
			return Operator.ADD;
		}
	}

	/**
	 * All type rules for subtraction, multiplication and division come from
	 * ASTBinaryNumericOperatorNode; these classes only add visitor dispatch and their operator.
	 */
	public static class ASTSubtractNode extends ASTBinaryNumericOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTSubtractNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.SUBTRACT;
		}
	}

	public static class ASTMultiplyNode extends ASTBinaryNumericOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTMultiplyNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.MULTIPLY;
		}
	}

	public static class ASTDivideNode extends ASTBinaryNumericOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTDivideNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.DIVIDE;
		}
	}

	public static class ASTAndNode extends ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTAndNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Operands are checked only for their own errors and are not required to be BOOLEAN, so 1
		 * AND 2 adds no marker here.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			left.getDataType(errorMarkers);
			right.getDataType(errorMarkers);
			return DataType.BOOLEAN;
		}

		public Operator getOperator() {
			return Operator.AND;
		}
	}

	public static class ASTOrNode extends ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTOrNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Same as AND: children are checked for their own errors, and the result is always
		 * BOOLEAN.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			left.getDataType(errorMarkers);
			right.getDataType(errorMarkers);
			return DataType.BOOLEAN;
		}

		public Operator getOperator() {
			return Operator.OR;
		}

	}

	public static class ASTEqualNode extends ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTEqualNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Any two operand types may be compared, for example STRING with NULL, so equality itself
		 * never adds a marker.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			left.getDataType(errorMarkers);
			right.getDataType(errorMarkers);
			return DataType.BOOLEAN;
		}

		public Operator getOperator() {
			return Operator.EQ;
		}
	}

	public static class ASTNotEqualNode extends ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;

		public ASTNotEqualNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Same as equality: no type constraint between the operands, and the result is always
		 * BOOLEAN.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			left.getDataType(errorMarkers);
			right.getDataType(errorMarkers);
			return DataType.BOOLEAN;
		}

		public Operator getOperator() {
			return Operator.NE;
		}
	}

	/**
	 * Type rules are inherited from ASTRelationalOperatorNode, as for the other three comparison
	 * nodes.
	 */
	public static class ASTGreaterThanNode extends ASTRelationalOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTGreaterThanNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.GT;
		}
	}

	public static class ASTGreaterThanOrEqualToNode extends
			ASTRelationalOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTGreaterThanOrEqualToNode(Token token, ASTNode left,
				ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.GE;
		}
	}

	public static class ASTLessThanNode extends ASTRelationalOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTLessThanNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.LT;
		}

	}

	public static class ASTLessThanOrEqualToNode extends
			ASTRelationalOperatorNode {
		private static final long serialVersionUID = 1L;

		public ASTLessThanOrEqualToNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.LE;
		}
	}

	public static class ASTFunctionCallNode extends ASTExpressionNode {
		private static final long serialVersionUID = 1L;
		public final String function;
		/**
		 * The reference is final but the list is filled by callers after construction. Arguments
		 * must be added before the first getDataType call, because the result is cached.
		 */
		public final List<ASTNode> parameterList = new ArrayList<ASTNode>();

		/**
		 * The span covers only the function-name token, not the argument list.
		 */
		public ASTFunctionCallNode(Token token) {
			this.function = token.value;
			this.startPosition = token.startPosition;
			this.endPosition = token.endPosition;

		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * Each argument is checked so errors inside it are recorded. Neither the number of
		 * arguments nor their types are checked, and every call types as VARIABLE.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			for (ASTNode parameter : parameterList) {
				parameter.getDataType(errorMarkers);
			}
			return DataType.VARIABLE;
		}
	}

	public static class ASTDotNode extends ASTBinaryOperatorExpressionNode {
		private static final long serialVersionUID = 1L;
		/**
		 * True when the left side is a plain variable, or a dot node that built a qualified name
		 * (itself a chain of variables).
		 */
		public final boolean leftValid;
		/**
		 * True only when the right side is exactly an ASTVariableNode; the test compares classes,
		 * so subclasses do not count.
		 */
		public final boolean rightValid;
		/**
		 * Dotted name such as a.b.c, built when the whole chain consists of variables; otherwise
		 * null.
		 */
		protected final StringBuilder fullyQualifiedVariableName;

		public ASTDotNode(Token token, ASTNode left, ASTNode right) {
			super(token, left, right);

			@SuppressWarnings("rawtypes")
			Class leftOperandClass = left.getClass();
			@SuppressWarnings("rawtypes")
			Class rightOperandClass = right.getClass();
			if (rightOperandClass == ASTVariableNode.class) {
				rightValid = true;
			} else {
				rightValid = false;
			}

			if (leftOperandClass == ASTVariableNode.class) {
				if (rightValid) {
					ASTVariableNode leftVariableNode = (ASTVariableNode) left;
					ASTVariableNode rightVariableNode = (ASTVariableNode) right;
					this.fullyQualifiedVariableName = new StringBuilder(
							leftVariableNode.variable.length()
									+ leftVariableNode.variable.length() + 25);
					// For a.b, this appends the left name, a dot and the right name, giving "a.b".
					this.fullyQualifiedVariableName
							.append(leftVariableNode.variable).append('.')
							.append(rightVariableNode.variable);
				} else {
					this.fullyQualifiedVariableName = null;
				}
				leftValid = true;
			} else if (leftOperandClass == ASTDotNode.class
					&& ((ASTDotNode) left).fullyQualifiedVariableName != null) {
				if (rightValid) {
					ASTDotNode dotNode = (ASTDotNode) left;
					// The left node's builder is reused, not copied, so appending here also
					// changes the name the left node returns. After building a.b.c, the inner node
					// also reports "a.b.c".
					this.fullyQualifiedVariableName = dotNode.fullyQualifiedVariableName;
					this.fullyQualifiedVariableName.append('.').append(
							((ASTVariableNode) right).variable);
				} else {
					this.fullyQualifiedVariableName = null;
				}
				leftValid = true;
			} else {
				leftValid = false;
				this.fullyQualifiedVariableName = null;
			}
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		public Operator getOperator() {
			return Operator.DOT;
		}

		/**
		 * Children are type-checked only when the chain is invalid; then one marker is added with
		 * their types. The result is VARIABLE in every case.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			if (!leftValid || !rightValid) {
				DataType leftDataType = left.getDataType(errorMarkers);
				DataType rightDataType = right.getDataType(errorMarkers);
				errorMarkers.add(new BinaryOperatorDataTypeErrorMarker(this,
						leftDataType, rightDataType));
			}
			return DataType.VARIABLE;
		}

		/**
		 * Callers must check that both leftValid and rightValid are true first; otherwise the
		 * builder is null and this throws NullPointerException.
		 */
		public String getFullyQualifiedVariableName() {
			return this.fullyQualifiedVariableName.toString();
		}

	}

	public static class ASTVariableNode extends ASTExpressionNode {
		private static final long serialVersionUID = 1L;
		public final String variable;

		public ASTVariableNode(Token token) {
			// The name is the raw token text.
			this.variable = token.value;
			this.startPosition = token.startPosition;
			this.endPosition = token.endPosition;
		}

		public Object accept(ASTVisitor visitor) throws ExpressionException {
			return visitor.visit(this);
		}

		/**
		 * No lookup happens during type checking, so every variable reference types as VARIABLE.
		 */
		protected DataType checkDataType(List<ErrorMarker> errorMarkers) {
			return DataType.VARIABLE;
		}
	}
}
