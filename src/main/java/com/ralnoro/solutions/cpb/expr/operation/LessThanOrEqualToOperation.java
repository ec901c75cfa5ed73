/*
 * Evaluates "less than or equal to" for two values whose data types are given as separate DataType
 * tags, and returns the answer as a Boolean. The static block builds one lookup table with one
 * slot for each ordered (left, right) type pair and fills in an anonymous subclass for each
 * supported pair. The static perform finds the slot for the two tags through getOperationIndex and
 * throws UnsupportedBinaryOperatorOperationException if the slot is empty; otherwise it calls the
 * instance perform. Outside string comparisons, a NULL operand counts as zero, a BOOLEAN as 1 or 0
 * and a DATE as its epoch milliseconds.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

import java.util.Date;

public abstract class LessThanOrEqualToOperation {

	/**
	 * Array of lessThanOrEqualTo operations for different data types.
	 */
	private static final LessThanOrEqualToOperation[] LESS_THAN_OR_EQUAL_TO_OPERATIONS;

	/**
	 * Populate the array of lessThanOrEqualTo operations.
	 */
	static {

		// The table is a flat array of count × count slots, one for each ordered type pair. A slot
		// that no register call fills stays null, and a null slot is what later makes perform
		// reject that pair.
		LESS_THAN_OR_EQUAL_TO_OPERATIONS = new LessThanOrEqualToOperation[DataType
				.getDataTypeCount()
				* DataType.getDataTypeCount()];

		// The loop over the data types further down uses this array.
		DataType dataTypeList[] = DataType.values();

		// String cases

		LessThanOrEqualToOperation compareStrings1 = new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((String) leftValue).compareTo(rightValue.toString()) <= 0);
			}
		};

		// Mirror of compareStrings1 for a string on the right. Numbers compare as text here, so 9
		// against "10" compares "9" with "10", which is positive because '9' sorts after '1', and
		// the result is false even though 9 < 10.
		LessThanOrEqualToOperation compareStrings2 = new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (leftValue.toString().compareTo((String) rightValue) <= 0);
			}
		};

		// A string is never less than or equal to NULL, and the next registration makes NULL less
		// than or equal to every string, so NULL sorts before all strings. These two run before
		// the loop below, so the loop would replace them if it reaches NULL.
		register(DataType.STRING, DataType.NULL,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return false;
					}
				});

		register(DataType.NULL, DataType.STRING,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return true;
					}
				});

		// Each Java-typed partner shares the same two comparator instances. A later register for
		// the same pair replaces an earlier one, so if STRING itself counts as a Java type, its
		// (STRING, STRING) slot ends up holding compareStrings2.
		for (DataType dataType : dataTypeList) {
			if (dataType.isJavaType()) {
				register(DataType.STRING, dataType, compareStrings1);
				register(dataType, DataType.STRING, compareStrings2);
			}
		}

		// INTEGER cases

		register(DataType.INTEGER, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Integer) leftValue) <= ((Integer) rightValue));
					}
				});

		register(DataType.INTEGER, DataType.LONG,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Integer) leftValue) <= ((Long) rightValue));
					}
				});

		register(DataType.INTEGER, DataType.FLOAT,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// The int is widened to double and the Float is unboxed and widened to
						// double, so both sides are compared as doubles.
						return ((double) (Integer) leftValue <= ((Float) rightValue));
					}
				});

		register(DataType.INTEGER, DataType.DOUBLE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Integer) leftValue) <= ((Double) rightValue));
					}
				});

		register(DataType.INTEGER, DataType.BOOLEAN,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// A boolean counts as 1 or 0, so 0 <= true becomes 0 <= 1, which is true.
						return (((Integer) leftValue) <= ((Boolean) rightValue ? 1
								: 0));
					}
				});

		register(DataType.INTEGER, DataType.DATE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// Compares the integer with the date's milliseconds since the epoch.
						return (((Integer) leftValue) <= ((Date) rightValue)
								.getTime());
					}
				});

		register(DataType.INTEGER, DataType.NULL,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// NULL counts as zero, so -5 <= null is true and 3 <= null is false.
						return (((Integer) leftValue) <= 0);
					}
				});

		// LONG cases

		register(DataType.LONG, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Long) leftValue <= (Integer) rightValue);
					}
				});

		register(DataType.LONG, DataType.LONG,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Long) leftValue <= (Long) rightValue);
					}
				});

		register(DataType.LONG, DataType.FLOAT,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// The long is widened to double before it is compared with the float.
						return ((double) (Long) leftValue <= (Float) rightValue);
					}
				});

		register(DataType.LONG, DataType.DOUBLE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Long) leftValue <= (Double) rightValue);
					}
				});

		register(DataType.LONG, DataType.BOOLEAN,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Long) leftValue <= ((Boolean) rightValue ? 1L
								: 0L));
					}
				});

		// Only INTEGER, LONG, DATE and NULL right operands are registered for a LONG-typed date
		// comparison here, and the same holds for the DATE row further down.
		register(DataType.LONG, DataType.DATE, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				Date date = (Date) rightValue;
				return ((Long) leftValue <= date.getTime());
			}
		});

		register(DataType.LONG, DataType.NULL, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue <= 0L);
			}
		});

		// FLOAT cases

		register(DataType.FLOAT, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Float) leftValue <= (Integer) rightValue);
					}
				});

		register(DataType.FLOAT, DataType.LONG,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((double) (Float) leftValue <= (Long) rightValue);
					}
				});

		register(DataType.FLOAT, DataType.FLOAT,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Float) leftValue <= (Float) rightValue);
					}
				});

		register(DataType.FLOAT, DataType.DOUBLE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Float) leftValue <= (Double) rightValue);
					}
				});

		register(DataType.FLOAT, DataType.BOOLEAN,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Float) leftValue <= ((Boolean) rightValue ? 1
								: 0));
					}
				});

		register(DataType.FLOAT, DataType.NULL,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// The int literal 0 is promoted to float for the comparison.
						return ((Float) leftValue <= 0);
					}
				});

		// DOUBLE cases

		register(DataType.DOUBLE, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Double) leftValue <= (Integer) rightValue);
					}
				});

		register(DataType.DOUBLE, DataType.LONG,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Double) leftValue <= (Long) rightValue);
					}
				});

		register(DataType.DOUBLE, DataType.FLOAT,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Double) leftValue <= (Float) rightValue);
					}
				});

		register(DataType.DOUBLE, DataType.DOUBLE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Double) leftValue <= (Double) rightValue);
					}
				});

		register(DataType.DOUBLE, DataType.BOOLEAN,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Double) leftValue <= ((Boolean) rightValue ? 1
								: 0));
					}
				});

		register(DataType.DOUBLE, DataType.NULL,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return ((Double) leftValue <= 0);
					}
				});

		// BOOLEAN cases

		register(DataType.BOOLEAN, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Boolean) leftValue ? 1 : 0) <= (Integer) rightValue);
					}
				});

		register(DataType.BOOLEAN, DataType.LONG,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Boolean) leftValue ? 1L : 0L) <= (Long) rightValue);
					}
				});

		register(DataType.BOOLEAN, DataType.FLOAT,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Boolean) leftValue ? 1 : 0) <= (Float) rightValue);
					}
				});

		register(DataType.BOOLEAN, DataType.DOUBLE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Boolean) leftValue ? 1 : 0) <= (Double) rightValue);
					}
				});

		register(DataType.BOOLEAN, DataType.BOOLEAN,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (((Boolean) leftValue ? 1 : 0) <= ((Boolean) rightValue ? 1
								: 0));
					}
				});

		register(DataType.BOOLEAN, DataType.NULL,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// With NULL as 0, true gives 1 <= 0, which is false, and false gives 0 <=
						// 0, which is true, so the result is the negation of the left value.
						return !((Boolean) leftValue);
					}
				});

		// DATE cases

		register(DataType.DATE, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// DATE on the left is registered only against INTEGER, LONG, DATE and
						// NULL. A DATE paired with FLOAT, DOUBLE or BOOLEAN leaves its slot null,
						// and perform throws for it.
						return (((Date) leftValue).getTime() <= (Integer) rightValue);
					}
				});

		register(DataType.DATE, DataType.LONG, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((Date) leftValue).getTime() <= (Long) rightValue);
			}
		});

		register(DataType.DATE, DataType.DATE, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((Date) leftValue).getTime() <= ((Date) rightValue)
						.getTime());
			}
		});

		register(DataType.DATE, DataType.NULL, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// True only for dates at or before the epoch.
				return (((Date) leftValue).getTime() <= 0L);
			}
		});

		// NULL cases

		register(DataType.NULL, DataType.INTEGER,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// The NULL row mirrors the NULL column: the null side counts as zero in
						// the matching numeric type.
						return (0 <= (Integer) rightValue);
					}
				});

		register(DataType.NULL, DataType.LONG, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (0L <= (Long) rightValue);
			}
		});

		register(DataType.NULL, DataType.FLOAT,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (0f <= (Float) rightValue);
					}
				});

		register(DataType.NULL, DataType.DOUBLE,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						return (0.0 <= (Double) rightValue);
					}
				});

		register(DataType.NULL, DataType.BOOLEAN,
				new LessThanOrEqualToOperation() {
					@Override
					public Object perform(Object leftValue, Object rightValue) {
						// Null counts as 0, and a boolean counts as 0 or 1, so 0 <= 0 and 0 <= 1
						// both hold, and the result is always true.
						return true;
					}
				});

		register(DataType.NULL, DataType.DATE, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (0L <= ((Date) rightValue).getTime());
			}
		});

		register(DataType.NULL, DataType.NULL, new LessThanOrEqualToOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Both sides count as zero, so the result is true.
				return true;
			}
		});
	}

	/**
	 * Utility method for getting the index of the operations array where the
	 * specified operation can be found.
	 * 
	 * @param leftDataType
	 * @param rightDataType
	 * @return index of the operations array where the specified operation can
	 *         be found
	 */
	private static Integer getOperationIndex(DataType leftDataType,
			DataType rightDataType) {
		// Row-major index with the left type as the row. If the count were 3, left ordinal 2 and
		// right ordinal 1 would map to 2 × 3 + 1 = 7. No two ordered pairs share a slot as long as
		// every ordinal is below the count.
		return leftDataType.ordinal() * DataType.getDataTypeCount()
				+ rightDataType.ordinal();
	}

	/**
	 * Utility method for registering an lessThanOrEqualTo operation in the
	 * operations array.
	 * 
	 * @param leftDataType
	 * @param rightDataType
	 * @param operation
	 */
	private static void register(DataType leftDataType, DataType rightDataType,
			LessThanOrEqualToOperation operation) {
		Integer index = getOperationIndex(leftDataType, rightDataType);
		// Overwrites any operation already stored for this pair.
		LESS_THAN_OR_EQUAL_TO_OPERATIONS[index] = operation;
	}

	/**
	 * Utility method for getting an lessThanOrEqualTo operation in the
	 * operations array.
	 * 
	 * @param leftDataType
	 * @param rightDataType
	 * @return the registered operation, or null if none is registered
	 */
	public static LessThanOrEqualToOperation getOperation(
			DataType leftDataType, DataType rightDataType) {
		Integer index = getOperationIndex(leftDataType, rightDataType);
		// Returns null for any pair the static block did not register.
		return LESS_THAN_OR_EQUAL_TO_OPERATIONS[index];
	}

	/**
	 * Utility method for performing an lessThanOrEqualTo operation.
	 * 
	 * @param leftValue
	 * @param leftDataType
	 * @param rightValue
	 * @param rightDataType
	 * @return result of lessThanOrEqualTo operation
	 * @throws UnsupportedBinaryOperatorOperationException
	 */
	public static Object perform(Object leftValue, DataType leftDataType,
			Object rightValue, DataType rightDataType)
			throws UnsupportedBinaryOperatorOperationException {

		LessThanOrEqualToOperation operation = getOperation(leftDataType,
				rightDataType);

		// An empty slot means the type pair is unsupported, and the exception names the LE
		// operator and both types.
		if (operation == null) {
			throw new UnsupportedBinaryOperatorOperationException(Operator.LE,
					leftDataType, rightDataType);
		}

		// Each registered operation casts its operands to the types the tags imply. A value whose
		// runtime class does not match its tag fails the cast with ClassCastException, and a null
		// value tagged as a numeric type fails on unboxing with NullPointerException.
		return operation.perform(leftValue, rightValue);
	}

	/**
	 * Abstract method for performing the lessThanOrEqualTo operation.
	 * 
	 * @param leftValue
	 * @param rightValue
	 * @return result of lessThanOrEqualTo operation
	 */
	public abstract Object perform(Object leftValue, Object rightValue);
}
