package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code label_path} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "label_path", namespace = "sas_workflow_common.dtd")
public class LabelPathObject {

    // label and root elements share one list in document order, so a path such as root, label,
    // label keeps its sequence on a round trip. Each entry's element name tells which kind it is.
    // JAXB resolves these references only through element declarations for label and root in this
    // namespace that are registered with the context.
    @XmlElementRefs({
        @XmlElementRef(name = "label", namespace = "sas_workflow_common.dtd", type = JAXBElement.class),
        @XmlElementRef(name = "root", namespace = "sas_workflow_common.dtd", type = JAXBElement.class)
    })
    protected List<JAXBElement<String>> content;
    // The attribute takes its name, type, from the field and has no namespace. Renaming the field
    // renames the attribute in the XML.
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the content property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     *
     */
    public List<JAXBElement<String>> getContent() {
        // The list is created lazily, so the getter never returns null. Even a read-only call
        // leaves an empty list behind, which marshals the same as a null one.
        if (content == null) {
            content = new ArrayList<JAXBElement<String>>();
        }
        return this.content;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

}
