/*
 * Checks that the documentation servlet forwards each doc-type request parameter to its page, and
 * that a component and a function declared in a screen definition end up in the global registries
 * with documentation read from their annotations. Both tests use the shared runtime service from
 * TestRuntimeService, which supplies the content id "cpb-test" seen in two of the forwarded URLs.
 * The second test validates the screen definition first and only then reads the registries, so its
 * lookups depend on that validation having registered C_Greeting and C_Twice.
 */
package com.ralnoro.solutions.cpb.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;
import com.ralnoro.solutions.cpb.runtime.component.ScreenComponentRegistry;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionErrorHandler;
import com.ralnoro.solutions.cpb.web.servlet.CPBDocumentationServlet;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The documentation servlet's forwards, and the documentation model of registered components and functions. */
class CPBDocumentationTest {

    /**
     * TestRuntimeService.get() builds the service once per test run and installs it in the
     * locator, so every test class here shares one instance and its content id.
     */
    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    @Test
    void servletForwardsEachDocTypeToItsPage() throws Exception {
        // Only the CPB3 component and function pages carry the rgfContentId parameter; the other
        // three doc types forward to a fixed page with no query string.
        Map<String, String> pages = Map.of(
                "COMPONENTS_CPB3", "/docs/Components_CPB3.jsp?rgfContentId=cpb-test",
                "FUNCTIONS_CPB3", "/docs/Functions_CPB3.jsp?rgfContentId=cpb-test",
                "GENERATOR_CPB3", "/docs/DocumentationPropertiesGenerator_CPB3.jsp",
                "DIRECTIVES", "/docs/Directives.jsp",
                "PROPERTIES", "/docs/Properties.jsp");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            // A new request, response and servlet for each doc type keeps one case's forward from
            // affecting the next; the order of Map.of entries is unspecified, so the cases must
            // not depend on each other.
            MockHttpServletRequest request = new MockHttpServletRequest("GET", "/documentation");
            request.setParameter(CPBDocumentationServlet.PARAM_DOC_TYPE, page.getKey());
            MockHttpServletResponse response = new MockHttpServletResponse();
            new CPBDocumentationServlet().service(request, response);
            // MockHttpServletResponse records the forward target instead of performing it; the doc
            // type is passed as the message so a failure names the case.
            assertEquals(page.getValue(), response.getForwardedUrl(), page.getKey());
        }
    }

    @Test
    void componentAndFunctionOfAScreenDefinitionAreDocumentedFromTheirAnnotations() throws Exception {
        // The function and component elements name their classes by qualified class name; the
        // DOCTYPE points validation at uiDefinition.dtd.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE ui-definition SYSTEM \"uiDefinition.dtd\">\n"
                + "<ui-definition id=\"documented\" type=\"GeneralPage\">\n"
                + "<function name=\"C_Twice\" qualified-class-name=\"com.ralnoro.solutions.cpb.docs.C_Twice\"/>\n"
                + "<component name=\"C_Greeting\" qualified-class-name=\"com.ralnoro.solutions.cpb.docs.C_Greeting\"/>\n"
                + "<screen id=\"main\"/>\n"
                + "</ui-definition>";
        UIDefinitionErrorHandler errors = new UIDefinitionErrorHandler(Locale.US);
        // A null result from validate fails the test, with the handler's collected error summary
        // as the message.
        assertNotNull(service.getUIDefinitionValidator(Locale.US).validate(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), errors, false), errors.getSummary());

        // The stream looks up the documentation entry whose component is a C_Greeting instance; if
        // validation did not register it, findFirst is empty and get() throws
        // NoSuchElementException.
        ComponentDocumentation greeting = Arrays.stream(
                ComponentDocumentation.getDocumentation(ScreenComponentRegistry.getComponents()))
                .filter(doc -> doc.getComponent() instanceof C_Greeting).findFirst().get();
        // The registered name has its first letter lower-cased: "C_Greeting" becomes "c_Greeting".
        assertEquals("c_Greeting", greeting.getComponent().getName());
        assertEquals("Greets the user by name.", greeting.getDescription().value());
        // Parameters and examples come back as arrays in annotation order, so index 0 is the
        // single declared entry.
        assertEquals("name", greeting.getParameters()[0].name());
        assertEquals("The name to greet.", greeting.getParameters()[0].description());
        assertEquals("Greets Ann.", greeting.getExamples()[0].description());
        assertEquals("CPB tests", greeting.getOwner().value());
        // The resource key is the registered name followed by ".ComponentDescription.doc.txt",
        // giving "c_Greeting.ComponentDescription.doc.txt".
        assertEquals("c_Greeting.ComponentDescription.doc.txt",
                CPBDocumentationUtil.createComponentDocumentationResourceKey(greeting));

        // The same lookup is done for functions, over the global function registry, where the name
        // "C_Twice" is stored as "c_Twice".
        FunctionDocumentation twice = Arrays.stream(
                FunctionDocumentation.getDocumentation(Function.getGlobalFunctionRegistry().getFunctions()))
                .filter(doc -> doc.getFunction() instanceof C_Twice).findFirst().get();
        assertEquals("c_Twice", twice.getFunction().getName());
        assertEquals("Doubles a number.", twice.getDescription().value());
        assertEquals("The number to double.", twice.getArguments()[0].description());
        assertEquals("number", twice.getReturnType().value());
        assertEquals("Twice the value.", twice.getReturnDescription().value());
        assertEquals("C_Twice(2)", twice.getExamples()[0].code());
        // Only the added part of FunctionSince is checked; its current value "3.2" is never
        // asserted.
        assertEquals("3.1", twice.getSince().added());
    }
}
