package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.WorkflowResponse;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Workflow engine exceptions
 */
@Deprecated
public class WorkflowException extends Exception
{
    private static final long serialVersionUID = 1L;

    protected WorkflowResponse response;
    /**
     * Not serialized. On the receiving side getCause returns null, and the stackTrace string
     * carries the sender's trace instead.
     */
    private transient Throwable cause;
    private String stackTrace;

  public WorkflowException(ServiceRequestException se)
  {
      // The super message becomes se.toString(), so getMessage starts with it.
      super( se );
  // The wrapped throwable is preferred so the printed trace shows the root failure rather than the
  // wrapper.
  if ( null != se.getThrowable() )
      cause = se.getThrowable();
  else
      cause = se;
     response = new WorkflowResponse(se.getReturnCode(), se.getReturnMsg());
  }

  public WorkflowException(Throwable ex)
  {
      // super(ex) is not called, so getMessage falls back to the response text alone. A null ex
      // throws NullPointerException.
      cause = ex;
      response = new WorkflowResponse(Responses.CODE500_INTERNAL_ERROR, ex.getMessage());
  }

  /**
   * No response is set, so getResponseCodeNbr returns 0 until getSASWorkflowResponse creates one.
   */
  public WorkflowException()
  {
    // call super() implicitly...
  }

  public WorkflowException(String message)
  {
    super(message);
  }

  public WorkflowException(String message, WorkflowResponse response)
  {
    super(message);
    this.response = response;
  }

  public WorkflowException(WorkflowResponse response)
  {
    super(response.getMessage());
    this.response = response;
  }

  public WorkflowException(int code, String msg)
  {
    super(msg);
    response = new WorkflowResponse(code, msg);
  }

  public WorkflowResponse getSASWorkflowResponse()
  {
    // Lazily stores a 500 response. After this call getResponseCodeNbr returns 500 instead of 0.
    if (null == response)
      response = new WorkflowResponse(Responses.CODE500_INTERNAL_ERROR);
    return response;
  }

  public Throwable getCause()
  {
      return cause;
  }

  public int getResponseCodeNbr()
  {
    if(null != response)
      return response.getCodeNumber();
    return 0;
  }

  public String getResponseMessage()
  {
    if(null != response)
      return response.getMessage();
    return null;
  }

  public String getResponseDebugInfo()
  {
    if(null != response)
      return response.getDebugInfo();
    return null;
  }

  public String getMessage()
  {
    // Never returns null. With message "m" and a response, the result is "m " followed by
    // response.toString(); with neither, it is "".
    if(null != super.getMessage())
    {
      if(null != response)
        return super.getMessage() + " " + response.toString();
      else
        return super.getMessage();
    }
    else if(null != response)
      return response.toString();
    return "";
  }
  
  /**
   * Called by the serialization framework when writing this object. After the
   * default fields, the formatted stack trace is written so that a client in
   * another VM can print it.
   * 
   * @param s the object stream to write to
   * @throws IOException
   */
  private synchronized void writeObject(ObjectOutputStream s)
         throws IOException 
  {
      
      // Default fields go first; readObject reads in the same order, so the two methods must stay
      // in step.
      s.defaultWriteObject();
      
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      // Goes through the overridden printStackTrace(PrintWriter), so the text holds the message
      // plus the cause's trace, or an earlier sender's trace.
      printStackTrace(pw);
      
      s.writeObject(sw.toString());
  }
  
  /**
   * Called by the serialization framework when reading in a serialized
   * WorkflowException object.  This method loads in the stack trace entry
   * written by the sending VM.
   * 
   * @param s the object stream to read from
   * @throws IOException
   * @throws ClassNotFoundException
   */
  private void readObject(ObjectInputStream s)
          throws IOException, ClassNotFoundException 
  {
             s.defaultReadObject();
             // Only deserialized copies have this set; locally created instances keep null and
             // print the cause instead.
             stackTrace = (String)s.readObject(); //available in serialization object
  }
  
    public void printStackTrace() 
    {
        System.err.println(getMessage());
        // The sender's trace wins over the cause. The frames of this exception itself are never
        // printed; with neither set, only the message appears.
        if (null != stackTrace)
            System.err.println(stackTrace);
        else if (null != cause)
            cause.printStackTrace();
     }

    public void printStackTrace(PrintStream s) 
    {
         // Holding the stream's lock keeps the message and trace lines together when other threads
         // print to the same stream.
         synchronized(s) 
         {
            s.println(getMessage());
            if (null != stackTrace)
                s.println(stackTrace);
            else if (null != cause)
                cause.printStackTrace(s);
         }
     }

     public void printStackTrace(PrintWriter s) 
     {
            synchronized(s) 
            {
                s.println(getMessage());
                if (null != stackTrace)
                    s.println(stackTrace);
                else if (null != cause)
                    cause.printStackTrace(s);
            }
      }
}
