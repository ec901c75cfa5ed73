package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

import java.util.Date;

/**
 * This class supports the subtract operator for application free literal values.
 * 
 */
public abstract class SubtractOperation {
	/**
	 * Operation class instances.
	 */
	private static final SubtractOperation[] SUBTRACT_OPERATIONS =
	    new SubtractOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];
	static {
		// The array is declared before this block and is therefore already allocated when register
		// runs. Pairs never registered, such as any STRING pair, FLOAT or DOUBLE with DATE, DATE
		// with FLOAT, DOUBLE or BOOLEAN, and BOOLEAN with DATE, stay null and are rejected by
		// perform.
		register(DataType.INTEGER, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Integer pairs subtract as long, so Integer.MIN_VALUE - 1 gives -2147483649L
				// rather than wrapping.
				return ((long) ((Integer) leftValue).intValue()) - ((Integer) rightValue).longValue();
			}
		});
		register(DataType.INTEGER, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Integer) leftValue).longValue() - ((Long) rightValue).longValue();
			}
		});
		register(DataType.INTEGER, DataType.FLOAT, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// A float operand always widens to double, so this pair yields a Double.
				return ((double) ((Integer) leftValue).intValue()) - ((Float) rightValue).doubleValue();
			}
		});
		register(DataType.INTEGER, DataType.DOUBLE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((double) ((Integer) leftValue).intValue()) - ((Double) rightValue).doubleValue();
			}
		});
		register(DataType.INTEGER, DataType.BOOLEAN, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// A Boolean counts as 1 or 0; for example, 5 - true gives 4L.
				return ((long) ((Integer) leftValue).intValue()) - (((Boolean) rightValue).booleanValue() ? 1L : 0L);
			}
		});
		register(DataType.INTEGER, DataType.DATE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The right Date is cloned so the caller's instance is never modified.
				Date date = (Date) ((Date) rightValue).clone();
				// The Date's millisecond time is the integer minus that time; for example, 5000 -
				// Date(2000) gives Date(3000).
				date.setTime((((long) ((Integer) leftValue).intValue()) - date.getTime()));
				return date;
			}
		});
		register(DataType.INTEGER, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Subtracting NULL returns the left value unchanged and unwidened, so an Integer
				// stays an Integer here, unlike every INTEGER pair with a non-null right value.
				return leftValue;
			}
		});
		register(DataType.LONG, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue).longValue() - ((Integer) rightValue).longValue();
			}
		});
		register(DataType.LONG, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue).longValue() - ((Long) rightValue).longValue();
			}
		});
		register(DataType.LONG, DataType.FLOAT, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((double) ((Long) leftValue).longValue()) - ((Float) rightValue).doubleValue();
			}
		});
		register(DataType.LONG, DataType.DOUBLE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The long is promoted to double by the subtraction, so the result is a Double.
				return ((Long) leftValue).longValue() - ((Double) rightValue).doubleValue();
			}
		});
		register(DataType.LONG, DataType.BOOLEAN, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Long) leftValue).longValue() - (((Boolean) rightValue).booleanValue() ? 1L : 0L);
			}
		});
		register(DataType.LONG, DataType.DATE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				Date date = (Date) ((Date) rightValue).clone();
				date.setTime(((Long) leftValue).longValue() - date.getTime());
				return date;
			}
		});
		register(DataType.LONG, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return leftValue;
			}
		});
		register(DataType.FLOAT, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((double) ((Float) leftValue).floatValue()) - ((Integer) rightValue).intValue();
			}
		});
		register(DataType.FLOAT, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((double) ((Float) leftValue).floatValue()) - ((Long) rightValue).longValue();
			}
		});
		register(DataType.FLOAT, DataType.FLOAT, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((double) ((Float) leftValue).floatValue()) - ((Float) rightValue).doubleValue();
			}
		});
		register(DataType.FLOAT, DataType.DOUBLE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Float) leftValue).doubleValue() - ((Double) rightValue).doubleValue();
			}
		});
		register(DataType.FLOAT, DataType.BOOLEAN, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Float) leftValue).doubleValue() - (((Boolean) rightValue).booleanValue() ? 1.0 : 0.0);
			}
		});
		register(DataType.FLOAT, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return leftValue;
			}
		});
		register(DataType.DOUBLE, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue).doubleValue() - ((Integer) rightValue).intValue();
			}
		});
		register(DataType.DOUBLE, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue).doubleValue() - ((Long) rightValue).longValue();
			}
		});
		register(DataType.DOUBLE, DataType.FLOAT, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// The float is promoted to double in the subtraction, which gives the same value
				// as doubleValue().
				return ((Double) leftValue).doubleValue() - ((Float) rightValue).floatValue();
			}
		});
		register(DataType.DOUBLE, DataType.DOUBLE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue).doubleValue() - ((Double) rightValue).doubleValue();
			}
		});
		register(DataType.DOUBLE, DataType.BOOLEAN, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return ((Double) leftValue).doubleValue() - (((Boolean) rightValue).booleanValue() ? 1.0 : 0.0);
			}
		});
		register(DataType.DOUBLE, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return leftValue;
			}
		});
		register(DataType.BOOLEAN, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((Boolean) leftValue).booleanValue() ? 1L : 0L) - ((Integer) rightValue).intValue();
			}
		});
		register(DataType.BOOLEAN, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((Boolean) leftValue).booleanValue() ? 1L : 0L) - ((Long) rightValue).longValue();
			}
		});
		register(DataType.BOOLEAN, DataType.FLOAT, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((Boolean) leftValue).booleanValue() ? 1.0 : 0.0) - ((Float) rightValue).doubleValue();
			}
		});
		register(DataType.BOOLEAN, DataType.DOUBLE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return (((Boolean) leftValue).booleanValue() ? 1.0 : 0.0) - ((Double) rightValue).doubleValue();
			}
		});
		register(DataType.BOOLEAN, DataType.BOOLEAN, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// This yields a Long in the range -1 to 1; for example, false - true gives -1L.
				return (((Boolean) leftValue).booleanValue() ? 1L : 0L) - (((Boolean) rightValue).booleanValue() ? 1L : 0L);
			}
		});
		register(DataType.BOOLEAN, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Unlike the numeric types, a Boolean minus NULL is converted to 1L or 0L rather
				// than returned as is.
				return (((Boolean) leftValue).booleanValue() ? 1L : 0L);
			}
		});
		register(DataType.DATE, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				Date date = (Date) ((Date) leftValue).clone();
				// The integer widens to long milliseconds; for example, Date(5000) - 1000 gives
				// Date(4000).
				date.setTime(date.getTime() - ((Integer) rightValue).intValue());
				return date;
			}
		});
		register(DataType.DATE, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				Date date = (Date) ((Date) leftValue).clone();
				date.setTime(date.getTime() - ((Long) rightValue).longValue());
				return date;
			}
		});
		register(DataType.DATE, DataType.DATE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Two Dates give their difference in milliseconds as a Long, not a Date.
				return ((Date) leftValue).getTime() - ((Date) rightValue).getTime();
			}
		});
		register(DataType.DATE, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return leftValue;
			}
		});
		register(DataType.NULL, DataType.INTEGER, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// 0 - int is int arithmetic, so this yields an Integer, not the Long that the
				// INTEGER-INTEGER pair yields.
				return 0 - ((Integer) rightValue).intValue();
			}
		});
		register(DataType.NULL, DataType.LONG, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0L - ((Long) rightValue).longValue();
			}
		});
		register(DataType.NULL, DataType.FLOAT, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// Float arithmetic here yields a Float, not a Double.
				return 0f - ((Float) rightValue).floatValue();
			}
		});
		register(DataType.NULL, DataType.DOUBLE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				return 0.0 - ((Double) rightValue).doubleValue();
			}
		});
		register(DataType.NULL, DataType.BOOLEAN, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// This yields an Integer, either 0 or -1.
				return 0 - (((Boolean) rightValue).booleanValue() ? 1 : 0);
			}
		});
		register(DataType.NULL, DataType.DATE, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// This yields a Long count of milliseconds, not a Date.
				return 0L - ((Date) rightValue).getTime();
			}
		});
		register(DataType.NULL, DataType.NULL, new SubtractOperation() {
			@Override
			public Object perform(Object leftValue, Object rightValue) {
				// NULL minus NULL is the only pair that yields null.
				return null;
			}
		});
	}

	/**
	 * Function converts the data type of the left operand and the data type fo the right operand into an operation index.
	 * 
	 * @param leftDataType
	 *            the left operand's data type.
	 * @param rightDataType
	 *            the right operand's data type.
	 * @return the operation index based on the data type of the left operand and the data type fo the right operand.
	 */
	private static Integer getOperationIndex(DataType leftDataType, DataType rightDataType) {
		// Row-major index; for example, with 8 types, left ordinal 2 and right ordinal 3 map to
		// 2*8+3 = 19. The index stays in range only while every ordinal is below
		// getDataTypeCount().
		return Integer.valueOf((leftDataType.ordinal() * DataType.getDataTypeCount()) + rightDataType.ordinal());
	}

	/**
	 * Register the operation class.
	 * 
	 * @param leftDataType
	 *            the left operand's data type.
	 * @param rightDataType
	 *            the right operand's data type.
	 * @param operation
	 *            the operation class instance.
	 */
	private static void register(DataType leftDataType, DataType rightDataType, SubtractOperation operation) {
		Integer index = getOperationIndex(leftDataType, rightDataType);
		// Registering the same pair again replaces the earlier operation.
		SUBTRACT_OPERATIONS[index.intValue()] = operation;
	}

	/**
	 * Returns the operation class instance based on the left operand's data type and the right operand's data type.
	 * 
	 * @param leftDataType
	 *            the left operand's data type.
	 * @param rightDataType
	 *            the right operand's data type.
	 * @return the operation class instance based on the left operand's data type and the right operand's data type.
	 */
	public static SubtractOperation getOperation(DataType leftDataType, DataType rightDataType) {
		Integer index = getOperationIndex(leftDataType, rightDataType);
		// Returns null for an unregistered pair; a null data type throws NullPointerException at
		// ordinal().
		return SUBTRACT_OPERATIONS[index.intValue()];
	}

	/**
	 * Performs the subtract operation on the left operand literal value and data type and the right operand literal value and data type.
	 * 
	 * @param leftValue
	 *            the left operand literal value.
	 * @param leftDataType
	 *            the left operand literal value's data type.
	 * @param rightValue
	 *            the right operand literal value.
	 * @param rightDataType
	 *            the right operand literal value's data type.
	 * @return result of the subtract operation based on the left operand literal value and data type and the right operand literal value and data type.
	 * @throws UnsupportedBinaryOperatorOperationException
	 *             exception
	 */
	public static Object perform(Object leftValue, DataType leftDataType, Object rightValue, DataType rightDataType) throws UnsupportedBinaryOperatorOperationException {
		SubtractOperation operation = getOperation(leftDataType, rightDataType);
		// Turns a missing table entry into the operator exception instead of a
		// NullPointerException.
		if (operation == null) {
			throw new UnsupportedBinaryOperatorOperationException(Operator.SUBTRACT, leftDataType, rightDataType);
		}
		// The casts inside each operation assume the values match their declared data types; a
		// mismatch throws ClassCastException.
		return operation.perform(leftValue, rightValue);
	}

	/**
	 * Performs the subtract operation by the operation class instance based on the left operand literal value and the right operand literal value.
	 * 
	 * @param leftValue
	 *            the left operand literal value.
	 * @param rightValue
	 *            the right operand literal value.
	 * @return result of the subtract operation based on the left operand literal value and the right operand literal value.
	 */
	public abstract Object perform(Object leftValue, Object rightValue);
}
