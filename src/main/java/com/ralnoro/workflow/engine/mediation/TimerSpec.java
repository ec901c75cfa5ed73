/*
 * Holds one timer's schedule: its start, how it repeats, when repeating ends, plus calendar,
 * description, event and the id of a started timer. The setters keep the alternatives apart. A
 * non-null schedule date clears the schedule expression, and the reverse also holds. A positive
 * repeat count clears the end date and end expression, while an end date or end expression clears
 * the other one and sets repeatCount to -1. isSameAs compares the schedule fields one by one, and
 * clone delegates to copy, which builds an independent instance.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.Constants;
import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.WorkflowObjectId;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Name: TimerSpec.java
 * <p>
 * 
 * Purpose: Represents a timer schedule. The start is given either as a schedule date or as a schedule expression;
 * setting one clears the other. Repeats end either after a repeat count, at an end date or by an end expression;
 * setting one of these clears the others.
 * <p>
 */
public class TimerSpec implements Serializable
{
    private static final long serialVersionUID = 3957336985962743021L;
    /**
     * realId and processId are neither compared by isSameAs nor carried over by copy, so a copy
     * has 0 for both.
     */
    private long realId;
    private long processId;
    protected Date scheduleDate;
    protected String scheduleExpression;
    protected String repeatExpression;
    protected int repeatCount;
    protected Date endDate;
    protected String endExpression;
    protected String calendar;
    protected String description;
    /**
     * Starts as the empty string; through setStartedTimerId it is never null, because blank input
     * is stored as "".
     */
    protected String startedTimerId = "";
    protected InternalWorkflowEvent event;
    protected WorkflowObjectId scheduleDateId;
    protected WorkflowObjectId endDateId;
    
    public TimerSpec()
    {
        // Zero is the neutral count: it clears no end settings, unlike a positive count, and it
        // differs from the -1 that setEndDate and setEndExpression write.
        repeatCount = 0;
    }

    public WorkflowObjectId getScheduleDateId()
    {
        return scheduleDateId;
    }

    public void setScheduleDateId(WorkflowObjectId dateId)
    {
        this.scheduleDateId = dateId;
    }

    public WorkflowObjectId getEndDateId()
    {
        return endDateId;
    }
    
    public void setEndDateId(WorkflowObjectId dateId)
    {
        this.endDateId = dateId;
    }
    
    public long getRealId()
    {
        return realId;
    }

    public void setRealId(long realId)
    {
        this.realId = realId;
    }
    
    public long getProcessId()
    {
        return processId;
    }

    public void setProcessId(long processId)
    {
        this.processId = processId;
    }

    public Date getScheduleDate()
    {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate)
    {
        this.scheduleDate = scheduleDate;
        // Null only clears the date and keeps any expression, so passing null never wipes both
        // start forms.
        if (null == scheduleDate) return;
        scheduleExpression = null;
    }

    public String getScheduleExpression()
    {
        return scheduleExpression;
    }

    public void setScheduleExpression(String scheduleExpression)
    {
        this.scheduleExpression = scheduleExpression;
        // As with setScheduleDate, null clears only this field and leaves any schedule date in
        // place.
        if (null == scheduleExpression) return;
        scheduleDate = null;
    }

    public String getRepeatExpression()
    {
        return repeatExpression;
    }

    public void setRepeatExpression(String repeatExpression)
    {
        this.repeatExpression = repeatExpression;
    }

    public int getRepeatCount()
    {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount)
    {
        this.repeatCount = repeatCount;
        // A zero or negative count is stored without touching the end settings. For example,
        // setEndDate(d) followed by setRepeatCount(0) leaves endDate d with repeatCount 0.
        if (repeatCount <= 0) return;
        endDate = null;
        endExpression = null;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
        if (null == endDate) return;
        // For example, setRepeatCount(5) followed by setEndDate(d) leaves endDate d, repeatCount
        // -1 and endExpression null.
        repeatCount = -1;
        endExpression = null;
    }

    public String getEndExpression()
    {
        return endExpression;
    }

    public void setEndExpression(String endExpression)
    {
        this.endExpression = endExpression;
        if (null == endExpression) return;
        // Mirrors setEndDate: a non-null expression sets the count to -1 and drops any end date,
        // while null changes nothing else.
        repeatCount = -1;
        endDate = null;
    }

    public String getCalendar()
    {
        return calendar;
    }

    public void setCalendar(String calendar)
    {
        this.calendar = calendar;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public InternalWorkflowEvent getEvent()
    {
        return event;
    }

    public void setEvent(InternalWorkflowEvent event)
    {
        this.event = event;
    }

   public String getStartedTimerId()
    {
        return startedTimerId;
    }

    public void setStartedTimerId(String startedTimerId)
    {
        // Null, "" and whitespace-only input are all stored as "", so later comparisons in
        // isSameAs see a single empty form.
        if (StringUtils.isBlank(startedTimerId)) startedTimerId = "";
        this.startedTimerId = startedTimerId;
    }

    public void clearStartedTimerId()
    {
        setStartedTimerId("");
    }

    /**
     * Returns false at the first differing field, compared in a null-safe way so that two nulls
     * match. Dates, ids and strings use equals. The event uses its own isSameAs, so two different
     * event instances can still match.
     */
    public boolean isSameAs(TimerSpec other)
    {
        if (null == other) return false;

        if (null != scheduleDate)
        {
            if (!scheduleDate.equals(other.scheduleDate))
            {
                return false;
            }
        }
        else
        {
            if (null != other.scheduleDate) return false;
        }

        if (null != scheduleDateId)
        {
            if (!scheduleDateId.equals(other.scheduleDateId))
            {
                return false;
            }
        }
        else
        {
            if (null != other.scheduleDateId) return false;
        }
        
        if (null != endDateId)
        {
            if (!endDateId.equals(other.endDateId))
            {
                return false;
            }
        }
        else
        {
            if (null != other.endDateId) return false;
        }
        
        if (null != scheduleExpression)
        {
            if (!scheduleExpression.equals(other.scheduleExpression))
            {
                return false;
            }
        }
        else
        {
            if (null != other.scheduleExpression) return false;
        }

        if (null != repeatExpression)
        {
            if (!repeatExpression.equals(other.repeatExpression))
            {
                return false;
            }
        }
        else
        {
            if (null != other.repeatExpression) return false;
        }

        if (repeatCount != other.repeatCount) return false;

        if (null != endDate)
        {
            if (!endDate.equals(other.endDate))
            {
                return false;
            }
        }
        else
        {
            if (null != other.endDate) return false;
        }

        if (null != endExpression)
        {
            if (!endExpression.equals(other.endExpression))
            {
                return false;
            }
        }
        else
        {
            if (null != other.endExpression) return false;
        }

        if (null != calendar)
        {
            if (!calendar.equals(other.calendar))
            {
                return false;
            }
        }
        else
        {
            if (null != other.calendar) return false;
        }

        if (null != description)
        {
            if (!description.equals(other.description))
            {
                return false;
            }
        }
        else
        {
            if (null != other.description) return false;
        }

        if (null != startedTimerId)
        {
            if (!startedTimerId.equals(other.startedTimerId))
            {
                return false;
            }
        }
        else
        {
            if (null != other.startedTimerId) return false;
        }
        
        if (null != event)
        {
            if (!event.isSameAs(other.event)) return false;
        }
        else
        {
            if (null != other.event) return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Returns copy() and never calls super.clone, so it does not throw
        // CloneNotSupportedException in practice, even though the class does not implement
        // Cloneable.
        return copy();
    }

    /**
     * Dates and WorkflowObjectIds are rebuilt as new objects, so changing the copy's dates leaves
     * the original untouched. Strings are shared because they are immutable, and the event is
     * duplicated through event.copy().
     */
    public TimerSpec copy()
    {
        TimerSpec aCopy = new TimerSpec();

        // The null checks only skip assignments to fields that are already null in a new
        // TimerSpec. The exception is startedTimerId, which starts as "", so an original holding
        // null there yields "" in the copy.
        if (null != calendar) aCopy.calendar = calendar;
        if (null != description) aCopy.description = description;
        if (null != endDate) aCopy.endDate = new Date(endDate.getTime());
        if (null != endExpression) aCopy.endExpression = endExpression;
        if (null != event) aCopy.event = event.copy();
        // Copied unconditionally, since it is a primitive, so a -1 left by setEndDate or
        // setEndExpression is preserved.
        aCopy.repeatCount = repeatCount;
        if (null != repeatExpression) aCopy.repeatExpression = repeatExpression;
        if (null != scheduleDate) aCopy.scheduleDate = new Date(scheduleDate.getTime());
        // Builds a fresh id from getId() instead of sharing the original's WorkflowObjectId
        // instance.
        if (null != scheduleDateId) aCopy.scheduleDateId = new WorkflowObjectId(scheduleDateId.getId());
        if (null != endDateId) aCopy.endDateId = new WorkflowObjectId(endDateId.getId());
        if (null != scheduleExpression) aCopy.scheduleExpression = scheduleExpression;
        if (null != startedTimerId) aCopy.startedTimerId = startedTimerId;

        return aCopy;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Produces one field per line, separated by Constants.LINESEP. Null dates and strings
        // print as "null" through StringBuffer.append, whereas null ids print as an empty value.
        // description, realId and processId are not included.
        StringBuffer buf = new StringBuffer(200);
        buf.append("TimerSpec-").append(Constants.LINESEP);
        buf.append("  scheduleDate=").append(scheduleDate).append(Constants.LINESEP);
        // The null check is needed because getId() is called in the else branch.
        if (null == scheduleDateId)
        {
            buf.append("  scheduleDateId=").append(Constants.LINESEP);
        }
        else
        {
            buf.append("  scheduleDateId=").append(scheduleDateId.getId()).append(Constants.LINESEP);
        }
        if (null == endDateId)
        {
            buf.append("  endDateId=").append(Constants.LINESEP);
        }
        else
        {
            buf.append("  endDateId=").append(endDateId.getId()).append(Constants.LINESEP);
        }
        buf.append("  scheduleExpression=").append(scheduleExpression).append(Constants.LINESEP);
        buf.append("  repeatExpression=").append(repeatExpression).append(Constants.LINESEP);
        buf.append("  repeatCount=").append(repeatCount).append(Constants.LINESEP);
        buf.append("  endDate=").append(endDate).append(Constants.LINESEP);
        buf.append("  endExpression=").append(endExpression).append(Constants.LINESEP);
        buf.append("  calendar=").append(calendar).append(Constants.LINESEP);
        buf.append("  startedTimerId=").append(startedTimerId).append(Constants.LINESEP);
        // The event comes last and has no trailing line separator.
        buf.append("  event=").append(event);

        return buf.toString();
    }

}
