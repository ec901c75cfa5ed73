/*
 * Parses small inline menu definitions through the shared runtime service, builds menu "m" for a
 * UI context, and checks what the built items show. Cases cover variables set by initialize
 * elements at definition, menu and if level; label, URL and parameter text assembled around
 * message and eval elements; and the parse errors for script references and for a function with
 * two scripts. The parse helper registers only USER and GUEST; the menu helper fills them with
 * "ann" and the guest flag.
 */
package com.ralnoro.solutions.cpb.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.fsd.shared.xml.XmlParserException;
import com.ralnoro.solutions.cpb.ObjectVariableDefinition;
import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.expr.VariableRegistryImpl;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Slips in reading menu definitions: each case failed (or crashed) before its mend.
 */
class MenuSlipsTest {

    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    /**
     * Only USER and GUEST are declared; BASE, GREETING and TARGET come into existence through set
     * elements inside the definitions.
     */
    private MenuDefinitionNode parse(String xml) throws XmlParserException {
        VariableRegistry variables = new VariableRegistryImpl();
        variables.registerVariable(new ObjectVariableDefinition("USER"));
        variables.registerVariable(new ObjectVariableDefinition("GUEST"));
        return service.parseMenuFile(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), variables);
    }

    private static Menu menu(MenuDefinitionNode definition, boolean guest) throws Exception {
        Map<String, Object> uiContext = new HashMap<String, Object>();
        uiContext.put("USER", "ann");
        uiContext.put("GUEST", guest);
        // The third argument false keeps every item, as MenuTest shows where true leaves invisible
        // items out.
        return MenuFactory.createMenu(definition, "m", false, uiContext, Locale.US);
    }

    @Test
    void initializeSetsItsVariablesInTheDefinitionTheMenuAndAnIf() throws Exception {
        // BASE is set at definition level, GREETING at menu level, and TARGET only inside the if
        // element that runs for non-guests; set names are written lower-case but read upper-case.
        MenuDefinitionNode definition = parse("<menu-definition>"
                + "<initialize><set name=\"base\" value=\"'/app'\"/></initialize>"
                + "<menu id=\"m\">"
                + "<initialize><set name=\"greeting\"><message key=\"cpb.errors.txt\"/> of <eval>USER</eval></set>"
                + "</initialize>"
                + "<if test=\"NOT (GUEST)\">"
                + "<initialize><set name=\"target\" value=\"BASE + '/profile.do'\"/></initialize>"
                + "<item id=\"p\"><label><eval>GREETING</eval></label><url><eval>TARGET</eval></url></item>"
                + "</if>"
                + "<item id=\"h\"><label><eval>TARGET</eval></label><url>/h.do</url></item>"
                + "</menu></menu-definition>");

        List<MenuItem> items = menu(definition, false).getMenuItemList();
        // The message key gives "errors", then " of " and USER follow, making "errors of ann"; the
        // URL is '/app' + '/profile.do'.
        assertEquals("errors of ann", items.get(0).getLabel());
        assertEquals("/app/profile.do", items.get(0).getURL().toString());
        // Item h lies outside the if, yet sees TARGET as set inside it.
        assertEquals("/app/profile.do", items.get(1).getLabel());

        List<MenuItem> guestItems = menu(definition, true).getMenuItemList();
        assertEquals(1, guestItems.size());
        // For a guest the if is skipped, so only item h remains, and its label is the empty string
        // because TARGET was never set.
        assertEquals("", guestItems.get(0).getLabel());
    }

    @Test
    void itemWithoutLabelAndTextAroundMessagesAndEvals() throws Exception {
        // The label, URL and parameter bodies contain newlines and indentation around their
        // message and eval parts.
        MenuDefinitionNode definition = parse("<menu-definition><menu id=\"m\">"
                + "<item id=\"a\"><url>/a.do</url></item>"
                + "<item id=\"b\"><label>\n  <message key=\"cpb.validation.summary.txt\"/> page\n</label>"
                + "<url>\n  /b.do\n</url><param name=\"u\">\n x<eval>USER</eval>\n</param></item>"
                + "<item id=\"c\"><label>Hello <eval>USER</eval>, <message key=\"cpb.errors.txt\"/></label>"
                + "<url>/c.do</url></item>"
                + "</menu></menu-definition>");

        List<MenuItem> items = menu(definition, false).getMenuItemList();
        // An item with no label element has a null label, not an empty one.
        assertNull(items.get(0).getLabel());
        // Whitespace at both ends is dropped, giving "Validation summary page"; "\n x" + USER +
        // "\n" becomes "xann" and is appended as "?u=xann".
        assertEquals("Validation summary page", items.get(1).getLabel());
        assertEquals("/b.do?u=xann", items.get(1).getURL().toString());
        // Spaces between text, eval and message parts are kept: "Hello " + "ann" + ", " +
        // "errors".
        assertEquals("Hello ann, errors", items.get(2).getLabel());
    }

    @Test
    void badScriptReferencesAndASecondFunctionScriptAreReported() {
        // A script with language "perl" and one with no language attribute, each referenced by
        // function f, each produce exactly one marker.
        for (String script : new String[] {"<script id=\"s\" language=\"perl\">x</script>", "<script id=\"s\">x</script>"}) {
            XmlParserException e = assertThrows(XmlParserException.class, () -> parse("<menu-definition>" + script
                    + "<function name=\"f\"><script refId=\"s\"/></function></menu-definition>"));
            assertEquals(1, e.getMarkers().size(), script);
        }

        XmlParserException e = assertThrows(XmlParserException.class, () -> parse("<menu-definition>\n"
                + "<function name=\"f\">\n<script language=\"groovy\">1</script>\n"
                + "<script language=\"groovy\">2</script>\n</function></menu-definition>"));
        assertEquals(1, e.getMarkers().size());
        String description = e.getMarkers().get(0).getDescription(Locale.US);
        assertTrue(description.startsWith("Element <script> occurs 2 times on line 4; at most 1"), description);
    }
}
