/*
 * Implements UIDefinition for XML text that could not be turned into a full definition. Only the
 * ID is derived, from the raw XML text; every other accessor returns null or an empty array.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Tab;
import com.ralnoro.solutions.cpb.screendefs.UIDefinition;
import com.ralnoro.solutions.cpb.screendefs.xml.XMLUIDefinition;

import java.util.Collection;

/** Represents a ui definition file that could not be created so output for the invalid file content. 
 *
 */
public class InvalidUIDefinition implements UIDefinition
{
  private String xmlString;
  private String id = null;
  /**
   * An empty array, so callers iterating tab IDs see no tabs instead of null.
   */
  private String[] tabIDs = new String[0];

  public InvalidUIDefinition(String xmlString)
  {
    this.xmlString = xmlString;
  }

  public String getFirstScreenID()
  {
    return null;
  }

  /**
   * @see com.ralnoro.solutions.cpb.screendefs.UIDefinition#getID()
   */
  public String getID()
  {
    // The ID is parsed from the XML text on the first call and cached. When no ID can be read,
    // "Unknown" is cached instead, so later calls don't parse again.
    if (id == null) 
    {  
      id = XMLUIDefinition.getUIDefinitionID(xmlString);
      if (id == null) 
      {
        id = "Unknown";
      }
    }
    
    return id;
  }

  /**
   * @see com.ralnoro.solutions.cpb.screendefs.UIDefinition#getScreenByID(java.lang.String)
   */
  public Screen getScreenByID(String id)
  {
    return null;
  }

  public Tab getTabByID(String id)
  {
    return null;
  }
  
  public String[] getTabIDs()
  {
    return tabIDs;
  }
  
  
  /**
   * @see com.ralnoro.solutions.cpb.screendefs.UIDefinition#getTitle()
   */
  public String getTitle()
  {
    return null;
  }

  /**
   * @see com.ralnoro.solutions.cpb.screendefs.UIDefinition#getType()
   */
  public String getType()
  {
    return null;
  }

  /**
   * @see com.ralnoro.solutions.cpb.screendefs.UIDefinition#getScreens()
   */
  public Collection<Screen> getScreens()
  {
    return null;
  }
}
