package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ProcessHasStatusCondition;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.List;

import org.jdom.Element;

/**
 * Process mediation process has status condition builder
 *
 */
public class ProcessHasStatusConditionBuilder extends
	ObjectBuilder
{
    /**
     * default constructor
     */
    public ProcessHasStatusConditionBuilder()
    {

    }

    /**
     * Create a process has status condition builder specifying the version of
     * the XML schema to handle
     *
     * @param xmlVersion
     *            version of the XML schema to handle
     */
    public ProcessHasStatusConditionBuilder(int xmlVersion)
    {
	super(xmlVersion);
    }

    /**
     * Builds a process has status condition specified in the XML object
     *
     * @param xo
     *            XML object
     * @return process has status condition
     * @throws ConditionConstructionException
     * @throws WorkflowObjectIdConstructionException
     */
    public ProcessHasStatusCondition build(XMLObject xo)
	    throws ConditionConstructionException,
	    WorkflowObjectIdConstructionException
    {
	if (null == xo)
	{
	    throw new ConditionConstructionException("XML object was null");
	}

	return build(xo.toElement());
    }

    /**
     * Build a process has status condition specified in the JDOM element
     *
     * @param e
     *            JDOM element
     * @return process has status condition
     * @throws ConditionConstructionException
     * @throws WorkflowObjectIdConstructionException
     */
    public ProcessHasStatusCondition build(Element e)
	    throws ConditionConstructionException,
	    WorkflowObjectIdConstructionException
    {
	if (null == e)
	{
	    throw new ConditionConstructionException("element was null");
	}

	// Accepts either a wrapping condition element or a process_has_status element directly. Only
	// element names are compared here, but the nested child must be in the PROCESS namespace.
	if (e.getName().equals("condition"))
	{
	    e = e.getChild("process_has_status", WorkflowNamespaces.PROCESS);
	    if (null == e)
	    {
		throw new ConditionConstructionException(
			"condition has no process_has_status element");
	    }
	}

	if (!e.getName().equals("process_has_status"))
	{
	    throw new ConditionConstructionException("got " + e.getName()
		    + " instead of process_has_status");
	}

	Element element = null;

	// This is built from two objects: The Process object and the status
	// object. The getChildren() method returns child objects of the
	// named namespace

	List refs = e.getChildren("object_reference",
		WorkflowNamespaces.SASWORKFLOW_COMMON);
	if (null == refs)
	{
	    throw new ConditionConstructionException(
		    "no process object_reference elements specified in process_has_status condition");
	}

	// Exactly two references are required, so an empty list also fails here and reports a count of
	// 0.
	if (2 != refs.size())
	{
	    throw new ConditionConstructionException(
		    "wrong number of object_reference elements specified in process_has_status condition: "
			    + refs.size());
	}

	// We then process the Process element first
	element = (Element) refs.get(0);

	// Position matters: the first reference is always read as the process and the second as the
	// status, the same order the outputter writes them.
	WorkflowObjectId procId = null;

	// Without a mapper the id is built straight from the reference. With one, the reference's
	// label path is typed as a process and resolved through the mapper.
	if (null == mapper)
	{
	    procId = buildObjectId(element);
	}

	else
	{
	    LabelPath labelPath = getLabelPathFromReference(element);
	    labelPath.setType(LabelPath.PROCESS_TYPE);
	    try
	    {
		procId = mapper.getId(labelPath,
			com.ralnoro.workflow.engine.mediation.Process.class);
	    }

	    catch (ServiceRequestException se)
	    {
		// Only the service exception's message is carried into the construction exception.
		throw new WorkflowObjectIdConstructionException(se
			.getMessage());
	    }
	}

	if (null == procId)
	{
	    // if the ID is still null, we're not going to be
	    // able to do anything useful with our condition object,
	    // so throw an exception

	    throw new ConditionConstructionException("Process Id was null");
	}

	// Then process the Status element
	element = (Element) refs.get(1);

	WorkflowObjectId statusId = null;

	if (null == mapper)
	{
	    statusId = buildObjectId(element);
	}

	else
	{
	    LabelPath labelPath = getLabelPathFromReference(element);
	    labelPath.setType(LabelPath.STATUS_TYPE);
	    try
	    {
		statusId = mapper.getId(labelPath,
			Status.class);
	    }

	    catch (ServiceRequestException se)
	    {
		throw new WorkflowObjectIdConstructionException(se
			.getMessage());
	    }
	}

	// A null id from either path stops construction, so a returned condition always holds both
	// ids.
	if (null == statusId)
	{
	    throw new ConditionConstructionException("Status Id was null");
	}

	return new ProcessHasStatusCondition(procId, statusId);
    }
}
