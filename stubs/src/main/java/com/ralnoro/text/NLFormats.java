/*
 * Stand-in for com.ralnoro.text.NLFormats of the maker's national-language text library, which is not
 * available. It maps the SAS-style NL format names that the workflow stores (NLDATE, NLDATM, NLTIME, ...)
 * to ICU SimpleDateFormat patterns for a locale.
 */
package com.ralnoro.text;

import java.util.Locale;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

public final class NLFormats {

    /** Date, time and zone with milliseconds: the wire format of dates in the workflow XML. */
    private static final String DATETIME_WITH_ZONE = "EEE, dd MMM yyyy HH:mm:ss.SSS Z";

    private NLFormats() {
    }

    /**
     * Returns the date pattern of an NL format for a locale. A null or unknown name gives the locale's
     * medium date and time pattern.
     */
    public static String getPattern(String nlFormatName, Locale locale) {
        String name = nlFormatName == null ? "" : nlFormatName.trim().toUpperCase(Locale.ROOT);
        if (name.startsWith("NLDATMWZ") || name.startsWith("NLDATMZ")) {
            return DATETIME_WITH_ZONE;
        }
        if (name.startsWith("NLTIMAP")) {
            return "h:mm:ss a";
        }
        DateFormat format;
        if (name.startsWith("NLDATES")) {
            format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        } else if (name.startsWith("NLDATEM")) {
            format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        } else if (name.startsWith("NLDATEW")) {
            format = DateFormat.getDateInstance(DateFormat.FULL, locale);
        } else if (name.startsWith("NLDATE")) {
            format = DateFormat.getDateInstance(DateFormat.LONG, locale);
        } else if (name.startsWith("NLDATMS")) {
            format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
        } else if (name.startsWith("NLDATML")) {
            format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale);
        } else if (name.startsWith("NLTIME")) {
            format = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
        } else {
            format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
        }
        return ((SimpleDateFormat) format).toPattern();
    }
}
