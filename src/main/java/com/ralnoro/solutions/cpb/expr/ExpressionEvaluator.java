/*
 * Evaluates a parsed expression tree against a map of UI values and a function registry, visiting
 * each node and returning a plain Java object. The static evaluate methods build a fresh evaluator
 * for each call. The instance method records the expression and starts the visit at the tree root.
 * Operator nodes evaluate their operands first, pair each value with a data type, then hand both
 * to an operation class. An unsupported type pairing becomes an ExpressionException marked at the
 * offending node. Variables are read from the context by upper-cased name, and function calls are
 * resolved through the registry.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.expr.operation.AddOperation;
import com.ralnoro.solutions.cpb.expr.operation.DivideOperation;
import com.ralnoro.solutions.cpb.expr.operation.EqualOperation;
import com.ralnoro.solutions.cpb.expr.operation.GreaterThanOperation;
import com.ralnoro.solutions.cpb.expr.operation.GreaterThanOrEqualToOperation;
import com.ralnoro.solutions.cpb.expr.operation.LessThanOperation;
import com.ralnoro.solutions.cpb.expr.operation.LessThanOrEqualToOperation;
import com.ralnoro.solutions.cpb.expr.operation.MultiplyOperation;
import com.ralnoro.solutions.cpb.expr.operation.NegativeOperation;
import com.ralnoro.solutions.cpb.expr.operation.NotEqualOperation;
import com.ralnoro.solutions.cpb.expr.operation.NotOperation;
import com.ralnoro.solutions.cpb.expr.operation.OperationUtil;
import com.ralnoro.solutions.cpb.expr.operation.PositiveOperation;
import com.ralnoro.solutions.cpb.expr.operation.SubtractOperation;
import com.ralnoro.solutions.cpb.runtime.EvaluationException;

import java.util.Map;

public class ExpressionEvaluator implements ASTVisitor {
  /**
   * Values that variable and dot nodes read, looked up by upper-cased names; the same map is also
   * handed to every function call.
   */
  private final Map<String, Object> uiContext;
  /**
   * Expression of the current evaluate call, kept so that exceptions thrown deep in the visit can
   * report its input text; it is overwritten at the start of each call, so one instance runs one
   * evaluation at a time.
   */
  private Expression expression;
  /**
   * Source of Function objects for call nodes; it is only consulted when a call node is visited.
   */
  private FunctionRegistry functionRegistry;

  public ExpressionEvaluator(Map<String, Object> uiContext, FunctionRegistry functionRegistry) {
    this.uiContext = uiContext;
    this.functionRegistry = functionRegistry;
  }

  /**
   * Evaluate an expression string.
   */
  public static Object evaluate(String expressionStr, Map<String, Object> uiContext, FunctionRegistry functionRegistry) throws ExpressionException {
    // The string form wraps the text in an Expression and reuses the object overload, so both
    // entry points evaluate the same way.
    Expression expression = new Expression(expressionStr);
    return evaluate(expression, uiContext, functionRegistry);
  }

  /**
   * Evaluate an expression object.
   */
  public static Object evaluate(Expression expression, Map<String, Object> uiContext, FunctionRegistry functionRegistry)
      throws ExpressionException {
    // A new evaluator per call keeps the expression field of one evaluation from being seen by
    // another.
    ExpressionEvaluator evaluator = new ExpressionEvaluator(uiContext, functionRegistry);
    return evaluator.evaluate(expression);
  }

  /**
   * Evaluate an Expression object.
   */
  public Object evaluate(Expression expression) throws ExpressionException {
    this.expression = expression;
    // accept dispatches to the visit overload for the root node's type, which recurses into the
    // children; the root's value is the whole result.
    Object result = expression.getAbstractSyntaxTree().accept(this);
    return result;
  }

  @Override
  public Object visit(ASTNode.ASTAddNode astNode) throws ExpressionException {
    // Both operands are always evaluated, left first, before any type check, so functions called
    // on either side run even when the addition is then refused.
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    // Each operand's data type is worked out from its computed value together with the node's own
    // data type, and the operation dispatches on this pair.
    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return AddOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      // The operation reports which type pair it refused; the marker spans this node, so the
      // message points at the whole addition rather than at one operand.
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTSubtractNode astNode) throws ExpressionException {
    // Same order as addition: left value, right value, their types, then the operation.
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return SubtractOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTMultiplyNode astNode) throws ExpressionException {
    // Same evaluation order as addition and subtraction.
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return MultiplyOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTDivideNode astNode) throws ExpressionException {
    // Same evaluation order as the other arithmetic nodes.
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return DivideOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTAndNode astNode) throws ExpressionException {
    // Short-circuit - evaluate the left and return if possible.
    Object leftValue = astNode.left.accept(this);
    // The left value is reduced to a boolean by OperationUtil before deciding, so non-boolean
    // values take part according to its conversion rules.
    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    boolean leftResult = OperationUtil.convertToBoolean(leftValue, leftDataType);

    // Example: for "false AND f()" the right side, including the call to f, is never evaluated and
    // FALSE is returned.
    if (!leftResult) {
      return Boolean.FALSE;
    }

    Object rightValue = astNode.right.accept(this);
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());
    boolean rightResult = OperationUtil.convertToBoolean(rightValue, rightDataType);

    // leftResult is true at this point, so the result equals rightResult, boxed as a Boolean.
    return leftResult && rightResult;
  }

  @Override
  public Object visit(ASTNode.ASTOrNode astNode) throws ExpressionException {
    // Short-circuit - evaluate the left and return if possible.
    Object leftValue = astNode.left.accept(this);
    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    boolean leftResult = OperationUtil.convertToBoolean(leftValue, leftDataType);

    // Example: for "true OR f()" TRUE is returned without calling f.
    if (leftResult) {
      return Boolean.TRUE;
    }

    Object rightValue = astNode.right.accept(this);
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());
    boolean rightResult = OperationUtil.convertToBoolean(rightValue, rightDataType);

    // leftResult is false at this point, so the result equals rightResult.
    return leftResult || rightResult;
  }

  @Override
  public Object visit(ASTNode.ASTNotNode astNode) throws ExpressionException {
    Object operandValue = astNode.operand.accept(this);
    DataType operandDataType = DataType.getRuntimeDataType(operandValue, astNode.operand.getDataType());

    return NotOperation.perform(operandValue, operandDataType);
  }

  @Override
  public Object visit(ASTNode.ASTEqualNode astNode) throws ExpressionException {
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    return EqualOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
  }

  @Override
  public Object visit(ASTNode.ASTNotEqualNode astNode) throws ExpressionException {
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    return NotEqualOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
  }

  @Override
  public Object visit(ASTNode.ASTGreaterThanNode astNode) throws ExpressionException {
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      // Comparisons follow the arithmetic pattern: both sides are evaluated, typed, then compared,
      // with refused type pairs marked at this node.
      return GreaterThanOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTGreaterThanOrEqualToNode astNode) throws ExpressionException {
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return GreaterThanOrEqualToOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTLessThanNode astNode) throws ExpressionException {
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return LessThanOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTLessThanOrEqualToNode astNode) throws ExpressionException {
    Object leftValue = astNode.left.accept(this);
    Object rightValue = astNode.right.accept(this);

    DataType leftDataType = DataType.getRuntimeDataType(leftValue, astNode.left.getDataType());
    DataType rightDataType = DataType.getRuntimeDataType(rightValue, astNode.right.getDataType());

    try {
      return LessThanOrEqualToOperation.perform(leftValue, leftDataType, rightValue, rightDataType);
    } catch (UnsupportedBinaryOperatorOperationException e) {
      throw new ExpressionException(expression, new BinaryOperatorDataTypeErrorMarker(astNode, e.leftDataType, e.rightDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTNegativeNode astNode) throws ExpressionException {
    Object operandValue = astNode.operand.accept(this);
    DataType operandDataType = DataType.getRuntimeDataType(operandValue, astNode.operand.getDataType());

    try {
      // Unary minus wraps a refused operand type in a marker for this node that carries only the
      // operand's type.
      return NegativeOperation.perform(operandValue, operandDataType);
    } catch (UnsupportedUnaryOperatorOperationException e) {
      throw new ExpressionException(expression, new UnaryOperatorDataTypeErrorMarker(astNode, e.operandDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTPositiveNode astNode) throws ExpressionException {
    Object operandValue = astNode.operand.accept(this);
    DataType operandDataType = DataType.getRuntimeDataType(operandValue, astNode.operand.getDataType());

    try {
      // Unary plus refuses types the same way as unary minus.
      return PositiveOperation.perform(operandValue, operandDataType);
    } catch (UnsupportedUnaryOperatorOperationException e) {
      throw new ExpressionException(expression, new UnaryOperatorDataTypeErrorMarker(astNode, e.operandDataType));
    }
  }

  @Override
  public Object visit(ASTNode.ASTLongLiteralNode astNode) {
    // Literal nodes return the value already stored on the node, so no conversion happens during
    // evaluation.
    return astNode.value;
  }

  @Override
  public Object visit(ASTNode.ASTDoubleLiteralNode astNode) {
    return astNode.value;
  }

  @Override
  public Object visit(ASTNode.ASTStringLiteralNode astNode) {
    return astNode.value;
  }

  @Override
  public Object visit(ASTNode.ASTBooleanLiteralNode astNode) {
    return astNode.value;
  }

  @Override
  public Object visit(ASTNode.ASTNullLiteralNode astNode) {
    // The null value flows on to enclosing operators, which then take its type from the node
    // through getRuntimeDataType.
    return null;
  }

  @Override
  public Object visit(ASTNode.ASTVariableNode astNode) {
    // The name is upper-cased, so context keys must be stored in upper case; "Price" and "PRICE"
    // read the same entry, and an absent key yields null just like the null literal.
    Object value = uiContext.get(astNode.variable.toUpperCase());
    return value;
  }

  @Override
  public Object visit(ASTNode.ASTDotNode astNode) throws ExpressionException {
    // The whole qualified name is upper-cased and read as one key of the flat context map, not by
    // walking into nested objects.
    Object value = uiContext.get(astNode.getFullyQualifiedVariableName().toUpperCase());
    return value;
  }

  @Override
  public Object visit(ASTNode.ASTFunctionCallNode astNode) throws ExpressionException {
    // Arguments are evaluated left to right into an array sized to the parameter list before the
    // function is looked up, so an error inside an argument is reported ahead of a
    // missing-function error.
    Object[] args = new Object[astNode.parameterList.size()];
    int i = 0;
    for (ASTNode param : astNode.parameterList) {
      args[i] = param.accept(this);
      i++;
    }

    try {
      // The name is passed as written; any case folding is left to the registry, and
      // FunctionRegistryImpl upper-cases it.
      Function function = functionRegistry.getFunction(astNode.function);

      if (function == null) {
        // An unknown name becomes a marker spanning the whole call node.
        throw new ExpressionException(expression, new MissingFunctionErrorMarker(astNode));
      }

      // The function receives the same context map the variables come from, plus the evaluated
      // argument values in parameter order.
      return function.evaluate(uiContext, args);
    } catch (EvaluationException e) {
      // A failure inside the function is wrapped so callers can get the original
      // EvaluationException back from FunctionCallEvaluationException.
      throw new FunctionCallEvaluationException(expression, new FunctionCallExceptionErrorMarker(astNode, e));
    }
  }
}
