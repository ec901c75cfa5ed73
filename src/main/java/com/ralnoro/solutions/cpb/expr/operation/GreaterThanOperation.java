/*
 * Evaluates the greater-than operator for pairs of typed values by dispatching on the declared
 * data types of both operands. A static initializer fills a flat lookup table, one slot per
 * ordered pair of DataType constants, with anonymous subclasses that cast both operands and return
 * a Boolean. Callers normally go through the four-argument static perform, which looks up the
 * pair's entry and throws UnsupportedBinaryOperatorOperationException when none was registered.
 * Within the registered pairs, NULL acts as zero (or below every string), booleans count as 1 or
 * 0, and dates count as their getTime milliseconds.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

import java.util.Date;

public abstract class GreaterThanOperation {
    /**
     * Flat table of count squared slots, addressed through getOperationIndex; slots never passed
     * to register stay null, and perform turns that null into an exception.
     */
    private static final GreaterThanOperation[] GREATER_THAN_OPERATIONS = new GreaterThanOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];
    
    static {
        // Used only by the string loop below; the numeric, boolean, date and null pairs are
        // registered one by one.
        final DataType[] dataTypeList = DataType.values();
        
        // add all string operations
        GreaterThanOperation compareStrings1 = new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return ((String)leftValue).compareTo(rightValue.toString()) > 0;
            }
        };
        
        // Mirror of compareStrings1 with the string on the right, e.g. Integer 10 against "b"
        // compares "10" with "b" and yields false.
        GreaterThanOperation compareStrings2 = new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return leftValue.toString().compareTo((String)rightValue) > 0;
            }
        };

        // Registers both orderings with STRING for each type whose isJavaType is true; if STRING
        // itself qualifies, the second call overwrites the first at the STRING/STRING slot, and
        // both compare two Strings the same way.
        for(DataType dataType : dataTypeList) {
            if (dataType.isJavaType()) {
            	register(DataType.STRING, dataType, compareStrings1);
            	register(dataType, DataType.STRING, compareStrings2);
            }
        }
        
        // Any string, even an empty one, counts as greater than null, without reading either
        // value.
        register(DataType.STRING, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return true;
            }
        });
        
        // Null never counts as greater than a string.
        register(DataType.NULL, DataType.STRING, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return false;
            }
        });
        
        register(DataType.INTEGER, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Integer)leftValue > (Integer)rightValue;
            }
        });

        // The int is widened to long before comparing.
        register(DataType.INTEGER, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Integer)leftValue > (Long)rightValue;
            }
        });

        register(DataType.INTEGER, DataType.FLOAT, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // The float is promoted to double, so both sides compare as double.
                return (double)(Integer)leftValue > (Float)rightValue;
            }
        });

        register(DataType.INTEGER, DataType.DOUBLE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Integer)leftValue > (Double)rightValue;
            }
        });

        register(DataType.INTEGER, DataType.BOOLEAN, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Boolean becomes 1 or 0, e.g. Integer 1 against true compares 1 > 1 and yields
                // false.
                return (Integer)leftValue > ((Boolean)rightValue ? 1 : 0);
            }
        });

        register(DataType.INTEGER, DataType.DATE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // The date counts as its getTime milliseconds and the int is widened to long, so 0
                // against a date at 1 ms yields false.
                return (Integer)leftValue > ((Date)rightValue).getTime();
            }
        });

        // This pair and the other NULL-right pairs never read the right value, so it may be a Java
        // null.
        register(DataType.INTEGER, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Null counts as zero, so only positive integers yield true.
                return (Integer)leftValue > 0;
            }
        });

        register(DataType.LONG, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Long)leftValue > (Integer)rightValue;
            }
        });

        register(DataType.LONG, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Long)leftValue > (Long)rightValue;
            }
        });

        register(DataType.LONG, DataType.FLOAT, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (double)(Long)leftValue > (Float)rightValue;
            }
        });

        register(DataType.LONG, DataType.DOUBLE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Long)leftValue > (Double)rightValue;
            }
        });

        register(DataType.LONG, DataType.BOOLEAN, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Long)leftValue > ((Boolean)rightValue ? 1L : 0);
            }
        });

        register(DataType.LONG, DataType.DATE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                long rightNumericValue = ((Date)rightValue).getTime();
                return (Long)leftValue > rightNumericValue;
            }
        });

        register(DataType.LONG, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Long)leftValue > 0;
            }
        });

        // No FLOAT/DATE, DOUBLE/DATE, DATE/FLOAT, DATE/DOUBLE or DATE/BOOLEAN entries are
        // registered, so perform throws for those pairs.
        register(DataType.FLOAT, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // The int is promoted to float for the comparison.
                return (Float)leftValue > (Integer)rightValue;
            }
        });

        register(DataType.FLOAT, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (double)(Float)leftValue > (Long)rightValue;
            }
        });

        register(DataType.FLOAT, DataType.FLOAT, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Float)leftValue > (Float)rightValue;
            }
        });

        register(DataType.FLOAT, DataType.DOUBLE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // The float is promoted to double, e.g. 0.1f against 0.1 yields true because 0.1f
                // widens to slightly more than 0.1.
                return (Float)leftValue > (Double)rightValue;
            }
        });

        register(DataType.FLOAT, DataType.BOOLEAN, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Float)leftValue > ((Boolean)rightValue ? 1.0f : 0.0f);
            }
        });

        register(DataType.FLOAT, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Comparing with 0.0f yields false for NaN as well as for zero and negatives.
                return (Float)leftValue > 0.0f;
            }
        });

        register(DataType.DOUBLE, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Double)leftValue > (Integer)rightValue;
            }
        });

        register(DataType.DOUBLE, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Double)leftValue > (Long)rightValue;
            }
        });

        register(DataType.DOUBLE, DataType.FLOAT, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // The float right operand is promoted to double.
                return (Double)leftValue > (Float)rightValue;
            }
        });

        register(DataType.DOUBLE, DataType.DOUBLE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Double)leftValue > (Double)rightValue;
            }
        });

        register(DataType.DOUBLE, DataType.BOOLEAN, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Double)leftValue > ((Boolean)rightValue ? 1.0 : 0.0);
            }
        });

        register(DataType.DOUBLE, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return (Double)leftValue > 0.0;
            }
        });

        register(DataType.BOOLEAN, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Boolean becomes int 1 or 0, so true against 0 yields true and false never
                // exceeds a non-negative integer.
                return ((Boolean)leftValue ? 1 : 0) > (Integer)rightValue;
            }
        });

        register(DataType.BOOLEAN, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return ((Boolean)leftValue ? 1L : 0L) > (Long)rightValue;
            }
        });

        register(DataType.BOOLEAN, DataType.FLOAT, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return ((Boolean)leftValue ? 1.0f : 0.0f) > (Float)rightValue;
            }
        });

        register(DataType.BOOLEAN, DataType.DOUBLE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return ((Boolean)leftValue ? 1.0 : 0.0) > (Double)rightValue;
            }
        });

        register(DataType.BOOLEAN, DataType.BOOLEAN, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Only true against false yields true.
                return ((Boolean)leftValue ? 1 : 0) > ((Boolean)rightValue ? 1 : 0);
            }
        });

        register(DataType.BOOLEAN, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Equivalent to comparing 1 or 0 against a null treated as zero: true yields true,
                // false yields false.
                return (Boolean)leftValue;
            }
        });

        register(DataType.DATE, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // getTime's long is compared with the int widened to long.
                return ((Date)leftValue).getTime() > (Integer)rightValue;
            }
        });

        register(DataType.DATE, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return ((Date)leftValue).getTime() > (Long)rightValue;
            }
        });

        // Both dates compare by milliseconds, so later instants are greater.
        register(DataType.DATE, DataType.DATE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                long leftNumericValue = ((Date)leftValue).getTime();
                long rightNumericValue = ((Date)rightValue).getTime();
                return leftNumericValue > rightNumericValue;
            }
        });

        register(DataType.DATE, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                long leftNumericValue = ((Date)leftValue).getTime();
                // A date after the epoch counts as greater than null; dates at or before the epoch
                // yield false.
                return leftNumericValue > 0;
            }
        });

        // As on the right side, NULL-left entries never read the left value.
        register(DataType.NULL, DataType.INTEGER, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Null as zero exceeds only negative integers, e.g. null against -1 yields true.
                return 0 > (Integer)rightValue;
            }
        });

        register(DataType.NULL, DataType.LONG, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return 0 > (Long)rightValue;
            }
        });

        register(DataType.NULL, DataType.FLOAT, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return 0.0f > (Float)rightValue;
            }
        });

        register(DataType.NULL, DataType.DOUBLE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                return 0.0 > (Double)rightValue;
            }
        });

        register(DataType.NULL, DataType.BOOLEAN, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Always false, since null as zero never exceeds 1 or 0.
                return false;
            }
        });

        register(DataType.NULL, DataType.DATE, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                long rightNumericValue = ((Date)rightValue).getTime();
                // True only for dates before the epoch, whose getTime is negative.
                return 0 > rightNumericValue;
            }
        });

        register(DataType.NULL, DataType.NULL, new GreaterThanOperation() {
            @Override public Object perform(Object leftValue, Object rightValue) {
                // Null never counts as greater than null.
                return false;
            }
        });
    }
    
    /**
     * Row-major index: the left ordinal picks the row and the right ordinal the column, e.g. with
     * a count of 8, left ordinal 2 and right ordinal 3 give 2 * 8 + 3 = 19.
     */
    private static Integer getOperationIndex(DataType leftDataType, DataType rightDataType) {
        return leftDataType.ordinal() * DataType.getDataTypeCount() + rightDataType.ordinal();
    }
    
    /**
     * A later call for the same pair overwrites the earlier entry.
     */
    private static void register(DataType leftDataType, DataType rightDataType, GreaterThanOperation operation) {
        Integer index = getOperationIndex(leftDataType, rightDataType);
        GREATER_THAN_OPERATIONS[index] = operation;
    }
    
    /**
     * Returns null for pairs with no registered entry instead of throwing; callers other than
     * perform must check for null.
     */
    public static GreaterThanOperation getOperation(DataType leftDataType, DataType rightDataType) {
        Integer index = getOperationIndex(leftDataType, rightDataType);
        return GREATER_THAN_OPERATIONS[index];
    }

    /**
     * Each value must match its declared type, since entries cast without checks; a Java null
     * passed under a non-NULL type reaches the cast or unboxing in an entry that reads it.
     */
    public static Object perform(Object leftValue, DataType leftDataType, Object rightValue, DataType rightDataType) throws UnsupportedBinaryOperatorOperationException {
        GreaterThanOperation operation = getOperation(leftDataType, rightDataType);
        if (operation == null) {
            throw new UnsupportedBinaryOperatorOperationException(Operator.GT, leftDataType, rightDataType);
        }
           
        return operation.perform(leftValue, rightValue);
    }
    
    /**
     * Implementations here return a Boolean boxed as Object and assume both values already match
     * the types of the pair they were registered under.
     */
    public abstract Object perform(Object leftValue, Object rightValue);
}
