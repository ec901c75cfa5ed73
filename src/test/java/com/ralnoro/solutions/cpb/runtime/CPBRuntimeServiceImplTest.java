/*
 * Checks the shared runtime service's locale-aware formatting and parsing, message lookup with
 * arguments, and layout direction from the right-to-left locales set in TestRuntimeService. UI
 * definition type registration is tested on a separate fresh instance so its registrations stay
 * off the service installed in the locator.
 */
package com.ralnoro.solutions.cpb.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.i18n.RB;
import com.ralnoro.solutions.cpb.web.util.LayoutDirection;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class CPBRuntimeServiceImplTest {

    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    @Test
    void objectFormatterFormatsAndParsesForTheLocale() {
        ObjectFormatter formatter = service.getObjectFormatter();
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 14).getTime();

        // Numbers use the locale's grouping and decimal signs and dates its short form, while
        // booleans are "true" or "false" in every locale.
        assertEquals("1,234.5", formatter.formatObject(1234.5, Locale.US));
        assertEquals("3/14/2024", formatter.formatObject(date, Locale.US));
        assertEquals("true", formatter.formatObject(Boolean.TRUE, Locale.US));
        assertEquals("1.234,5", formatter.formatObject(1234.5, Locale.GERMANY));
        assertEquals("14.03.2024", formatter.formatObject(date, Locale.GERMANY));
        assertEquals("false", formatter.formatObject(Boolean.FALSE, Locale.GERMANY));

        assertEquals(1234.5, formatter.getValueAsObject("1.234,5", Double.class, Locale.GERMANY));
        assertEquals(1234.5, formatter.getValueAsObject("1,234.5", Double.class, Locale.US));
        // The float 0.1f is shown as "0.1", not as its widened double 0.10000000149011612.
        assertEquals("0.1", formatter.getValueAsString(0.1f, Locale.US));
        // 3,000,000,000 is larger than Integer.MAX_VALUE (2,147,483,647), so parsing it as an
        // Integer gives null instead of a wrapped value.
        assertNull(formatter.getValueAsObject("3,000,000,000", Integer.class, Locale.US));

        Date old = new GregorianCalendar(1930, Calendar.MAY, 1).getTime();
        Timestamp future = new Timestamp(new GregorianCalendar(2061, Calendar.JULY, 4, 9, 15).getTimeInMillis());
        // Formatting and then parsing in each locale must give back an equal value, including the
        // timestamp's 09:15 time of day.
        for (Locale locale : List.of(Locale.US, Locale.GERMANY)) {
            assertEquals(old, formatter.getValueAsObject(formatter.formatObject(old, locale), Date.class, locale));
            assertEquals(future, formatter.getValueAsObject(formatter.formatObject(future, locale), Timestamp.class, locale));
        }
    }

    @Test
    void messagesAreFormattedWithTheirArguments() {
        // Arguments fill the pattern in order, 12 and then "bad value"; an unknown key returns the
        // key between "???" marks instead of throwing.
        assertEquals("Error at line 12: bad value", service.getMessage("cpb.errorAtLine.fmt", Locale.US, 12, "bad value"));
        assertEquals("??? no.such.key ???", service.getMessage("no.such.key", Locale.US, 1));
        assertEquals("The menu definition does not define the required menu \"main\".",
                RB.formatString("Menudef.requiredMenuIdNotDefined.fmt", "main"));
    }

    @Test
    void layoutDirectionFollowsTheRightToLeftLocales() {
        // Only "ar" is listed as right-to-left, and "ar_EG" is matched by its language; US English
        // stays left-to-right.
        assertEquals(LayoutDirection.RTL, service.getLayoutDirection(new Locale("ar", "EG")));
        assertEquals(LayoutDirection.LTR, service.getLayoutDirection(Locale.US));
        assertEquals(LayoutDirection.RTL, LayoutDirection.getLayoutDirection(new Locale("ar")));
    }

    @Test
    void uiDefinitionTypesAreRegisteredByInterfaceAndContent() {
        // A fresh instance, not the shared one, keeps this registration away from the locator's
        // service.
        CPBRuntimeServiceImpl registry = new CPBRuntimeServiceImpl();
        UIDefinitionType workQueue = new AbstractUIDefinitionType("WorkQueue", null) {
            @Override
            protected List<VariableDefinition> createVariableDefinitionList() {
                return Collections.emptyList();
            }
        };
        registry.registerUIDefinitionType("content-1", "com.example.Queues", workQueue);

        assertSame(workQueue, registry.getUIDefinitionType("WorkQueue"));
        // The fresh instance already holds one type, so registering WorkQueue makes 2, and
        // removing it by its interface name leaves 1.
        assertEquals(2, registry.getUIDefinitionTypes().size());
        // Types are listed by content id: "content-1" returns WorkQueue and an unknown content id
        // returns an empty list.
        assertEquals(List.of("WorkQueue"), registry.getUIDefinitionTypesForComp("content-1"));
        assertEquals(List.of(), registry.getUIDefinitionTypesForComp("content-2"));

        registry.unregisterUIDefinitionTypes("com.example.Queues");
        assertNull(registry.getUIDefinitionType("WorkQueue"));
        assertEquals(1, registry.getUIDefinitionTypes().size());
    }
}
