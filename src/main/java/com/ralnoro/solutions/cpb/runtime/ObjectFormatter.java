package com.ralnoro.solutions.cpb.runtime;

import java.util.Locale;

/**
 * Interface to format an object as a string and also to get an object value from a formatted
 * string. There is a default implementation of this interface with below functionalities.
 * <p>
 * Primitive Types
 * <ul>
 * <li>Returns empty string if input object is null.</li>
 * <li>java.util.Date{@link DateTimeUtil}
 * <ul>
 * <li>Returns value formatted using {@link DateTimeUtil#formatShortDate(java.util.Date, Locale)}<li>
 * </ul>
 * </li>
 * <li>LabelKeyValuable{@link LabelKeyValuable}
 * <ul>
 * <li>Returns the resource bundle string for the label key, using {@link CPBRuntimeService#getResourceBundle(Locale)}.</li>
 * </ul>
 * </li>
 * <li>LabelValuable{@link LabelValuable}
 * <ul>
 * <li>Returns label.</li>
 * </ul>
 * </li>
 * <li>Double{@link java.lang.Double}
 * <ul>
 * <li> Returns value formatted using {@link CPBParsingUtil#formatDouble(double, int, int, Locale)} <li>
 * </ul>
 * </li>
 * <li>Long{@link java.lang.Long}
 * <ul>
 * <li> Returns value formatted using {@link CPBParsingUtil#formatLong(long, Locale)} <li>
 * </ul>
 * </li>
 * <li>Timestamp{@link java.sql.Timestamp}
 * <ul>
 * <li> Returns value formatted using {@link DateTimeUtil#formatDateTime(java.util.Date, Locale)}<li>
 * </ul>
 * </li>
 * <li>java.util.Date{@link DateTimeUtil}
 * <ul>
 * <li> Returns value formatted using {@link DateTimeUtil#formatMediumDate(java.util.Date, Locale)}<li>
 * </ul>
 * </li>
 * <li>Integer{@link Integer}
 * <ul>
 * <li> Returns value formatted using {@link CPBParsingUtil#formatInteger(int, Locale)}<li>
 * </ul>
 * <li>Short{@link Short}
 * <ul>
 * <li> Returns value formatted using  {@link CPBParsingUtil#formatShort(short, Locale)}<li>
 * </ul>
 * </li>
 * <li>BigDecimal{@link BigDecimal}
 * <ul>
 * <li>Returns value formatted using {@link CPBParsingUtil#formatBigDecimal(BigDecimal, Locale)}<li>
 * </ul>
 * </li>
 * <li>Boolean{@link Boolean}
 * <ul>
 * <li>Returns value formatted using {@link CPBParsingUtil#formatBoolean(Boolean, Locale)} <li>
 * </ul>
 * </li>
 * <li>Object not falling in above category e.g. "My Object" in below example.
 * <ul>
 * <li>Returns value using <b>formatOtherObjectType</b> method of the default implementation.</li>
 * </ul>
 * </li>
 * </ul>
 * </p>
 * public class MyObjectFormatter implements ObjectFormatter {
 * <p>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; public String formatObject(Object obj, Locale locale) {<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; if(obj == null) return "";<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; if(obj instanceof Boolean...)<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; else if(obj instanceof BigDecimal...)<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; ... //all above types of conversion<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; else if(obj instanceof MyObject)<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; return ((MyObject)obj).getSpecialText();<br/>
 * &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; }<br/>
 * }
 * </p>
 * {@link AbstractCPBRuntimeService}
 */
public interface ObjectFormatter {

    /**
     * Returns a formatted string for the given object and locale.
     * You can be specific in your implementation of this method on the precision
     * that you need to use when formatting numbers, dates etc in the UI.
     * @param obj
     * @return
     */
    public String formatObject(Object obj, Locale locale);

    /**
     * Returns a formatted string for the given object with the specified
     * number of digits to display after the decimals when formatting
     * floating point numbers.
     * @param obj
     * @param decimals
     * @return
     */
    public String formatObject(Object obj, Integer decimals, Locale locale);

    /**
     * Returns a formatted string for the given object with the specified range
     * for the number of digits to display after the decimals when formatting
     * floating point numbers.
     * @param obj
     * @param minDecimals
     * @param maxDecimals
     * @return
     */
    public String formatObject(Object obj, Integer minDecimals, Integer maxDecimals, Locale locale);

    /**  Returns the value as a String.
    * <p>
    * Will not return null.
    *
    * @param value  The value, that may be a String, Integer, Double etc.
    * @return  The value as a String
    */
    public String getValueAsString(Object value, Locale locale);

    /**  Returns the value as an Object.
    * <p>
    * The string value will be parsed based on the class that is specified.
    *
    * @param objectType   The class of the java object to return an instance of.
    * @return  The value as an Object
    */
    public Object getValueAsObject(String value, Class<?> objectType, Locale locale);
}
