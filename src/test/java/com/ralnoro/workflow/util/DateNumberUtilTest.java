/*
 * Builds a process with German locale attributes and a short-date format name, then round-trips a
 * date and a number through DateNumberUtil using that process.
 */
package com.ralnoro.workflow.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.engine.mediation.Process;

/** Dates and numbers with a process's locale and format attributes. */
class DateNumberUtilTest {

    @Test
    void formatsAndParsesWithTheProcessLocaleAndFormats() {
        Process process = new Process();
        process.putAttribute("_SAS_WF_LOCALE_LANGUAGE", "de");
        process.putAttribute("_SAS_WF_LOCALE_COUNTRY", "DE");
        process.putAttribute("_SAS_WF_LOCALE_VARIANT", "");
        process.putAttribute("_SAS_WF_FORMAT_SHORT_DATE", "NLDATES");
        Locale german = DateNumberUtil.getLocale(process);
        assertEquals(Locale.GERMANY, german);

        // A German short date parses and formats back unchanged, while a slashed date in another
        // order gives null instead of an exception.
        Date date = DateNumberUtil.parseDate("24.12.23", process);
        assertEquals("24.12.23", DateNumberUtil.format(date, "NLDATES", german));
        assertNull(DateNumberUtil.parseDate("12/24/23", process));

        // German grouping and decimal marks: 1234.5 is written "1.234,5" and parsed back to
        // exactly 1234.5.
        assertEquals("1.234,5", DateNumberUtil.format(1234.5, process));
        assertEquals(new BigDecimal("1234.5"), DateNumberUtil.parseNumber("1.234,5", process));
        // Trailing letters make the number unparseable, which gives null.
        assertNull(DateNumberUtil.parseNumber("12a", process));
    }
}
