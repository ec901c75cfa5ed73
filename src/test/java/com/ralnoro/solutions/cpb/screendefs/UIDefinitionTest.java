/*
 * Reads the definitions named customer, columns and invalid through the shared runtime service and
 * checks the screen model they become. customer must be an XMLUIDefinition whose main screen holds
 * a section and a tab section, with field types, lengths, rows and an enabled expression. columns
 * must give a column layout with its columns already in place. invalid must throw
 * UIDefinitionParseException, and the error handler it carries must hold each error with its line.
 */
package com.ralnoro.solutions.cpb.screendefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;
import com.ralnoro.solutions.cpb.runtime.UIDefinitionParseException;
import com.ralnoro.solutions.cpb.screendefs.xml.XMLUIDefinition;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class UIDefinitionTest {

    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    @Test
    void definitionIsReadIntoTheScreenModel() throws Exception {
        // assertInstanceOf returns the value already cast, so the XML-specific getters are
        // reachable without a cast.
        XMLUIDefinition definition = assertInstanceOf(XMLUIDefinition.class,
                service.getUIDefinition("customer", Locale.US));
        assertEquals("customer", definition.getID());
        assertEquals("GeneralPage", definition.getType());
        assertEquals("Customer", definition.getTitle());
        assertEquals(1, definition.getScreens().size());

        Screen screen = definition.getScreenByID("main");
        // These are the top-level content objects in order: the section is first and the tab
        // section second. Fields nested inside them are not counted here.
        Object[] contents = screen.getContentObjects();
        assertEquals(2, contents.length);
        Section section = assertInstanceOf(Section.class, contents[0]);
        assertEquals("GENERAL", section.getID());
        assertEquals(3, section.getContentObjects().length);
        TabSection tabSection = assertInstanceOf(TabSection.class, contents[1]);
        Object[] tabs = tabSection.getContentObjects();
        assertEquals(2, tabs.length);
        assertEquals("Address", assertInstanceOf(Tab.class, tabs[0]).getName());
        assertEquals("Dates", assertInstanceOf(Tab.class, tabs[1]).getName());

        Field name = screen.getField("name");
        assertEquals(Field.GUI_TYPE_STRING, name.getType());
        // Compared as an Integer object, so a missing length fails the assertion instead of
        // throwing on unboxing.
        assertEquals(Integer.valueOf(40), name.getLength());
        assertEquals(Field.GUI_TYPE_NUMBER, screen.getField("AMOUNT").getType());
        assertEquals(Field.GUI_TYPE_CHECKBOX, screen.getField("VIP").getType());
        assertEquals(Field.GUI_TYPE_TEXTAREA, screen.getField("STREET").getType());
        assertEquals(3, screen.getField("STREET").getRows());
        assertEquals(Field.GUI_TYPE_DATE, screen.getField("BIRTHDAY").getType());
        // The parsed expression is compared by its toString form, which must read "AMOUNT > 100".
        assertEquals("AMOUNT > 100", screen.getField("BIRTHDAY").getEnabledExpression().toString());
    }

    @Test
    void aColumnLayoutListsItsColumnsBeforeItsContentIsRead() throws Exception {
        Screen screen = service.getUIDefinition("columns", Locale.US).getScreenByID("main");
        // The columns must already be filled once the definition has been read; the definition has
        // two.
        assertEquals(2, assertInstanceOf(ColumnLayout.class, screen.getContentObjects()[0]).getColumns().size());
    }

    @Test
    void invalidDefinitionIsRefusedWithTheLinesOfItsErrors() {
        UIDefinitionParseException e = assertThrows(UIDefinitionParseException.class,
                () -> service.getUIDefinition("invalid", Locale.US));
        List<String> errors = e.getErrorHandler().getErrors();
        // The whole list is the failure message, so an unexpected count shows every error.
        assertEquals(2, errors.size(), errors.toString());
        assertTrue(errors.get(0).startsWith("Error at line 6: Invalid length \"0\""), errors.get(0));
        assertTrue(errors.get(1).startsWith("Error at line 7: Invalid expression \"AMOUNT >\""), errors.get(1));
        // The exception message ends with the error count, which matches the two errors in the
        // list.
        assertTrue(e.getMessage().endsWith(", 2 errors"), e.getMessage());
    }
}
