/*
 * Decides whether one value is less than another when each value comes tagged with a DataType. A
 * static initializer fills a flat table with one comparison object per (left type, right type)
 * pair; each is an anonymous subclass that casts its arguments and returns a Boolean. The static
 * perform finds the pair's entry through getOperation and getOperationIndex, then either delegates
 * to it or throws UnsupportedBinaryOperatorOperationException when the slot is empty. Numbers
 * compare by value, booleans as 1 or 0, dates by epoch milliseconds, and NULL as zero or as the
 * lowest value. Pairings of STRING with Java types compare text.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

import java.util.Date;

/**
 * The LessThanOperation class performs the less-than comparison on two
 * values. The operation to use is looked up in a table indexed by the
 * data types of the left and right values.
 */
public abstract class LessThanOperation {
	
	/**
	 * Square table flattened into one array. The slot at left.ordinal() times the type count plus
	 * right.ordinal() holds the comparison for that pair, and a slot that is never registered
	 * stays null.
	 */
	private static final LessThanOperation[] LESS_THAN_OPERATIONS = new LessThanOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];
    
	/**
	 * Fills the table once, at class load. Because register simply overwrites a slot, a later call
	 * for the same pair replaces an earlier one, so the order of these calls decides which
	 * comparison wins.
	 */
	static
    {
        DataType[] dataTypeList = DataType.values();
        
		// Used when the left value is a String: the right value is turned into text with toString
		// and the two are compared lexicographically. So "10" against the integer 9 compares "10"
		// with "9" and yields true, because '1' sorts before '9'.
		LessThanOperation compareStrings1 = new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((String)leftValue).compareTo(rightValue.toString()) < 0;
			}
		};

		// Mirror of compareStrings1 for a String on the right: the left value's toString is
		// compared with it.
		LessThanOperation compareStrings2 = new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return leftValue.toString().compareTo((String)rightValue) < 0;
			}
		};
    	
        // Pairs STRING with each type for which isJavaType is true, in both directions. If STRING
        // itself qualifies, its STRING/STRING slot is written twice in one pass and ends up
        // holding compareStrings2.
        for (DataType dataType : dataTypeList) {
            if (dataType.isJavaType()) {
            	register(DataType.STRING, dataType, compareStrings1);
            	register(dataType, DataType.STRING, compareStrings2);
            }
        }
        
       	// A string is never less than NULL, while NULL is less than every string (next entry), so
       	// NULL sorts first.
       	register(DataType.STRING, DataType.NULL, new LessThanOperation() {
          @Override
          public Object perform(Object leftValue, Object rightValue) {
              return false;
          }
    	});

       	register(DataType.NULL, DataType.STRING, new LessThanOperation() {
        @Override
        public Object perform(Object leftValue, Object rightValue) {
            return true;
        }
    	});

        // Numeric pairs compare by value after Java's usual numeric promotion. A cast throws
        // ClassCastException if a value does not match the type it was registered under.
        register(DataType.INTEGER, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Integer)leftValue < (Integer)rightValue;
			}
		});

        register(DataType.INTEGER, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Integer)leftValue < (Long)rightValue;
			}
		});
        
        // Widening the int to double makes the float side widen to double too, so the comparison
        // happens in double.
        register(DataType.INTEGER, DataType.FLOAT, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (double)(Integer)leftValue < (Float)rightValue;
			}
		});
        
        register(DataType.INTEGER, DataType.DOUBLE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Integer)leftValue < (Double)rightValue;
			}
		});

        // Boolean operands count as 1 for true and 0 for false, so 0 < true is true and 1 < true
        // is false.
        register(DataType.INTEGER, DataType.BOOLEAN, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Integer)leftValue < ((Boolean)rightValue ? 1 : 0);
			}
		});

        // Dates compare through getTime, the milliseconds since the epoch, so the int is widened
        // to long.
        register(DataType.INTEGER, DataType.DATE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Integer)leftValue < ((Date)rightValue).getTime();
			}
		});

        // NULL stands for zero against numbers: -3 < NULL is true, and 0 < NULL is false.
        register(DataType.INTEGER, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Integer)leftValue < 0;
			}
		});

        register(DataType.LONG, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Long)leftValue < (Integer)rightValue;
			}
		});

        register(DataType.LONG, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Long)leftValue < (Long)rightValue;
			}
		});

        // A long compared directly with a Float would be promoted to float. The double cast keeps
        // more of the long's digits: 16777217 survives as a double but becomes 16777216 as a
        // float.
        register(DataType.LONG, DataType.FLOAT, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (double)(Long)leftValue < (Float)rightValue;
			}
		});
        
        register(DataType.LONG, DataType.DOUBLE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Long)leftValue < (Double)rightValue;
			}
		});

        register(DataType.LONG, DataType.BOOLEAN, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Long)leftValue < ((Boolean)rightValue ? 1 : 0);
			}
		});

        register(DataType.LONG, DataType.DATE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Long)leftValue < ((Date)rightValue).getTime();
			}
		});

        register(DataType.LONG, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Long)leftValue < 0;
			}
		});

        register(DataType.FLOAT, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Float)leftValue < (Integer)rightValue;
			}
		});

        register(DataType.FLOAT, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Same double widening as the LONG/FLOAT entry, with the sides swapped.
				return (double)(Float)leftValue < (Long)rightValue;
			}
		});

        register(DataType.FLOAT, DataType.FLOAT, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Float)leftValue < (Float)rightValue;
			}
		});
        
        register(DataType.FLOAT, DataType.DOUBLE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Float)leftValue < (Double)rightValue;
			}
		});

        register(DataType.FLOAT, DataType.BOOLEAN, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Float)leftValue < ((Boolean)rightValue ? 1 : 0);
			}
		});

        register(DataType.FLOAT, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Float)leftValue < 0;
			}
		});

        register(DataType.DOUBLE, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Double)leftValue < (Integer)rightValue;
			}
		});

        register(DataType.DOUBLE, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Double)leftValue < (Long)rightValue;
			}
		});

        register(DataType.DOUBLE, DataType.FLOAT, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Double)leftValue < (Float)rightValue;
			}
		});
        
        register(DataType.DOUBLE, DataType.DOUBLE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Double)leftValue < (Double)rightValue;
			}
		});

        register(DataType.DOUBLE, DataType.BOOLEAN, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Double)leftValue < ((Boolean)rightValue ? 1 : 0);
			}
		});

        register(DataType.DOUBLE, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (Double)leftValue < 0;
			}
		});

        register(DataType.BOOLEAN, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean)leftValue ? 1 : 0) < (Integer)rightValue;
			}
		});

        register(DataType.BOOLEAN, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean)leftValue ? 1 : 0) < (Long)rightValue;
			}
		});

        register(DataType.BOOLEAN, DataType.FLOAT, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean)leftValue ? 1 : 0) < (Float)rightValue;
			}
		});
        
        register(DataType.BOOLEAN, DataType.DOUBLE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean)leftValue ? 1 : 0) < (Double)rightValue;
			}
		});
        
        register(DataType.BOOLEAN, DataType.BOOLEAN, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean)leftValue ? 1 : 0) < ((Boolean)rightValue ? 1 : 0);
			}
		});

        // NULL counts as 0 and a boolean is 0 or 1, so a boolean is never less than NULL.
        register(DataType.BOOLEAN, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return false;
			}
		});

        // Dates pair only with INTEGER, LONG, DATE and NULL here. No entry pairs DATE with FLOAT,
        // DOUBLE or BOOLEAN in either direction, so perform throws for those combinations.
        register(DataType.DATE, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Date)leftValue).getTime() < (Integer)rightValue;
			}
		});

        register(DataType.DATE, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Date)leftValue).getTime() < (Long)rightValue;
			}
		});

        register(DataType.DATE, DataType.DATE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Date)leftValue).getTime() < ((Date)rightValue).getTime();
			}
		});

        // A date before the epoch has a negative getTime and so counts as less than NULL.
        register(DataType.DATE, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Date)leftValue).getTime() < 0;
			}
		});
        
        // NULL on the left is zero, so it is less than any positive number and not less than zero
        // or a negative one.
        register(DataType.NULL, DataType.INTEGER, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0 < (Integer)rightValue;
			}
		});

        register(DataType.NULL, DataType.LONG, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0l < (Long)rightValue;
			}
		});

        register(DataType.NULL, DataType.FLOAT, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0f < (Float)rightValue;
			}
		});
        
        register(DataType.NULL, DataType.DOUBLE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0d < (Double)rightValue;
			}
		});

        // NULL as 0 is less than a boolean only when the boolean is true (1).
        register(DataType.NULL, DataType.BOOLEAN, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return true == (Boolean)rightValue;
			}
		});

        register(DataType.NULL, DataType.DATE, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0l < ((Date)rightValue).getTime();
			}
		});

        // Two NULLs compare as equal, so neither is less than the other.
        register(DataType.NULL, DataType.NULL, new LessThanOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return false;
			}
		});
    }
    
    /**
     * Maps a type pair to its slot. With n types, left ordinal 2 and right ordinal 3 land at 2n +
     * 3, and each pair gets its own slot as long as both ordinals stay below n.
     */
    private static Integer getOperationIndex(DataType leftDataType, DataType rightDataType) {
        return leftDataType.ordinal()*DataType.getDataTypeCount()+rightDataType.ordinal();
    }
    
    /**
     * Stores the operation in its slot, replacing whatever was there before.
     */
    private static void register(DataType leftDataType, DataType rightDataType, LessThanOperation operation) {
        Integer index = getOperationIndex(leftDataType, rightDataType);
        LESS_THAN_OPERATIONS[index.intValue()] = operation;
    }
    
    /**
     * @param leftDataType
     * @param rightDataType
     * @return the operation registered for these data types, or null if there is none
     */
    public static LessThanOperation getOperation(DataType leftDataType, DataType rightDataType) {
    	// Yields null for a pair that was never registered; the static perform turns that into an
    	// exception.
    	Integer index = getOperationIndex(leftDataType, rightDataType);
        return LESS_THAN_OPERATIONS[index.intValue()];
    }
    
    /**
     * 
     * @param leftValue
     * @param leftType
     * @param rightValue
     * @param rightType
     * @return Returns the result of the operation performed on the given values
     * @throws UnsupportedBinaryOperatorOperationException
     */
    @SuppressWarnings("boxing")
	public static Object perform(Object leftValue, DataType leftType,
    		Object rightValue, DataType rightType) throws UnsupportedBinaryOperatorOperationException {
    	
    	// The lookup uses the declared types, not the runtime classes, so each value must match
    	// its declared type for the entry's casts to succeed.
    	LessThanOperation operation = getOperation(leftType, rightType);

        // An empty slot means the pair has no less-than rule; the exception carries Operator.LT
        // and both types.
        if (operation == null) {
        	throw new UnsupportedBinaryOperatorOperationException(Operator.LT, leftType, rightType);
    	}
        
        // The entries return a primitive comparison result, which reaches the caller as a Boolean
        // boxed as Object.
        return operation.perform(leftValue, rightValue);

	}
    
    /**
     * Implemented by each table entry. Callers pass values already matched to the entry's type
     * pair and receive a Boolean.
     */
    public abstract Object perform(Object leftValue, Object rightValue);
    
}
