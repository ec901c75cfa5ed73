/*
 * Binds the root element login through JAXB field access, with four optional string children
 * written in propOrder order.
 */
package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The login part of a sas_workflow_request: the credentials or the authentication token.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "username", "password", "authenticationToken", "tokenExpiration" })
@XmlRootElement(name = "login")
public class LoginObject {

  // Without an annotation, username and password map to elements named after the fields.
  protected String username;
  protected String password;
  // The token fields use snake-case element names; the expiration is kept as text and is not
  // parsed here.
  @XmlElement(name = "authentication_token")
  protected String authenticationToken;
  @XmlElement(name = "token_expiration")
  protected String tokenExpiration;

  public String getUsername() {
    return username;
  }

  public void setUsername(String value) {
    this.username = value;
  }

  public String getPassword() {
    return password;
  }

  // The password is held and marshalled as the plain string given.
  public void setPassword(String value) {
    this.password = value;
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
