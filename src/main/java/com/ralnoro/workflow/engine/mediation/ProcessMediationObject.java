/*
 * Abstract serializable base for the mediated workflow objects (processes, statuses, policies,
 * operands), holding their identity, label, description and the resource-bundle lookup keys for
 * name and description. Metadata and plain attributes are both kept in one shared
 * AttributeMapBackedSet. Each accessor passes an Attribute.AttributeType tag, METADATA or
 * ATTRIBUTE, to keep the two groups apart within that set. Subclasses supply the ACL, the copy,
 * the type tag and the debug text.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public abstract class ProcessMediationObject implements Serializable
{
	private static final long serialVersionUID = 2642621380475590221L;
	/**
	 * Numeric id kept beside the string id; it stays 0 until setRealId is called.
	 */
	protected long realId;
	protected String id;	   
	protected String definitionId;
	protected String label;
	protected String description;
	
	/**
	 * Holds both metadata and attributes; entries are told apart by their AttributeType, so the
	 * metadata and attribute methods below read and write the same set.
	 */
	protected AttributeMapBackedSet attributes = new AttributeMapBackedSet();
	
	public enum ProcessMediationObjectType {PROCESS, STATUS, POLICY, OPERAND, PMO;
	/**
	 * Matches exact classes with ==, so a subclass of Process is not mapped to PROCESS. Example:
	 * Status.class gives STATUS, WorkflowObjectId.class gives PMO, and String.class throws
	 * IllegalArgumentException.
	 */
	public static ProcessMediationObjectType toType(Class<?> clazz){
			if(Process.class == clazz) return PROCESS;
			else if(Status.class == clazz) return STATUS;
			else if(Policy.class == clazz) return POLICY;
			else if(Operand.class == clazz) return OPERAND;
			else if(ProcessMediationObject.class == clazz||WorkflowObjectId.class == clazz) return PMO;
			throw new IllegalArgumentException("Unsupported PMO Type: "+clazz);
		}
	};
	
		
	/* This field contains the labeledEntity defId of the labeledEntity definition which holds the resource bundle that contains resource keys for
	 * name and description.
	 */
	protected String labeledEntityIdForName;
	protected String labeledEntityIdForDescription;
	
	protected String resourceBundleKeyForName;
	protected String resourceBundleKeyForDescription;

	public abstract ACL getACL();
	
	public abstract void setACL(ACL acl);
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getId()
	{
		return id;
	}	
	
	public void setDefinitionId(String defId) {
		this.definitionId = defId;
	}
	
	public String getDefinitionId() {
		return this.definitionId;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getMetadata(String key)
	{
		// The stored value is cast to String, so a non-String value stored under this key as
		// METADATA would throw ClassCastException here.
		return (String) this.attributes.get(key, Attribute.AttributeType.METADATA);
	}
	
	public Map<String, String> getMetadata()
	{
		return this.attributes.getMetadata();
	}
	
	public void putMetadata(String key, String value)
	{
		this.attributes.put(key, value, Attribute.AttributeType.METADATA);
	}
	
	public void removeMetadata(String key)
	{
		this.attributes.remove(key, Attribute.AttributeType.METADATA);
	}
	
	public void clearMetadata() {
		this.attributes.clearMetadata();
	}

	/**
	 * @return all the attributes of this PMO
	 */
	public Set<Attribute> getAllAttributeTypes() {
		// Returns the field itself, so changes made through the returned set change this object's
		// metadata and attributes.
		return attributes;
	}
	
	public void setAllAttributeTypes(AttributeMapBackedSet attributes) {
		// Replaces the whole store, metadata and attributes together; the given set is kept by
		// reference, not copied.
		this.attributes = attributes;
	}
	
	public String getAttribute(String key)
	{
		return (String) this.attributes.get(key, Attribute.AttributeType.ATTRIBUTE);
	}
	
	public void putAttribute(String key, String value)
	{
		this.attributes.put(key, value, Attribute.AttributeType.ATTRIBUTE);
	}
	
	public void removeAttribute(String key)
	{
		this.attributes.remove(key, Attribute.AttributeType.ATTRIBUTE);
	}
	
	public void clearAttributes()
	{
		this.attributes.clearAttributes();
	}	
	
	public abstract ProcessMediationObject copy();
	
	public Map<String, String> getAttributes() {
		return this.attributes.getAttributes();
	}
	
	public String getResourceBundleKeyForName() {
		return resourceBundleKeyForName;
	}

	public void setResourceBundleKeyForName(String key) {
		resourceBundleKeyForName = key;
	}
	
	public String getResourceBundleKeyForDescription() {
		return resourceBundleKeyForDescription;
	}

	public void setResourceBundleKeyForDescription(String key) {
		resourceBundleKeyForDescription = key;
	}
	
	public void setLabeledEntityIdForName(String labeledEntityId) {
		this.labeledEntityIdForName = labeledEntityId;
	}
	
	public String getLabeledEntityIdForName() {
		return this.labeledEntityIdForName;
	}
	
	public void setLabeledEntityIdForDescription(String labeledEntityId) {
		this.labeledEntityIdForDescription = labeledEntityId;
	}
	
	public String getLabeledEntityIdForDescription() {
		return this.labeledEntityIdForDescription;
	}
	
	public abstract ProcessMediationObjectType getType();
	
	public void setRealId(long realId){
		this.realId = realId;
	}
	
	public long getRealId(){
		return this.realId;
	}
	
	public abstract String debug();
}
