/*
 * Checked exception carrying a unary operator and its operand type; no message is set, so toString
 * gives the simple class name, a colon, then operator and type separated by a space.
 */
package com.ralnoro.solutions.cpb.expr;

public class UnsupportedUnaryOperatorOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    public final Operator.UnaryOperator operator;

    public final DataType operandDataType;


    public UnsupportedUnaryOperatorOperationException(
            Operator.UnaryOperator operator,
            DataType operandDataType) {

        this.operator = operator;
        this.operandDataType = operandDataType;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + operator + ' ' + operandDataType;
    }
}
