package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.constants.CPBConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * EntityResolver for parsing uiDefinition XML. This returns the DTD located at
 * CPBConstants.UI_DEFINITION_DTD instead of the copy referenced in the UI
 * definition XML file.
 */
public class UIDefinitionEntityResolver implements EntityResolver
{
	public UIDefinitionEntityResolver()
	{
	}
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException
	{
		// Any system id ending in uiDefinition.dtd is redirected, whatever its path. Returning
		// null leaves other entities to the parser's default resolution.
		if (systemId != null && systemId.endsWith("uiDefinition.dtd"))
		{
			InputStream stream = null;
			try
			{
				stream = new URL(CPBConstants.UI_DEFINITION_DTD).openStream();
			}
			catch (IOException e)
			{
				// A failure to open the DTD escapes as an unchecked exception, not as an
				// IOException.
				throw new RuntimeException(e);
			}
			InputSource is = new InputSource(stream);
			return is;
		}
		return null;
	}
}
