package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.LabelPathToIdMapper;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

/**
 * Base class for all utility classes to build a workflow <code>ProcessMediationObject</code>
 * from its XML representation.
 * 
 * <p>
 * <code>Constructor Behavior:</code>
 * <br>This base class has both a protected default constructor and a protected constructor with a versioning parameter.
 * If the default constructor is used, then the XML version is set to R50 (50).
 * If the constructor with the explicit versioning parameter is used, then the XML version is not changed in any
 * way and is set to the value that the calling 'versioned' classes used when calling it.
 * </p> 
 * 
*/
public abstract class ObjectBuilder extends Object {
	
	/**
	 * Optional and null by default. No method in this class reads it.
	 */
	protected LabelPathToIdMapper	mapper = null;
	/**
	 * getIdFromElement and getIdFromReference return this in place of an empty id. When it is
	 * null, an empty id is an error there. buildObjectId never consults it.
	 */
	protected String 					defaultId = null;

	/** public constant for R50 version */
	public static final int R50 = 50;
	  
	protected int xmlVersion;
	  
	/** default constructor 
	 * 
	 * Sets the xml version to R50 (50).
	 * 
	 */
	protected ObjectBuilder() {
		this.xmlVersion = R50;
	}

	/** constructs a builder for the given xml version 
	 * @param xmlVersion version of xml to create
	 */
	protected ObjectBuilder(int xmlVersion) {
		this.xmlVersion = xmlVersion;
	}

	/** @return int */
	public int getXmlVersion() {
		return xmlVersion;
	}
	/** @param xmlVersion The xmlVersion to set.
	 */
	public void setXmlVersion(int xmlVersion) {
		//Set the xmlVersion to version passed
	    this.xmlVersion = xmlVersion;
	}
	/**
	 * sets the (optional) <code>LabelPathToIdMapper</code> used to build object ids
	 * from their workflow <code>LabelPath</code> label path.
	 * @param mapper the <code>LabelPathToIdMapper</code>
	 */
	public void setMapper(LabelPathToIdMapper mapper) {
		this.mapper = mapper;
	}

	/** Setter for the defaultId to use.
	 * 
	 * The defaultId is returned when an id element has no text.
	 * 
	 * @param defaultId the defaultId to set
	 */
	public void setDefaultId(String defaultId) {
		this.defaultId = defaultId;
	}
	/** returns the mapper */
	public LabelPathToIdMapper getMapper() {
		return mapper;
	}

	/**
	 * Only the local name of refEl is checked, while the id child must be in the common namespace.
	 * Empty id text is accepted here and defaultId is not used, unlike in getIdFromReference.
	 */
	protected WorkflowObjectId buildObjectId(Element refEl) throws WorkflowObjectIdConstructionException {
		if (null == refEl) {
			throw new WorkflowObjectIdConstructionException(
				"got null instead of object_reference element");
		}
		// assert element is "object_reference"
		if (! "object_reference".equals(refEl.getName())) {
			throw new WorkflowObjectIdConstructionException(
				"got " + refEl.getName() + " instead of object_reference element");
		}
		Element e = refEl.getChild("id", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if (null == e) {
			throw new WorkflowObjectIdConstructionException(
				"object_reference had no sas_workflow_common:id element");
		}
		String id = e.getTextTrim();

		return new WorkflowObjectId(id);
	}
	
	protected void buildMetadata(Element metadataEl, ProcessMediationObject pmo) {
		if (null != metadataEl) {	// metadata element present
			// Each child must have key and value children in the common namespace. getChildText
			// returns null for a missing one, and the trim call then throws NullPointerException.
			Iterator i = metadataEl.getChildren().iterator();
			while (i.hasNext()) {
				Element oneMetadataEl = (Element) i.next();
				pmo.putMetadata(
					oneMetadataEl.getChildText("key", WorkflowNamespaces.SASWORKFLOW_COMMON)
						.trim(),
					oneMetadataEl.getChildText("value", WorkflowNamespaces.SASWORKFLOW_COMMON).trim());
			}
		}
	}

	protected void buildAttributes(Element attributesEl, ProcessMediationObject pmo) throws ProcessConstructionException {
		// Set once a true _SAS_WF_STRING_LIST attribute is seen and kept for the rest of the loop,
		// so it only affects a dataType attribute that comes after it in document order. For
		// example, _SAS_WF_STRING_LIST=true followed by dataType=String gives data type ItemList,
		// while the reverse order gives String.
		boolean isItemList = false;
		if (null == attributesEl) {
			return;
		}
		Iterator i = attributesEl.getChildren().iterator();
		while (i.hasNext()) {
			Element oneAttributeEl = (Element) i.next();
			// Empty or whitespace-only key and value texts become null before they are used.
			String value = StringUtils.trimToNull(oneAttributeEl.getChildText(
					"value", WorkflowNamespaces.SASWORKFLOW_COMMON));
			String key = StringUtils.trimToNull(oneAttributeEl.getChildText(
					"key", WorkflowNamespaces.SASWORKFLOW_COMMON));
			//
			// a true _SAS_WF_STRING_LIST attribute marks the operand's data type as an item list.
			//
			if ("_SAS_WF_STRING_LIST".equals(key)) {
				if ("true".equalsIgnoreCase(value)) {
					isItemList = true;
				}
			}
			// For an Operand, dataType sets the data type and is not stored as an attribute. Every
			// other key, including _SAS_WF_STRING_LIST itself, goes to putAttribute.
			if (pmo instanceof Operand && "dataType".equals(key)) {
				if (isItemList) {
					((Operand) pmo).setDataType("ItemList");
				} else {
					((Operand) pmo).setDataType(value);
				}
				
			} else {
				pmo.putAttribute(key, value);
			}
		}
	}

	protected String getIdFromElement(Element e) throws WorkflowObjectIdConstructionException {
		if (null == e) {
			throw new WorkflowObjectIdConstructionException("got null element");
		}
		// Compares the local name only; the namespace of e is not checked.
		if (! e.getName().equals("id")) {
			throw new WorkflowObjectIdConstructionException(
				"got '"
					+ e.getName()
					+ "' instead of sas_workflow_common:id element");
		}
		// Whitespace-only text counts as empty and falls back to defaultId when one is set.
		String id = StringUtils.trimToNull(e.getTextTrim());
		if (null == id && null != defaultId) {
			return defaultId;
		} else if (null == id) {
			throw new WorkflowObjectIdConstructionException(
				"sas_workflow_common:id element was empty");
		}

		return id;
	}

	protected String getIdFromReference(Element refEl) throws WorkflowObjectIdConstructionException {
		if (null == refEl) {
			throw new WorkflowObjectIdConstructionException("got null element");
		}
		if (! refEl.getName().equals("object_reference")) {
			throw new WorkflowObjectIdConstructionException(
				"got '"
					+ refEl.getName()
					+ "' instead of sas_workflow_common:object_reference element");
		}
		Element e = refEl.getChild("id", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if (null == e) {
			throw new WorkflowObjectIdConstructionException(
				"object_reference had no sas_workflow_common:id element");
		}
		String id = StringUtils.trimToNull(e.getTextTrim());
		if (null == id && null != defaultId) {
			return defaultId;
		} else if (null == id) {
			throw new WorkflowObjectIdConstructionException(
				"sas_workflow_common:id element was empty");
		}

		return id;
	}

	/** gets label path from reference element
	 *  
	 * Throws an exception if the label_path element or its label elements are missing.
	 */
	protected LabelPath getLabelPathFromReference(Element refEl) throws WorkflowObjectIdConstructionException {
		if (null == refEl) {
			throw new WorkflowObjectIdConstructionException("got null element");
		}
		if (! refEl.getName().equals("object_reference")) {
			throw new WorkflowObjectIdConstructionException(
				"got '"
					+ refEl.getName()
					+ "' instead of sas_workflow_common:object_reference element");
		}
		Element e =
			refEl.getChild("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if (null == e) {
			throw new WorkflowObjectIdConstructionException(
				"object_reference had no sas_workflow_common:label_path element");
		}
		LabelPath labelPath = new LabelPath();

		// A missing or unrecognized type value leaves the LabelPath type as constructed.
		String type = e.getAttributeValue("type");

		if (null != type) {
			if (type.equals("process")) {
				labelPath.setType(LabelPath.PROCESS_TYPE);
			} else if (type.equals("operand")) {
				labelPath.setType(LabelPath.OPERAND_TYPE);
			} else if (type.equals("status")) {
				labelPath.setType(LabelPath.STATUS_TYPE);
			} else if (type.equals("policy")) {
				labelPath.setType(LabelPath.POLICY_TYPE);
			}
		}
		Element rootIdEl =
			e.getChild("root", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if (null != rootIdEl) {
			String rootIdStr = rootIdEl.getTextTrim();
			// An empty root element is ignored, leaving the path without a default root.
			if (null != rootIdStr && rootIdStr.length() > 0) {
				labelPath.setDefaultRoot(new WorkflowObjectId(rootIdStr));
			}
		}
		int size = 0;
		List list =
			e.getChildren("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if (null != list) {
			size = list.size();
		} 
		// At least one label is required. Labels are appended in document order, each with its
		// text trimmed.
		if (0 == size) {
			throw new WorkflowObjectIdConstructionException(
				"missing sas_workflow_common:label elements");
		}
		Iterator i = list.iterator();
		while (i.hasNext()) {
			labelPath.append(((Element) i.next()).getTextTrim());
		}

		return labelPath;
	}
	
	/**
	 * Each of the four children is optional, and an absent one leaves the matching value on pmo
	 * unchanged. Present values are trimmed. e must not be null.
	 */
	public void processResourceBundleElements(Element e,ProcessMediationObject pmo){
		//Get first element LabeledEntityIDForName
		String LEIdForName = e.getChildText("labeled_entity_id_for_name",
				WorkflowNamespaces.SASWORKFLOW_COMMON);
		
		if(null != LEIdForName ){
			pmo.setLabeledEntityIdForName(LEIdForName.trim());
		}
		
		//Get second element LabeledEntityIDForDescription
		String LEIdForDescription = e.getChildText(
				"labeled_entity_id_for_description",
				WorkflowNamespaces.SASWORKFLOW_COMMON);
		
		if(null != LEIdForDescription){
			pmo.setLabeledEntityIdForDescription(LEIdForDescription.trim());
		}
		
		//Get third element ResourceBundleKeyForName
		String rbName = e.getChildText("resource_bundle_key_for_name",
				WorkflowNamespaces.SASWORKFLOW_COMMON);
		
		if(null != rbName){
			pmo.setResourceBundleKeyForName(rbName.trim());
		}
		
		//Get forth element ResourceBundleKeyForDescription
		String rbDesc = e.getChildText(
				"resource_bundle_key_for_description",
				WorkflowNamespaces.SASWORKFLOW_COMMON);
		
		if(null != rbDesc){
			pmo.setResourceBundleKeyForDescription(rbDesc.trim());
		}
	}
}
