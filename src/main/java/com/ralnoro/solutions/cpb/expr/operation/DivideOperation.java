/*
 * Divides two values whose kinds are given as DataType tags, picking the arithmetic for each
 * (left, right) pair from a flat lookup table. The static block fills the table once through
 * register, which maps a pair to a cell with getOperationIndex; getOperation reads the same cell
 * back. The static perform throws UnsupportedBinaryOperatorOperationException when that cell was
 * never filled. Each handler unboxes its arguments with casts, so a value must be of the Java
 * class matching its tag. Most cells return a Double, so integers divide without truncation and a
 * zero divisor gives Infinity or NaN rather than an ArithmeticException, except that a NULL
 * dividend always gives zero.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

public abstract class DivideOperation {
/**
 * One cell per (left, right) pair, so getDataTypeCount() squared slots; an unfilled cell stays
 * null and marks the pair as unsupported. It is declared above the static block because static
 * initialisers run in textual order, and register would otherwise write into a null array.
 */
private static final DivideOperation[] DIVIDE_OPERATIONS = new DivideOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];

static {
    // The left integer is widened to double before dividing, so 7 / 2 gives 3.5 rather than 3, and
    // 1 / 0 gives Infinity instead of throwing.
    register(DataType.INTEGER, DataType.INTEGER, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Integer) leftValue / (Integer) rightValue;
        }
    });
    register(DataType.INTEGER, DataType.LONG, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Integer) leftValue / (Long) rightValue;
        }
    });
    register(DataType.INTEGER, DataType.FLOAT, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Integer) leftValue / (Float) rightValue;
        }
    });
    // No explicit cast is needed here: the Double divisor already promotes the int operand to
    // double.
    register(DataType.INTEGER, DataType.DOUBLE, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Integer) leftValue / (Double) rightValue;
        }
    });
    // A Boolean divisor counts as 1.0 or 0.0, so dividing by false gives Infinity, -Infinity, or
    // NaN for a zero dividend.
    register(DataType.INTEGER, DataType.BOOLEAN, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Integer) leftValue / ((Boolean) rightValue ? 1.0d : 0.0d);
        }
    });
    register(DataType.LONG, DataType.INTEGER, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Long) leftValue / (Integer) rightValue;
        }
    });
    register(DataType.LONG, DataType.LONG, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Long) leftValue / (Long) rightValue;
        }
    });
    // The cast applies to the long before the division, so the float divisor is widened to double
    // too; a long above 2^53 may lose precision in that widening.
    register(DataType.LONG, DataType.FLOAT, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Long) leftValue / (Float) rightValue;
        }
    });
    register(DataType.LONG, DataType.DOUBLE, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Long) leftValue / (Double) rightValue;
        }
    });
    register(DataType.LONG, DataType.BOOLEAN, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Long) leftValue / ((Boolean) rightValue ? 1.0d : 0.0d);
        }
    });
    register(DataType.FLOAT, DataType.INTEGER, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Float) leftValue / (Integer) rightValue;
        }
    });
    register(DataType.FLOAT, DataType.LONG, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Float) leftValue / (Long) rightValue;
        }
    });
    // Even two floats produce a Double, because the left one is widened first: 1f / 3f gives
    // 0.3333333333333333, not the float 0.33333334f.
    register(DataType.FLOAT, DataType.FLOAT, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (double) (Float) leftValue / (Float) rightValue;
        }
    });
    register(DataType.FLOAT, DataType.DOUBLE, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Float) leftValue / (Double) rightValue;
        }
    });
    register(DataType.FLOAT, DataType.BOOLEAN, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Float) leftValue / ((Boolean) rightValue ? 1.0d : 0.0d);
        }
    });
    // The right value is ignored and a NULL divisor counts as zero. Unlike the other float cells,
    // this one divides in float arithmetic, so the result is a Float: 5f gives Infinity and 0f
    // gives NaN.
    register(DataType.FLOAT, DataType.NULL, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Float) leftValue / 0.0f;
        }
    });
    register(DataType.DOUBLE, DataType.INTEGER, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Double) leftValue / (Integer) rightValue;
        }
    });
    register(DataType.DOUBLE, DataType.LONG, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Double) leftValue / (Long) rightValue;
        }
    });
    register(DataType.DOUBLE, DataType.FLOAT, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Double) leftValue / (Float) rightValue;
        }
    });
    register(DataType.DOUBLE, DataType.DOUBLE, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Double) leftValue / (Double) rightValue;
        }
    });
    register(DataType.DOUBLE, DataType.BOOLEAN, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Double) leftValue / ((Boolean) rightValue ? 1.0d : 0.0d);
        }
    });
    // A NULL divisor counts as zero, giving a Double Infinity, -Infinity or NaN depending on the
    // dividend.
    register(DataType.DOUBLE, DataType.NULL, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (Double) leftValue / 0.0d;
        }
    });
    register(DataType.BOOLEAN, DataType.INTEGER, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Boolean) leftValue ? 1.0d : 0.0d) / (Integer) rightValue;
        }
    });
    register(DataType.BOOLEAN, DataType.LONG, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Boolean) leftValue ? 1.0d : 0.0d) / (Long) rightValue;
        }
    });
    register(DataType.BOOLEAN, DataType.FLOAT, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Boolean) leftValue ? 1.0d : 0.0d) / (Float) rightValue;
        }
    });
    register(DataType.BOOLEAN, DataType.DOUBLE, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Boolean) leftValue ? 1.0d : 0.0d) / (Double) rightValue;
        }
    });
    // true / true gives 1.0, true / false gives Infinity and false / false gives NaN.
    register(DataType.BOOLEAN, DataType.BOOLEAN, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Boolean) leftValue ? 1.0d : 0.0d) / ((Boolean) rightValue ? 1.0d : 0.0d);
        }
    });
    // A NULL dividend counts as zero and the divisor is never read, so even a zero divisor returns
    // the Integer 0.
    register(DataType.NULL, DataType.INTEGER, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return 0;
        }
    });
    register(DataType.NULL, DataType.LONG, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return 0L;
        }
    });
    register(DataType.NULL, DataType.FLOAT, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return 0.0f;
        }
    });
    register(DataType.NULL, DataType.DOUBLE, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return 0.0d;
        }
    });
    // Returns the Integer 0, the same as the INTEGER divisor cell, rather than a Double.
    register(DataType.NULL, DataType.BOOLEAN, new DivideOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return 0;
        }
    });
}

/**
 * Row-major index: with n = getDataTypeCount(), the ordinal pair (2, 3) maps to 2n + 3. Each pair
 * keeps its own cell only while both ordinals stay below n.
 */
private static Integer getOperationIndex(DataType leftDataType, DataType rightDataType) {
    return leftDataType.ordinal() * DataType.getDataTypeCount() + rightDataType.ordinal();
}

/**
 * A later registration for the same pair overwrites the earlier one.
 */
private static void register(DataType leftDataType, DataType rightDataType, DivideOperation operation) {
    Integer index = getOperationIndex(leftDataType, rightDataType);

    DIVIDE_OPERATIONS[index] = operation;
}

/**
 * Returns null for pairs with no registered handler, such as any STRING, OBJECT or DATE operand,
 * or a NULL divisor with an INTEGER, LONG, BOOLEAN or NULL dividend.
 */
public static DivideOperation getOperation(DataType leftDataType, DataType rightDataType) {
    Integer index = getOperationIndex(leftDataType, rightDataType);

    return DIVIDE_OPERATIONS[index];
}

/**
 * Looks up the handler for the two tags and throws when the pair is unsupported. The values are
 * not checked against their tags before the handler's casts run.
 */
public static Object perform(Object leftValue, DataType leftDataType,
                             Object rightValue, DataType rightDataType) throws UnsupportedBinaryOperatorOperationException {
    DivideOperation operation = getOperation(leftDataType, rightDataType);

    if (operation == null) {
        throw new UnsupportedBinaryOperatorOperationException(Operator.DIVIDE, leftDataType, rightDataType);
    }

    return operation.perform(leftValue, rightValue);
}

/**
 * Each handler receives the raw values and relies on the caller having chosen it from the values'
 * matching DataType tags.
 */
public abstract Object perform(Object leftValue, Object rightValue);
}
