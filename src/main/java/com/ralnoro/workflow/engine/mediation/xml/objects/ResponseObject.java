/*
 * Binds the named complex type response through JAXB field access, in propOrder order; only
 * result_code is required, and the other elements may be absent.
 */
package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The envelope of a response: the result code, the return values and the authentication token. The
 * element is declared by {@link ObjectFactory#createResponse(ResponseObject)}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "response", propOrder = { "resultCode", "returnValues", "authenticationToken", "tokenExpiration" })
public class ResponseObject {

  // Holds the result_code element; required = true marks it as required in a generated schema,
  // while the setter still accepts null.
  @XmlElement(name = "result_code", required = true)
  protected ResultCodeObject resultCode;
  // Left null when the response has no return_values element; unlike the content list inside it,
  // this getter creates nothing.
  @XmlElement(name = "return_values")
  protected ReturnValuesObject returnValues;
  // The token and its expiration are carried as plain strings, mapped to snake-case element names.
  @XmlElement(name = "authentication_token")
  protected String authenticationToken;
  @XmlElement(name = "token_expiration")
  protected String tokenExpiration;

  public ResultCodeObject getResultCode() {
    return resultCode;
  }

  public void setResultCode(ResultCodeObject value) {
    this.resultCode = value;
  }

  public ReturnValuesObject getReturnValues() {
    return returnValues;
  }

  public void setReturnValues(ReturnValuesObject value) {
    this.returnValues = value;
  }

  public String getAuthenticationToken() {
    return authenticationToken;
  }

  public void setAuthenticationToken(String value) {
    this.authenticationToken = value;
  }

  public String getTokenExpiration() {
    return tokenExpiration;
  }

  public void setTokenExpiration(String value) {
    this.tokenExpiration = value;
  }

}
