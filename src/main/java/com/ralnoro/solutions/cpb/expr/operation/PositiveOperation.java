package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedUnaryOperatorOperationException;

/**
 * This class supports the positive operator for application free literal values.
 * 
 */
public abstract class PositiveOperation {
	/**
	 * Performs the positive operation on the operand literal value and data type.
	 * 
	 * @param operandValue
	 *            literal value.
	 * @param operandDataType
	 *            data type of the operand.
	 * @return result of the positive operation based on the operand literal value and data type.
	 * @throws UnsupportedUnaryOperatorOperationException
	 *             exception
	 */
    public static Object perform(Object operandValue, DataType operandDataType) throws UnsupportedUnaryOperatorOperationException {
        // INTEGER widens to Long and FLOAT to Double, matching the result types of
        // NegativeOperation. LONG and DOUBLE values are returned as the same instance.
        switch (operandDataType) {
            case INTEGER:
                return (Long.valueOf(((Integer) operandValue).longValue()));
            case LONG:
                return operandValue;
            case FLOAT:
                return (Double.valueOf(((Float) operandValue).doubleValue()));
            case DOUBLE:
                return operandValue;
            case NULL:
                return null;
            default:
                // BOOLEAN, STRING, DATE and any other type are rejected, and NULL yields null.
                throw new UnsupportedUnaryOperatorOperationException(Operator.POSITIVE, operandDataType);
        }
    }
}
