/*
 * Checked exception carrying a binary operator with its left and right operand types; no message
 * is set, so toString builds the text from these fields.
 */
package com.ralnoro.solutions.cpb.expr;

public class UnsupportedBinaryOperatorOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    public final Operator.BinaryOperator operator;

    public final DataType leftDataType;

    public final DataType rightDataType;


    public UnsupportedBinaryOperatorOperationException(
            Operator.BinaryOperator operator,
            DataType leftDataType,
            DataType rightDataType) {

        this.operator = operator;
        this.leftDataType = leftDataType;
        this.rightDataType = rightDataType;
    }

    /**
     * Gives the simple class name, a colon, then left type, operator and right type separated by
     * spaces.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + leftDataType + ' ' + operator + ' ' + rightDataType;
    }
}
