/*
 * Conditional change used as a process precondition. Its resulting change is always a
 * ProcessStateChange to STATE_STARTED, and isPrecondition is set to true. Only the guarding
 * ProcessCondition varies between instances.
 */
package com.ralnoro.workflow.engine.mediation;

import java.io.Serializable;

public class ProcessPrecondition extends ProcessConditionalChange implements Serializable
{
	private static final long serialVersionUID = 1883857165223292014L;
	
	public ProcessPrecondition()
	{
		super();
		resultingChange = new ProcessStateChange(Process.STATE_STARTED);
		isPrecondition = true;
	}
	
	public ProcessPrecondition(ProcessCondition precondition)
	{
		super();
		resultingChange = new ProcessStateChange(Process.STATE_STARTED);
		this.precondition = precondition;
		this.isPrecondition = true;
	}
	
	public void setPrecondition(ProcessCondition precondition)
	{
		this.precondition = precondition;
	}
	
	public ProcessPrecondition copy()
	{
		// Deep-copies the condition through ProcessCondition.copy and builds a fresh started-state
		// change. The precondition must be non-null, or this throws NullPointerException.
		return new ProcessPrecondition(((ProcessCondition) this.precondition).copy());
	}
	
	@Override
	public boolean isSameAs(Object o)
    {
		if (null == o)
			return false;
		
		if (!o.getClass().equals(this.getClass()))
			return false;
		
		ProcessPrecondition that = (ProcessPrecondition) o;
		
		// Two preconditions match when both conditions are null or the conditions report isSameAs.
		// The resulting change is not compared.
		if (null != precondition)
		{
			if (!((ProcessCondition) precondition).isSameAs(that.precondition))
				return false;
		}
		else if (null != that.precondition)
			return false;
		
		return true;
    }

    public ProcessChange.ProcessChangeType getType()
    {
    	return ProcessChange.ProcessChangeType.PRECONDITION;
    }
        
}
