package com.ralnoro.workflow.engine.services.timer;

import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

/**
 * This interface makes the connection with the TimerService
 */
public interface TimerService extends AbstractServiceInterface
{
    /**
     * Begins the service
     * @throws ServiceRequestException
     */
    public void start() throws ServiceRequestException;
    
	/**
	 * Stops the service without interrupting the active timers
	 * 
	 * @throws ServiceRequestException
	 */
	public void pause() throws ServiceRequestException;

	/**
	 * Re-starts the paused service
	 * 
	 * @throws ServiceRequestException
	 */
	public void resume() throws ServiceRequestException;
	
	/**
     * Check if the scheduling system is started.  Note if the scheduling service is
     * stopped or paused, then false is returned.
     * @return returns true if the scheduling system is started; false otherwise.
     * @throws ServiceRequestException
     */
    public boolean isStarted() throws ServiceRequestException;
	
	/**
	 * Adds a timer for the specified end date
     *
     * @param timerSpec {@link TimerSpec} object with information to
     *          start scheduling the timer
	 * @return data for the started timer
	 * @throws ServiceRequestException
	 */
	public TimerData addTimer( TimerSpec timerSpec ) 
        throws ServiceRequestException;
	
	/**
	 * Removes all timers which are associated with the given activity id
     *
     * @param activityId the activity ID
	 * @throws ServiceRequestException
	 */
    public void removeTimer( String activityId )
        throws ServiceRequestException;
	
	/**
	 * Removes all timers
	 * 
	 * @throws ServiceRequestException
	 */
	public void removeAllTimers() throws ServiceRequestException;
	
	/**
	 * Unlike the other lifecycle methods, this declares no checked exception. Implementations must
	 * handle failures during disposal themselves, and callers need no try block.
	 */
	public void dispose();    
}
