/*
 * Pairs a process condition with the change that results from it, and reports itself as a
 * CHANGE_CONDITION change. The condition is kept in the inherited precondition field, so
 * setCondition and the two-argument constructor both write there.
 */
package com.ralnoro.workflow.engine.mediation;

import java.io.Serializable;

public class ProcessChangeCondition extends ProcessConditionalChange implements Serializable {

	private static final long serialVersionUID = 1703263865038875233L;

	public ProcessChangeCondition() {
		super();
	}
	
	public ProcessChangeCondition(final ProcessCondition changeCondition, final ProcessChange resultingChange) {
		this.precondition = changeCondition;
		this.resultingChange = resultingChange;
	}
	
	@Override
	public void setCondition(final ProcessCondition changeCondition) {
		this.precondition = changeCondition;
	}
	
	public void setResultingChange(final ProcessChange resultingChange) {
		this.resultingChange = resultingChange;
	}
	
	/**
	 * The condition is duplicated through its own copy method, but the copy receives the same
	 * resultingChange object. A change made to that object through either instance shows in both.
	 */
	public ProcessChangeCondition copy() {
		ProcessChangeCondition pcc =  new ProcessChangeCondition(((ProcessCondition)precondition).copy(), (ProcessChange)this.resultingChange);
		return pcc;
	}
	
	/**
	 * Matches only an object of exactly the same runtime class. The condition and the resulting
	 * change must each be null on both sides, or compare the same through their own isSameAs.
	 */
	@Override
	public boolean isSameAs(final Object o) {
		if (null == o) {
			return false;
		}
		
		if (!o.getClass().equals(this.getClass())) {
			return false;
		}
		
		final ProcessChangeCondition that = (ProcessChangeCondition)o;
		
		if (null != this.precondition) {
			if (!((ProcessCondition)this.precondition).isSameAs(that.precondition)) {
				return false;
			}
		} else if (null != that.precondition) {
			return false;
		}
		
		if (null != this.resultingChange) {
			if (!((ProcessChange)this.resultingChange).isSameAs(that.resultingChange)) {
				return false;
			}
		} else if (null != that.resultingChange) {
			return false;
		}
		
		return true;
	}

	@Override
	public ProcessChangeType getType() {
		return ProcessChangeType.CHANGE_CONDITION;
	}
}
