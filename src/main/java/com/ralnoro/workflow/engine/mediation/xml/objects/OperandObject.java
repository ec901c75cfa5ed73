package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code operand} element.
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
    "operandValue",
    "largeValue",
    "xmlValue",
    "associatedProcess",
    "metadata",
    "attributes"
})
@XmlRootElement(name = "operand", namespace = "operand.dtd")
public class OperandObject {

    // propOrder lists these thirteen fields by field name and fixes their output order. The shared
    // elements (id to acl, associated_process, metadata and attributes) are in
    // "sas_workflow_common.dtd". The value elements are in "operand.dtd". id is optional, unlike
    // definition_id, so it may be null on a loaded operand.
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected String id;
    // definition_id, label and description are required in a schema only. Code reading them must
    // still handle null.
    @XmlElement(name = "definition_id", namespace = "sas_workflow_common.dtd", required = true)
    protected String definitionId;
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected String label;
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected String description;
    // The two resource bundle keys are optional. Null omits the element, and the plain label and
    // description remain alongside them.
    @XmlElement(name = "resource_bundle_key_for_name", namespace = "sas_workflow_common.dtd")
    protected String resourceBundleKeyForName;
    @XmlElement(name = "resource_bundle_key_for_description", namespace = "sas_workflow_common.dtd")
    protected String resourceBundleKeyForDescription;
    // acl is required and is a nested object. Its content is not checked here.
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected AclObject acl;
    // operand_value is required, while large_value and xml_value are optional. The setters only
    // assign, so setting one value element never clears or checks the others, and all three can be
    // present at once.
    @XmlElement(name = "operand_value", namespace = "operand.dtd", required = true)
    protected String operandValue;
    // The large value is held as a plain String. It is not in the common namespace but in
    // "operand.dtd".
    @XmlElement(name = "large_value", namespace = "operand.dtd")
    protected String largeValue;
    // The XML form of the value is a nested object, not text. Null omits the element entirely.
    @XmlElement(name = "xml_value", namespace = "operand.dtd")
    protected XmlValueObject xmlValue;
    // associated_process is required, like acl. It may still be null after loading a document
    // without schema validation.
    @XmlElement(name = "associated_process", namespace = "sas_workflow_common.dtd", required = true)
    protected AssociatedProcessObject associatedProcess;
    // metadata and attributes are optional, and null writes no element. An empty MetadataObject
    // instead writes an empty metadata element.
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
     * Gets the value of the operandValue property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOperandValue() {
        // This returns exactly what was stored. A missing element and one never set are both null,
        // and an empty element gives an empty string.
        return operandValue;
    }

    /**
     * Sets the value of the operandValue property.
     * 
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperandValue(String value) {
        this.operandValue = value;
    }

    /**
     * Gets the value of the largeValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLargeValue() {
        return largeValue;
    }

    /**
     * Sets the value of the largeValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLargeValue(String value) {
        this.largeValue = value;
    }

    /**
     * Gets the value of the xmlValue property.
     * 
     * @return
     *     possible object is
     *     {@link XmlValueObject }
     *     
     */
    public XmlValueObject getXmlValue() {
        return xmlValue;
    }

    /**
     * Sets the value of the xmlValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link XmlValueObject }
     *     
     */
    public void setXmlValue(XmlValueObject value) {
        this.xmlValue = value;
    }

    /**
     * Gets the value of the associatedProcess property.
     * 
     * @return
     *     possible object is
     *     {@link AssociatedProcessObject }
     *     
     */
    public AssociatedProcessObject getAssociatedProcess() {
        return associatedProcess;
    }

    /**
     * Sets the value of the associatedProcess property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssociatedProcessObject }
     *     
     */
    public void setAssociatedProcess(AssociatedProcessObject value) {
        this.associatedProcess = value;
    }

    /**
     * Gets the value of the metadata property.
     * 
     * @return
     *     possible object is
     *     {@link MetadataObject }
     *     
     */
    public MetadataObject getMetadata() {
        return metadata;
    }

    /**
     * Sets the value of the metadata property.
     * 
     * @param value
     *     allowed object is
     *     {@link MetadataObject }
     *     
     */
    public void setMetadata(MetadataObject value) {
        this.metadata = value;
    }

    /**
     * Gets the value of the attributes property.
     * 
     * @return
     *     possible object is
     *     {@link AttributesObject }
     *     
     */
    public AttributesObject getAttributes() {
        return attributes;
    }

    /**
     * Sets the value of the attributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributesObject }
     *     
     */
    public void setAttributes(AttributesObject value) {
        this.attributes = value;
    }

}
