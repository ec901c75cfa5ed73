/*
 * Evaluates the ">=" operator for expression values whose kinds are given by DataType, using a
 * flat lookup table with one slot per ordered pair of left and right types. The static initializer
 * runs once when the class loads, so every lookup sees a fully built table. It fills the slots
 * with anonymous subclasses, each of which casts its two raw values to the pair's Java types and
 * returns a boxed Boolean. The static perform finds the handler for a pair, throws
 * UnsupportedBinaryOperatorOperationException when the slot is empty, and otherwise delegates to
 * the instance perform. Slots left empty include FLOAT or DOUBLE with DATE, and BOOLEAN with DATE.
 * In the numeric and boolean handlers, a NULL operand counts as zero or false.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

import java.util.Date;

public abstract class GreaterThanOrEqualToOperation {

    /**
     * Row-major table indexed by getOperationIndex. Unregistered slots stay null. Each index stays
     * inside the array only while every DataType ordinal is below getDataTypeCount().
     */
    private static final GreaterThanOrEqualToOperation[] GREATER_THAN_OR_EQUAL_TO_OPERATIONS =
            new GreaterThanOrEqualToOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];

    static {
        DataType[] dataTypeList = DataType.values();
        // Left side is a String and the right is stringified, so the comparison is lexicographic,
        // not numeric. For example, "10" against Integer 9 compares "10" with "9", gives a
        // negative result because '1' < '9', and returns false.
        GreaterThanOrEqualToOperation compareStrings1 = new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((String)leftValue).compareTo(rightValue.toString()) >= 0;
            }
        };
        // Mirror of compareStrings1 for pairs where the String is on the right. The left value is
        // stringified and may be of any Java type.
        GreaterThanOrEqualToOperation compareStrings2 = new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return leftValue.toString().compareTo((String)rightValue) >= 0;
            }
        };
        // Registers both orders of STRING against each Java type. If STRING itself is a Java type,
        // the second call overwrites the STRING/STRING slot, so that pair uses compareStrings2.
        // Later register calls for the same pair replace these entries, because register simply
        // assigns.
        for(DataType dataType: dataTypeList) {
            if(dataType.isJavaType()) {
                register(DataType.STRING, dataType, compareStrings1);
                register(dataType, DataType.STRING, compareStrings2);
            }
        }
        // A NULL on the right ranks below any string, so STRING >= NULL is true without inspecting
        // either value.
        register(DataType.STRING, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return true;
            }
        });
        // The reverse case, NULL >= STRING, is false for the same ordering.
        register(DataType.NULL, DataType.STRING, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return false;
            }
        });
        // Both Integers are unboxed and compared as ints.
        register(DataType.INTEGER, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Integer)leftValue) >= ((Integer)rightValue);
            }
        });
        // The int is widened to long before the comparison.
        register(DataType.INTEGER, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Integer)leftValue) >= ((Long)rightValue);
            }
        });
        register(DataType.INTEGER, DataType.FLOAT, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The explicit double cast makes both sides double, because the Float is widened
                // to double as well.
                return ((double)(Integer)leftValue) >= ((Float)rightValue);
            }
        });
        register(DataType.INTEGER, DataType.DOUBLE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Integer)leftValue) >= ((Double)rightValue);
            }
        });
        register(DataType.INTEGER, DataType.BOOLEAN, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // A Boolean counts as 1 when true and 0 when false. For example, 1 >= true becomes
                // 1 >= 1, which is true, and 0 >= true is false.
                return ((Integer)leftValue) >= (((Boolean)rightValue)?1:0);
            }
        });
        register(DataType.INTEGER, DataType.DATE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // A Date is compared by its milliseconds since the epoch, with the int widened to
                // long. For example, 0 >= a Date at 1000 ms becomes 0 >= 1000, which is false.
                return ((Integer)leftValue) >= ((Date)rightValue).getTime();
            }
        });
        register(DataType.INTEGER, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL counts as zero, so the result is true only for non-negative integers. For
                // example, -1 gives false.
                return ((Integer)leftValue) >= 0;
            }
        });
        register(DataType.LONG, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Long)leftValue) >= ((Integer)rightValue);
            }
        });
        register(DataType.LONG, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Long)leftValue) >= ((Long)rightValue);
            }
        });
        register(DataType.LONG, DataType.FLOAT, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Both sides are compared as double: the long through the cast, and the Float by
                // widening.
                return ((double)(Long)leftValue) >= ((Float)rightValue);
            }
        });
        register(DataType.LONG, DataType.DOUBLE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Long)leftValue) >= ((Double)rightValue);
            }
        });
        register(DataType.LONG, DataType.BOOLEAN, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The Boolean maps to 1L or 0L, so the comparison stays in long arithmetic.
                return ((Long)leftValue) >= (((Boolean)rightValue)?1L:0L);
            }
        });
        register(DataType.LONG, DataType.DATE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Date is compared through getTime(), its epoch milliseconds.
                Date date = (Date)rightValue;
                return ((Long)leftValue) >= date.getTime();
            }
        });
        register(DataType.LONG, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL counts as 0L.
                return ((Long)leftValue) >= 0L;
            }
        });
        register(DataType.FLOAT, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Numeric promotion converts the int to float, not to double.
                return ((Float)leftValue) >= ((Integer)rightValue);
            }
        });
        register(DataType.FLOAT, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Both operands end up as double, because the long right side is promoted to match
                // the cast float.
                return ((double)(Float)leftValue) >= ((Long)rightValue);
            }
        });
        register(DataType.FLOAT, DataType.FLOAT, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Float)leftValue) >= ((Float)rightValue);
            }
        });
        register(DataType.FLOAT, DataType.DOUBLE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The float is widened to double, so 0.1f >= 0.1 is true. This is because 0.1f
                // widens to about 0.10000000149.
                return ((Float)leftValue) >= ((Double)rightValue);
            }
        });
        register(DataType.FLOAT, DataType.BOOLEAN, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // A true Boolean counts as 1f and false as 0f.
                return ((Float)leftValue) >= (((Boolean)rightValue)?1f:0f);
            }
        });
        register(DataType.FLOAT, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL counts as 0f.
                return ((Float)leftValue) >= 0f;
            }
        });
        register(DataType.DOUBLE, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The int is promoted to double.
                return ((Double)leftValue) >= ((Integer)rightValue);
            }
        });
        register(DataType.DOUBLE, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The long is promoted to double for the comparison.
                return ((Double)leftValue) >= ((Long)rightValue);
            }
        });
        register(DataType.DOUBLE, DataType.FLOAT, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The Float is widened to double.
                return ((Double)leftValue) >= ((Float)rightValue);
            }
        });
        register(DataType.DOUBLE, DataType.DOUBLE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Double)leftValue) >= ((Double)rightValue);
            }
        });
        register(DataType.DOUBLE, DataType.BOOLEAN, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // A true Boolean counts as 1d and false as 0d.
                return ((Double)leftValue) >= (((Boolean)rightValue)?1d:0d);
            }
        });
        register(DataType.DOUBLE, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL counts as 0d, so negative doubles give false.
                return ((Double)leftValue) >= 0d;
            }
        });
        register(DataType.BOOLEAN, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // The left Boolean becomes 1 or 0 before the integer comparison.
                return ((Boolean)leftValue?1:0) >= ((Integer)rightValue);
            }
        });
        register(DataType.BOOLEAN, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Boolean)leftValue?1L:0L) >= ((Long)rightValue);
            }
        });
        register(DataType.BOOLEAN, DataType.FLOAT, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // For example, true >= 0.5f becomes 1f >= 0.5f, which is true.
                return ((Boolean)leftValue?1f:0f) >= ((Float)rightValue);
            }
        });
        register(DataType.BOOLEAN, DataType.DOUBLE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Boolean)leftValue?1d:0d) >= ((Double)rightValue);
            }
        });
        register(DataType.BOOLEAN, DataType.BOOLEAN, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Mapping to 1 and 0 makes true >= false true, false >= true false, and equal
                // values true.
                return ((Boolean)leftValue?1:0) >= ((Boolean)rightValue?1:0);
            }
        });
        register(DataType.BOOLEAN, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL counts as false, so any Boolean is >= NULL.
                return true;
            }
        });
        register(DataType.DATE, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Epoch milliseconds are compared with the int widened to long.
                return ((Date)leftValue).getTime() >= ((Integer)rightValue);
            }
        });
        register(DataType.DATE, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return ((Date)leftValue).getTime() >= ((Long)rightValue);
            }
        });
        register(DataType.DATE, DataType.DATE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // Two dates are compared by their epoch milliseconds.
                return ((Date)leftValue).getTime() >= ((Date)rightValue).getTime();
            }
        });
        register(DataType.DATE, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL counts as the epoch itself, so dates before 1970 have negative milliseconds
                // and give false.
                return ((Date)leftValue).getTime() >= 0L;
            }
        });
        register(DataType.NULL, DataType.INTEGER, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL on the left counts as zero, so the result is true only when the right
                // integer is zero or negative.
                return 0 >= ((Integer)rightValue);
            }
        });
        register(DataType.NULL, DataType.LONG, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return 0L >= ((Long)rightValue);
            }
        });
        register(DataType.NULL, DataType.FLOAT, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return 0f >= ((Float)rightValue);
            }
        });
        register(DataType.NULL, DataType.DOUBLE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                return 0d >= ((Double)rightValue);
            }
        });
        register(DataType.NULL, DataType.BOOLEAN, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // With NULL counted as false, false >= b holds only when b is false, which this
                // equality test expresses. For example, NULL >= true gives false.
                return false == ((Boolean)rightValue);
            }
        });
        register(DataType.NULL, DataType.DATE, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // True only for a date at or before the epoch.
                return 0L >= ((Date)rightValue).getTime();
            }
        });
        register(DataType.NULL, DataType.NULL, new GreaterThanOrEqualToOperation() {
            @Override
            public Object perform(Object leftValue, Object rightValue) {
                // NULL >= NULL is true, treating both sides as equal.
                return true;
            }
        });
    }

    /**
     * Left ordinal selects the row and right ordinal the column. For example, with a count of 9,
     * ordinal 2 against ordinal 5 gives 2*9+5 = 23. A null DataType throws NullPointerException
     * from ordinal().
     */
    private static Integer getOperationIndex(DataType leftDataType, DataType rightDataType) {
        return leftDataType.ordinal()*DataType.getDataTypeCount() + rightDataType.ordinal();
    }

    /**
     * Plain assignment, so a later registration for the same pair silently replaces an earlier
     * one. The static initializer relies on this ordering.
     */
    private static void register(DataType leftDataType, DataType rightDataType, GreaterThanOrEqualToOperation operation) {
        Integer index = getOperationIndex(leftDataType, rightDataType);
        GREATER_THAN_OR_EQUAL_TO_OPERATIONS[index] = operation;
    }

    /**
     * Returns null for any pair that was never registered, leaving the decision to the caller.
     */
    public static GreaterThanOrEqualToOperation getOperation(DataType leftDataType, DataType rightDataType) {
        Integer index = getOperationIndex(leftDataType, rightDataType);
        return GREATER_THAN_OR_EQUAL_TO_OPERATIONS[index];
    }

    /**
     * Values must already match their declared DataTypes. A mismatch surfaces as a
     * ClassCastException from a handler's cast, and a null value under a numeric, boolean or date
     * type throws NullPointerException on unboxing. Every registered handler returns a Boolean.
     */
    public static Object perform(Object leftValue, DataType leftDataType,
                                 Object rightValue, DataType rightDataType)
            throws UnsupportedBinaryOperatorOperationException {
        GreaterThanOrEqualToOperation operation = getOperation(
                 leftDataType, rightDataType);
        // An empty slot means the type pair has no ">=" meaning. It is reported as an operator
        // error for GE with both types, rather than a NullPointerException.
        if(operation == null) {
            throw new UnsupportedBinaryOperatorOperationException(
                    Operator.GE, leftDataType, rightDataType);
        }
        return operation.perform(leftValue, rightValue);
    }

    /**
     * Each handler receives values whose Java types match the pair it was registered for. In the
     * shown handlers, the value on a NULL side is never read.
     */
    public abstract Object perform(Object leftValue, Object rightValue);

}
