package com.ralnoro.workflow.engine.requests;

/**
 * Name: SetACL.java<br/>
 * <p>
 * Purpose: Request to set the ACL on a process or status
 * (see ProcessObjectService#setACL).<br/>
 * <p/>
 */
public class SetACL extends WorkflowRequest {

    private static final long serialVersionUID = 1L;
}
