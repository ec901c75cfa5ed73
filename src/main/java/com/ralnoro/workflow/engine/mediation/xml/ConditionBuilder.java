package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.mediation.ProcessCondition;
import com.ralnoro.workflow.engine.mediation.ProcessConditionConjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionDisjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionInversion;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Constructs a ProcessCondition object from a JDOM Document or Element. 
 * If building from an Element it must be a &lt;condition&gt;.
 */
public class ConditionBuilder extends ObjectBuilder
{
	/**
	 * Creates a builder for XML version 50.
	 */
	public ConditionBuilder()
	{
		// The no-argument constructor sets version R50 itself rather than passing a version to the
		// superclass.
		xmlVersion = R50;
	}
	
	/**
	 * Creates a builder that will build for the given workflow XML version.
	 * @param xmlVersion the XML version to build for
	 */
	public ConditionBuilder(int xmlVersion)
	{
		super(xmlVersion);
	}

	
	/**
	 * Constructs a ProcessCondition from a JDOM Document.
	 * 
	 * @param d the document to build from
	 * @return a built ProcessCondition
	 * @throws ConditionConstructionException
	 * @throws WorkflowObjectIdConstructionException
	 */
	public ProcessCondition build(Document d) throws ConditionConstructionException, WorkflowObjectIdConstructionException
	{
		if(null == d)
		{
			throw new ConditionConstructionException("XML document was null");
		}
		return build(d.getRootElement());
	}
	
	/**
	 * Constructs a ProcessCondition from a JDOM Element.
	 * 
	 * @param e the Element to build from (&lt;condition&gt;)
	 * @return a built ProcessCondition
	 * @throws ConditionConstructionException
	 * @throws WorkflowObjectIdConstructionException
	 */
	public ProcessCondition build(Element e) throws ConditionConstructionException, WorkflowObjectIdConstructionException
	{
		if(null == e)
		{
			throw new ConditionConstructionException("ConditionBuilder.build(): condition element was null");
		}
		return parseProcessCondition(e);
	}

	/**
	 * Builds a ProcessCondition from the indicated XML element.
	 * @param condElem the &lt;condition&gt; element to build from
	 * @return a built ProcessCondition
	 * @throws ConditionConstructionException
	 * @throws WorkflowObjectIdConstructionException
	 */
	private ProcessCondition parseProcessCondition(Element condElem) throws ConditionConstructionException, WorkflowObjectIdConstructionException
	{
		// The sub-builders are created on every call, including each recursive call. They share
		// this builder's XML version and mapper.
		ProcessHasStatusConditionBuilder procHasStatusCondBuilder = new ProcessHasStatusConditionBuilder(xmlVersion);
		ProcessStateEqualsConditionBuilder procStateEqualsCondBuilder  = new ProcessStateEqualsConditionBuilder(xmlVersion);
		
		procHasStatusCondBuilder.setMapper(getMapper());
		procStateEqualsCondBuilder.setMapper(getMapper());
		
		Element e = null;
		if(null == condElem)
		{
			throw new ConditionConstructionException("element was null");
		}
		if(!condElem.getName().equals("condition"))
		{
			throw new ConditionConstructionException("got "+condElem.getName()+" instead of condition");
		}
		
		// The children are tried in a fixed order: process_has_status, process_state_equals,
		// conjunction, disjunction, inversion. Only the first kind found is built, and any other
		// children are ignored.
		e = condElem.getChild("process_has_status", WorkflowNamespaces.PROCESS);
		if(null != e)
		{
			return procHasStatusCondBuilder.build(e);
		}
		e = condElem.getChild("process_state_equals", WorkflowNamespaces.PROCESS);
		if(null != e)
		{
			return procStateEqualsCondBuilder.build(e);
		}
		e = condElem.getChild("conjunction", WorkflowNamespaces.PROCESS);
		if(null != e)
		{
			return new ProcessConditionConjunction(getConditionChildren(e));
		}
		e = condElem.getChild("disjunction", WorkflowNamespaces.PROCESS);
		if(null != e)
		{
			return new ProcessConditionDisjunction(getConditionChildren(e));
		}
		e = condElem.getChild("inversion", WorkflowNamespaces.PROCESS);
		if(null != e)
		{
			// An inversion uses only its first condition child. It is parsed recursively, so
			// inversions can nest to any depth.
			Element subCondElem = e.getChild("condition", WorkflowNamespaces.PROCESS);
			if(null == subCondElem)
			{
				throw new ConditionConstructionException("inversion is missing condition element");
			}
			return new ProcessConditionInversion(this.parseProcessCondition(subCondElem));
		}
		// A condition with none of the recognised children is rejected rather than treated as
		// always true.
		throw new ConditionConstructionException("condition did not contain any required elements");
	}

	/**
	 * The method that constructs the child process conditions for conjunction and disjunction.
	 * @param parent
	 * @return the set of child conditions
	 * @throws ConditionConstructionException
	 * @throws WorkflowObjectIdConstructionException
	 */
	private Set getConditionChildren(Element parent) throws ConditionConstructionException, WorkflowObjectIdConstructionException
	{
		if(null == parent)
		{
			throw new ConditionConstructionException("missing parent element");
		}
		List list = parent.getChildren("condition", WorkflowNamespaces.PROCESS);
		// A conjunction or disjunction with no condition children is rejected.
		if(0 == list.size())
		{
			throw new ConditionConstructionException("missing condition elements");
		}
		// A HashSet keeps no child order, and children that are equal by equals collapse into one.
		Set conditionSet = new HashSet();
		Iterator i = list.iterator();
		while(i.hasNext())
		{
			conditionSet.add(parseProcessCondition((Element)i.next()));
		}
		return conditionSet;
	}
}
