package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.mediation.xml.objects.AceObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProfileObject;
import com.ralnoro.workflow.util.UniqueId;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

/**
 *  Converts ACE objects to XML.
 */
public class ACEOutputter extends ObjectOutputter
{
	/**
	 * Creates an outputter for the default XML version.
	 */
	public ACEOutputter()
	{
		super();
	}
	
	/**
	 * Creates an outputter for the indicated XML version.
	 * @param xmlVersion the XML version to output
	 */
	public ACEOutputter(int xmlVersion)
	{
		super(xmlVersion);
	}

	/**
	 * Creates XML representation of an ACE.
	 * @param ace
	 * @return a JDOM Element for the object as defined by the workflow XML definition
	 */
	public Element outputElement(ACE ace)
	{
		// The ACE is marshalled to a whole document first, and the element is taken from that
		// document.
		return outputXMLObject(ace).toElement();
	}
	
	/**
	 * Creates XML representation of an ACE.
	 * @param ace
	 * @return an XMLObject for the object as defined by the workflow XML definition
	 */
	public XMLObject outputXMLObject(ACE ace)
	{
		AceObject obj = outputObject(ace);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}

	/**
	 * Build an AceObject from an ACE.
	 * Assigns a new definition id to the ACE if it has none.
	 * @param ace
	 * @return an AceObject containing the ACE information.
	 */
	public AceObject outputObject( ACE ace )
	{
		AceObject aceObj  = this.obFactory.createAceObject();

		aceObj.getProfile().add(createProfile(ace));

		aceObj.getRole().add(ace.getRole());

		// This changes the caller's ACE. A null or empty definition id is replaced with a new
		// unique id, so the output always carries one. A second call reuses that id.
		if (null != ace.getDefinitionId())
		{
			if (ace.getDefinitionId().isEmpty())
			{
				ace.setDefinitionId(UniqueId.getId());
			}
		} else
		{
			ace.setDefinitionId(UniqueId.getId());
		}
		aceObj.setDefinitionId(ace.getDefinitionId());

		return aceObj;
	}

	/**
	 * Sets up the profile information for the AceObject.
	 * 
	 * @param ace the ACE to read from
	 * @return a ProfileObject containing the user, title, group, or privilege name from the ACE
	 */
	protected ProfileObject createProfile(ACE ace)
	{
		ProfileObject profileObj = obFactory.createProfileObject();
		
		if (ace.isUser())
		{
			profileObj.setUser(ace.getName());
		} else if (ace.isTitle())
		{
			profileObj.setTitle(ace.getName());
		} else if (ace.isGroup())
		{
			profileObj.setGroup(ace.getName());
		} else if (ace.isPrivilege())
		{
			profileObj.setPrivilege(ace.getName());
		} else
		{
			// An unknown ACE type is thrown as an Error, not a checked exception, so callers are
			// not expected to handle it.
			throw new Error("ACE is not user, title, or group ("+ace+")");
		}

		return profileObj;
	}
}
