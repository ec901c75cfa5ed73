/*
 * Declares a process condition that holds an object map, can be copied and compared, and reports
 * its kind from a fixed set of integer-coded types.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.mediation.Condition;

import java.util.Map;

public interface ProcessCondition extends Condition {

	public enum ProcessConditionType {
		HAS_STATUS(1),
		STATE_EQUALS(2),
		AND(3),
		OR(4),
		NOT(5);
		
		private int type;
		
		private ProcessConditionType(int type) { this.type = type; }
		
		public int toInt() { return type; }
		
		/**
		 * Finds the kind by scanning every value for a matching code, so a new constant needs no
		 * change here. An unknown code throws IllegalArgumentException.
		 */
		public static ProcessConditionType parse(int type) {
			ProcessConditionType[] pctArray = ProcessConditionType.values();
			for (ProcessConditionType pct : pctArray) {
				if (pct.type == type) {
					return pct;
				}
			}
			
			throw new IllegalArgumentException("ProcessConditionType does not define a type for " + type);
		}
	}
	
	public void setObjectMap(final Map objectMap);
	
	public Map getObjectMap();
	
	public ProcessCondition copy();
		
	public boolean isSameAs(final Object o);
	
	@Deprecated
	public boolean sameAs(final Object o);
	
	public ProcessConditionType getType();

}
