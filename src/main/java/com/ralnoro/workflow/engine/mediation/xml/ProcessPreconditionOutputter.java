/*
 * Converts a ProcessPrecondition into a PreconditionObject that holds only its condition, and can
 * marshal that into an XMLObject or a single Element. The condition is converted by a new
 * ConditionOutputter that shares this outputter's xmlVersion and mapper.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessPrecondition;
import com.ralnoro.workflow.engine.mediation.xml.objects.PreconditionObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class ProcessPreconditionOutputter extends ObjectOutputter {

	public ProcessPreconditionOutputter() {
		super();
	}

	public ProcessPreconditionOutputter(int xmlVersion) {
		super(xmlVersion);
	}

	public Element outputElement(ProcessPrecondition precondition) {
		return outputXMLObject(precondition).toElement();
	}

	public XMLObject outputXMLObject(ProcessPrecondition precondition) {
		PreconditionObject obj = outputObject(precondition);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}

	/**
	 * The mapper is copied into the condition outputter when this method is called, so it must
	 * already be set on this outputter.
	 */
	public PreconditionObject outputObject(ProcessPrecondition precondition) {
		ConditionOutputter conditionOutputter = new ConditionOutputter(xmlVersion);
		conditionOutputter.setMapper(getMapper());

		PreconditionObject precondObj = obFactory.createPreconditionObject();
		precondObj.setCondition(conditionOutputter.outputObject(precondition.getCondition()));

		return precondObj;
	}
}
