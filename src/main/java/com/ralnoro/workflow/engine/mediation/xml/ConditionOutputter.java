package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessCondition;
import com.ralnoro.workflow.engine.mediation.ProcessConditionConjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionDisjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionInversion;
import com.ralnoro.workflow.engine.mediation.ProcessHasStatusCondition;
import com.ralnoro.workflow.engine.mediation.ProcessStateEqualsCondition;
import com.ralnoro.workflow.engine.mediation.xml.objects.ConditionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ConjunctionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.DisjunctionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.InversionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessHasStatusObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessStateEqualsObject;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/** Utility class to output a workflow <code>ProcessCondition</code> in its XML representation.
*/
public class ConditionOutputter extends ObjectOutputter {
	
	/** default constructor */
	public ConditionOutputter() {
		super();
	}

	/** constructs a condition outputter for the given xml version 
	 * @param xmlVersion version of xml to use */
	public ConditionOutputter(int xmlVersion) {
		super(xmlVersion);
	}

	/** outputs the workflow <code>ProcessCondition</code> as the XML <code>condition</code> element
	 * @param condition the workflow <code>ProcessCondition</code> to output
	 * @return JDOM <code>Element</code> representing the workflow <code>ProcessCondition</code> */
	public Element outputElement(ProcessCondition condition) {
		// Goes through outputXMLObject, so a full Document is marshalled even when only the
		// element is wanted.
		return outputXMLObject(condition).toElement();
	}

	/** outputs the workflow <code>ProcessCondition</code> as the XML document (root)
	 * @param condition the workflow <code>ProcessCondition</code> to output
	 * @return the workflow <code>ProcessCondition</code> as an <code>XMLObject</code> */
	public XMLObject outputXMLObject(ProcessCondition condition) {
		ConditionObject obj = outputObject(condition);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}
	/** outputs the workflow <code>ProcessCondition</code> as JAXB <code>ConditionObject</code>
	 * @param condition the workflow <code>ProcessCondition</code> to output
	 * @return the workflow <code>ProcessCondition</code> as a <code>ConditionObject</code> */
	public ConditionObject outputObject(ProcessCondition condition) {
		// Null is rejected with an Error rather than an exception, so a catch of Exception around
		// this call will not handle it. An unrecognized condition type below is handled the same
		// way.
		if (null == condition) {
			throw new Error("null was passed to outputter");
		}
		ConditionObject c = obFactory.createConditionObject();
		// Exactly one setter is called, so each ConditionObject carries a single condition kind.
		if (condition instanceof ProcessHasStatusCondition) {
			c.setProcessHasStatus(
				createHasStatus((ProcessHasStatusCondition) condition));
		} else if (condition instanceof ProcessStateEqualsCondition) {
			c.setProcessStateEquals(
				createStateEquals((ProcessStateEqualsCondition) condition));
		} else if (condition instanceof ProcessConditionInversion) {
			c.setInversion(
				createInversion((ProcessConditionInversion) condition));
		} else if (condition instanceof ProcessConditionConjunction) {
			c.setConjunction(
				createConjunction((ProcessConditionConjunction) condition));
		} else if (condition instanceof ProcessConditionDisjunction) {
			c.setDisjunction(
				createDisjunction((ProcessConditionDisjunction) condition));
		} else {
			throw new Error(
				"unrecognized condition type: " + condition.getClass().getName());
		}
		return c;
	}
	/** @param condition the condition to create
	 * @return the object */
	protected ProcessHasStatusObject createHasStatus(ProcessHasStatusCondition condition) {
		// A new outputter is built for each condition. It carries this outputter's xml version and
		// mapper, so nested output matches the enclosing output.
		ProcessHasStatusConditionOutputter outputter =
			new ProcessHasStatusConditionOutputter(xmlVersion);
		outputter.setMapper(getMapper());
		return outputter.outputObject(condition);
	}
	/** @param condition the condition to create 
	 * @return the object */
	protected ProcessStateEqualsObject createStateEquals(ProcessStateEqualsCondition condition) {
		ProcessStateEqualsConditionOutputter outputter =
			new ProcessStateEqualsConditionOutputter(xmlVersion);
		outputter.setMapper(getMapper());
		return outputter.outputObject(condition);
	}
	/** @param condition the condition to create 
	 * @return the object */
	protected InversionObject createInversion(ProcessConditionInversion condition) {
		InversionObject i = obFactory.createInversionObject();
		// Recurses through outputObject, so the inner condition may be any supported type. A null
		// inner condition raises the same Error.
		i.setCondition(outputObject(condition.getProcessCondition()));
		return i;
	}
	/** @param condition the condition to create 
	 * @return the object */
	protected ConjunctionObject createConjunction(ProcessConditionConjunction condition) {
		//Create the conjunctionObject
		ConjunctionObject conj = obFactory.createConjunctionObject();
		
		//Need to use the ConditionComparator to sort since the Set passed 
		//to the object comes out in an unknown order
		//Uses a TreeSet to sort and add objects to
		Set sortedList = new TreeSet(new ConditionComparator(getMapper()));
		Iterator i = condition.getConditions().iterator();
		while (i.hasNext()) {
			ProcessCondition pc = (ProcessCondition) i.next();
			//Now add the object to the set
			sortedList.add(pc);
		}
		
		//Now, get the ordered Iterator from the TreeSet
		//and use this ordered list
		Iterator i1 = sortedList.iterator();
		while (i1.hasNext()) {
			conj.getCondition().add(outputObject((ProcessCondition) i1.next()));
		}
		return conj;
	}
	/** @param condition the condition to create 
	 * @return the object */
	protected DisjunctionObject createDisjunction(ProcessConditionDisjunction condition) {
		//Create the Disjunction object
		DisjunctionObject d = obFactory.createDisjunctionObject();
		
		//Need to use the ConditionComparator to sort since the Set passed 
		//to the object comes out in an unknown order
		//Uses a TreeSet to sort and add objects to
		Set sortedList = new TreeSet(new ConditionComparator(getMapper()));
		Iterator i = condition.getConditions().iterator();
		while (i.hasNext()) {
			ProcessCondition pc = (ProcessCondition) i.next();
			//Now add the object to the set
			sortedList.add(pc);
		}
		//Now, get the ordered Iterator from the TreeSet
		//and use this ordered list
		Iterator i1 = sortedList.iterator();
		while (i1.hasNext()) {
			d.getCondition().add(outputObject((ProcessCondition) i1.next()));
		}
		return d;
	}


}
