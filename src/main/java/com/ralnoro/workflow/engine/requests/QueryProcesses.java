/*
 * Builds the parameter map of a query request that asks the engine for processes: the constructor
 * fixes the request type and sets four boolean filters to false, and the setters keep those
 * filters consistent with one another. Requiring a definition clears both the instance and the
 * started flags, while requiring an instance or a started process clears the definition flag, so
 * after any of these setters definition is never true together with instance or started. The
 * getters read each flag back through the base-class type check and treat a missing or wrongly
 * typed value as false.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.mediation.ACE;

/**
 * The QueryProcesses class provides the request parameters for the QUERY
 * request that is sent to the Workflow engine to obtain a list of processes.
 *
 */
public class QueryProcesses extends QueryRequest {

    private static final long serialVersionUID = 7444871392076875710L;

    public static final String PROCESSES = "processes";

    public static final String TYPE_PARM_NAME = "type";
    public static final String ACE_PROFILE_PARM_NAME = "aceProfile";
    public static final String DEFINITION_PARM_NAME = "mustBeDefinition";
    public static final String INSTANCE_PARM_NAME = "mustBeInstance";
    public static final String STARTED_PARM_NAME = "mustBeStarted";
    public static final String REFERENCES_PARM_NAME = "returnRefs";

    public QueryProcesses() {
        // The type parameter is set only here and has no setter in this class.
        setParameter(TYPE_PARM_NAME, PROCESSES);

        setMustBeDefinition(false);
        setMustBeInstance(false);
        setMustBeStarted(false);
        setReturnRefs(false);
    }

    public void setACE(ACE profile) {
        setParameter(ACE_PROFILE_PARM_NAME, profile);
    }

    public ACE getACE() {
        return (ACE) getParameter(ACE_PROFILE_PARM_NAME, ACE.class);
    }

    public void setMustBeDefinition(boolean mustBeDefinition) {
        setParameter(DEFINITION_PARM_NAME, mustBeDefinition);
        // Example: after setMustBeInstance(true), calling setMustBeDefinition(true) leaves
        // definition true and both instance and started false.
        if (mustBeDefinition) {
            setParameter(INSTANCE_PARM_NAME, Boolean.FALSE);
            setParameter(STARTED_PARM_NAME, Boolean.FALSE);
        }
    }

    public boolean isMustBeDefinition() {
        Boolean b = (Boolean) getParameter(DEFINITION_PARM_NAME, Boolean.class);
        return (null == b) ? false : b.booleanValue();
    }

    public void setMustBeInstance(boolean mustBeInstance) {
        setParameter(INSTANCE_PARM_NAME, mustBeInstance);
        // Only the definition flag is cleared, so instance and started may both be true at once.
        if (mustBeInstance)
            setParameter(DEFINITION_PARM_NAME, Boolean.FALSE);
    }

    public boolean isMustBeInstance() {
        Boolean b = (Boolean) getParameter(INSTANCE_PARM_NAME, Boolean.class);
        return (null == b) ? false : b.booleanValue();
    }

    public void setMustBeStarted(boolean mustBeStarted) {
        setParameter(STARTED_PARM_NAME, mustBeStarted);
        if (mustBeStarted)
            setParameter(DEFINITION_PARM_NAME, Boolean.FALSE);
    }

    public boolean isMustBeStarted() {
        Boolean b = (Boolean) getParameter(STARTED_PARM_NAME, Boolean.class);
        return (null == b) ? false : b.booleanValue();
    }

    public void setReturnRefs(boolean returnRefs) {
        setParameter(REFERENCES_PARM_NAME, returnRefs);
    }

    public boolean isReturnRefs() {
        Boolean b = (Boolean) getParameter(REFERENCES_PARM_NAME, Boolean.class);
        return (null == b) ? false : b.booleanValue();
    }
}
