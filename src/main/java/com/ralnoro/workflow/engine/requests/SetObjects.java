/*
 * Collects the process, policy, operand and status objects an update request should apply, either
 * set directly by callers or parsed from an XML parameter element. parseParameters walks the
 * children of the object list and hands each to createObject, which picks a builder by element
 * name and gives it the label-path mapper only when label paths are in use; it then replaces the
 * stored set with the parsed objects. The objects live in the base-class parameter map under one
 * key, so the add methods read that set, extend it and store it again.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.FailedRequestException;
import com.ralnoro.workflow.engine.LabelPathToIdMapper;
import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.xml.OperandBuilder;
import com.ralnoro.workflow.engine.mediation.xml.PolicyBuilder;
import com.ralnoro.workflow.engine.mediation.xml.ProcessMediationObjectConstructionException;
import com.ralnoro.workflow.engine.mediation.xml.StatusBuilder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SetObjects extends WorkflowRequest {

    private static final long serialVersionUID = 8026248520173456200L;

    protected com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder processBuilder;
    protected OperandBuilder operandBuilder;
    protected StatusBuilder statusBuilder;
    protected PolicyBuilder policyBuilder;

    public final static String OBJECTS_PARM_NAME = "objects";

    protected boolean useLabelPaths = false;

    public void setObjectsToUpdate(Set objects) {
        setParameter(OBJECTS_PARM_NAME, objects);
    }

    public void addObjectToUpdate(Object object) {
        // When a set is already stored it is modified in place, so a set a caller earlier passed
        // to setObjectsToUpdate also sees the new element.
        Set set = getObjectsToUpdate();
        if (null == set)
            set = new HashSet();
        set.add(object);
        setObjectsToUpdate(set);
    }

    public void addObjectsToUpdate(Collection objects) {
        Set set = getObjectsToUpdate();
        if (null == set)
            set = new HashSet();
        // A null collection makes addAll throw NullPointerException before anything is stored.
        set.addAll(objects);
        setObjectsToUpdate(set);
    }

    public Set getObjectsToUpdate() {
        // Returns null both when nothing was set and when the stored value is not a Set.
        return (Set) getParameter(OBJECTS_PARM_NAME, Set.class);
    }

    public void setUseLabelPaths(boolean value) {
        useLabelPaths = value;
    }

    public boolean isUseLabelPaths() {
        return useLabelPaths;
    }

    protected void parseParameters(Element params, LabelPathToIdMapper mapper) throws FailedRequestException {
    	String name;

        if (null == params)
            throw new FailedRequestException(Responses.CODE400_BAD_REQUEST, "parameters are missing");

        // The singular child name is tried first; the plural one is consulted only when it is
        // absent.
        Element objectEl = params.getChild("object");
        if (null == objectEl)
            objectEl = params.getChild("objects");

        if (null == objectEl)
            throw new FailedRequestException(Responses.CODE404_BAD_PARAMETERS, "object is missing");

        List children = objectEl.getChildren();

        Iterator i = children.iterator();
        // A list element with no children is rejected the same way as a missing one.
        if (!i.hasNext())
            throw new FailedRequestException(Responses.CODE404_BAD_PARAMETERS, "object is missing");

        Set objects = new HashSet();

        while (i.hasNext()) {
        	Element child = (Element) i.next();
            name = child.getName();
            ProcessMediationObject object = null;
            // Recomputed on every pass from params rather than the child, so it is the same for
            // all children and overwrites any value set earlier through setUseLabelPaths: label
            // paths are used unless a use_id_object_references child is present.
            useLabelPaths = (null == params.getChild("use_id_object_references"));
            try {
            	object = (ProcessMediationObject) createObject(name,child,useLabelPaths,mapper);
            }
            catch (ProcessMediationObjectConstructionException e) {
                throw new FailedRequestException(Responses.CODE404_BAD_PARAMETERS, "could not construct '" + name + "': ", e);
            }
            // createObject returns null for an element name it does not know, for example a timer
            // child, and that is reported as a construction failure.
            if (null == object)
                throw new FailedRequestException(Responses.CODE404_BAD_PARAMETERS, "could not construct '" + name + "': ");
            // Objects are gathered in a HashSet, so children that build equal objects collapse
            // into one entry.
            objects.add(object);
        }
        setObjectsToUpdate(objects);
    }

    /**
     * Create object from the required definition.
     *
     * @param type
     *                The type of the object to create.
     * @param element
     *                The element representing the object.
     * @param useLabelPaths
     *                A boolean flag, denoting if the object is created with
     *                label paths or not.
     * @param mapper
     *                The object being used to perform Label Path to ID mapping
     *                This parameter can be null.
     * @return The requested object.
     * @throws ProcessMediationObjectConstructionException
     */
    private Object createObject(String type, Element element, boolean useLabelPaths, LabelPathToIdMapper mapper)
            throws ProcessMediationObjectConstructionException {
        // Names are matched case-sensitively, so a child named Process falls through to the null
        // branch.
        if (type.equals("process")) {
            com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder builder = new com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder();
            if (useLabelPaths) {
                builder.setMapper(mapper);
            }
            return builder.build(element);
        }
        else if (type.equals("policy")) {
            PolicyBuilder builder = new PolicyBuilder();
            if (useLabelPaths) {
                builder.setMapper(mapper);
            }
            return builder.build(element);
        }
        else if (type.equals("operand")) {
            OperandBuilder builder = new OperandBuilder();
            if (useLabelPaths) {
                builder.setMapper(mapper);
            }
            return builder.build(element);
        }
        else if (type.equals("status")) {
            StatusBuilder builder = new StatusBuilder();
            if (useLabelPaths) {
                builder.setMapper(mapper);
            }
            return builder.build(element);
        }
        else {
            return null;
        }
    }

}
