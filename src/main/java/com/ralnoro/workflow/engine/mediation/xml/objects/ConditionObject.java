package com.ralnoro.workflow.engine.mediation.xml.objects;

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
 *       &lt;choice>
 *         &lt;element ref="{process.dtd}conjunction"/>
 *         &lt;element ref="{process.dtd}disjunction"/>
 *         &lt;element ref="{process.dtd}inversion"/>
 *         &lt;element ref="{process.dtd}process_state_equals"/>
 *         &lt;element ref="{process.dtd}process_has_status"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "conjunction", "disjunction", "inversion", "processStateEquals",
  "processHasStatus" })
@XmlRootElement(name = "condition", namespace = "process.dtd")
public class ConditionObject {

  // The five fields model a schema choice, and nothing here keeps them exclusive. Every non-null
  // field is written, in propOrder. Conjunction, disjunction and inversion nest further
  // ConditionObject instances, so a condition forms a tree.
  @XmlElement(namespace = "process.dtd")
  protected ConjunctionObject conjunction;
  @XmlElement(namespace = "process.dtd")
  protected DisjunctionObject disjunction;
  @XmlElement(namespace = "process.dtd")
  protected InversionObject inversion;
  // These two fields are the leaves of the condition tree, and each needs an explicit element
  // name. The other three fields match their element names already.
  @XmlElement(name = "process_state_equals", namespace = "process.dtd")
  protected ProcessStateEqualsObject processStateEquals;
  @XmlElement(name = "process_has_status", namespace = "process.dtd")
  protected ProcessHasStatusObject processHasStatus;

  /**
   * Gets the value of the conjunction property.
   * 
   * @return possible object is {@link ConjunctionObject }
   * 
   */
  public ConjunctionObject getConjunction() {
    return conjunction;
  }

  /**
   * Sets the value of the conjunction property.
   * 
   * @param value allowed object is {@link ConjunctionObject }
   * 
   */
  public void setConjunction(ConjunctionObject value) {
    // Setting one alternative leaves the others untouched. Clear the previous alternative
    // explicitly when replacing a condition of a different kind.
    this.conjunction = value;
  }

  /**
   * Gets the value of the disjunction property.
   * 
   * @return possible object is {@link DisjunctionObject }
   * 
   */
  public DisjunctionObject getDisjunction() {
    return disjunction;
  }

  /**
   * Sets the value of the disjunction property.
   * 
   * @param value allowed object is {@link DisjunctionObject }
   * 
   */
  public void setDisjunction(DisjunctionObject value) {
    this.disjunction = value;
  }

  /**
   * Gets the value of the inversion property.
   * 
   * @return possible object is {@link InversionObject }
   * 
   */
  public InversionObject getInversion() {
    return inversion;
  }

  /**
   * Sets the value of the inversion property.
   * 
   * @param value allowed object is {@link InversionObject }
   * 
   */
  public void setInversion(InversionObject value) {
    this.inversion = value;
  }

  /**
   * Gets the value of the processStateEquals property.
   * 
   * @return possible object is {@link ProcessStateEqualsObject }
   * 
   */
  public ProcessStateEqualsObject getProcessStateEquals() {
    return processStateEquals;
  }

  /**
   * Sets the value of the processStateEquals property.
   * 
   * @param value allowed object is {@link ProcessStateEqualsObject }
   * 
   */
  public void setProcessStateEquals(ProcessStateEqualsObject value) {
    this.processStateEquals = value;
  }

  /**
   * Gets the value of the processHasStatus property.
   * 
   * @return possible object is {@link ProcessHasStatusObject }
   * 
   */
  public ProcessHasStatusObject getProcessHasStatus() {
    return processHasStatus;
  }

  /**
   * Sets the value of the processHasStatus property.
   * 
   * @param value allowed object is {@link ProcessHasStatusObject }
   * 
   */
  public void setProcessHasStatus(ProcessHasStatusObject value) {
    this.processHasStatus = value;
  }

}
