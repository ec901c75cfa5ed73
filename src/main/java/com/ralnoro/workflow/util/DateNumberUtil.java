/*
 * Converts dates and numbers to and from text for a given locale, turning named date formats into
 * patterns through NLFormats.getPattern. The Process overloads read the locale parts and the date
 * format names from process attributes, using getLocale and getDateFormats. The number overloads
 * that take a Process pass its locale on to the Locale overloads. Parsing methods return null on
 * failure instead of throwing.
 */
package com.ralnoro.workflow.util;

import com.ibm.icu.math.BigDecimal;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ralnoro.text.NLFormats;

import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class DateNumberUtil
{

    /**
     * The only characters parseNumber accepts. Any other character, such as a letter, a space or a
     * currency sign, makes it return null before the locale parser runs.
     */
    private static final String VALID_NUMERIC_CHARACTERS = "0123456789.,-";

    /**
     * Tries the formats in iteration order and returns the first successful parse. It returns null
     * if every format fails or the set is empty. Any exception from the pattern lookup or the
     * parse is swallowed so that the next format is tried.
     */
    public static Date parseDate( String dateString, Set<String> formats, Locale locale )
    {
        SimpleDateFormat dateFormat = null;
        for ( String format : formats )
        {
            try
            {
                dateFormat =
                    new SimpleDateFormat( NLFormats.getPattern( format, locale ), locale );

                return dateFormat.parse( dateString );
            }
            catch ( Exception e )
            {
                // ignore
            }
        }
        return null;
    }

    /**
     * Works like the Locale overload, but the locale and formats come from the process. The
     * formats are tried in getDateFormats order: time-date, long date, short date, then time.
     */
    public static Date parseDate( String dateString,
                                  com.ralnoro.workflow.engine.mediation.Process process )
    {
        Locale locale = getLocale( process );
        Set<String> formats = getDateFormats( process );
        SimpleDateFormat dateFormat = null;
        for ( String format : formats )
        {
            try
            {
                dateFormat =
                    new SimpleDateFormat( NLFormats.getPattern( format, locale ), locale );

                return dateFormat.parse( dateString );
            }
            catch ( Exception e )
            {
                // ignore
            }
        }
        return null;
    }

    
    public static String format( Date date, String format, Locale locale )
    {
        SimpleDateFormat dateFormat =
            new SimpleDateFormat( NLFormats.getPattern( format, locale ), locale );

        return dateFormat.format( date );
    }

    
    /**
     * The three attributes give the country, language and variant, in that order, for getLocale.
     */
    public static Locale getLocale( com.ralnoro.workflow.engine.mediation.Process process )
    {
        String country = process.getAttribute( "_SAS_WF_LOCALE_COUNTRY" );
        String lang = process.getAttribute( "_SAS_WF_LOCALE_LANGUAGE" );
        String variant = process.getAttribute( "_SAS_WF_LOCALE_VARIANT" );
        return getLocale( country, lang, variant );
    }

    
    /**
     * All three parts must be non-null, or the result is Locale.US. For example, country "DE",
     * language "de" and a null variant gives US, not German. An empty variant counts as present.
     */
    public static Locale getLocale( String country, String lang, String variant )
    {
        if ( null == country )
        {
            return Locale.US;
        }
        else if ( null == lang )
        {
            return Locale.US;
        }
        else if ( null == variant )
        {
            return Locale.US;
        }
        return new Locale( lang, country, variant );
    }

    
    /**
     * A LinkedHashSet keeps insertion order, which is the order parseDate tries the formats. Blank
     * or whitespace-only values are skipped, but kept values are not trimmed. A repeated name
     * stays at its first position.
     */
    public static Set<String> getDateFormats( com.ralnoro.workflow.engine.mediation.Process process )
    {
        Set<String> formats = new LinkedHashSet<String>();

        String timeDate =
            process.getAttribute( "_SAS_WF_FORMAT_TIME_DATE" );

        if ( null != StringUtils.trimToNull( timeDate ) )
        {
            formats.add( timeDate );
        }

        String longDate =
            process.getAttribute( "_SAS_WF_FORMAT_LONG_DATE" );

        if ( null != StringUtils.trimToNull( longDate ) )
        {
            formats.add( longDate );
        }

        String shortDate =
            process.getAttribute( "_SAS_WF_FORMAT_SHORT_DATE" );

        if ( null != StringUtils.trimToNull( shortDate ) )
        {
            formats.add( shortDate );
        }

        String time =
            process.getAttribute( "_SAS_WF_FORMAT_TIME" );

        if ( null != StringUtils.trimToNull( time ) )
        {
            formats.add( time );
        }

        return formats;
    }

    
    public static String format( Number number, com.ralnoro.workflow.engine.mediation.Process root )
    {
        return format( number, getLocale( root ) );
    }

    
    /**
     * The result uses the locale's grouping and decimal symbols, for example 1234.5 in Locale.US
     * gives "1,234.5". The default instance allows at most three fraction digits, so 1.23456 gives
     * "1.235".
     */
    public static String format( Number number, Locale locale )
    {
        DecimalFormat numberInstance = (DecimalFormat) NumberFormat.getInstance( locale );

        return numberInstance.format( number );
    }

    
    public static Number parseNumber( String value,
                                      com.ralnoro.workflow.engine.mediation.Process root )
    {
        return parseNumber( value, getLocale( root ) );
    }

    
    /**
     * Rejects any string with characters outside VALID_NUMERIC_CHARACTERS or a misplaced minus,
     * then parses strictly with the locale's format. Any accepted result comes back as
     * java.math.BigDecimal.
     */
    public static Number parseNumber( String value, Locale locale )
    {
        DecimalFormat numberInstance = null;
        String origValue = StringUtils.trimToEmpty( value );
        if ( "".equals( origValue ) )
        {
            // Null, empty or whitespace-only input counts as zero, not as a failure.
            return new BigDecimal( "0" ).toBigDecimal();
        }
        // ensure that no characters that are not part of a valid number are
        // present in the string
        boolean valid =
            StringUtils.containsOnly( origValue, VALID_NUMERIC_CHARACTERS );

        if ( !valid )
        {
            return null;
        }

        // A minus sign is allowed only as the first character, so "-5" goes on to the parser and
        // "5-" returns null. A lone "-" passes this check and is left to the parser.
        if ( origValue.length() > 1 && origValue.indexOf( '-' ) > 0 )
        {
            return null;
        }

        numberInstance =
            (DecimalFormat) NumberFormat.getInstance( locale );

        // Requests BigDecimal results so no precision is lost to double. Strict mode makes the
        // parser reject loosely formed input that lenient parsing would accept.
        numberInstance.setParseBigDecimal( true );
        numberInstance.setParseStrict( true );

        try
        {
            Number n = numberInstance.parse( origValue );
            if ( n instanceof BigDecimal )
            {
                // Converts ICU's BigDecimal to java.math.BigDecimal, so callers get the JDK type,
                // for example "1,234.50" in Locale.US gives 1234.50.
                n = ((BigDecimal)n).toBigDecimal();
            }
            return n;
        }
        catch ( ParseException e )
        {
            return null;
        }
    }
}
