/*
 * Builds menus from the mainMenu.xml resource for different user contexts, and checks the parse
 * and schema errors that menu files can raise. A definition is parsed once with the USER, ROLE and
 * GUEST variables and then turned into menus for several contexts, menu ids and visibility
 * settings. The ids helper flattens a menu to its item ids with "-" for separators, so whole menus
 * compare as lists.
 */
package com.ralnoro.solutions.cpb.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.fsd.shared.xml.XmlParserException;
import com.ralnoro.solutions.cpb.ObjectVariableDefinition;
import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.expr.VariableRegistryImpl;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.menu.def.validator.MenuDefinitionValidator;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class MenuTest {

    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    /**
     * These are the only names the menu files may reference; any other, as in
     * undefinedVariableIsReported, fails parsing.
     */
    private static VariableRegistry variables() {
        VariableRegistry registry = new VariableRegistryImpl();
        for (String name : new String[] {"USER", "ROLE", "GUEST"}) {
            registry.registerVariable(new ObjectVariableDefinition(name));
        }
        return registry;
    }

    private static InputStream menuFile() {
        // The resource is resolved relative to this class's package, and each call opens a new
        // stream, since parsing and each validation read one to its end.
        return MenuTest.class.getResourceAsStream("mainMenu.xml");
    }

    private static Map<String, Object> context(String user, String role, boolean guest) {
        Map<String, Object> uiContext = new HashMap<String, Object>();
        uiContext.put("USER", user);
        uiContext.put("ROLE", role);
        uiContext.put("GUEST", guest);
        return uiContext;
    }

    private static List<String> ids(Menu menu) {
        List<String> ids = new ArrayList<String>();
        for (MenuItem item : menu.getMenuItemList()) {
            // Separators stand as "-", so their position among the items is compared too.
            ids.add(item.isSeparator() ? "-" : item.getId());
        }
        return ids;
    }

    @Test
    void menuIsBuiltForEachContext() throws Exception {
        MenuDefinitionNode definition = service.parseMenuFile(menuFile(), variables());

        // An administrator who is not a guest gets home, a separator, admin and profile; home's
        // URL carries the user "ann" and its image width is the Integer 16.
        Menu admin = MenuFactory.createMenu(definition, "main", false, context("ann", "admin", false), Locale.US);
        assertEquals(List.of("home", "-", "admin", "profile"), ids(admin));
        MenuItem home = admin.getMenuItemList().get(0);
        assertEquals("Validation summary", home.getLabel());
        assertEquals("/home.do?user=ann", home.getURL().toString());
        assertEquals("/images/home.png", home.getImageSrc());
        assertEquals(Integer.valueOf(16), home.getImageWidth());
        assertTrue(admin.getMenuItemList().get(2).isVisible());
        assertEquals("Administration", admin.getMenuItemList().get(2).getLabel());

        Map<String, Object> guest = context("bob", "clerk", true);
        // For a guest clerk the profile item is gone, and with the third argument false the admin
        // item is kept but not visible.
        Menu all = MenuFactory.createMenu(definition, "main", false, guest, Locale.US);
        assertEquals(List.of("home", "-", "admin"), ids(all));
        assertEquals("/home.do?user=bob", all.getMenuItemList().get(0).getURL().toString());
        assertFalse(all.getMenuItemList().get(2).isVisible());
        // With the third argument true the invisible admin item is left out, leaving only home and
        // the separator.
        assertEquals(List.of("home", "-"), ids(MenuFactory.createMenu(definition, "main", true, guest, Locale.US)));

        // The same definition also holds the "help" menu, built here for the same guest context.
        assertEquals(List.of("about"), ids(MenuFactory.createMenu(definition, "help", true, guest, Locale.US)));
    }

    @Test
    void undefinedVariableIsReported() {
        String xml = "<menu-definition><menu id=\"m\"><item visible=\"MISSING\"><label>x</label><url>/x</url></item>"
                + "</menu></menu-definition>";
        // MISSING is not among the registered variables, so parsing fails with one marker whose
        // text quotes the name.
        XmlParserException e = assertThrows(XmlParserException.class, () -> service.parseMenuFile(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), variables()));
        assertEquals(1, e.getMarkers().size());
        assertTrue(e.getMarkers().get(0).getDescription(Locale.US).contains("\"MISSING\""),
                e.getMarkers().get(0).getDescription(Locale.US));
    }

    @Test
    void schemaAcceptsTheMenuFileAndRejectsAnUnknownElement() throws Exception {
        List<SAXParseException> errors = new ArrayList<SAXParseException>();
        // Warnings, errors and fatal errors all go into one list, so any of them makes the first
        // check fail.
        ErrorHandler collector = new ErrorHandler() {
            public void warning(SAXParseException e) {
                errors.add(e);
            }

            public void error(SAXParseException e) {
                errors.add(e);
            }

            public void fatalError(SAXParseException e) {
                errors.add(e);
            }
        };
        service.getMenuDefinitionValidator(Locale.US).validate(menuFile(), collector);
        assertEquals(List.of(), errors);

        String xml = "<menu-definition>\n<menu id=\"m\">\n<button/>\n</menu>\n</menu-definition>";
        MenuDefinitionValidator validator = service.getMenuDefinitionValidator(Locale.US);
        validator.validate(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), collector);
        // getErrorCount counts the errors of this validator's run, here only the unknown button
        // element.
        assertEquals(1, validator.getErrorCount());
        assertEquals(3, errors.get(0).getLineNumber());
        assertTrue(errors.get(0).getMessage().contains("button"), errors.get(0).getMessage());
    }
}
