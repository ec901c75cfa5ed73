/*
 * Binds the root element parameters, whose children may be any elements.
 */
package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The parameters of a sas_workflow_request (objects, query, process or status references, timer_spec, ...).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "content" })
@XmlRootElement(name = "parameters")
public class ParametersObject {

  // With lax = true, child elements that the JAXB context knows become their bound objects, and
  // the rest stay DOM elements.
  @XmlAnyElement(lax = true)
  protected List<Object> content;

  public List<Object> getContent() {
    // Created on first access, so the list is never null and callers add to it directly.
    if (content == null) {
      content = new ArrayList<Object>();
    }
    return this.content;
  }

}
