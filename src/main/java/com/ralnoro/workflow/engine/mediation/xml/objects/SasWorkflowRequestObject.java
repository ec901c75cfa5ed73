/*
 * Binds the named complex type sas_workflow_request through JAXB field access, written as
 * request_type, login, then parameters.
 */
package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The envelope of a request: its type, the login and the parameters. The element is declared by
 * {@link ObjectFactory#createSasWorkflowRequest(SasWorkflowRequestObject)}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sas_workflow_request", propOrder = { "requestType", "login", "parameters" })
public class SasWorkflowRequestObject {

  // The only field marked required; the setter still accepts null.
  @XmlElement(name = "request_type", required = true)
  protected String requestType;
  // Login and parameters map to elements named after the fields, matching the root names that
  // their own classes declare; either may be null.
  protected LoginObject login;
  protected ParametersObject parameters;

  public String getRequestType() {
    return requestType;
  }

  public void setRequestType(String value) {
    this.requestType = value;
  }

  public LoginObject getLogin() {
    return login;
  }

  public void setLogin(LoginObject value) {
    this.login = value;
  }

  public ParametersObject getParameters() {
    return parameters;
  }

  public void setParameters(ParametersObject value) {
    this.parameters = value;
  }

}
