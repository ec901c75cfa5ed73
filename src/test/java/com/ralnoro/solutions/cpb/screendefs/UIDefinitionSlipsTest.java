/*
 * Runs small screen definitions, built in memory, through the runtime service's UI definition
 * validator and compares the errors with expected lists in document order. The errors helper wraps
 * the content in a fixed document and reduces each error to its line and first two message words.
 * It also keeps the validator, so that symbolReferencesListTheirLines can read the handler's
 * variable references after the run. One test names a custom component class in the head, and the
 * AfterAll hook clears the static registries that this fills.
 */
package com.ralnoro.solutions.cpb.screendefs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;
import com.ralnoro.solutions.cpb.runtime.component.ComponentDefinition;
import com.ralnoro.solutions.cpb.runtime.component.ScreenComponent;
import com.ralnoro.solutions.cpb.runtime.component.ScreenComponentRegistry;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.SymbolReference;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionErrorHandler;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionValidator;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Slips in reading screen definitions: each case failed before its mend. The screen's content
 * starts on line 4.
 */
class UIDefinitionSlipsTest {

    /**
     * Taken from TestRuntimeService for each test instance; the helper asks it for a US-locale
     * validator on every call.
     */
    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    /**
     * Replaced by each errors call and null before the first, so a test reads the handler state of
     * its own last validation only.
     */
    private UIDefinitionValidator validator;

    /**
     * Validates a UI definition of the type, with the head (functions, components) on line 2 and the screen
     * content from line 4, and returns each error as "line: first two words of the message".
     */
    private List<String> errors(String type, String head, String... content) throws Exception {
        String xml = "<!DOCTYPE ui-definition SYSTEM \"uiDefinition.dtd\">\n"
                + "<ui-definition id=\"t\" type=\"" + type + "\">" + head + "\n<screen id=\"main\">\n"
                + String.join("\n", content) + "\n</screen>\n</ui-definition>";
        // Errors gather on this handler, which the loop below reads. Its locale matches the
        // validator's, so the messages come out as the English words the tests expect.
        UIDefinitionErrorHandler errorHandler = new UIDefinitionErrorHandler(Locale.US);
        validator = service.getUIDefinitionValidator(Locale.US);
        validator.validate(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), errorHandler, false);
        List<String> errors = new ArrayList<String>();
        for (String error : errorHandler.getErrors()) {
            String[] words = error.substring("Error at line ".length()).split(" ");
            errors.add(words[0] + " " + words[1] + " " + words[2]);
        }
        return errors;
    }

    @Test
    void layoutsBareActionsObserversAndNextAreValidated() throws Exception {
        assertEquals(List.of("4: Invalid length", "5: Invalid length", "6: Invalid expression", "7: No element",
                "8: Invalid expression", "8: Invalid expression", "8: Invalid expression", "9: Invalid expression",
                "9: Invalid expression"), errors("GeneralPage", "",
                "<grid-layout><field name=\"A\" type=\"string\" length=\"-5\"/></grid-layout>",
                "<flex-layout><field name=\"B\" type=\"string\" length=\"0\"/></flex-layout>",
                "<action url=\"A &gt;\"/>",
                "<observers><on-change names=\"A\"><set-visible name=\"NOPE\" test=\"true\"/></on-change>",
                "<on-change names=\"B\"><call function=\"B &gt;\" if=\"A &gt;\"/><refresh name=\"A\" if=\"B &gt;\"/>"
                        + "</on-change></observers>",
                "<next screen=\"main\" test=\"A &gt;\"><set name=\"C\" value=\"A &gt;\"/></next>"));
    }

    @Test
    void actionErrorsHaveTheirLineOnceAndEveryOnChangeOfAFieldIsChecked() throws Exception {
        assertEquals(List.of("4: The output-destination", "4: Invalid expression", "5: No element", "6: No element"),
                errors("GeneralPage", "",
                "<action-group><action trigger=\"save\" output-destination=\"page\" url=\"A &gt;\"/></action-group>",
                "<field name=\"A\"><on-change><set-visible name=\"NOPE\" test=\"true\"/></on-change>",
                "<on-change><set-enabled name=\"NONE\" test=\"true\"/></on-change></field>"));
    }

    @Test
    void symbolReferencesListTheirLines() throws Exception {
        errors("GeneralPage", "",
                "<field name=\"A\" visible=\"B\"/>",
                "<field name=\"B\"/>",
                "<field name=\"C\" enabled=\"B\"/>",
                "<field name=\"D\" enabled=\"A\"/>");
        List<String> lines = new ArrayList<String>();
        for (SymbolReference reference : validator.getUIDefinitionHandler().getVariableReferences()) {
            reference.getLineNumbers();
            lines.add(reference.getName() + "=" + reference.getCommaSeperatedLinesNumbers());
        }
        assertEquals(List.of("A=7", "B=4,6"), lines);
    }

    /** The component test fills both static registries, which nothing else in the program fills. */
    @AfterAll
    static void unregisterTheComponent() {
        // Static registries outlive the test instances, so they are cleared once, after the last
        // test of the class.
        ScreenComponentRegistry.unregister();
        ComponentDefinition.unregister();
    }

    @Test
    void componentParametersAreChecked() throws Exception {
        String component = "<component name=\"C_ADDRESS\" qualified-class-name=\""
                + AddressComponent.class.getName() + "\"/>";
        assertEquals(List.of("5: The required"), errors("GeneralPage", component,
                "<field name=\"A\"/>",
                "<field name=\"ADDRESS\" type=\"component\" component-name=\"C_ADDRESS\">"
                        + "<param name=\"city\"><eval>A</eval></param></field>"));
    }

    /** A custom component that brings its definition, which requires the parameters street and city. */
    public static class AddressComponent extends ScreenComponent {
        public AddressComponent() {
            // The definition is an anonymous subclass that overrides only the required names, and
            // it is assigned to the inherited field directly. The flag below is set with it.
            componentDef = new ComponentDefinition("address") {
                @Override
                public String[] getRequiredParamNames() {
                    return new String[] {"street", "city"};
                }
            };
            componentDefSet = true;
        }
    }
}
