/*
 * Loads the Spring context through ProgramContext and checks that CPBServiceLocator, once its own
 * service is cleared, hands out the context's CPBRuntimeService bean. It then reads the shipped
 * contact definition through that bean. The locator's static service is saved first and restored
 * in finally, even when the check fails.
 */
package com.ralnoro.solutions.cpb.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.UIDefinition;
import com.ralnoro.workflow.ProgramContext;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The program's Spring context: the locator hands out its runtime service, which reads the shipped definitions. */
class CPBServiceLocatorTest {

    @Test
    void locatorHandsOutTheContextsServiceWhichReadsTheShippedScreenDefinition() throws Exception {
        CPBRuntimeService service = ProgramContext.get().getBean(CPBRuntimeService.class);
        CPBRuntimeService setOutsideSpring = CPBServiceLocator.getCPBRuntimeService();
        CPBServiceLocator.setCPBRuntimeService(null); // other tests of this JVM set their own service
        try {
            // assertSame requires the very bean instance, not an equal one.
            assertSame(service, CPBServiceLocator.getCPBRuntimeService());
        } finally {
            CPBServiceLocator.setCPBRuntimeService(setOutsideSpring);
        }
        assertEquals("cpb-workflow", service.getContentId());

        UIDefinition contact = service.getUIDefinition("contact", Locale.US);
        assertEquals("Contact", contact.getTitle());
        Screen screen = contact.getScreenByID("main");
        // Lengths are compared as Integer objects, 40 for NAME and 80 for EMAIL.
        assertEquals(Integer.valueOf(40), screen.getField("NAME").getLength());
        assertEquals(Integer.valueOf(80), screen.getField("EMAIL").getLength());
    }
}
