package com.ralnoro.workflow.engine.services;

import com.ralnoro.workflow.engine.Constants;
import com.ralnoro.workflow.engine.Responses;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds a code, a message looked up from Responses, optional debug text and named return values.
 * The class is Serializable, but serializing it also serializes the map, so every value stored
 * must itself be serializable.
 */
public class ServiceResponseObj implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The response code number. */
    protected int codeNumber;

    /** userMessage describing the response. */
    protected String userMessage;

    /** Debugging information. */
    protected String debugInfo;
    
    /** Name Value pairs of returned objects */
    protected Map<String,Object> returnValues = new HashMap<String,Object>();

    /** Generic no-arg constructor. */
    public ServiceResponseObj ( )
    {
    }

    /** Generic code constructor. */
    public ServiceResponseObj ( int code )
    {
        this.codeNumber = code;
        this.userMessage = Responses.getMessage ( code );
    }

    /** Generic code and debug constructor. */
    public ServiceResponseObj ( int code, String debugInfo )
    {
        this.codeNumber = code;
        this.userMessage = Responses.getMessage ( code );
        this.debugInfo = debugInfo;
    }

    /** Generic detailed exception constructor. */
    public ServiceResponseObj ( int code, Throwable err )
    {
        // The stack trace is captured as text. With a null err, debugInfo becomes an empty string
        // rather than null.
        StringWriter stringWriter = new StringWriter ( );
        if ( null != err )
            err.printStackTrace ( new PrintWriter ( stringWriter ) );
        this.codeNumber = code;
        this.userMessage = Responses.getMessage ( code );
        this.debugInfo = stringWriter.toString ( );
    }

    /** Generic detailed exception constructor. */
    public ServiceResponseObj ( int code, String debugInfo, Throwable err )
    {
        StringWriter stringWriter = new StringWriter ( );
        if ( null != err )
            err.printStackTrace ( new PrintWriter ( stringWriter ) );
        this.codeNumber = code;
        this.userMessage = Responses.getMessage ( code );
        // Joins the given text and the trace with a line separator. With a null err the trace part
        // is empty, so the result ends in the separator.
        this.debugInfo = debugInfo + Constants.LINESEP + stringWriter.toString ( );
    }

    /** Set the response code number. */
    public void setCodeNumber ( int val )
    {
        this.codeNumber = val;
    }

    /** Get the response code number. */
    public int getCodeNumber ( )
    {
        return this.codeNumber;
    }

    /** Set the informative userMessage string. */
    public void setMessage ( String val )
    {
        this.userMessage = val;
    }

    /** Get the informative userMessage string. */
    public String getMessage ( )
    {
        return this.userMessage;
    }

    /** Set the verbose debugging information. */
    public void setDebugInfo ( String val )
    {
        this.debugInfo = val;
    }

    /** Get the verbose debugging information. */
    public String getDebugInfo ( )
    {
        return this.debugInfo;
    }

    /**
     * Get the named parameter from the response, checking that it is of the
     * expected type.
     */
    public Object getReturnValue(String name, Class<?> type)
    {
        // A missing key and a key mapped to null both return null, and the type check is skipped.
        Object val = this.returnValues.get ( name );
        if ( null == val )
        {
            return null;
        }

        // A value of the wrong class throws, so callers find a type mismatch here instead of at a
        // later cast.
        if ( !type.isInstance ( val ) )
            throw new IllegalStateException ( "Expected " + type.getName ( )
                + ", got " + val.getClass ( ).getName ( ) );
        return val;
    }

    /**
     * Get the collection of return parameters.
     * @return the collection of return values.
     */
    public Map<String,Object> getReturnValues()
    {
        // Returns the live map, so changes made through it change this response.
        return this.returnValues;
    }
    
    /** Set a named parameter on the response. */
    public void setReturnValue( String name, Object val)
    {
        this.returnValues.put ( name, val);
    }

    /** Returns true if the response code is not in the 2xx range. */
    public boolean hasFailed ( )
    {
        // Drops the last two digits and compares with 200. For example, 204 gives 200 and passes,
        // while 420 gives 400 and fails.
        return this.codeNumber - ( this.codeNumber % 100 ) != 200;
    }

    /** Returns the String representation of the response. */
    public String toString ( )
    {
        String text = this.codeNumber + " " + this.userMessage;
        // HashMap iteration order is unspecified, so return-value lines appear in no fixed order.
        if(this.returnValues.size () > 0 )
        {
            Iterator<String> i = this.returnValues.keySet ( ).iterator ( );
            while(i.hasNext ( ))
            {
                String key = i.next ( );
                Object val=this.returnValues.get(key);
                text += Constants.LINESEP+ key + "=" + val;
            }
        }
        if ( null != debugInfo )
            text += Constants.LINESEP + this.debugInfo;
        return text;
    }

    /** Returns false for the codes 200, 420, 505 and 507, true otherwise. */
    public boolean shouldCauseRollback ( )
    {
        // Only these four exact codes return false. Other 2xx codes such as 201 return true even
        // though hasFailed() is false for them.
        if ( this.getCodeNumber ( ) == Responses.CODE200_OK )
            return false;

        if ( this.getCodeNumber ( ) == Responses.CODE420_NOT_FOUND )
            return false;
        if ( this.getCodeNumber ( ) == Responses.CODE505_FAILED_ASSERTION )
            return false;
        if ( this.getCodeNumber ( ) == Responses.CODE507_POLICY_EXECUTION_FAILED )
            return false;

        return true;
    }

}
