package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code metadata} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "metadataElement"
})
@XmlRootElement(name = "metadata", namespace = "sas_workflow_common.dtd")
public class MetadataObject {

    // This element is optional and repeatable, and document order is kept. A metadata object whose
    // list is null or empty still marshals as an empty metadata element.
    @XmlElement(name = "metadata_element", namespace = "sas_workflow_common.dtd")
    protected List<MetadataElementObject> metadataElement;

    /**
     * Gets the value of the metadataElement property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadataElement property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadataElement().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MetadataElementObject }
     *
     *
     */
    public List<MetadataElementObject> getMetadataElement() {
        // The getter never returns null. With no setter, callers replace the contents with clear
        // and addAll on this list.
        if (metadataElement == null) {
            metadataElement = new ArrayList<MetadataElementObject>();
        }
        return this.metadataElement;
    }

}
