/*
 * Change that moves a process instance to a new integer state and runs that state's side effects.
 * Moving to STARTED stamps the start date, clears the current statuses and registers every timer
 * of the process with the timer service. Each started timer id is recorded on its TimerSpec.
 * Moving to FINISHED or ABORTED stamps the end date, then removes those recorded timers and the
 * schedule timer. Any other state only sets the state.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.services.timer.TimerData;
import com.ralnoro.workflow.mediation.ChangeNotApplicableException;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ProcessStateChange
implements ProcessChange, Serializable
{
	private static final long serialVersionUID = 4445590579056940004L;
    private static final Logger logger = Logger.getLogger(ProcessStateChange.class);
	private int newState;
	
	public ProcessStateChange(int newState)
	{
		this.newState = newState;
	}
	
	public void applyTo(Object o) throws ChangeNotApplicableException
	{
		if(null == o)
			throw new ChangeNotApplicableException("can't apply a ProcessStateChange to a null object");
		if(!(o instanceof Process))
			throw new ChangeNotApplicableException("ProcessStateChanges can only be applied to Process objects");
		
		Process p = (Process) o;
		// Only process instances have a runtime state; definitions are rejected before anything
		// changes.
		if(p.isDefinition())
			throw new ChangeNotApplicableException("can't change the state of a definition");
		// The state is set before the timers start or stop, so a failure in the timer service
		// leaves the new state already applied.
		p.setState(newState);
		
		if(newState == Process.STATE_STARTED)
		{
			p.setStartDate(new Date());
			// Starting resets the current statuses to an empty set, so a restarted process begins
			// with no status.
			p.setCurrentStatuses(new HashSet());
			if(logger.isDebugEnabled())
	           	logger.debug("Starting Process with id= "+p.getId()); 
			startTimers(p);
		}
		else if(newState == Process.STATE_FINISHED
		 ||	newState == Process.STATE_ABORTED)
		{
			p.setEndDate(new Date());
			if(logger.isDebugEnabled())
               	logger.debug("Stopping Process with id= "+p.getId()); 
			stopTimers(p);
		}
				
	}
	
	private void startTimers(Process p)
	{
        List timers = p.getTimers();
        if(logger.isDebugEnabled())
             logger.debug("Starting " + timers.size() + " timers....");
        Iterator i = timers.iterator();
        while(i.hasNext())
        {
        	TimerSpec ts = (TimerSpec) i.next();

        	InternalWorkflowEvent event = ts.getEvent();
        	// Adds ProcessID only when missing, so a process id already put on the event is kept.
        	if (! event.getEventAttributes().containsKey("ProcessID")){
        		event.putEventAttribute("ProcessID", p.getId());
        	}
            // Rebuilds the event with the process's id as its target while keeping the name,
            // source and attributes, so a fired timer is routed back to this process.
            ts.setEvent(new InternalWorkflowEvent(event.getEventName(),
            		      event.getEventSource(),
            		      event.getEventAttributes(),
            		      new WorkflowObjectId(p.getId())));
            if(logger.isDebugEnabled())
                logger.debug("Starting timer: " + ts);
            TimerData td = null;
            td = WorkflowServiceUtil.getTimerService().addTimer(ts);	                        
            // The started timer id is saved on the spec; stopTimers relies on it to find and
            // remove the running timer.
            ts.setStartedTimerId(td.getStartedTimerId());
        }

	}
	
	private void stopTimers(Process p)
	{
		List<TimerSpec> timers = p.getTimers();
        Iterator<TimerSpec> i = timers.iterator();
		
        while(i.hasNext())
        {
        	TimerSpec ts = i.next();
        	// Only timers with a recorded id are removed. Clearing the id afterwards means a
        	// second stop does not try to remove the timer again.
        	if(!StringUtils.isBlank(ts.getStartedTimerId())){
		        WorkflowServiceUtil.getTimerService().removeTimer(ts.getStartedTimerId());
		        ts.clearStartedTimerId();
        	}
        }
        
		// The schedule timer id is read from the process, but the clear is done on the TimerSpec
		// that getScheduleTimer returns.
		if(!StringUtils.isBlank(p.getScheduleTimerId())){
			WorkflowServiceUtil.getTimerService().removeTimer(p.getScheduleTimerId());
			p.getScheduleTimer().clearStartedTimerId();
        }
	}
	
	public final int getNewState()
	{
		return newState;
	}
	
	public String toString()
	{
		String newStateString = null;
		// Only unstarted, started and finished have labels; any other state, such as
		// STATE_ABORTED, prints as newState=null.
		switch (newState)
		{
			case Process.STATE_UNSTARTED:
				newStateString = "Instantiated";
				break;
			case Process.STATE_STARTED:
				newStateString = "Started";
				break;
			case Process.STATE_FINISHED:
				newStateString = "Finished";
				break;
		}
		return "ProcessStateChange[newState=" + newStateString + "]";
	}
	
	@Override
	public boolean isSameAs(Object o)
    {
		if(null == o)
			return false;
		if (!o.getClass().equals(this.getClass()))
			return false;
		
		if (this.newState != ((ProcessStateChange) o).newState)
			return false;
		
		return true;
    }

    public ProcessChange.ProcessChangeType getType()
    {
    	return ProcessChange.ProcessChangeType.CHANGE_STATE;
    }
}
