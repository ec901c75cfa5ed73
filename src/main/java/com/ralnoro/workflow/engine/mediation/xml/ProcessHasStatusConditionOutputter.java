package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessHasStatusCondition;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessHasStatusObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Process has status condition outputter.
 *
 * <p> A condition outputter changes a workflow condition object into one or
 * more XML objects or JDOM elements, as required.</p>
 *
 */
public class ProcessHasStatusConditionOutputter extends
	ObjectOutputter
{
    /**
     * Default constructor
     */
    public ProcessHasStatusConditionOutputter()
    {

    }

    /**
     * Create a process has status condition outputter specifying the version of
     * the XML schema to handle
     *
     * @param xmlVersion
     *            version of the XML schema to handle
     */
    public ProcessHasStatusConditionOutputter(int xmlVersion)
    {
	super(xmlVersion);
    }

    /**
     * Outputs a process has status condition as a JDOM element
     *
     * @param condition
     *            condition to output
     * @return JDOM element
     */
    public Element outputElement(ProcessHasStatusCondition condition)
    {
	// The element comes from marshalling to a document first, so both output forms go through the
	// same JAXB path.
	return outputXMLObject(condition).toElement();
    }

    /**
     * Outputs a process has status condition as an XML object
     *
     * @param condition
     *            condition to output
     * @return XML object
     */
    public XMLObject outputXMLObject(ProcessHasStatusCondition condition)
    {
	ProcessHasStatusObject obj = outputObject(condition);
	Document doc = marshalToDocument(obj);
	return new XMLObject(doc);
    }

    /**
     * Outputs condition as a ProcessHasStatusObject JAXB object
     *
     * @param condition
     * 			condition to be transformed to JAXB object
     * @return
     * 			transformed JAXB object
     */
    public ProcessHasStatusObject outputObject(ProcessHasStatusCondition condition)
    {
	if (null == condition)
	{
	   // Error is unchecked and is not an Exception, so callers are not forced to handle it and
	   // catch (Exception) blocks will not intercept it.
	   throw new Error("null was passed to outputter");
	}

	// This is a special object, as it consists of two object references
	// It is represented by an object of ProcessHasStatusObject class;
	// the getObjectReference() method returns the object_reference
	// elements of the ProcessHasStatusObject
	ProcessHasStatusObject p = obFactory.createProcessHasStatusObject();
	// The order is significant because the builder reads the first reference as the process and
	// the second as the status.
	p.getObjectReference().add(createIdReference(condition.getProcessId()));
	p.getObjectReference().add(createIdReference(condition.getStatusId()));
	return p;
    }
}
