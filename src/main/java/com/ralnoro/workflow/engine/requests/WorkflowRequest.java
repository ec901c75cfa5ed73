/*
 * Base for engine requests, keeping each request parameter in one name-keyed map that subclasses
 * fill through setParameter and read back through a type-checked getParameter. The map is
 * serialized with the request, while the outputter fields are transient and so come back null
 * after deserialization. toString lists every stored parameter with its value.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.mediation.xml.OperandOutputter;
import com.ralnoro.workflow.engine.mediation.xml.PolicyOutputter;
import com.ralnoro.workflow.engine.mediation.xml.ProcessOutputter;
import com.ralnoro.workflow.engine.mediation.xml.StatusOutputter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public abstract class WorkflowRequest implements Serializable {

    static final Logger logger = Logger.getLogger(WorkflowRequest.class);

    private static final long serialVersionUID = -8116239633976125869L;

    private HashMap parameters;

    protected transient ProcessOutputter processOutputter;
    protected transient OperandOutputter operandOutputter;
    protected transient StatusOutputter statusOutputter;

    protected transient PolicyOutputter policyOutputter;

    public WorkflowRequest() {
        parameters = new HashMap();
    }

    public Object getParameter(String name, Class type) {
        Object object = parameters.get(name);
        if (null == object)
            return null;

        // Example: a Boolean stored under a name but requested as Set.class fails this check, logs
        // an error and yields null, the same result as a missing name.
        if (type.isInstance(object)) {
            return object;
        }
        logger.error("WorkflowRequest.getParameter(" + name + "," + type.getName() + ") failed. Expected: "
                + type.getName() + ". Got: " + object.getClass().getName());
        return null;
    }

    protected void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    /**
     * Override toString.
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String s = "SASWorkflowRequest:[";
        if (parameters.size() > 0) {
            s += " parameters:";
            String key;
            // HashMap iteration order is unspecified, so parameters may print in any order; with
            // an empty map only the prefix and closing bracket are produced.
            for (Iterator i = parameters.keySet().iterator(); i.hasNext();) {
                key = (String) i.next();
                s += " " + key + "=\'" + parameters.get(key) + "\'";
            }
        }
        s += "]";
        return s;
    }

}
