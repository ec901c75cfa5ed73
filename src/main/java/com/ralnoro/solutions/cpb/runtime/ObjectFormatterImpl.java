package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.solutions.cpb.constants.CPBConstants;
import com.ralnoro.solutions.cpb.framework.util.LabelKeyValuable;
import com.ralnoro.solutions.cpb.framework.util.LabelValuable;
import com.ralnoro.solutions.cpb.framework.util.Valuable;
import com.ralnoro.solutions.cpb.util.CPBParsingUtil;
import com.ralnoro.solutions.cpb.util.DateTimeUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of ObjectFormatter, used by AbstractCPBRuntimeService
 */
public class ObjectFormatterImpl implements ObjectFormatter, CPBConstants {

    /** The log. */
    private static final Log log = LogFactory.getFactory()
            .getInstance(ObjectFormatterImpl.class);


    /**
     * Returns a formatted string for the given object and locale.
     * You can be specific in your implementation of this method on the precision
     * that you need to use when formatting numbers, dates etc in the UI.
     * @param obj
     * @return
     */
    @Override
    public String formatObject(Object obj, Locale locale) {
        return formatObject(obj, null, locale);
    }

    /**
     * Returns a formatted string for the given object with the specified
     * number of digits to display after the decimals when formatting
     * floating point numbers.
     * @param obj
     * @param decimals
     * @return
     */
    @Override
    public String formatObject(Object obj, Integer decimals, Locale locale) {
        // Uses the same value for minimum and maximum, so Double values get exactly that many
        // decimals. Null falls back to the default Double formatting.
        return formatObject(obj, decimals, decimals, locale);
    }

    /**
     * Returns a formatted string for the given object with the specified range
     * for the number of digits to display after the decimals when formatting
     * floating point numbers.
     * @param obj
     * @param minprecision
     * @param maxprecision
     * @return
     */
    @Override
    public String formatObject(Object obj, Integer minprecision, Integer maxprecision, Locale locale) {
        if (obj == null) {
            return "";
        }
        // Timestamp extends java.util.Date, so it is excluded here; otherwise timestamps would
        // lose their time part by taking the short date path.
        if (obj instanceof java.util.Date && !(obj instanceof java.sql.Timestamp)) {
            return DateTimeUtil.formatShortDate((java.util.Date) obj, locale);
        } else if (obj instanceof LabelKeyValuable) {
            // Checked before LabelValuable, so an object implementing both is shown by its
            // resource key. ResourceBundle.getString throws MissingResourceException for an absent
            // key, and no marker fallback applies here.
            return CPBConstants.CPB_RUNTIME_SERVICE.getResourceBundle(locale).getString(((LabelKeyValuable) obj).getLabelKey());
        } else if (obj instanceof LabelValuable) {
            return ((LabelValuable) obj).getLabel();
        } else if (obj instanceof Double) {
            // first check user specified the upper limit to the precision we should use...
            if (minprecision == null && maxprecision == null) {
                return CPBParsingUtil.formatDouble(((Double) obj).doubleValue(), locale);
            } else {
                int min = ((minprecision == null) ? 2 : minprecision.intValue());
                // A missing bound is defaulted. For example, min 4 with no max gives 4 to 15
                // decimals, and no min with max 1 gives 2 to 1, which the next line corrects to 1
                // to 1.
                int max = ((maxprecision == null) ? 15 : maxprecision.intValue());
                // If the minimum exceeds the maximum, the maximum wins. For example, min 5 and max
                // 3 format with exactly 3 decimals.
                if (min > max) min = max; // if bad minprecision specified, let max value override minprecision.
                return CPBParsingUtil.formatDouble(((Double) obj).doubleValue(), min, max, locale);
            }

        } else if (obj instanceof Long) {
            java.lang.Long l = (java.lang.Long) obj;
            return CPBParsingUtil.formatLong(l, locale);
        } else if (obj instanceof java.sql.Timestamp) {
            // Timestamps are formatted with both date and time.
            return DateTimeUtil.formatDateTime((java.util.Date) obj, locale);
        } else if (obj instanceof java.util.Date) {
            return DateTimeUtil.formatMediumDate((java.util.Date) obj, locale);
        } else if (obj instanceof Integer) {
            return CPBParsingUtil.formatInteger(((Integer) obj).intValue(), locale);
        } else if (obj instanceof Short) {
            return CPBParsingUtil.formatShort(((Short) obj).shortValue(), locale);
        } else if (obj instanceof BigDecimal) {
            return CPBParsingUtil.formatBigDecimal(((BigDecimal) obj), locale);
        } else if (obj instanceof Boolean) {
            return CPBParsingUtil.formatBoolean(((Boolean) obj), locale);
        } else {
            // Any type not matched above goes through this hook, so subclasses can change the text
            // for their own types without touching the branches above.
            return formatOtherObjectType(obj, locale);
        }
    }

    /**
     * This method can be overridden by an object formatter that
     * can be used for formatting a type other than any of the primitives or
     * enums.
     *
     * @param object
     * @param locale
     * @return
     */
    public String formatOtherObjectType(Object object, Locale locale) {
        // The caller has already handled null, so the object here is never null.
        return object.toString();
    }

    /**  Returns the value as a String.
     * <p>
     * Will not return null.
     *
     * @param value  The value, that may be a String, Integer, Double etc.
     * @return  The value as a String
     */
    @Override
    public String getValueAsString(Object value, Locale locale) {

        // Valuable wrappers are unwrapped repeatedly until a non-Valuable value remains. A null
        // value skips this and goes straight to CPBParsingUtil.
        if (value instanceof Valuable) {
            return getValueAsString(((Valuable) value).getValue(), locale);
        }

        return CPBParsingUtil.formatObject(value, locale);
    }

    /** Returns the value as an Object.
     * <p>
     * The string value will be parsed based on the class that is specified.
     *
     * @param objectType   The class of the java object to return an instance of.
     * @return  The value as an Object, or null if it cannot be parsed
     */
    @Override
    public Object getValueAsObject(String value, Class<?> objectType, Locale locale) {

        try {
            // A ParseException is logged with the offending text and turned into null, so callers
            // cannot tell unparseable input from a parsed null.
            return CPBParsingUtil.parseObject(value, objectType, locale);
        } catch (ParseException e) {
            log.error("Invalid value '" + value + "' for " + objectType.getName(), e);
            return null;
        }
    }

}
