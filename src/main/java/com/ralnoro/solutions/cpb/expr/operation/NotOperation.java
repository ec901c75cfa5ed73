package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;

/**
 * This class supports the not operator for application free literal values.
 * 
 */
public abstract class NotOperation {
	/**
	 * Performs the not operation on the operand literal value and data type.
	 * 
	 * @param operandValue
	 *            literal value.
	 * @param operandDataType
	 *            data type of the operand.
	 * @return result of the not operation based on the operand literal value and data type.
	 */
    public static Object perform(Object operandValue, DataType operandDataType) {
        // The result follows convertToBoolean, so a NULL operand, a zero and a blank string all
        // give true.
        return (!OperationUtil.convertToBoolean(operandValue, operandDataType));
    }
}
