package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedUnaryOperatorOperationException;

/**
 * This class supports the negative operator for application free literal values.
 * 
 */
public abstract class NegativeOperation {
	/**
	 * Performs the negative operation on the operand literal value and data type.
	 * 
	 * @param operandValue
	 *            literal value.
	 * @param operandDataType
	 *            data type of the operand.
	 * @return result of the negative operation based on the operand literal value and data type.
	 * @throws UnsupportedUnaryOperatorOperationException
	 *             exception
	 */
    public static Object perform(Object operandValue, DataType operandDataType) throws UnsupportedUnaryOperatorOperationException {
        // A null operandDataType throws NullPointerException here, because Java cannot switch on a
        // null enum.
        switch (operandDataType) {
            case INTEGER:
                // Subtracting from 0L makes this long arithmetic, so an INTEGER negates into a
                // Long; for example, -Integer.MIN_VALUE becomes 2147483648L.
                return 0L - ((Integer) operandValue).intValue();
            case LONG:
                return 0L - ((Long) operandValue).longValue();
            case FLOAT:
                // Subtracting from 0.0 promotes the float to double, so a FLOAT negates into a
                // Double.
                return 0.0 - ((Float) operandValue).floatValue();
            case DOUBLE:
                return 0.0 - ((Double) operandValue).doubleValue();
            case NULL:
                return null;
            default:
                // BOOLEAN, STRING, DATE and every other type are rejected.
                throw new UnsupportedUnaryOperatorOperationException(Operator.NEGATIVE, operandDataType);
        }
    }
}
