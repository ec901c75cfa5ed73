/*
 * A process node that can have neither a superprocess nor a process: the constructor clears both
 * through the superclass setters, and the overriding setters reject any non-null id.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;

public class RootNode extends ProcessNode
{
    public RootNode()
    {
        super();
        super.setSuperprocess(null);
        super.setProcess(null);
    }

    public void setSuperprocess(WorkflowObjectId superprocess)
    {
        if( null != superprocess )
            throw new IllegalArgumentException("RootNodes can not have superprocesses");
    }

    public void setProcess(WorkflowObjectId processId)
    {
        if( null != processId )
            throw new IllegalArgumentException("A Process can not be associated with a RootNode");
    }
}
