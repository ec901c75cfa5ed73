/*
 * Computes logical AND by converting both operands to boolean through OperationUtil; && skips
 * converting the right operand when the left is false.
 */
package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;

public abstract class AndOperation
{
   public static Object perform(final Object leftValue, final DataType leftDataType, final Object rightValue, final DataType rightDataType)
   {
      return OperationUtil.convertToBoolean(leftValue, leftDataType) && OperationUtil.convertToBoolean(rightValue, rightDataType);
   }
}
