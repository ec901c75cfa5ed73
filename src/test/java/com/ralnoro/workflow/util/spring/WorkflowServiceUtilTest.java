/*
 * Compares each locator getter with the bean of the same type taken from the application context,
 * checks the application name, and checks the localizer's lookup and fallback.
 */
package com.ralnoro.workflow.util.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;

import com.ralnoro.workflow.ProgramContext;
import com.ralnoro.workflow.engine.client.WorkflowEngineServiceInterface;
import com.ralnoro.workflow.engine.services.command.ProcessCommandService;
import com.ralnoro.workflow.engine.services.object.ProcessObjectService;
import com.ralnoro.workflow.engine.services.timer.TimerService;
import com.ralnoro.workflow.i18n.Localizer;

/** The service locator hands out the program's beans; Localizer localizes keys. */
class WorkflowServiceUtilTest {

    @Test
    void gettersHandOutTheContextsServicesAndTheConfiguredName() throws Exception {
        ApplicationContext context = ProgramContext.get();
        // assertSame, not assertEquals: the locator must hand out the same instances that the
        // context holds.
        assertSame(context.getBean(ProcessObjectService.class), WorkflowServiceUtil.getProcessObjectService());
        assertSame(context.getBean(ProcessCommandService.class), WorkflowServiceUtil.getProcessCommandService());
        assertSame(context.getBean(TimerService.class), WorkflowServiceUtil.getTimerService());
        assertSame(context.getBean(WorkflowEngineServiceInterface.class), WorkflowServiceUtil.getEngineService());
        assertEquals("cpb-workflow", WorkflowServiceUtil.getApplicationName());
    }

    @Test
    void localizerGivesTheBundleTextOrTheKey() {
        // Key "420" in the errors bundle gives the same text that a 420 response carries as its
        // message.
        assertEquals("Not Found", Localizer.localize(Localizer.SAS_WORKFLOW_ERRORS, "420"));
        // A key missing from the bundle comes back unchanged, not as null or an exception.
        assertEquals("no.such.key", Localizer.localize(Localizer.SAS_WORKFLOW_ERRORS, "no.such.key"));
    }
}
