/*
 * Abstract base for mediation objects tied to one process, which stores that process's id through
 * a plain setter and getter.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;

public abstract class ProcessAssociatedObject extends ProcessMediationObject {
	protected WorkflowObjectId process;

	public void setProcess(final WorkflowObjectId procId) {
		process = procId;
	}

	public WorkflowObjectId getProcess() {
		return process;
	}	
}
