package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Element;

/**
 * Constructs an ACE object from XML.
 */
public class ACEBuilder extends ObjectBuilder
{
	/**
	 * Creates an ACE builder for building a user, title, group, or privilege ACE
	 * for the default XML version.
	 */
	public ACEBuilder()
	{
		super();
	}
	
	/**
	 * Creates an ACE builder for the given workflow XML version
	 * @param xmlVersion the builder will build for this version
	 */
	public ACEBuilder(int xmlVersion)
	{
		super(xmlVersion);
	}
	
	/**
	 * Constructs an ACE from an XMLObject.
	 * @param xo
	 * @return the built ACE
	 * @throws ACEConstructionException
	 */
	public ACE build(XMLObject xo) throws ACEConstructionException
	{
		if(null == xo)
		{
			throw new ACEConstructionException("XML object was null");
		}
		return build(xo.toElement());
	}

	/**
	 * Constructs an ACE from a JDOM Element.
	 * @param e
	 * @return the built ACE
	 * @throws ACEConstructionException
	 */
	public ACE build(Element e) throws ACEConstructionException
	{
		if(null == e)
		{
			throw new ACEConstructionException("element was null");
		}
		Element profileEle = e.getChild("profile", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if(null == profileEle)
		{
			throw new ACEConstructionException("element profile was not present");
		}
		// The profile type is looked up in a fixed order: user, title, group, then privilege. The
		// first one present wins, so a profile holding both user and group builds a user ACE.
		Element profileTypeEle = profileEle.getChild("user", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if(null == profileTypeEle)
			profileTypeEle = profileEle.getChild("title", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if(null == profileTypeEle)
			profileTypeEle = profileEle.getChild("group", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if(null == profileTypeEle)
			profileTypeEle = profileEle.getChild("privilege", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if(null == profileTypeEle)
		{
			throw new ACEConstructionException("profile type was not user or title or group or privilege");
		}
		String type = profileTypeEle.getName();
		if(null == type)
		{
			throw new ACEConstructionException("name of profile type was null");
		}
		// ACE type codes: 3 user, 4 title, 5 group, 6 privilege
		int typeInt = 0;
		// The element was found under one of these four names, so one branch always matches and
		// typeInt never stays 0 here.
		if(type.equals("user"))
			typeInt = ACE.USER;
		else if(type.equals("title"))
			typeInt = ACE.TITLE;
		else if(type.equals("group"))
			typeInt = ACE.GROUP;
		else if (type.equals("privilege"))
			typeInt = ACE.PRIVILEGE;
		String id = profileTypeEle.getTextTrim();
		// The text is trimmed, so whitespace-only content is rejected the same way as empty
		// content.
		if(null == id || 0 == id.length())
		{
			throw new ACEConstructionException("content of profile "+type+" was null");
		}
		String role = e.getChildTextTrim("role", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// Only a missing role element is rejected. An empty role is accepted as an empty string.
		if(null == role)
		{
			throw new ACEConstructionException("role was null");
		}
		ACE ace = new ACE(typeInt,id,role);

		Element defIdEle = e.getChild("definition_id", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// definition_id is optional. When it is absent, the ACE keeps whatever definition id its
		// constructor gave it.
		if (null != defIdEle)
		{
			ace.setDefinitionId(defIdEle.getTextTrim());
		}
		return ace;
	}
}
