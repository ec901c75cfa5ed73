package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.mediation.ACL;
import com.ralnoro.workflow.engine.mediation.xml.objects.AclObject;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.Comparator;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

/**
 *  Converts ACL objects to XML.
 */
public class ACLOutputter extends ObjectOutputter
{
	/**
	 * Creates an outputter for the default XML version.
	 */
	public ACLOutputter()
	{
		super();
	}
	
	/**
	 * Creates an outputter for the indicated XML version.
	 * @param xmlVersion the XML version to output
	 */
	public ACLOutputter(int xmlVersion)
	{
		super(xmlVersion);
	}

	/**
	 * Converts an ACL to an &lt;acl&gt; JDOM Element.
	 * @param acl the object the Element will represent
	 * @return a JDOM Element for the object as defined by the workflow XML definition
	 */
	public Element outputElement(ACL acl)
	{
		return outputXMLObject(acl).toElement();
	}
	
	/**
	 * Creates XML representation of an ACL.
	 * @param acl
	 * @return an XMLObject containing the object as defined by the workflow XML definition
	 */
	public XMLObject outputXMLObject(ACL acl)
	{
		AclObject obj = outputObject(acl);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}

	/**
	 * Creates JAXB representation of the ACL.
	 * @param acl the ACL object to convert
	 * @return an AclObject
	 */
	public AclObject outputObject(ACL acl)
	{
		AclObject aclObj = this.obFactory.createAclObject();
		ACEOutputter aceOutputter = new ACEOutputter(xmlVersion);
		// A null ACL produces an empty AclObject rather than an error.
		if(null != acl)
		{
			Iterator iterator = acl.iterator();
			while (iterator.hasNext())
			{
				ACE ace = (ACE)iterator.next();
				// Each ACE may be given a new definition id as a side effect of output.
				aclObj.getAce().add(aceOutputter.outputObject(ace));
			}
		}
		return aclObj;
	}

	/**
	 * Orders &lt;ace&gt; elements by role name and profile name.
	 */
	class ACEComparator implements Comparator
	{
		/**
		 * The sort key is the role, a colon, then the untrimmed profile text. For example, role
		 * "editor" and user "u1" give "editor:u1". The profile is searched for user, then title,
		 * then group.
		 */
		public String getACEName(Element e)
		{
			Element profileEle = e.getChild("profile", WorkflowNamespaces.SASWORKFLOW_COMMON);
			Element profileTypeEle = profileEle.getChild("user", WorkflowNamespaces.SASWORKFLOW_COMMON);
			if(null == profileTypeEle)
				profileTypeEle = profileEle.getChild("title", WorkflowNamespaces.SASWORKFLOW_COMMON);
			if(null == profileTypeEle)
				profileTypeEle = profileEle.getChild("group", WorkflowNamespaces.SASWORKFLOW_COMMON);
			return getRoleName(e) + ":" + profileTypeEle.getText();
		}
		
		private String getRoleName(Element e)
		{
			Element roleEle = e.getChild("role", WorkflowNamespaces.SASWORKFLOW_COMMON);
			if (null != roleEle)
			{
				return roleEle.getText();
			} else
			{
				// An ACE without a role sorts as an empty role, ahead of every named role.
				return "";
			}
		}
	
		@Override
		public int compare(Object o1, Object o2)
		{
			Element e1 = (Element)o1;
			Element e2 = (Element)o2;
			// String.compareTo is case-sensitive, so "Editor:..." sorts before "editor:...".
			return getACEName(e1).compareTo(getACEName(e2));
		}
	}

}
