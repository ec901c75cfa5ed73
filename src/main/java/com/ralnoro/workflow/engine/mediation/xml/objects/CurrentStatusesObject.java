package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{sas_workflow_common.dtd}object_reference" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "objectReference" })
@XmlRootElement(name = "current_statuses", namespace = "process.dtd")
public class CurrentStatusesObject {

  // The root element is in process.dtd, but the references inside it are in
  // sas_workflow_common.dtd. Both namespaces must stay as given, or readers will not match the
  // children.
  @XmlElement(name = "object_reference", namespace = "sas_workflow_common.dtd")
  protected List<ObjectReferenceObject> objectReference;

  /**
   * Gets the value of the objectReference property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the objectReference property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getObjectReference().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ObjectReferenceObject }
   * 
   * 
   */
  public List<ObjectReferenceObject> getObjectReference() {
    // The list is created on first access and returned live. An empty list writes current_statuses
    // with no references.
    if (objectReference == null) {
      objectReference = new ArrayList<ObjectReferenceObject>();
    }
    return this.objectReference;
  }

}
