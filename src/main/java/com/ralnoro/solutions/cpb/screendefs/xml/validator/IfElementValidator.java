/*
 * Validates an if element: the container checks of the superclass run first, then a non-empty test
 * attribute is checked as an expression. For column, tab, set and validation children, the lookup
 * climbs past any chain of nested if elements to the first non-if ancestor. That ancestor's tag
 * must match the child: column-layout for column, tab-section for tab, and initialize or finalize
 * for set and validation. Errors are reported against the if element, not the child.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Performs if specific validations in addition to those 
 * done by the ContentObjectContainerElementValidator. For
 * example column, tab, set and validation children must sit below
 * the matching non-if ancestor.
 */
public class IfElementValidator extends ContentObjectContainerElementValidator
{
  public IfElementValidator()
  {
  }

  public void validate(UIDefinitionValidator uiDefValidator, Element parentElem)
    throws SAXException
  {
    super.validate(uiDefValidator, parentElem);
    
    String attr = parentElem.getAttribute("test");
    if (StringUtils.isNotEmpty(attr))
    {
      uiDefValidator.validateExpression(attr, parentElem);
    }
  }

  protected void validateChildTag(String tagName, Element element,
                                  Element parentElem, UIDefinitionValidator uiDefValidator) 
    throws SAXException
  {
    super.validateChildTag(tagName, element, parentElem, uiDefValidator);
    
    // Example: a column inside an if inside an if inside column-layout passes, since both ifs are
    // skipped and column-layout is found.
    if (tagName.equals("column"))
    {
      Element ancestor = getFirstAncestorThatIsNotAnIf(parentElem);
      if (!("column-layout".equals(ancestor.getTagName())))
      {
        uiDefValidator.error(uiDefValidator.resourceBundle.getString("UIDefinitionValidator.ancestorMustBeColumnLayout.txt"), 
                             parentElem);
      }
    }
    else if (tagName.equals("tab"))
    {
      Element ancestor = getFirstAncestorThatIsNotAnIf(parentElem);
      if (!("tab-section".equals(ancestor.getTagName())))
      {
        uiDefValidator.error(uiDefValidator.resourceBundle.getString("UIDefinitionValidator.ancestorMustBeTabSection.txt"), 
                             parentElem);
      }      
    }         
    else if (tagName.equals("set"))
    {
      Element ancestor = getFirstAncestorThatIsNotAnIf(parentElem);
      if (!("initialize".equals(ancestor.getTagName())) && (!("finalize".equals(ancestor.getTagName()))))
      {
        uiDefValidator.error(uiDefValidator.resourceBundle.getString("UIDefinitionValidator.setAncestorMustBeInitializeOrFinalize.txt"), 
                             parentElem);
      }    
    }
    else if (tagName.equals("validation"))
    {
      Element ancestor = getFirstAncestorThatIsNotAnIf(parentElem);
      if (!("initialize".equals(ancestor.getTagName())) && (!("finalize".equals(ancestor.getTagName()))))
      {
        uiDefValidator.error(uiDefValidator.resourceBundle.getString("UIDefinitionValidator.validationContainedInIf.txt"), 
                             parentElem);
      }    
    }
  }

  /**
   * Walks up from the given element while it is an if. A start element that is not an if is
   * returned itself, and null is returned when the walk reaches a non-element parent such as the
   * document node.
   */
  protected Element getFirstAncestorThatIsNotAnIf(Element startElem)
  {
    Element element = startElem;
    while ("if".equals(element.getTagName()))
    {
      Node parentNode = element.getParentNode();
      if (parentNode.getNodeType() == Node.ELEMENT_NODE)
        element = (Element) parentNode;
      else
        return null;
    }
    
    return element;
  }
  
 
}
