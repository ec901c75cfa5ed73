/*
 * Declares a change that can be applied to a process. Each change reports one of five kinds, and
 * each kind has a fixed integer code. Implementations must also compare themselves to another
 * object through isSameAs.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.mediation.Change;

public interface ProcessChange extends Change {
	
	public enum ProcessChangeType {
		ADD_STATUS(1),
		REMOVE_STATUS(2),
		CHANGE_STATE(3),
		CHANGE_CONDITION(4),
		PRECONDITION(5);
		
		private int type;
		
		private ProcessChangeType(int type) { this.type = type; }
		
		public int toInt() { return type; }
		
		/**
		 * Maps a stored integer code back to its kind; for example, 3 gives CHANGE_STATE. Any code
		 * outside 1 to 5 throws IllegalArgumentException instead of returning null.
		 */
		public static ProcessChangeType parse(int type) {
			ProcessChangeType pcType = null;
			
			switch (type) {
			case 1:
				pcType = ProcessChangeType.ADD_STATUS;
				break;
			case 2:
				pcType = ProcessChangeType.REMOVE_STATUS;
				break;
			case 3:
				pcType = ProcessChangeType.CHANGE_STATE;
				break;
			case 4:
				pcType = ProcessChangeType.CHANGE_CONDITION;
				break;
			case 5:
				pcType = ProcessChangeType.PRECONDITION;
				break;
			default:
				throw new IllegalArgumentException("Unsupported ProcessChangetype: " + type);
			}
			
			return pcType;
		}
	}
	
	public boolean isSameAs(final Object o);
	
	public ProcessChangeType getType();	
}
