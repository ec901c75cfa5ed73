/*
 * Carries the target process and the timer for a scheduling request; the process is named by
 * either an id or a label path, and setting one non-null form clears the other, while the timer is
 * stored independently of both.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.TimerSpec;

/**
 * The Schedule object is the request used to schedule a timer on a process.
 */
public class Schedule extends WorkflowRequest {

    private static final long serialVersionUID = 2402438147917169481L;

    public static final String ID_PARM_NAME = "id";
    public static final String LABEL_PATH_PARM_NAME = "labelPath";
    public static final String TIMER_PARM_NAME = "timer";

    public void setProcessId(WorkflowObjectId id) {
        setParameter(ID_PARM_NAME, id);
        // A null id is stored as is and leaves any label path in place; the same check stops the
        // call back from setProcessLabelPath(null) from recursing.
        if (null == id)
            return;
        setProcessLabelPath(null);
    }

    public WorkflowObjectId getProcessId() {
        return (WorkflowObjectId) getParameter(ID_PARM_NAME, WorkflowObjectId.class);
    }

    public void setTimer(TimerSpec timer) {
        setParameter(TIMER_PARM_NAME, timer);
    }

    public TimerSpec getTimer() {
        return (TimerSpec) getParameter(TIMER_PARM_NAME, TimerSpec.class);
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
