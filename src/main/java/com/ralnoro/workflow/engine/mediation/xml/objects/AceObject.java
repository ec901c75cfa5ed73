package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps to the ACE complexType definition in sas_workflow_common.dtd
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
 *         &lt;element name="definition_id" type="{sas_workflow_common.dtd}STRING"/>
 *         &lt;element ref="{sas_workflow_common.dtd}profile" maxOccurs="unbounded"/>
 *         &lt;element ref="{sas_workflow_common.dtd}role" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "definitionId", "profile", "role" })
@XmlRootElement(name = "ace", namespace = "sas_workflow_common.dtd")
public class AceObject {

  // With field access, JAXB reads these field annotations rather than the getters. The propOrder
  // entries must match the field names exactly.
  @XmlElement(name = "definition_id", namespace = "sas_workflow_common.dtd", required = true)
  protected String definitionId;
  // The profile elements are written one per list item, before the role elements as fixed by
  // propOrder. An empty list writes no profile elements at all, even though the schema marks them
  // required.
  @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
  protected List<ProfileObject> profile;
  @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
  protected List<String> role;

  /**
   * Gets the value of the definitionId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDefinitionId() {
    // Returns null until the value is set or unmarshalled; a null definition_id is omitted on
    // output.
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
   * Gets the value of the profile property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the profile property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getProfile().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ProfileObject }
   * 
   * 
   */
  public List<ProfileObject> getProfile() {
    // The list is created on first access, so this getter never returns null. A field left null
    // and an empty list marshal the same way, with no elements.
    if (profile == null) {
      profile = new ArrayList<ProfileObject>();
    }
    return this.profile;
  }

  /**
   * Gets the value of the role property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the role property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getRole().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link String }
   * 
   * 
   */
  public List<String> getRole() {
    // Roles are plain strings, and each entry becomes one role element. The list is created
    // lazily, as in getProfile.
    if (role == null) {
      role = new ArrayList<String>();
    }
    return this.role;
  }

}
