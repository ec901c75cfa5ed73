/*
 * Gets the timer service from the service locator and the Quartz scheduler by the service's
 * scheduler name. Each added timer is then checked directly on that scheduler: its trigger's fire
 * times, and whether its job still exists. Both are keyed by the started timer id in the timer
 * group. Dates in 2100 keep those timers from firing during the run; only the due-timer test fires
 * for real and reads the resulting event from the events queue. Each test removes what it adds,
 * except the due timer, which must remove itself after firing.
 */
package com.ralnoro.workflow.engine.services.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.jms.ConnectionFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.spi.OperableTrigger;
import org.springframework.jms.core.JmsTemplate;

import com.ralnoro.workflow.ProgramContext;
import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.util.CronUtil;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

/**
 * The program's TimerService schedules and removes timers with Quartz, and a fired timer's event goes to the
 * events queue; CronUtil checks cron expressions.
 */
class TimerServiceTest {

    static TimerService timers;
    static Scheduler scheduler;
    static JmsTemplate queues;

    @BeforeAll
    static void context() throws Exception {
        queues = new JmsTemplate(ProgramContext.get().getBean(ConnectionFactory.class));
        queues.setReceiveTimeout(5000);
        timers = WorkflowServiceUtil.getTimerService();
        scheduler = new StdSchedulerFactory().getScheduler(TimerServiceImpl.SCHEDULER_NAME);
    }

    /**
     * Builds a Date on the hour in the system time zone, so that expected dates agree with the
     * times the scheduler computes in that zone.
     */
    static Date at(int year, int month, int day, int hour) {
        return Date.from(LocalDateTime.of(year, month, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Every timer gets an event; each test adds its own schedule, repeat and end settings on top.
     */
    static TimerSpec spec() {
        TimerSpec spec = new TimerSpec();
        spec.setEvent(new InternalWorkflowEvent("TimerExpired_due", "test"));
        return spec;
    }

    static List<Date> firings(TimerData data) throws Exception {
        Trigger trigger = scheduler.getTrigger(TriggerKey.triggerKey(data.getStartedTimerId(), TimerServiceImpl.TIMER_GROUP));
        // Computes up to ten upcoming fire times from the stored trigger, with no calendar. Ten is
        // above every count the tests expect, so a smaller count shows that the trigger ends by
        // itself.
        return TriggerUtils.computeFireTimes((OperableTrigger) trigger, null, 10);
    }

    static boolean exists(TimerData data) throws Exception {
        return scheduler.checkExists(JobKey.jobKey(data.getStartedTimerId(), TimerServiceImpl.TIMER_GROUP));
    }

    @Test
    void schedulesFromTheSpecAndRemovesByTimerId() throws Exception {
        TimerSpec counted = spec();
        counted.setScheduleDate(at(2100, 1, 1, 0));
        counted.setRepeatExpression("0 0 12 * * ?");
        // A repeat count of 3 limits the daily-noon trigger to three fire times.
        counted.setRepeatCount(3);
        TimerData data = timers.addTimer(counted);
        assertEquals(at(2100, 1, 1, 0), data.getScheduledDate());
        assertEquals(at(2100, 1, 1, 12), data.getEndDate());
        assertEquals(3, firings(data).size());
        timers.removeTimer(data.getStartedTimerId());
        assertFalse(exists(data));

        TimerSpec ended = spec();
        // The start is a cron expression for 06:00 on 1 January 2100 and the end one for midnight
        // on 5 January. Daily noon repeats then fall on the 1st, 2nd, 3rd and 4th, which gives
        // four fire times, the last at 12:00 on the 4th.
        ended.setScheduleExpression("0 0 6 1 1 ? 2100");
        ended.setRepeatExpression("0 0 12 * * ?");
        ended.setEndExpression("0 0 0 5 1 ? 2100");
        data = timers.addTimer(ended);
        assertEquals(at(2100, 1, 1, 6), data.getScheduledDate());
        assertEquals(4, firings(data).size());
        assertEquals(at(2100, 1, 4, 12), firings(data).get(3));
        timers.removeTimer(data.getStartedTimerId());

        TimerSpec everySecond = spec();
        everySecond.setScheduleDate(at(2100, 1, 1, 0));
        everySecond.setRepeatExpression("* * * * * ?");
        // Even a repeat every second stops after two fire times when the count is 2.
        everySecond.setRepeatCount(2);
        data = timers.addTimer(everySecond);
        assertEquals(2, firings(data).size());
        timers.removeTimer(data.getStartedTimerId());
    }

    @Test
    void aDueTimerFiresOnceSendsItsEventAndIsGone() throws Exception {
        TimerSpec due = new TimerSpec();
        WorkflowObjectId process = new WorkflowObjectId("process-1");
        // The event carries attributes and a scope node so the test can check that both reach the
        // queue intact.
        due.setEvent(new InternalWorkflowEvent("TimerExpired_due", "test", Map.of("reason", "due"), process));
        // Half a second ahead, so the timer fires well within the five-second receive timeout set
        // in the context.
        due.setScheduleDate(new Date(System.currentTimeMillis() + 500));
        TimerData data = timers.addTimer(due);
        InternalWorkflowEvent sent = (InternalWorkflowEvent) queues.receiveAndConvert("workflow.events");
        assertEquals(InternalWorkflowEvent.EventType.TimerExpired, sent.getEventType());
        assertEquals("TimerExpired_due", sent.getEventName());
        assertEquals(process, sent.getScopeNodeId());
        assertEquals(Map.of("reason", "due"), sent.getEventAttributes());
        // The job may still exist after its message has arrived, so the check polls up to 50 times
        // at 100 ms, five seconds in all, before the final assert.
        for (int i = 0; i < 50 && exists(data); i++) {
            Thread.sleep(100);
        }
        assertFalse(exists(data));
    }

    @Test
    void pausesAndResumes() {
        assertTrue(timers.isStarted());
        timers.pause();
        // Resuming in finally keeps a failed assert from leaving the scheduler paused for the
        // other tests.
        try {
            assertFalse(timers.isStarted());
        } finally {
            timers.resume();
        }
        assertTrue(timers.isStarted());
    }

    @Test
    void cronExpressionsAreChecked() {
        assertTrue(CronUtil.validateCronExpression("0 0/5 * * * ?"));
        assertFalse(CronUtil.validateCronExpression("every five minutes"));
        TimerSpec bad = spec();
        bad.setRepeatExpression("every five minutes");
        // An invalid repeat expression is refused with a ServiceRequestException carrying return
        // code 404.
        assertEquals(404, assertThrows(ServiceRequestException.class, () -> timers.addTimer(bad)).getReturnCode());
    }
}
