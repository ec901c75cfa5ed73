package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps to the ACL complexType definition in sas_workflow_common.dtd
 * 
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
 *         &lt;element ref="{sas_workflow_common.dtd}ace" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ace" })
@XmlRootElement(name = "acl", namespace = "sas_workflow_common.dtd")
public class AclObject {

  // The element name defaults to the field name "ace". The namespace still has to be given here,
  // because the root element's namespace does not carry over to its children.
  @XmlElement(namespace = "sas_workflow_common.dtd")
  protected List<AceObject> ace;

  /**
   * Gets the value of the ace property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the ace property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getAce().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link AceObject }
   * 
   * 
   */
  public List<AceObject> getAce() {
    // The list is created on first access, so callers can add to it without a null check. An empty
    // list writes an acl with no ace children.
    if (ace == null) {
      ace = new ArrayList<AceObject>();
    }
    return this.ace;
  }

}
