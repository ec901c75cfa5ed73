/*
 * Multiplies two values whose data types are given as separate DataType tags. It uses the same
 * flat table of ordered type pairs as the comparison operations, filled with anonymous subclasses
 * in a static block. The static perform finds the slot through getOperationIndex, throws
 * UnsupportedBinaryOperatorOperationException when the slot is empty and otherwise calls the
 * instance perform. Each registered non-NULL pair returns a Long when both sides are integral or
 * boolean, and a Double whenever a FLOAT or DOUBLE is involved. Each pair with a NULL operand
 * returns null.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

public abstract class MultiplyOperation {

	/**
	 * Array of multiplication operations for different data types.
	 */
	private static final MultiplyOperation[] MULTIPLY_OPERATIONS;

	/**
	 * Populate the array of multiplication operations.
	 */
	static {

		// One slot for each ordered type pair; unregistered pairs stay null and are rejected by
		// perform.
		MULTIPLY_OPERATIONS = new MultiplyOperation[DataType.getDataTypeCount()
				* DataType.getDataTypeCount()];

		// INTEGER cases

		register(DataType.INTEGER, DataType.INTEGER, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Both ints are widened to long before multiplying, so the product cannot overflow
				// int. For example, 100000 × 100000 gives the Long 10000000000, which no int can
				// hold.
				return ((long) (Integer) leftValue)
						* ((Integer) rightValue).longValue();
			}
		});

		register(DataType.INTEGER, DataType.LONG, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The int is promoted to long, so the boxed result is a Long.
				return ((Integer) leftValue) * (Long) rightValue;
			}
		});

		register(DataType.INTEGER, DataType.FLOAT, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The float is widened to double before multiplying, so the result is a Double
				// rather than a Float.
				return ((Integer) leftValue) * ((Float) rightValue).doubleValue();
			}
		});

		register(DataType.INTEGER, DataType.DOUBLE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Integer) leftValue) * (Double) rightValue;
			}
		});

		register(DataType.INTEGER, DataType.BOOLEAN, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// A boolean counts as 1 or 0, so the product is either the integer as a Long or
				// 0L.
				return ((Integer) leftValue) * ((Boolean) rightValue ? 1L : 0L);
			}
		});

		register(DataType.INTEGER, DataType.NULL, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// A NULL operand makes the whole product null instead of treating it as zero,
				// unlike the comparison operations.
				return null;
			}
		});

		// LONG cases

		register(DataType.LONG, DataType.INTEGER, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue) * (Integer) rightValue;
			}
		});

		register(DataType.LONG, DataType.LONG, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue) * (Long) rightValue;
			}
		});

		register(DataType.LONG, DataType.FLOAT, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue) * ((Float) rightValue).doubleValue();
			}
		});

		register(DataType.LONG, DataType.DOUBLE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue) * (Double) rightValue;
			}
		});

		register(DataType.LONG, DataType.BOOLEAN, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue) * ((Boolean) rightValue ? 1L : 0L);
			}
		});

		register(DataType.LONG, DataType.NULL, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		// FLOAT cases

		register(DataType.FLOAT, DataType.INTEGER, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Every FLOAT pairing converts both sides to double arithmetic, so no pair returns
				// a Float.
				return ((Float) leftValue) * ((Integer) rightValue).doubleValue();
			}
		});

		register(DataType.FLOAT, DataType.LONG, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Float) leftValue) * ((Long) rightValue).doubleValue();
			}
		});

		register(DataType.FLOAT, DataType.FLOAT, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Float) leftValue) * ((Float) rightValue).doubleValue();
			}
		});

		register(DataType.FLOAT, DataType.DOUBLE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Float) leftValue) * (Double) rightValue;
			}
		});

		register(DataType.FLOAT, DataType.BOOLEAN, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The float goes to double first, and the 1L or 0L is then promoted to double, so
				// the result is a Double equal to the float or 0.0.
				return ((Float) leftValue).doubleValue()
						* ((Boolean) rightValue ? 1L : 0L);
			}
		});

		register(DataType.FLOAT, DataType.NULL, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		// DOUBLE cases

		register(DataType.DOUBLE, DataType.INTEGER, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue) * ((Integer) rightValue).doubleValue();
			}
		});

		register(DataType.DOUBLE, DataType.LONG, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue) * ((Long) rightValue).doubleValue();
			}
		});

		register(DataType.DOUBLE, DataType.FLOAT, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue) * ((Float) rightValue).doubleValue();
			}
		});

		register(DataType.DOUBLE, DataType.DOUBLE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue) * (Double) rightValue;
			}
		});

		register(DataType.DOUBLE, DataType.BOOLEAN, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Uses 1.0 or 0.0 so that the product stays a Double.
				return ((Double) leftValue) * ((Boolean) rightValue ? 1.0 : 0.0);
			}
		});

		register(DataType.DOUBLE, DataType.NULL, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		// BOOLEAN cases

		register(DataType.BOOLEAN, DataType.INTEGER, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The Integer is promoted to long to match the 1L or 0L, so the result is a Long.
				return ((Boolean) leftValue ? 1L : 0L) * ((Integer) rightValue);
			}
		});

		register(DataType.BOOLEAN, DataType.LONG, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean) leftValue ? 1L : 0L) * ((Long) rightValue);
			}
		});

		register(DataType.BOOLEAN, DataType.FLOAT, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean) leftValue ? 1.0 : 0.0) * ((Float) rightValue);
			}
		});

		register(DataType.BOOLEAN, DataType.DOUBLE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Boolean) leftValue ? 1.0 : 0.0) * ((Double) rightValue);
			}
		});

		register(DataType.BOOLEAN, DataType.BOOLEAN, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Yields 1L only when both operands are true; every other combination gives 0L.
				return ((Boolean) leftValue ? 1L : 0L)
						* ((Boolean) rightValue ? 1L : 0L);
			}
		});

		register(DataType.BOOLEAN, DataType.NULL, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		// NULL cases

		register(DataType.NULL, DataType.NULL, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The NULL row returns null for every registered right type.
				return null;
			}
		});

		register(DataType.NULL, DataType.INTEGER, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		register(DataType.NULL, DataType.LONG, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		register(DataType.NULL, DataType.FLOAT, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		register(DataType.NULL, DataType.DOUBLE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		register(DataType.NULL, DataType.BOOLEAN, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return null;
			}
		});

		register(DataType.NULL, DataType.DATE, new MultiplyOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// DATE appears only as the right partner of NULL, and STRING appears in no pair at
				// all, so any other DATE or STRING pairing finds an empty slot and perform throws.
				return null;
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
		// Row-major index: for a count of n, the pair (a, b) maps to a × n + b, so with n = 3,
		// ordinals (1, 2) land in slot 5.
		return leftDataType.ordinal() * DataType.getDataTypeCount()
				+ rightDataType.ordinal();
	}

	/**
	 * Utility method for registering a multiplication operation in the
	 * operations array.
	 * 
	 * @param leftDataType
	 * @param rightDataType
	 * @param operation
	 */
	private static void register(DataType leftDataType, DataType rightDataType,
			MultiplyOperation operation) {
		Integer index = getOperationIndex(leftDataType, rightDataType);
		// A later registration for the same pair replaces the earlier one.
		MULTIPLY_OPERATIONS[index] = operation;
	}

	/**
	 * Utility method for getting a multiplication operation in the operations
	 * array.
	 * 
	 * @param leftDataType
	 * @param rightDataType
	 * @return the registered operation, or null if none is registered
	 */
	public static MultiplyOperation getOperation(DataType leftDataType,
			DataType rightDataType) {
		Integer index = getOperationIndex(leftDataType, rightDataType);
		// Returns null for any pair the static block did not register.
		return MULTIPLY_OPERATIONS[index];
	}

	/**
	 * Utility method for performing a multiplication operation.
	 * 
	 * @param leftValue
	 * @param leftDataType
	 * @param rightValue
	 * @param rightDataType
	 * @return result of multiplication operation
	 * @throws UnsupportedBinaryOperatorOperationException
	 */
	public static Object perform(Object leftValue, DataType leftDataType,
			Object rightValue, DataType rightDataType)
			throws UnsupportedBinaryOperatorOperationException {

		MultiplyOperation operation = getOperation(leftDataType, rightDataType);

		// An empty slot means the type pair is unsupported, and the exception names MULTIPLY and
		// both types.
		if (operation == null) {
			throw new UnsupportedBinaryOperatorOperationException(
					Operator.MULTIPLY, leftDataType, rightDataType);
		}

		// The result may be null when either tag is NULL. Callers must be ready for a Long, a
		// Double or null.
		return operation.perform(leftValue, rightValue);
	}

	/**
	 * Abstract method for performing the multiplication operation.
	 * 
	 * @param leftValue
	 * @param rightValue
	 * @return result of multiplication operation
	 */
	public abstract Object perform(Object leftValue, Object rightValue);
}
