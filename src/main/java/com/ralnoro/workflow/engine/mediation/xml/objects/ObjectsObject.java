package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *         &lt;element ref="{status.dtd}status"/&gt;
 *         &lt;element ref="{process.dtd}process"/&gt;
 *         &lt;element ref="{operand.dtd}operand"/&gt;
 *         &lt;element ref="{policy.dtd}policy"/&gt;
 *       &lt;/choice&gt;
 *       &lt;attribute name="sas-workflow-studio-version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="sas-workflow-xml-version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "processOrStatusOrOperand"
})
@XmlRootElement(name = "objects")
public class ObjectsObject {

    // Each child element becomes an instance of the mapped class. On output, the element name and
    // namespace are chosen from the runtime class of each item. Items keep document order, so
    // status, process, operand and policy entries can interleave. An item of any other class makes
    // marshalling fail. The field name does not mention policy, although the list holds policies
    // too.
    @XmlElements({
        @XmlElement(name = "status", namespace = "status.dtd", type = StatusObject.class),
        @XmlElement(name = "process", namespace = "process.dtd", type = ProcessObject.class),
        @XmlElement(name = "operand", namespace = "operand.dtd", type = OperandObject.class),
        @XmlElement(name = "policy", namespace = "policy.dtd", type = PolicyObject.class)
    })
    protected List<Object> processOrStatusOrOperand;
    // The attribute value is kept as a raw string and is not parsed or compared here. An absent
    // attribute gives null, and a null value leaves the attribute out on output.
    @XmlAttribute(name = "sas-workflow-studio-version")
    protected String sasWorkflowStudioVersion;
    // This attribute follows the same rule: it is stored as text, and null means absent.
    @XmlAttribute(name = "sas-workflow-xml-version")
    protected String sasWorkflowXmlVersion;

    /**
     * Gets the value of the processOrStatusOrOperand property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the processOrStatusOrOperand property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProcessOrStatusOrOperand().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StatusObject }
     * {@link ProcessObject }
     * {@link OperandObject }
     * {@link PolicyObject }
     *
     *
     */
    public List<Object> getProcessOrStatusOrOperand() {
        // The list is created lazily and is never null after this call. Its order is the order
        // written out, so sorting or reordering it changes the document.
        if (processOrStatusOrOperand == null) {
            processOrStatusOrOperand = new ArrayList<Object>();
        }
        return this.processOrStatusOrOperand;
    }

    /**
     * Gets the value of the sasWorkflowStudioVersion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSasWorkflowStudioVersion() {
        return sasWorkflowStudioVersion;
    }

    /**
     * Sets the value of the sasWorkflowStudioVersion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSasWorkflowStudioVersion(String value) {
        this.sasWorkflowStudioVersion = value;
    }

    /**
     * Gets the value of the sasWorkflowXmlVersion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSasWorkflowXmlVersion() {
        return sasWorkflowXmlVersion;
    }

    /**
     * Sets the value of the sasWorkflowXmlVersion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSasWorkflowXmlVersion(String value) {
        this.sasWorkflowXmlVersion = value;
    }

}
