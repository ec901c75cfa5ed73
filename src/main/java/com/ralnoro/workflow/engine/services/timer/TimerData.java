package com.ralnoro.workflow.engine.services.timer;

import java.util.Date;

/**
 * This class holds the data of a started/scheduled timer.
 * It carries the data returned by the TimerService's method addTimer().
 * 
 * This data include the timer id, the firing timer due date and the scheduled
 * timer date.
 */
public class TimerData
{
	/**
	 * The timer id representing a started timer
	 */
	private String startedTimerId;

	/**
	 * The firing timer due date
	 */
	private Date endDate;

	/**
	 * The scheduled timer date
	 */
	private Date scheduledDate;

    /**
     * Default Constructor
     */
    public TimerData()
    {
        // JavaBean
    }

    /**
     * Gets the timer id representing a started timer
     * 
     * @return timer id string
     */
    public String getStartedTimerId()
    {
        // Returns the same Date object that was stored, not a copy, so changes made through it
        // alter this timer's data.
        return this.startedTimerId;
    }

    /**
     * Sets the timer id representing a started timer
     * 
     * @param startedTimerId
     *            a started timer id string
     */
    public void setStartedTimerId( String startedTimerId )
    {
        // The fields have no defaults and stay null until their setters are called.
        this.startedTimerId = startedTimerId;
    }

    /**
     * Gets the firing timer due date
     * 
     * @return the firing timer due date
     */
    public Date getEndDate()
    {
        return this.endDate;
    }

    /**
     * Sets the firing timer due date
     * 
     * @param dueDate
     *            the firing timer due date
     */
    public void setEndDate( Date dueDate )
    {
        // The Date is kept as passed. Mutating it afterwards shifts this timer's end date.
        this.endDate = dueDate;
    }

    /**
     * Gets the scheduled timer date
     * 
     * @return the scheduled timer date
     */
    public Date getScheduledDate()
    {
        return this.scheduledDate;
    }

    /**
     * Sets the scheduled timer date
     * 
     * @param scheduledDate
     *            the scheduled timer date
     */
    public void setScheduledDate( Date scheduledDate )
    {
        // Like the end date, this Date is kept as passed, so the caller must not mutate it
        // afterwards.
        this.scheduledDate = scheduledDate;
    }
}
