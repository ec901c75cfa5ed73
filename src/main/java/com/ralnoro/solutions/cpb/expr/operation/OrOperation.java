package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;

/**
 * This class supports the or operator for application free literal values.
 * 
 */
public abstract class OrOperation {
	/**
	 * Performs the or operation on the left operand literal value and data type and the right operand literal value and data type.
	 * 
	 * @param leftValue
	 *            the left operand literal value.
	 * @param leftDataType
	 *            the left operand literal value's data type.
	 * @param rightValue
	 *            the right operand literal value.
	 * @param rightDataType
	 *            the right operand literal value's data type.
	 * @return the result of the or operation based on the left operand literal value and data type and the right operand literal value and data type.
	 */
    public static Object perform(Object leftValue, DataType leftDataType, Object rightValue, DataType rightDataType) {
        // The || short-circuits, so the right operand is neither cast nor converted when the left
        // is true. The result is always a Boolean, never an operand; for example, 0 or "a" yields
        // true.
        return (OperationUtil.convertToBoolean(leftValue, leftDataType) || OperationUtil.convertToBoolean(rightValue, rightDataType));
    }
}
