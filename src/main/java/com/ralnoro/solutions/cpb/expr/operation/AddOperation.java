/*
 * Implements the ADD operator as a table of strategy objects indexed by the ordered pair of
 * operand data types. The static block fills the table once at class load; the static perform
 * looks up the entry for the two types and throws UnsupportedBinaryOperatorOperationException when
 * none exists. When STRING meets a Java type the entry concatenates, and with NULL on one side the
 * other operand comes back unchanged. Numeric pairs involving FLOAT or DOUBLE yield Double, mixes
 * of INTEGER, LONG and BOOLEAN yield Long with booleans counted as 1 or 0, and INTEGER or LONG
 * added to DATE shifts a copy of the date by that many milliseconds.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;
import com.ralnoro.solutions.cpb.expr.Operator;
import com.ralnoro.solutions.cpb.expr.UnsupportedBinaryOperatorOperationException;

import java.util.Date;

public abstract class AddOperation
{
   /**
    * One slot for each ordered pair, laid out row by row with the left type as the row; slots
    * never passed to register stay null, which perform reports as an unsupported combination.
    */
   private static final AddOperation[] ADD_OPERATIONS = new AddOperation[DataType.getDataTypeCount() * DataType.getDataTypeCount()];

   static
   {
      // Iterated only to add the string concatenation entries; every other pair is registered
      // explicitly below, and because register overwrites a slot, a later explicit call replaces
      // an entry written by this loop.
      DataType[] dataTypeList = DataType.values();

      // Used with STRING on the left: a null right operand returns the left string unchanged,
      // otherwise the right operand's toString() is appended, e.g. "n=" + 5 gives "n=5"; a null
      // left value is not checked, and Java concatenation renders it as "null".
      AddOperation addStrings1 = new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return (rightValue == null ? leftValue : ((String) leftValue + rightValue.toString()));
         }
      };
      // Mirror for STRING on the right: a null left operand yields the right value as is,
      // otherwise left.toString() is prefixed, e.g. 2.5 + "kg" gives "2.5kg".
      AddOperation addStrings2 = new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return (leftValue == null ? rightValue : (leftValue.toString() + (String) rightValue));
         }
      };
      // Registers both orders for each type whose isJavaType() is true; if STRING itself
      // qualifies, the STRING/STRING slot is written twice and keeps addStrings2, the later write.
      for (DataType dataType : dataTypeList)
      {
         if (dataType.isJavaType())
         {
            register(DataType.STRING, dataType, addStrings1);
            register(dataType, DataType.STRING, addStrings2);
         }
      }

      // Adding NULL to a string leaves the string untouched; this explicit entry replaces anything
      // the loop may have stored for the pair.
      register(DataType.STRING, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return leftValue;
         }
      });
      register(DataType.INTEGER, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // The 0L prefix turns the whole sum into long arithmetic, so Integer.MAX_VALUE + 1
            // yields the Long 2147483648 instead of wrapping; the result is a Long, never an
            // Integer.
            return 0L + ((Integer) leftValue).intValue() + ((Integer) rightValue).intValue();
         }
      });
      register(DataType.INTEGER, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // int plus long widens to long and boxes to Long.
            return ((Integer) leftValue).intValue() + ((Long) rightValue).longValue();
         }
      });
      register(DataType.INTEGER, DataType.FLOAT, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Starting from 0.0d forces double arithmetic from left to right, so the float is
            // widened and the result is a Double rather than a Float.
            return 0.0d + ((Integer) leftValue).intValue() + ((Float) rightValue).floatValue();
         }
      });
      register(DataType.INTEGER, DataType.DOUBLE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // An int plus a double already uses double arithmetic, giving a Double.
            return ((Integer) leftValue).intValue() + ((Double) rightValue).doubleValue();
         }
      });
      register(DataType.INTEGER, DataType.BOOLEAN, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Booleans count as 1 or 0 and the sum is a Long, e.g. 4 + true gives 5L.
            return 0L + ((Integer) leftValue).intValue() + (((Boolean) rightValue).booleanValue() ? 1L : 0L);
         }
      });
      register(DataType.INTEGER, DataType.DATE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // The Date is cloned so the caller's object is not modified; the integer is a
            // millisecond offset, e.g. 1000 + date gives a date one second later.
            Date date = (Date) ((Date) rightValue).clone();
            date.setTime(date.getTime() + ((Integer) leftValue).intValue());
            return date;
         }
      });
      register(DataType.INTEGER, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // NULL acts as the identity: the Integer is returned as is, not widened to Long as in
            // the INTEGER/INTEGER entry.
            return leftValue;
         }
      });
      register(DataType.LONG, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Long) leftValue).longValue() + ((Integer) rightValue).intValue();
         }
      });
      register(DataType.LONG, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Plain long addition; no wider type is available, so a sum past Long.MAX_VALUE wraps
            // around to a negative value.
            return ((Long) leftValue).longValue() + ((Long) rightValue).longValue();
         }
      });
      register(DataType.LONG, DataType.FLOAT, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Without the 0.0d prefix, long plus float would be computed in float; the prefix
            // gives the Double result that the other float sums produce.
            return 0.0d + ((Long) leftValue).longValue() + ((Float) rightValue).floatValue();
         }
      });
      register(DataType.LONG, DataType.DOUBLE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Long) leftValue).longValue() + ((Double) rightValue).doubleValue();
         }
      });
      register(DataType.LONG, DataType.BOOLEAN, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // true counts as 1L and false as 0L.
            return ((Long) leftValue).longValue() + (((Boolean) rightValue).booleanValue() ? 1L : 0L);
         }
      });
      register(DataType.LONG, DataType.DATE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            Date date = (Date) ((Date) rightValue).clone();
            // Same millisecond shift as the INTEGER/DATE entry, applied to a clone of the date.
            date.setTime(date.getTime() + ((Long) leftValue).longValue());
            return date;
         }
      });
      register(DataType.LONG, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return leftValue;
         }
      });
      register(DataType.FLOAT, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // The 0.0d start widens the float to double before the first addition.
            return 0.0d + ((Float) leftValue).floatValue() + ((Integer) rightValue).intValue();
         }
      });
      register(DataType.FLOAT, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return 0.0d + ((Float) leftValue).floatValue() + ((Long) rightValue).longValue();
         }
      });
      register(DataType.FLOAT, DataType.FLOAT, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Even two floats are summed as doubles, so the result is a Double built from the
            // widened float values, not a Float.
            return 0.0d + ((Float) leftValue).floatValue() + ((Float) rightValue).floatValue();
         }
      });
      register(DataType.FLOAT, DataType.DOUBLE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Float) leftValue).floatValue() + ((Double) rightValue).doubleValue();
         }
      });
      register(DataType.FLOAT, DataType.BOOLEAN, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // The 1.0d/0.0d literals make this double arithmetic, giving a Double.
            return ((Float) leftValue).floatValue() + (((Boolean) rightValue).booleanValue() ? 1.0d : 0.0d);
         }
      });
      register(DataType.FLOAT, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return leftValue;
         }
      });
      register(DataType.DOUBLE, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Sums with a DOUBLE operand need no prefix, since a double operand already forces
            // double arithmetic.
            return ((Double) leftValue).doubleValue() + ((Integer) rightValue).intValue();
         }
      });
      register(DataType.DOUBLE, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Double) leftValue).doubleValue() + ((Long) rightValue).longValue();
         }
      });
      register(DataType.DOUBLE, DataType.FLOAT, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Double) leftValue).doubleValue() + ((Float) rightValue).floatValue();
         }
      });
      register(DataType.DOUBLE, DataType.DOUBLE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Double) leftValue).doubleValue() + ((Double) rightValue).doubleValue();
         }
      });
      register(DataType.DOUBLE, DataType.BOOLEAN, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return ((Double) leftValue).doubleValue() + (((Boolean) rightValue).booleanValue() ? 1.0d : 0.0d);
         }
      });
      register(DataType.DOUBLE, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return leftValue;
         }
      });
      register(DataType.BOOLEAN, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // The boolean is mapped to a number before the addition, so true + 3 gives 4L.
            return (((Boolean) leftValue).booleanValue() ? 1L : 0L) + ((Integer) rightValue).intValue();
         }
      });
      register(DataType.BOOLEAN, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return (((Boolean) leftValue).booleanValue() ? 1L : 0L) + ((Long) rightValue).longValue();
         }
      });
      register(DataType.BOOLEAN, DataType.FLOAT, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return (((Boolean) leftValue).booleanValue() ? 1.0d : 0.0d) + ((Float) rightValue).floatValue();
         }
      });
      register(DataType.BOOLEAN, DataType.DOUBLE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return (((Boolean) leftValue).booleanValue() ? 1.0d : 0.0d) + ((Double) rightValue).doubleValue();
         }
      });
      register(DataType.BOOLEAN, DataType.BOOLEAN, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Two booleans add as counts, so true + true gives 2L rather than a logical result.
            return (((Boolean) leftValue).booleanValue() ? 1L : 0L) + (((Boolean) rightValue).booleanValue() ? 1L : 0L);
         }
      });
      register(DataType.BOOLEAN, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // A boolean plus NULL keeps the Boolean itself, not a 0 or 1.
            return leftValue;
         }
      });
      register(DataType.DATE, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // A Date on the left is handled the same way as on the right: a cloned copy shifted by
            // the number of milliseconds.
            Date date = (Date) ((Date) leftValue).clone();
            date.setTime(date.getTime() + ((Integer) rightValue).intValue());
            return date;
         }
      });
      register(DataType.DATE, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            Date date = (Date) ((Date) leftValue).clone();
            date.setTime(date.getTime() + ((Long) rightValue).longValue());
            return date;
         }
      });
      register(DataType.DATE, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Returns the original Date instance, not a copy.
            return leftValue;
         }
      });
      register(DataType.NULL, DataType.NULL, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            // Both sides NULL yields null.
            return null;
         }
      });
      // With NULL on the left, the entries from here on return the right operand unchanged,
      // mirroring the type/NULL entries above.
      register(DataType.NULL, DataType.STRING, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
      register(DataType.NULL, DataType.INTEGER, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
      register(DataType.NULL, DataType.LONG, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
      register(DataType.NULL, DataType.FLOAT, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
      register(DataType.NULL, DataType.DOUBLE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
      register(DataType.NULL, DataType.BOOLEAN, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
      register(DataType.NULL, DataType.DATE, new AddOperation()
      {
         @Override
         public Object perform(final Object leftValue, final Object rightValue)
         {
            return rightValue;
         }
      });
   }

   private static Integer getOperationIndex(final DataType leftDataType, final DataType rightDataType)
   {
      // Row-major index: left ordinal times the type count plus right ordinal; with 9 types,
      // ordinals 2 and 3 would map to slot 2*9+3 = 21. A null data type throws
      // NullPointerException at ordinal().
      return Integer.valueOf((leftDataType.ordinal() * DataType.getDataTypeCount()) + rightDataType.ordinal());
   }

   private static void register(final DataType leftDataType, final DataType rightDataType, final AddOperation operation)
   {
      Integer index = getOperationIndex(leftDataType, rightDataType);
      // Overwrites any entry already in the slot without warning.
      ADD_OPERATIONS[index.intValue()] = operation;
   }

   public static AddOperation getOperation(final DataType leftDataType, final DataType rightDataType)
   {
      Integer index = getOperationIndex(leftDataType, rightDataType);
      // Null for a pair that was never registered.
      return ADD_OPERATIONS[index.intValue()];
   }

   /**
    * Implementations cast each operand to the Java class implied by its registered data type, so a
    * value that does not match its declared type raises ClassCastException.
    */
   public abstract Object perform(final Object leftValue, final Object rightValue);

   public static Object perform(final Object leftValue, final DataType leftDataType, final Object rightValue, final DataType rightDataType)
         throws UnsupportedBinaryOperatorOperationException
   {
      AddOperation operation = getOperation(leftDataType, rightDataType);
      // A missing entry means ADD is undefined for this pair, e.g. DATE + DATE or DOUBLE + DATE,
      // neither of which is registered.
      if (operation == null)
      {
         throw new UnsupportedBinaryOperatorOperationException(Operator.ADD, leftDataType, rightDataType);
      }
      return operation.perform(leftValue, rightValue);
   }
}
