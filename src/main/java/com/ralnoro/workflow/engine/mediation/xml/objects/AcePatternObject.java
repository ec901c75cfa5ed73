package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps to the ace_pattern element.
 * 
 * <p>
 * Java class for anonymous complex type holding the principal_type, principal and role
 * elements.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "principalType", "principal", "role" })
@XmlRootElement(name = "ace_pattern")
public class AcePatternObject {

  // Only principal_type needs an explicit name. The other two fields use their Java names as
  // element names. None of these elements names a namespace, so they take the package default
  // rather than the common namespace the neighbouring classes use.
  @XmlElement(name = "principal_type")
  protected String principalType;
  // Null fields are left out of the output.
  protected String principal;
  protected String role;

  /**
   * Gets the value of the principalType property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPrincipalType() {
    return principalType;
  }

  /**
   * Sets the value of the principalType property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setPrincipalType(String value) {
    this.principalType = value;
  }

  /**
   * Gets the value of the principal property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPrincipal() {
    return principal;
  }

  /**
   * Sets the value of the principal property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setPrincipal(String value) {
    this.principal = value;
  }

  /**
   * Gets the value of the role property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getRole() {
    return role;
  }

  /**
   * Sets the value of the role property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setRole(String value) {
    this.role = value;
  }

}
