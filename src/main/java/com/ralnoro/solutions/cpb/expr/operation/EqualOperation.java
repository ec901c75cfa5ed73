/*
 * Compares two tagged values for equality and returns a Boolean, using a (left, right) DataType
 * table laid out like the division table. The static block first fills every STRING and OBJECT row
 * and column with generic handlers in a loop. It then registers specific pairs, overwriting any
 * cell the loop already set. Numeric, Boolean and Date operands are reduced to numbers (true as 1,
 * a Date as its epoch milliseconds), and a NULL operand counts as zero or false against them.
 * Unlike division, a pair with no handler does not throw: the static perform simply reports false.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;

import java.util.Date;

public abstract class EqualOperation {
/**
 * One cell per (left, right) pair; a cell left null marks a pair that perform treats as unequal.
 */
private static final EqualOperation[] EQUAL_OPERATIONS = new EqualOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];

static {
    // values() returns the constants in declaration order, which decides the last writer for the
    // cells shared by the STRING and OBJECT rows and columns below.
    DataType[] dataTypeList = DataType.values();
    // Handles a STRING left operand. A null right value is unequal; otherwise the right value's
    // toString() is compared, so "5" equals the Integer 5 and "true" equals Boolean.TRUE. The left
    // value must be a non-null String.
    EqualOperation compareStrings1 = new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((null == rightValue) ? Boolean.FALSE.booleanValue() : ((String) leftValue).equals(rightValue.toString()));
        }
    };
    // Mirror of compareStrings1 for a STRING right operand; here the right value must be a
    // non-null String.
    EqualOperation compareStrings2 = new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((null == leftValue) ? Boolean.FALSE.booleanValue() : ((String) rightValue).equals(leftValue.toString()));
        }
    };
    // Handles an OBJECT left operand with the left value's own equals, counting a null right value
    // as unequal.
    EqualOperation compareObjects1 = new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((null == rightValue) ? Boolean.FALSE.booleanValue() : leftValue.equals(rightValue));
        }
    };
    // Mirror for an OBJECT right operand, calling equals on the right value.
    EqualOperation compareObjects2 = new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((null == leftValue) ? Boolean.FALSE.booleanValue() : rightValue.equals(leftValue));
        }
    };

    // Within one iteration the column registrations run after the row ones. So (OBJECT, OBJECT)
    // ends with compareObjects2, and (STRING, STRING) leaves the loop with compareStrings2 before
    // being replaced just below. (STRING, OBJECT) and (OBJECT, STRING) keep whatever the later of
    // the STRING and OBJECT iterations wrote.
    for (DataType dataType : dataTypeList) {
        register(DataType.STRING, dataType, compareStrings1);
        register(DataType.OBJECT, dataType, compareObjects1);
        register(dataType, DataType.STRING, compareStrings2);
        register(dataType, DataType.OBJECT, compareObjects2);
    }

    // Replaces the loop's toString-based handler, so two strings compare by String.equals
    // directly; a null right value gives false.
    register(DataType.STRING, DataType.STRING, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return leftValue.equals(rightValue);
        }
    });


    // Compares primitives, because == on two boxed Integers would test identity.
    register(DataType.INTEGER, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Integer) leftValue).intValue() == ((Integer) rightValue).intValue();
        }
    });
    register(DataType.INTEGER, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Integer) leftValue).intValue() == ((Long) rightValue).longValue();
        }
    });
    // Both sides are widened to double, which is exact for int and float, so 16777217 against
    // 16777216f is unequal.
    register(DataType.INTEGER, DataType.FLOAT, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Integer) leftValue).doubleValue() == ((Float) rightValue).floatValue();
        }
    });
    register(DataType.INTEGER, DataType.DOUBLE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Integer) leftValue).intValue() == ((Double) rightValue).doubleValue();
        }
    });
    register(DataType.INTEGER, DataType.BOOLEAN, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Integer) leftValue).intValue() == (((Boolean) rightValue)? 1:0);
        }
    });
    // A Date counts as its getTime() milliseconds since the epoch, compared against the widened
    // int.
    register(DataType.INTEGER, DataType.DATE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Integer) leftValue).intValue() == ((Date)rightValue).getTime();
        }
    });
    // A NULL right operand counts as zero, so only 0 equals null; the right value is not read.
    register(DataType.INTEGER, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Integer) leftValue).intValue() == 0);
        }
    });

    register(DataType.LONG, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Long) leftValue).longValue() == ((Integer) rightValue).intValue();
        }
    });
    register(DataType.LONG, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Long) leftValue).longValue() == ((Long) rightValue).longValue();
        }
    });
    register(DataType.LONG, DataType.FLOAT, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Long) leftValue).doubleValue() == ((Float) rightValue).floatValue();
        }
    });
    // The long is promoted to double for the comparison and can round: 2^53 + 1 equals the double
    // 2^53.
    register(DataType.LONG, DataType.DOUBLE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Long) leftValue).longValue() == ((Double) rightValue).doubleValue();
        }
    });
    register(DataType.LONG, DataType.BOOLEAN, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Long) leftValue).longValue() == (((Boolean) rightValue)? 1L:0L);
        }
    });
    register(DataType.LONG, DataType.DATE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Long) leftValue).longValue() == ((Date)rightValue).getTime();
        }
    });
    register(DataType.LONG, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Long) leftValue).longValue() == 0);
        }
    });

    // Here the int is promoted to float, not double, so large values round first. 16777216f equals
    // the Integer 16777217, whereas the INTEGER/FLOAT cell compares in double and finds them
    // unequal.
    register(DataType.FLOAT, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Float) leftValue).floatValue() == ((Integer) rightValue).intValue();
        }
    });
    register(DataType.FLOAT, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Float) leftValue).doubleValue() == ((Long) rightValue).longValue();
        }
    });
    // This is primitive float comparison: NaN never equals itself, while 0.0f and -0.0f are equal.
    register(DataType.FLOAT, DataType.FLOAT, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Float) leftValue).floatValue() == ((Float) rightValue).floatValue();
        }
    });
    register(DataType.FLOAT, DataType.DOUBLE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Float) leftValue).doubleValue() == ((Double) rightValue).doubleValue();
        }
    });
    register(DataType.FLOAT, DataType.BOOLEAN, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Float) leftValue).floatValue() == (((Boolean) rightValue)? 1.0f:0.0f);
        }
    });
    // True for both 0.0f and -0.0f, since == treats them as equal; NaN is never equal to null.
    register(DataType.FLOAT, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Float) leftValue).floatValue() == 0.0);
        }
    });

    register(DataType.DOUBLE, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Double) leftValue).doubleValue() == ((Integer) rightValue).doubleValue();
        }
    });
    register(DataType.DOUBLE, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Double) leftValue).doubleValue() == ((Long) rightValue).longValue();
        }
    });
    // The float is widened exactly to double, so 0.1 against 0.1f is unequal, because 0.1f widens
    // to 0.10000000149011612.
    register(DataType.DOUBLE, DataType.FLOAT, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Double) leftValue).doubleValue() == ((Float) rightValue).floatValue();
        }
    });
    register(DataType.DOUBLE, DataType.DOUBLE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Double) leftValue).doubleValue() == ((Double) rightValue).doubleValue();
        }
    });
    register(DataType.DOUBLE, DataType.BOOLEAN, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Double) leftValue).doubleValue() == (((Boolean) rightValue)? 1.0:0.0);
        }
    });
    register(DataType.DOUBLE, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Double) leftValue).doubleValue() == 0.0);
        }
    });

    register(DataType.BOOLEAN, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Boolean)leftValue)?1:0) == ((Integer) rightValue).intValue();
        }
    });
    register(DataType.BOOLEAN, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Boolean)leftValue)?1L:0L) == ((Long) rightValue).longValue();
        }
    });
    register(DataType.BOOLEAN, DataType.FLOAT, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Boolean)leftValue)?1.0f:0.0f) == ((Float) rightValue).floatValue();
        }
    });
    register(DataType.BOOLEAN, DataType.DOUBLE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Boolean)leftValue)?1.0:0.0) == ((Double) rightValue).doubleValue();
        }
    });
    // Boolean.equals compares the wrapped values, not object identity.
    register(DataType.BOOLEAN, DataType.BOOLEAN, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return leftValue.equals(rightValue);
        }
    });
    // A NULL operand counts as false, so only false equals null.
    register(DataType.BOOLEAN, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return !((Boolean)leftValue);
        }
    });

    // A DATE left operand has handlers only for INTEGER, LONG, DATE and NULL partners, besides the
    // STRING and OBJECT columns from the loop; every other partner falls through to false.
    register(DataType.DATE, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Date) leftValue).getTime() == ((Integer) rightValue).intValue();
        }
    });
    register(DataType.DATE, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Date) leftValue).getTime() == ((Long) rightValue).longValue();
        }
    });
    register(DataType.DATE, DataType.DATE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return ((Date) leftValue).getTime() == ((Date) rightValue).getTime();
        }
    });
    // The epoch itself (getTime() == 0) is the only Date equal to null.
    register(DataType.DATE, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (((Date) leftValue).getTime() == 0);
        }
    });




    // Replaces the loop's compareStrings2, which would return false here because the left value is
    // null. With this handler, null equals a STRING only when the string value itself is null.
    register(DataType.NULL, DataType.STRING, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (null == rightValue);
        }
    });

    // A NULL left operand counts as zero, mirroring the INTEGER/NULL cell; the left value is not
    // read.
    register(DataType.NULL, DataType.INTEGER, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (0 == ((Integer) rightValue).intValue());
        }
    });
    register(DataType.NULL, DataType.LONG, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (0L == ((Long) rightValue).longValue());
        }
    });
    register(DataType.NULL, DataType.FLOAT, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (0.0f == ((Float) rightValue).floatValue());
        }
    });
    register(DataType.NULL, DataType.DOUBLE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (0.0d == ((Double) rightValue).doubleValue());
        }
    });
    // Only false equals NULL.
    register(DataType.NULL, DataType.BOOLEAN, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (false == ((Boolean) rightValue).booleanValue());
        }
    });
    register(DataType.NULL, DataType.DATE, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return (0L == ((Date)rightValue).getTime());
        }
    });

    // Two NULL operands are always equal; neither value is read.
    register(DataType.NULL, DataType.NULL, new EqualOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return true;
        }
    });
        }

/**
 * Same row-major layout as the division table: the left ordinal times getDataTypeCount(), plus the
 * right ordinal.
 */
private static Integer getOperationIndex(DataType leftDataType, DataType rightDataType) {
    return leftDataType.ordinal() * DataType.getDataTypeCount() + rightDataType.ordinal();
}

/**
 * Overwrites any handler already in the cell; the static block relies on this so that specific
 * pairs replace the loop's generic ones.
 */
private static void register(DataType leftDataType, DataType rightDataType, EqualOperation operation) {
    Integer index = getOperationIndex(leftDataType, rightDataType);

    EQUAL_OPERATIONS[index] = operation;
}

/**
 * May return null; for example, DATE against FLOAT, DOUBLE or BOOLEAN has no handler in either
 * order.
 */
public static EqualOperation getOperation(DataType leftDataType, DataType rightDataType) {
    Integer index = getOperationIndex(leftDataType, rightDataType);

    return EQUAL_OPERATIONS[index];
}

/**
 * Unsupported pairs report false instead of throwing, so callers get the same false as for unequal
 * values. Every registered handler returns a Boolean.
 */
public static Object perform(Object leftValue, DataType leftDataType,
                             Object rightValue, DataType rightDataType) {
    EqualOperation operation = getOperation(leftDataType, rightDataType);

    if (operation == null) {
        return false;
    }

    return operation.perform(leftValue, rightValue);
}

/**
 * The values must match the Java classes of the tags the handler was registered under, since each
 * implementation casts them without checking.
 */
public abstract Object perform(Object leftValue, Object rightValue);
}
