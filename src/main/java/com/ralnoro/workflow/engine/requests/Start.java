/*
 * Names the process a start request acts on, by id or by label path; storing a non-null value in
 * either form clears the other, so only one is set at a time.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;

/**
 * The Start object is the request used to start a process under the control of
 * the workflow engine.
 */
public class Start extends WorkflowRequest {

    private static final long serialVersionUID = -7499623362582913699L;

    public static final String ID_PARM_NAME = "id";
    public static final String LABEL_PATH_PARM_NAME = "labelPath";

    public void setProcessId(WorkflowObjectId id) {
        setParameter(ID_PARM_NAME, id);
        // Null is stored without clearing the label path, which also ends the mutual call from
        // setProcessLabelPath(null).
        if (null == id)
            return;
        setProcessLabelPath(null);
    }

    public WorkflowObjectId getProcessId() {
        return (WorkflowObjectId) getParameter(ID_PARM_NAME, WorkflowObjectId.class);
    }

    public void setProcessLabelPath(LabelPath lp) {
        setParameter(LABEL_PATH_PARM_NAME, lp);
        if (null == lp)
            return;
        setProcessId(null);
    }

    public LabelPath getProcessLabelPath() {
        return (LabelPath) getParameter(LABEL_PATH_PARM_NAME, LabelPath.class);
    }
}
