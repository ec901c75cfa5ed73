/*
 * Stores an instance process whose timer is due an hour ahead, then drives the process state
 * through ProcessChangeCondition and ProcessStateChange. It checks the result in the Quartz
 * scheduler that TimerServiceImpl uses. Starting the process must schedule a job keyed by the
 * timer's started id in TIMER_GROUP. Finishing it must remove that job and reset the id to an
 * empty string.
 */
package com.ralnoro.workflow.engine.mediation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

import com.ralnoro.workflow.ProgramContext;
import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.requests.SetObjects;
import com.ralnoro.workflow.engine.services.timer.TimerServiceImpl;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

/** A change condition on a stored process; its state change starts and stops the timers through TimerService. */
class ProcessChangeTest {

    @Test
    void aStateChangeStartsAndStopsTheProcessTimers() throws Exception {
        ProgramContext.get();
        // Fetched by TimerServiceImpl's scheduler name, so the test looks at the same scheduler
        // the service schedules into.
        Scheduler scheduler = new StdSchedulerFactory().getScheduler(TimerServiceImpl.SCHEDULER_NAME);
        Process process = new Process();
        process.setIsDefinition(false);
        TimerSpec timer = new TimerSpec();
        // 3_600_000 ms is one hour, far enough ahead that the timer cannot fire while the test
        // runs.
        timer.setScheduleDate(new Date(System.currentTimeMillis() + 3_600_000L));
        timer.setEvent(new InternalWorkflowEvent("TimerExpired_due", "test"));
        process.addTimer(timer);
        SetObjects request = new SetObjects();
        request.setObjectsToUpdate(Set.of(process));
        WorkflowServiceUtil.getProcessCommandService().set(request);

        // The condition applies only while P's state equals unstarted, so after applyTo moves it
        // to started the same condition no longer holds.
        ProcessChangeCondition start = new ProcessChangeCondition(
            new ProcessStateEqualsCondition(process.getId(), Process.STATE_UNSTARTED), new ProcessStateChange(Process.STATE_STARTED));
        assertTrue(start.isApplicable());
        start.applyTo(process);
        assertEquals(Process.STATE_STARTED, process.getState());
        assertFalse(start.isApplicable());
        // The job key uses the id the timer received when it was started.
        JobKey job = JobKey.jobKey(timer.getStartedTimerId(), TimerServiceImpl.TIMER_GROUP);
        assertTrue(scheduler.checkExists(job));

        // This change is applied directly, without a condition around it.
        new ProcessStateChange(Process.STATE_FINISHED).applyTo(process);
        assertFalse(scheduler.checkExists(job));
        assertEquals("", timer.getStartedTimerId());
    }
}
