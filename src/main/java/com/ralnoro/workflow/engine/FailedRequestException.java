/*
 * Carries an integer response code, a user message looked up through Responses.getMessage, and
 * debug text. The main constructor gives the raw debugInfo to Exception as its message and keeps
 * the placeholder user message when the lookup returns null. When debugInfo is non-null, it
 * appends LINESEP and, if a cause is given, the cause's printed stack trace. getResponseObj passes
 * the code and this combined text to WorkflowResponse.
 */
package com.ralnoro.workflow.engine;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception for failed requests.
 *
 */
public class FailedRequestException extends Exception {
  private static final long serialVersionUID = 2328056457135390597L;
  
  int code;
  
  String userMsg = "[no user message]";
  
  String debugInfo = "[no debug info]";

  public FailedRequestException(int code, String debugInfo, Throwable t) {
    super(debugInfo);
    this.code = code;
    String msg = Responses.getMessage(code);
    if (null != msg) {
      userMsg = msg;
    }
    if (null != debugInfo) {
      this.debugInfo = "" + debugInfo + Constants.LINESEP +
      (null != t ? stackTrace(t) : "");
    }
  }
  
  public FailedRequestException(int code, String debugInfo) {
    this(code, debugInfo, null);
  }
  
  public FailedRequestException(int code) {
    this(code, null, null);
  }

  public WorkflowResponse getResponseObj() {
    return new WorkflowResponse(code, debugInfo);
  }
  
  public String toString() {
    return "" + code + " " + userMsg + ": " + debugInfo;
  }

  public int getCodeNumber() {
    return this.code;
  }
  
  public String getUserMessage() {
    return this.userMsg;
  }
  
  public String getDebugInfo() {
    return this.debugInfo;
  }
  
  private static String stackTrace(Throwable t) {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
  
}
