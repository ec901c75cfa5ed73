package com.ralnoro.workflow.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.IOUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Sometimes we want to pass around parsed XML objects to minimize multiple parses of the same XML. 
 * This class allows for both XML objects and Strings to transparently move through the system.
 *
 */
public class XMLObject
	implements Serializable
{
    private static final String UTF_8="UTF-8";

    /**
     * Keep this value unchanged so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1557262467360288990L;
    protected String		stringValue	= null;
	protected Element		jdomElement	= null;
	protected Document		jdomDocument	= null;
	protected JDOMException	jdomException	= null;

    private static final String LINESEP = System.getProperty("line.separator");
	
	public XMLObject(String s) {
		stringValue = s;
		jdomDocument = null;
	}
	
	public XMLObject(Document doc) {
		jdomDocument = doc;
		stringValue = null;
	}

	public XMLObject(Element e) {
		jdomElement = e;
		stringValue = null;
	}

	/**
	 * Once a document exists, the string is rebuilt from it on every call, so edits to that
	 * document show up. A string-only object returns its text without parsing.
	 */
	public String
	toString()
	{
		// If we know the string version, then return it.
		if((null != stringValue) && (null == jdomDocument))
		{
			return(stringValue);
		}
		
		// No string version yet; wrap a lone element in a document.
		if(null == jdomDocument && null != jdomElement) {
			// A JDOM element can have only one parent, so an attached element is cloned. A
			// detached one is adopted as the root, which attaches it.
			jdomDocument = new Document(null == jdomElement.getParent() ? jdomElement : (Element)(jdomElement.clone()));
		}

		if(null == jdomDocument)
		{
			// An object holding no XML at all yields an empty string, as does a write failure.
			return("");
		}
			
		// Convert to a string.
		XMLOutputter	outp = new XMLOutputter();
		ByteArrayOutputStream baos = null;
		try
		{
			baos = new ByteArrayOutputStream();
			try
			{
				outp.output(jdomDocument, baos);
			}
			catch(IOException err)
			{
				return("");
			}
			 
			try
			{
			    stringValue = baos.toString(UTF_8);
			}
			catch(UnsupportedEncodingException uee)
			{
			    // Falls back to the platform default charset.
			    stringValue = baos.toString();
			}
		}
		finally
		{
			IOUtils.closeQuietly(baos);
		}
		
		return(stringValue);
	}
	
	public String
	prettyString()
	{
		XMLOutputter	outp = new XMLOutputter(Format.getPrettyFormat());
		Document d = toDocument();
		if(null == d)
			return("Couldn't parse XML" + LINESEP + toString());
		
		return(outp.outputString(d));
			
	}
	
	/**
	 * Convert to a JDOM document. 
	 * @return the parsed document, or null if the XML could not be parsed
	 */
	public Document
	toDocument()
	{
		// If we already have a document, then we're done. 
		if(null == jdomDocument && null != jdomElement)
		{
			jdomDocument = new Document(null == jdomElement.getParent() ? jdomElement : (Element)(jdomElement.clone()));
		}
		// A successful parse is cached. After a failure jdomDocument stays null, so the next call
		// parses again.
		if(null != jdomDocument)
			return(jdomDocument);
		
		jdomException = null;
		try
		{
			if(null == stringValue)
				throw new JDOMException("XML string was null");

			SAXBuilder	sb = new SAXBuilder(false);
			// Do not resolve external entities or DTDs.
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			InputStream is = null;
			try
			{
				is = new ByteArrayInputStream(stringValue.getBytes(UTF_8));
				jdomDocument = sb.build(is);
				if(null == jdomDocument)
					throw new JDOMException("could not parse XML: '" + stringValue + "'.");
			}
			catch(UnsupportedEncodingException uee)
			{
				throw new IOException("Unsupported Encoding Exception for " + UTF_8);
			}
			finally
			{
				IOUtils.closeQuietly(is);            
			}
		}
		catch(JDOMException err)
		{
			jdomDocument = null;
			jdomException = err;
		}
		catch(IOException err)
		{
			// An IOException leaves jdomException null, so getJDOMException reports only parse
			// errors.
			jdomDocument = null;
		}

		return(jdomDocument);
	}	
	
	public Element
	toElement()
	{
		if(null != jdomElement) {
		    // Return the element if it's not attached to a document.
		    if(null == jdomElement.getParent())
	            return(jdomElement);
		    // Returns a copy so the caller's edits cannot reach the element held here or its
		    // document.
		    return((Element)(jdomElement.clone()));
		}
		
		this.toDocument();	// effectively sets jdomDocument
		if(null == jdomDocument)
			return(null);
		
		jdomException = null;
		Element rc = null;
		try
		{
			rc = jdomDocument.getRootElement();
			if(null == rc)
				throw new JDOMException("no root element");
		}
		catch(JDOMException err)
		{
			jdomException = err;
			return(null);
		}
		
		// The root is cloned so changes to the returned element leave the cached document intact.
		return ((Element)rc.clone());
	}

	public JDOMException
	getJDOMException()
	{
		return(jdomException);
	}
}
