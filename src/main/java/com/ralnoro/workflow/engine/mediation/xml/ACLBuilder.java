package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.mediation.ACL;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.ListIterator;

import org.jdom.Element;

/**
 * Constructs an ACL from XML (an &lt;acl&gt;).
 */
public class ACLBuilder extends ObjectBuilder
{
	/**
	 * Creates an ACL builder for the default XML version.
	 */
	public ACLBuilder()
	{
		super();
	}
	
	/**
	 * Creates an ACL builder for the given workflow XML version
	 * @param xmlVersion the builder will build for this version
	 */
	public ACLBuilder(int xmlVersion) throws ACEConstructionException, ACLConstructionException
	{
		super(xmlVersion);
	}
	
	/**
	 * Constructs an ACL from an XMLObject.
	 * @param xo
	 * @return the built ACL
	 * @throws ACLConstructionException
	 */
	public ACL build(XMLObject xo) throws ACEConstructionException, ACLConstructionException
	{
		if(null == xo)
		{
			throw new ACLConstructionException("XML object was null");
		}
		return build(xo.toElement());
	}

	/**
	 * Constructs an ACL from a JDOM Element.
	 * @param e
	 * @return the built ACL
	 * @throws ACLConstructionException
	 */
	public ACL build(Element e) throws ACEConstructionException, ACLConstructionException
	{
		// ACEs are built for the same XML version as this ACL builder.
		ACEBuilder aceBuilder = new ACEBuilder(xmlVersion);
		ACL acl = new ACL();
		if(null == e)
		{
			throw new ACLConstructionException("element was null");
		}
		// The root name is checked without its namespace, but ace children must be in the common
		// workflow namespace.
		if(!e.getName().equals("acl"))
		{
			throw new ACLConstructionException("got "+e.getName()+" instead of acl");
		}
		// ACEs are added in document order. An acl element with no ace children gives an empty
		// ACL.
		ListIterator li = e.getChildren("ace",WorkflowNamespaces.SASWORKFLOW_COMMON).listIterator();
		while(li.hasNext())
		{
			Element aceEle = (Element)li.next();
			// The first ACE that fails stops the build with its ACEConstructionException, and no
			// partial ACL is returned.
			acl.add(aceBuilder.build(aceEle));
		}
		return acl;
	}
}
