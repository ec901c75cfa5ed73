/*
 * Common base for query requests that, on construction, prepares a label-path-to-id mapper backed
 * by a new empty map and starts with label paths switched off.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.client.ClientLabelPathToIdMapper;
import com.ralnoro.workflow.engine.client.ClientLabelPathToIdMapperAndCreator;
import com.ralnoro.workflow.engine.mediation.ProcessMediationException;
import com.ralnoro.workflow.engine.mediation.xml.OperandBuilder;
import com.ralnoro.workflow.engine.mediation.xml.PolicyBuilder;
import com.ralnoro.workflow.engine.mediation.xml.StatusBuilder;

import java.util.HashMap;

public abstract class QueryRequest extends WorkflowRequest {

    private static final long serialVersionUID = 1362869487313839456L;

    protected com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder processBuilder;
    protected OperandBuilder operandBuilder;
    protected StatusBuilder statusBuilder;
    protected PolicyBuilder policyBuilder;

    protected ClientLabelPathToIdMapper lp2idMapper;

    /**
     * Plain flag read and written only through the accessors below; nothing in this class acts on
     * it.
     */
    protected boolean useLabelPaths;

    public QueryRequest() {
        try {
            // If creating the mapper throws, the error is only logged and lp2idMapper stays null,
            // so code using it must allow for that.
            lp2idMapper = new ClientLabelPathToIdMapperAndCreator(new HashMap());
        }
        catch (ProcessMediationException e) {
            logger.error("Error initialazing the LabelPathToID Mapper", e);
        }
        useLabelPaths = false;
    }

    public void setUseLabelPaths(boolean value) {
        useLabelPaths = value;
    }

    public boolean isUseLabelPaths() {
        return useLabelPaths;
    }

}
