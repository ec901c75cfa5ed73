/*
 * Walks the direct children of an initialize element, and through subclassing a finalize element,
 * and dispatches set and validation elements to their shared validators.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class InitElementValidator extends BaseElementValidator
{
  public InitElementValidator()
  {
  }

  /**
   * Validates the set and validation children, including those nested in if tags. 
   * 
   * @throws SAXException 
   */
  public void validate(UIDefinitionValidator uiDefValidator, Element elemInit) 
    throws SAXException
  {
    Node child;
    for (child=elemInit.getFirstChild(); child != null; child=child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE) 
      {
        Element element = (Element) child;
        String tagName = element.getTagName(); 
        
        if (tagName.equals("set"))
        {
          SET_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
        }
        else if (tagName.equals("validation"))
        {
          VALIDATION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
        }
        else if (tagName.equals("if"))
        {
          // The if's test is checked as an expression when present, then this method recurses on
          // the if, so set and validation elements at any if depth get the same checks; other
          // child tags are ignored.
          String attr = element.getAttribute("test");
          if (StringUtils.isNotEmpty(attr))
          {
            uiDefValidator.validateExpression(attr, element);
          }

          validate(uiDefValidator, element);        
        }
      }
    }
  }  
}
