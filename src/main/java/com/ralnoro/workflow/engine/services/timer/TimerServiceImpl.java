package com.ralnoro.workflow.engine.services.timer;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.engine.services.AbstractServiceImpl;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.util.UniqueId;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.jms.JMSException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.simpl.RAMJobStore;
import org.quartz.spi.OperableTrigger;

/**
 * Timer service on an in-memory Quartz scheduler. A timer starts at the
 * TimerSpec's schedule date, or at the next time its schedule expression (a
 * Quartz cron expression) matches, or now. Without a repeat expression it fires
 * once; with one it fires at the times that cron expression gives from the
 * start on, until the end date, the next match of the end expression, or
 * after repeatCount firings when that is positive. The TimerSpec's calendar
 * is not applied: the scheduler has no calendars.
 * <p>
 * The timer id is the name of the timer's Quartz job and trigger. The timer's
 * data give its start as the scheduled date and its first firing as the due
 * (end) date.
 */
public class TimerServiceImpl extends AbstractServiceImpl implements TimerService
{
    /** Name of the Quartz scheduler */
    public static final String SCHEDULER_NAME = "WorkflowTimerService";

    /** Quartz group of the timers' jobs and triggers */
    public static final String TIMER_GROUP = "workflowTimers";

    /** Job data key of the event that a timer's expiry carries */
    public static final String EVENT_KEY = "event";

    /**
     * Null before start() and again after dispose(). The other operations need start() to have run
     * first.
     */
    private Scheduler scheduler;

    @Override
    public String getName()
    {
        return "TimerService";
    }

    public synchronized void start() throws ServiceRequestException
    {
        try
        {
            if (null == scheduler)
            {
                Properties properties = new Properties();
                properties.setProperty(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, SCHEDULER_NAME);
                // The in-memory store keeps timers only while this scheduler lives; a shutdown or
                // restart loses them all.
                properties.setProperty(StdSchedulerFactory.PROP_JOB_STORE_CLASS, RAMJobStore.class.getName());
                // Two worker threads: at most two timer expiries run at the same time.
                properties.setProperty("org.quartz.threadPool.threadCount", "2");
                // Built only once. After standby, start() restarts the same scheduler, which is
                // how resume() works.
                scheduler = new StdSchedulerFactory(properties).getScheduler();
            }
            scheduler.start();
        }
        catch (SchedulerException e)
        {
            throw failure("Could not start the timer service", e);
        }
    }

    public synchronized void pause() throws ServiceRequestException
    {
        try
        {
            scheduler.standby();
        }
        catch (SchedulerException e)
        {
            throw failure("Could not pause the timer service", e);
        }
    }

    public synchronized void resume() throws ServiceRequestException
    {
        start();
    }

    public synchronized boolean isStarted() throws ServiceRequestException
    {
        try
        {
            // A scheduler in standby counts as not started.
            return null != scheduler && scheduler.isStarted() && !scheduler.isInStandbyMode();
        }
        catch (SchedulerException e)
        {
            throw failure("Could not read the timer service's state", e);
        }
    }

    public TimerData addTimer(TimerSpec timerSpec) throws ServiceRequestException
    {
        Date start = new Date();
        if (null != timerSpec.getScheduleDate())
        {
            start = timerSpec.getScheduleDate();
        }
        else if (StringUtils.isNotBlank(timerSpec.getScheduleExpression()))
        {
            // The first cron match strictly after now.
            start = cron(timerSpec.getScheduleExpression()).getNextValidTimeAfter(start);
        }

        String timerId = UniqueId.getId();
        // The job and the trigger both use the timer id as their name, so removeTimer can delete a
        // timer by that id.
        TriggerBuilder<Trigger> builder = TriggerBuilder.newTrigger().withIdentity(timerId, TIMER_GROUP).startAt(start);
        boolean repeats = StringUtils.isNotBlank(timerSpec.getRepeatExpression());
        if (repeats)
        {
            builder.withSchedule(CronScheduleBuilder.cronSchedule(cron(timerSpec.getRepeatExpression())));
        }
        if (null != timerSpec.getEndDate())
        {
            builder.endAt(timerSpec.getEndDate());
        }
        else if (StringUtils.isNotBlank(timerSpec.getEndExpression()))
        {
            // The end expression is matched after the start, not after now.
            builder.endAt(cron(timerSpec.getEndExpression()).getNextValidTimeAfter(start));
        }
        Trigger trigger = builder.build();
        // Applies only with a repeat expression and a positive repeatCount; zero or less means no
        // limit. A daily noon schedule with repeatCount 3 ends at the third noon.
        if (repeats && timerSpec.getRepeatCount() > 0)
        {
            // a cron trigger's end time is inclusive: end at the n-th firing (or the last one before the end)
            List<Date> firings = TriggerUtils.computeFireTimes((OperableTrigger) trigger, null, timerSpec.getRepeatCount());
            // Empty when the trigger never fires before its end; the trigger is then kept as
            // built.
            if (!firings.isEmpty())
            {
                trigger = trigger.getTriggerBuilder().endAt(firings.get(firings.size() - 1)).build();
            }
        }

        JobDetail job = JobBuilder.newJob(TimerExpiredJob.class).withIdentity(timerId, TIMER_GROUP).build();
        job.getJobDataMap().put(EVENT_KEY, timerSpec.getEvent());

        TimerData data = new TimerData();
        data.setStartedTimerId(timerId);
        data.setScheduledDate(start);
        try
        {
            // Quartz returns the first fire time, which is kept as the timer's due (end) date.
            data.setEndDate(scheduler.scheduleJob(job, trigger));
        }
        catch (SchedulerException e)
        {
            throw failure("Could not schedule timer " + timerSpec, e);
        }
        if (asiLogger.isDebugEnabled())
        {
            asiLogger.debug("Scheduled timer " + timerId + ", due at " + data.getEndDate());
        }
        return data;
    }

    public void removeTimer(String activityId) throws ServiceRequestException
    {
        try
        {
            // Deleting the job also removes its trigger. An unknown id gives false rather than an
            // exception.
            scheduler.deleteJob(JobKey.jobKey(activityId, TIMER_GROUP));
        }
        catch (SchedulerException e)
        {
            throw failure("Could not remove timer " + activityId, e);
        }
    }

    public void removeAllTimers() throws ServiceRequestException
    {
        try
        {
            // Clears every job and trigger in the scheduler, not only those in TIMER_GROUP.
            scheduler.clear();
        }
        catch (SchedulerException e)
        {
            throw failure("Could not remove the timers", e);
        }
    }

    public synchronized void dispose()
    {
        if (null == scheduler)
        {
            return;
        }
        try
        {
            // Waits for running expiry jobs to finish.
            scheduler.shutdown(true);
        }
        catch (SchedulerException e)
        {
            asiLogger.error("Could not shut the timer service down", e);
        }
        // A shut-down Quartz scheduler cannot restart, so start() must build a new one.
        scheduler = null;
    }

    private CronExpression cron(String expression) throws ServiceRequestException
    {
        try
        {
            return new CronExpression(expression);
        }
        catch (ParseException e)
        {
            throw new ServiceRequestException(Responses.CODE404_BAD_PARAMETERS, "Invalid cron expression '" + expression + "'", e);
        }
    }

    /**
     * Returns the exception instead of throwing it, so callers can write throw failure(...).
     */
    private ServiceRequestException failure(String message, SchedulerException e)
    {
        asiLogger.error(message, e);
        return new ServiceRequestException(Responses.CODE500_INTERNAL_ERROR, message, e);
    }

    /**
     * Runs when a timer expires: logs the timer's event and sends it through
     * the MessageSenderInterface.
     */
    public static class TimerExpiredJob implements Job
    {
        private static final Logger logger = Logger.getLogger(TimerExpiredJob.class);

        public void execute(JobExecutionContext context) throws JobExecutionException
        {
            // The merged map also holds trigger data. A null event is logged as null and still
            // sent.
            InternalWorkflowEvent event = (InternalWorkflowEvent) context.getMergedJobDataMap().get(EVENT_KEY);
            logger.info("Timer " + context.getJobDetail().getKey().getName() + " expired: "
                + (null == event ? null : event.getEventName() + " for " + event.getScopeNodeId()));
            try
            {
                WorkflowServiceUtil.getMessageSender().sendEvent(event);
            }
            catch (JMSException e)
            {
                // Wraps the JMS failure as a job failure for Quartz.
                throw new JobExecutionException(e);
            }
        }
    }
}
