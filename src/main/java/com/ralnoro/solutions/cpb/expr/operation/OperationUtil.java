package com.ralnoro.solutions.cpb.expr.operation;

import com.ralnoro.solutions.cpb.expr.DataType;

import org.apache.commons.lang.StringUtils;

/**
 * This class contains utility methods for application free operations.
 * 
 */
public class OperationUtil {
	/**
	 * Default constructor.
	 */
	private OperationUtil() {
	}

	/**
	 * Convert the literal value based on the data type to a boolean value. The table below defines how the literal values are converted based on their data type.
	 * <table>
	 * <tr>
	 * <th>Data Type</th>
	 * <th>Java Type</th>
	 * <th>Condition for True</th>
	 * </tr>
	 * <tr>
	 * <td>Boolean</td>
	 * <td>Boolean</td>
	 * <td>the Boolean literal value is true</td>
	 * </tr>
	 * <tr>
	 * <td>Date</td>
	 * <td>Date</td>
	 * <td>always true</td>
	 * </tr>
	 * <tr>
	 * <td>Integer</td>
	 * <td>Integer</td>
	 * <td>the Integer literal value is non-zero</td>
	 * </tr>
	 * <tr>
	 * <td>Long</td>
	 * <td>Long</td>
	 * <td>the Long literal value is non-zero</td>
	 * </tr>
	 * <tr>
	 * <td>Float</td>
	 * <td>Float</td>
	 * <td>the Float literal value is non-zero</td>
	 * </tr>
	 * <tr>
	 * <td>Double</td>
	 * <td>Double</td>
	 * <td>the Double literal value is non-zero</td>
	 * </tr>
	 * <tr>
	 * <td>String</td>
	 * <td>String</td>
	 * <td>the String literal value is non-blank</td>
	 * </tr>
	 * <tr>
	 * <td>Null</td>
	 * <td></td>
	 * <td>false</td>
	 * </tr>
	 * </table>
	 * 
	 * @param operandValue
	 *            literal value.
	 * @param operandDataType
	 *            data type of the operand.
	 * @return result of the literal value conversion based on the operand literal value and data type.
	 */
    public static boolean convertToBoolean(Object operandValue, DataType operandDataType) {
        // A null operandDataType throws NullPointerException. Every type except NULL needs a
        // non-null value of the matching Java class, or the cast or unboxing fails.
        switch (operandDataType) {
            case BOOLEAN:
                return ((Boolean) operandValue).booleanValue();
            case INTEGER:
                // The int widens to long for the comparison, so this is the same test as != 0.
                return (((Integer) operandValue).intValue() != 0L);
            case LONG:
                return (((Long) operandValue).longValue() != 0L);
            case FLOAT:
                // -0.0f equals 0.0f, so negative zero is false; NaN is never equal to zero, so NaN
                // is true.
                return (((Float) operandValue).floatValue() != 0.0f);
            case DOUBLE:
                // 0.0f widens to the double 0.0, so this compares against zero exactly.
                return (((Double) operandValue).doubleValue() != 0.0f);
            case NULL:
                return false;
            case STRING:
                // trimToNull returns null for a null, empty or whitespace-only string, so "  " is
                // false and " a " is true.
                return (StringUtils.trimToNull((String) operandValue) != null);
            default:
                // DATE and any type not listed above are true whatever the value.
                return true;
        }
    }
}
