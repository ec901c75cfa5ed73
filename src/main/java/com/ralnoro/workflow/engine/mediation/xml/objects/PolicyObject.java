package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code policy} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "definitionId",
    "label",
    "description",
    "resourceBundleKeyForName",
    "resourceBundleKeyForDescription",
    "acl",
    "eventSource",
    "eventName",
    "eventAttributes",
    "policyType",
    "language",
    "policyDefinition",
    "securityPolicy",
    "associatedProcess",
    "metadata",
    "attributes"
})
@XmlRootElement(name = "policy", namespace = "policy.dtd")
public class PolicyObject {

    // propOrder names these seventeen fields and fixes their output order. Fields shared with
    // operands (id to acl, associated_process, metadata, attributes) are in
    // "sas_workflow_common.dtd", and the policy-specific ones are in "policy.dtd". id is optional
    // and may be null.
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected String id;
    // definition_id, label and description are required only in a generated schema. Without schema
    // validation, a document lacking them still loads with null here.
    @XmlElement(name = "definition_id", namespace = "sas_workflow_common.dtd", required = true)
    protected String definitionId;
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected String label;
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected String description;
    // The two resource bundle keys are optional and null omits them. They are stored as raw keys
    // and not resolved here.
    @XmlElement(name = "resource_bundle_key_for_name", namespace = "sas_workflow_common.dtd")
    protected String resourceBundleKeyForName;
    @XmlElement(name = "resource_bundle_key_for_description", namespace = "sas_workflow_common.dtd")
    protected String resourceBundleKeyForDescription;
    // acl is required and nested. Its contents are not validated by this class.
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected AclObject acl;
    // event_source is optional while event_name is required. These share local names with the
    // event elements in "process.dtd", but sit in "policy.dtd", so in XML they are different
    // elements.
    @XmlElement(name = "event_source", namespace = "policy.dtd")
    protected String eventSource;
    @XmlElement(name = "event_name", namespace = "policy.dtd", required = true)
    protected String eventName;
    // event_attributes is a required single wrapper object, not a list. Null after loading means
    // the element was missing.
    @XmlElement(name = "event_attributes", namespace = "policy.dtd", required = true)
    protected EventAttributesObject eventAttributes;
    // policy_type and language are optional plain strings. Neither is checked against a fixed set
    // of values here.
    @XmlElement(name = "policy_type", namespace = "policy.dtd")
    protected String policyType;
    @XmlElement(namespace = "policy.dtd")
    protected String language;
    // policy_definition is required and holds the classname, URL and source_code children. Null
    // means the element was absent.
    @XmlElement(name = "policy_definition", namespace = "policy.dtd", required = true)
    protected PolicyDefinitionObject policyDefinition;
    // security_policy is a required element held as an uninterpreted string. A missing element
    // leaves null rather than failing the load.
    @XmlElement(name = "security_policy", namespace = "policy.dtd", required = true)
    protected String securityPolicy;
    // associated_process is required and is in the common namespace, as in OperandObject.
    @XmlElement(name = "associated_process", namespace = "sas_workflow_common.dtd", required = true)
    protected AssociatedProcessObject associatedProcess;
    // metadata and attributes are optional. Null writes no element, while an empty object writes
    // an empty element.
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected MetadataObject metadata;
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected AttributesObject attributes;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the definitionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDefinitionId() {
        return definitionId;
    }

    /**
     * Sets the value of the definitionId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDefinitionId(String value) {
        this.definitionId = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the resourceBundleKeyForName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResourceBundleKeyForName() {
        return resourceBundleKeyForName;
    }

    /**
     * Sets the value of the resourceBundleKeyForName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResourceBundleKeyForName(String value) {
        this.resourceBundleKeyForName = value;
    }

    /**
     * Gets the value of the resourceBundleKeyForDescription property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResourceBundleKeyForDescription() {
        return resourceBundleKeyForDescription;
    }

    /**
     * Sets the value of the resourceBundleKeyForDescription property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResourceBundleKeyForDescription(String value) {
        this.resourceBundleKeyForDescription = value;
    }

    /**
     * Gets the value of the acl property.
     *
     * @return possible object is {@link AclObject }
     *
     */
    public AclObject getAcl() {
        return acl;
    }

    /**
     * Sets the value of the acl property.
     *
     * @param value allowed object is {@link AclObject }
     *
     */
    public void setAcl(AclObject value) {
        this.acl = value;
    }

    /**
     * Gets the value of the eventSource property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEventSource() {
        return eventSource;
    }

    /**
     * Sets the value of the eventSource property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEventSource(String value) {
        this.eventSource = value;
    }

    /**
     * Gets the value of the eventName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEventName() {
        // The event name comes back as stored, with no trimming or case change. Any matching
        // against it must use the exact text.
        return eventName;
    }

    /**
     * Sets the value of the eventName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEventName(String value) {
        this.eventName = value;
    }

    /**
     * Gets the value of the eventAttributes property.
     *
     * @return possible object is {@link EventAttributesObject }
     *
     */
    public EventAttributesObject getEventAttributes() {
        return eventAttributes;
    }

    /**
     * Sets the value of the eventAttributes property.
     *
     * @param value allowed object is {@link EventAttributesObject }
     *
     */
    public void setEventAttributes(EventAttributesObject value) {
        this.eventAttributes = value;
    }

    /**
     * Gets the value of the policyType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPolicyType() {
        return policyType;
    }

    /**
     * Sets the value of the policyType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPolicyType(String value) {
        this.policyType = value;
    }

    /**
     * Gets the value of the language property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the policyDefinition property.
     *
     * @return possible object is {@link PolicyDefinitionObject }
     *
     */
    public PolicyDefinitionObject getPolicyDefinition() {
        return policyDefinition;
    }

    /**
     * Sets the value of the policyDefinition property.
     *
     * @param value allowed object is {@link PolicyDefinitionObject }
     *
     */
    public void setPolicyDefinition(PolicyDefinitionObject value) {
        this.policyDefinition = value;
    }

    /**
     * Gets the value of the securityPolicy property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSecurityPolicy() {
        return securityPolicy;
    }

    /**
     * Sets the value of the securityPolicy property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSecurityPolicy(String value) {
        this.securityPolicy = value;
    }

    /**
     * Gets the value of the associatedProcess property.
     *
     * @return possible object is {@link AssociatedProcessObject }
     *
     */
    public AssociatedProcessObject getAssociatedProcess() {
        return associatedProcess;
    }

    /**
     * Sets the value of the associatedProcess property.
     *
     * @param value allowed object is {@link AssociatedProcessObject }
     *
     */
    public void setAssociatedProcess(AssociatedProcessObject value) {
        this.associatedProcess = value;
    }

    /**
     * Gets the value of the metadata property.
     *
     * @return possible object is {@link MetadataObject }
     *
     */
    public MetadataObject getMetadata() {
        return metadata;
    }

    /**
     * Sets the value of the metadata property.
     *
     * @param value allowed object is {@link MetadataObject }
     *
     */
    public void setMetadata(MetadataObject value) {
        this.metadata = value;
    }

    /**
     * Gets the value of the attributes property.
     *
     * @return possible object is {@link AttributesObject }
     *
     */
    public AttributesObject getAttributes() {
        return attributes;
    }

    /**
     * Sets the value of the attributes property.
     *
     * @param value allowed object is {@link AttributesObject }
     *
     */
    public void setAttributes(AttributesObject value) {
        this.attributes = value;
    }

}
