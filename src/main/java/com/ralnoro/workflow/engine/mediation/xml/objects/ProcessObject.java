package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{sas_workflow_common.dtd}id" minOccurs="0"/>
 *         &lt;element ref="{sas_workflow_common.dtd}definition_id"/>
 *         &lt;element ref="{sas_workflow_common.dtd}label"/>
 *         &lt;element ref="{sas_workflow_common.dtd}description"/>
 *         &lt;element ref="{sas_workflow_common.dtd}resource_bundle_key_for_name" minOccurs="0"/>
 *         &lt;element ref="{sas_workflow_common.dtd}resource_bundle_key_for_description" minOccurs="0"/>
 *         &lt;element ref="{sas_workflow_common.dtd}acl"/>
 *         &lt;element ref="{process.dtd}start_date"/>
 *         &lt;element ref="{process.dtd}end_date"/>
 *         &lt;element ref="{sas_workflow_common.dtd}metadata" minOccurs="0"/>
 *         &lt;element ref="{sas_workflow_common.dtd}attributes" minOccurs="0"/>
 *         &lt;element ref="{process.dtd}timers"/>
 *         &lt;element ref="{process.dtd}timer_ids"/>
 *         &lt;element ref="{process.dtd}state"/>
 *         &lt;element ref="{process.dtd}current_statuses"/>
 *         &lt;element ref="{process.dtd}precondition" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{process.dtd}change_condition" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{process.dtd}operands"/>
 *         &lt;element ref="{process.dtd}statuses"/>
 *         &lt;element ref="{process.dtd}policies"/>
 *         &lt;element ref="{process.dtd}superprocess"/>
 *         &lt;element ref="{process.dtd}definition" minOccurs="0"/>
 *         &lt;element ref="{process.dtd}processRoot" minOccurs="0"/>
 *         &lt;element ref="{process.dtd}subprocesses"/>
 *         &lt;element ref="{process.dtd}tags" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="definition" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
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
    "startDate",
    "endDate",
    "metadata",
    "attributes",
    "timers",
    "timerIds",
    "state",
    "currentStatuses",
    "precondition",
    "changeCondition",
    "operands",
    "statuses",
    "policies",
    "superprocess",
    "definition",
    "processRoot",
    "subprocesses",
    "tags"
})
@XmlRootElement(name = "process", namespace = "process.dtd")
public class ProcessObject {

    // Elements are written in propOrder order, which matches the schema sequence. Every propOrder
    // entry must name a field here, so renaming a field without updating propOrder makes
    // JAXBContext creation fail. Children come from two namespaces, sas_workflow_common.dtd and
    // process.dtd, and each field names its own. id is optional, and a null id leaves the element
    // out.
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected String id;
    // required = true only shapes a generated schema. JAXB does not reject a document missing
    // definition_id, label or description unless a schema is set on the unmarshaller, so readers
    // must still allow null here.
    @XmlElement(name = "definition_id", namespace = "sas_workflow_common.dtd", required = true)
    protected String definitionId;
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected String label;
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected String description;
    // Both resource bundle keys are optional. A null value omits the element rather than writing
    // an empty one.
    @XmlElement(name = "resource_bundle_key_for_name", namespace = "sas_workflow_common.dtd")
    protected String resourceBundleKeyForName;
    @XmlElement(name = "resource_bundle_key_for_description", namespace = "sas_workflow_common.dtd")
    protected String resourceBundleKeyForDescription;
    // acl comes from the common namespace and is required in the annotation. As with the other
    // required fields, it can still be null after unmarshalling without a schema.
    @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
    protected AclObject acl;
    // The start and end dates are kept as raw strings. No format is parsed or checked here, so
    // whatever text is set is written out unchanged, and an unparseable value passes through.
    @XmlElement(name = "start_date", namespace = "process.dtd", required = true)
    protected String startDate;
    @XmlElement(name = "end_date", namespace = "process.dtd", required = true)
    protected String endDate;
    // metadata and attributes are optional and sit in sas_workflow_common.dtd. The timers that
    // follow switch to process.dtd.
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected MetadataObject metadata;
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected AttributesObject attributes;
    @XmlElement(namespace = "process.dtd", required = true)
    protected TimersObject timers;
    // The Java name timerIds differs from the element name timer_ids. The XML name is fixed by
    // this annotation, so renaming the field does not change the document, but propOrder must
    // follow the rename.
    @XmlElement(name = "timer_ids", namespace = "process.dtd", required = true)
    protected TimerIdsObject timerIds;
    // state wraps the state_name attribute held by StateObject. current_statuses and statuses
    // below are separate elements with separate types.
    @XmlElement(namespace = "process.dtd", required = true)
    protected StateObject state;
    @XmlElement(name = "current_statuses", namespace = "process.dtd", required = true)
    protected CurrentStatusesObject currentStatuses;
    // precondition and change_condition repeat with no wrapper element. Each list item becomes one
    // element, in list order. The field stays null until the getter or unmarshalling fills it.
    @XmlElement(namespace = "process.dtd")
    protected List<PreconditionObject> precondition;
    @XmlElement(name = "change_condition", namespace = "process.dtd")
    protected List<ChangeConditionObject> changeCondition;
    @XmlElement(namespace = "process.dtd", required = true)
    protected OperandsObject operands;
    @XmlElement(namespace = "process.dtd", required = true)
    protected StatusesObject statuses;
    @XmlElement(namespace = "process.dtd", required = true)
    protected PoliciesObject policies;
    // superprocess is required in the annotation, while definition and processRoot further down
    // are optional and may be null.
    @XmlElement(namespace = "process.dtd", required = true)
    protected SuperprocessObject superprocess;
    // This element is also named definition, but it does not clash with the definition attribute
    // because XML keeps element and attribute names apart.
    @XmlElement(namespace = "process.dtd")
    protected DefinitionObject definition;
    @XmlElement(namespace = "process.dtd")
    protected ProcessRootObject processRoot;
    // subprocesses is required in the annotation and tags is optional. Only the fields without
    // required may be left null without breaking the schema sequence.
    @XmlElement(namespace = "process.dtd", required = true)
    protected SubprocessesObject subprocesses;
    @XmlElement(namespace = "process.dtd")
    protected TagsObject tags;
    // The XML attribute is named definition. The field carries a different name because the
    // element field above already uses that Java name. The name here must be kept explicit, or the
    // attribute would be written as definitionAttribute. Because the field is a primitive, a
    // missing attribute reads as false and the attribute is always written, so false cannot be
    // told apart from absent.
    @XmlAttribute(name = "definition", required = true)
    protected boolean definitionAttribute;
    // version is optional, and a null value leaves the attribute out.
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the definitionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefinitionId() {
        return definitionId;
    }

    /**
     * Sets the value of the definitionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefinitionId(String value) {
        this.definitionId = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the resourceBundleKeyForName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceBundleKeyForName() {
        return resourceBundleKeyForName;
    }

    /**
     * Sets the value of the resourceBundleKeyForName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceBundleKeyForName(String value) {
        this.resourceBundleKeyForName = value;
    }

    /**
     * Gets the value of the resourceBundleKeyForDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceBundleKeyForDescription() {
        return resourceBundleKeyForDescription;
    }

    /**
     * Sets the value of the resourceBundleKeyForDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceBundleKeyForDescription(String value) {
        this.resourceBundleKeyForDescription = value;
    }

    /**
     * Gets the value of the acl property.
     * 
     * @return
     *     possible object is
     *     {@link AclObject }
     *     
     */
    public AclObject getAcl() {
        return acl;
    }

    /**
     * Sets the value of the acl property.
     * 
     * @param value
     *     allowed object is
     *     {@link AclObject }
     *     
     */
    public void setAcl(AclObject value) {
        this.acl = value;
    }

    /**
     * Gets the value of the startDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartDate(String value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the endDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndDate(String value) {
        this.endDate = value;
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

    /**
     * Gets the value of the timers property.
     * 
     * @return
     *     possible object is
     *     {@link TimersObject }
     *     
     */
    public TimersObject getTimers() {
        return timers;
    }

    /**
     * Sets the value of the timers property.
     * 
     * @param value
     *     allowed object is
     *     {@link TimersObject }
     *     
     */
    public void setTimers(TimersObject value) {
        this.timers = value;
    }

    /**
     * Gets the value of the timerIds property.
     * 
     * @return
     *     possible object is
     *     {@link TimerIdsObject }
     *     
     */
    public TimerIdsObject getTimerIds() {
        return timerIds;
    }

    /**
     * Sets the value of the timerIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link TimerIdsObject }
     *     
     */
    public void setTimerIds(TimerIdsObject value) {
        this.timerIds = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link StateObject }
     *     
     */
    public StateObject getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link StateObject }
     *     
     */
    public void setState(StateObject value) {
        this.state = value;
    }

    /**
     * Gets the value of the currentStatuses property.
     * 
     * @return
     *     possible object is
     *     {@link CurrentStatusesObject }
     *     
     */
    public CurrentStatusesObject getCurrentStatuses() {
        return currentStatuses;
    }

    /**
     * Sets the value of the currentStatuses property.
     * 
     * @param value
     *     allowed object is
     *     {@link CurrentStatusesObject }
     *     
     */
    public void setCurrentStatuses(CurrentStatusesObject value) {
        this.currentStatuses = value;
    }

    /**
     * Gets the value of the precondition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the precondition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrecondition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreconditionObject }
     * 
     * 
     */
    public List<PreconditionObject> getPrecondition() {
        // The list is created on first call, so this getter never returns null. An absent
        // precondition element and an empty list look the same to callers, and an empty list
        // writes no elements.
        if (precondition == null) {
            precondition = new ArrayList<>();
        }
        return this.precondition;
    }

    /**
     * Gets the value of the changeCondition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the changeCondition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChangeCondition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ChangeConditionObject }
     * 
     * 
     */
    public List<ChangeConditionObject> getChangeCondition() {
        // The list is created lazily, like precondition. An empty list and an absent
        // change_condition are indistinguishable, and neither writes anything.
        if (changeCondition == null) {
            changeCondition = new ArrayList<>();
        }
        return this.changeCondition;
    }

    /**
     * Gets the value of the operands property.
     * 
     * @return
     *     possible object is
     *     {@link OperandsObject }
     *     
     */
    public OperandsObject getOperands() {
        return operands;
    }

    /**
     * Sets the value of the operands property.
     * 
     * @param value
     *     allowed object is
     *     {@link OperandsObject }
     *     
     */
    public void setOperands(OperandsObject value) {
        this.operands = value;
    }

    /**
     * Gets the value of the statuses property.
     * 
     * @return
     *     possible object is
     *     {@link StatusesObject }
     *     
     */
    public StatusesObject getStatuses() {
        return statuses;
    }

    /**
     * Sets the value of the statuses property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatusesObject }
     *     
     */
    public void setStatuses(StatusesObject value) {
        this.statuses = value;
    }

    /**
     * Gets the value of the policies property.
     * 
     * @return
     *     possible object is
     *     {@link PoliciesObject }
     *     
     */
    public PoliciesObject getPolicies() {
        return policies;
    }

    /**
     * Sets the value of the policies property.
     * 
     * @param value
     *     allowed object is
     *     {@link PoliciesObject }
     *     
     */
    public void setPolicies(PoliciesObject value) {
        this.policies = value;
    }

    /**
     * Gets the value of the superprocess property.
     * 
     * @return
     *     possible object is
     *     {@link SuperprocessObject }
     *     
     */
    public SuperprocessObject getSuperprocess() {
        return superprocess;
    }

    /**
     * Sets the value of the superprocess property.
     * 
     * @param value
     *     allowed object is
     *     {@link SuperprocessObject }
     *     
     */
    public void setSuperprocess(SuperprocessObject value) {
        this.superprocess = value;
    }

    /**
     * Gets the value of the definition property.
     * 
     * @return
     *     possible object is
     *     {@link DefinitionObject }
     *     
     */
    public DefinitionObject getDefinition() {
        return definition;
    }

    /**
     * Sets the value of the definition property.
     * 
     * @param value
     *     allowed object is
     *     {@link DefinitionObject }
     *     
     */
    public void setDefinition(DefinitionObject value) {
        this.definition = value;
    }

    /**
     * Gets the value of the processRoot property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessRootObject }
     *     
     */
    public ProcessRootObject getProcessRoot() {
        return processRoot;
    }

    /**
     * Sets the value of the processRoot property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessRootObject }
     *     
     */
    public void setProcessRoot(ProcessRootObject value) {
        this.processRoot = value;
    }

    /**
     * Gets the value of the subprocesses property.
     * 
     * @return
     *     possible object is
     *     {@link SubprocessesObject }
     *     
     */
    public SubprocessesObject getSubprocesses() {
        return subprocesses;
    }

    /**
     * Sets the value of the subprocesses property.
     * 
     * @param value
     *     allowed object is
     *     {@link SubprocessesObject }
     *     
     */
    public void setSubprocesses(SubprocessesObject value) {
        this.subprocesses = value;
    }

    /**
     * Gets the value of the tags property.
     * 
     * @return
     *     possible object is
     *     {@link TagsObject }
     *     
     */
    public TagsObject getTags() {
        return tags;
    }

    /**
     * Sets the value of the tags property.
     * 
     * @param value
     *     allowed object is
     *     {@link TagsObject }
     *     
     */
    public void setTags(TagsObject value) {
        this.tags = value;
    }

    /**
     * Gets the value of the definitionAttribute property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDefinitionAttribute() {
        return definitionAttribute;
    }

    /**
     * Sets the value of the definitionAttribute property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefinitionAttribute(boolean value) {
        this.definitionAttribute = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
