package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code object_reference} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "labelPath"
})
@XmlRootElement(name = "object_reference", namespace = "sas_workflow_common.dtd")
public class ObjectReferenceObject {

    // Both children are optional and are written id first, then label_path. A reference may carry
    // either one, both, or neither, so callers must null-check each.
    @XmlElement(namespace = "sas_workflow_common.dtd")
    protected String id;
    // The element name label_path differs from the field name. propOrder uses the field name,
    // labelPath, not the XML name.
    @XmlElement(name = "label_path", namespace = "sas_workflow_common.dtd")
    protected LabelPathObject labelPath;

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
     * Gets the value of the labelPath property.
     *
     * @return possible object is {@link LabelPathObject }
     *
     */
    public LabelPathObject getLabelPath() {
        return labelPath;
    }

    /**
     * Sets the value of the labelPath property.
     *
     * @param value allowed object is {@link LabelPathObject }
     *
     */
    public void setLabelPath(LabelPathObject value) {
        this.labelPath = value;
    }

}
