/*
 * Validates a field element of a UI definition after the superclass checks have run. The field's
 * GUI type is read once and passed to a fixed sequence of per-attribute checks. Each check reads
 * attributes off the DOM element and reports through the shared UIDefinitionValidator as a warning
 * or an error. Some checks also register variable write references and component references on
 * that validator, and child param, validation and on-change elements are handed to the shared
 * element validators. Variable and component definitions are looked up through the validator's UI
 * definition type, so a field whose variable or component is unknown skips the checks that need
 * them.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.constants.CPBConstants;
import com.ralnoro.solutions.cpb.runtime.UIDefinitionType;
import com.ralnoro.solutions.cpb.runtime.VariableDefinition;
import com.ralnoro.solutions.cpb.runtime.component.ComponentDefinition;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.xml.XMLField;
import com.ralnoro.solutions.cpb.screendefs.xml.XMLScreen;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class FieldElementValidator extends WidgetElementValidator
  implements CPBConstants
{
  /**
   * Used only to record failures of the component update-field lookup in validateName.
   */
  private static Log log = LogFactory.getFactory().getInstance(FieldElementValidator.class);
  
  public FieldElementValidator()
  {
  }
  
  /**
   * The type comes from XMLField.getType and is passed to the checks that depend on it; the
   * readonly attribute is additionally checked as an expression through the inherited
   * validateExpressionAttribute.
   */
  public void validate(UIDefinitionValidator uiDefValidator, Element elemField) throws SAXException
  {
    super.validate(uiDefValidator, elemField);
    int type = XMLField.getType(elemField);
    
    validateReadonlyByDesign(uiDefValidator, elemField);
    validateRequiredByDesign(uiDefValidator, elemField);
    validateName(uiDefValidator, elemField, type);
    validateLength(uiDefValidator, elemField, type);
    validateRows(uiDefValidator, elemField, type);
    validateComponentName(uiDefValidator, elemField, type);
    validateValues(uiDefValidator, elemField, type);
    validateExpressionAttribute("readonly", uiDefValidator, elemField);
    validateParameters(uiDefValidator, elemField, type);
    validateValidations(uiDefValidator, elemField, type);
    validateDefault(uiDefValidator, elemField, type);
    validateType(uiDefValidator, elemField, type);
    validateMin(uiDefValidator, elemField, type);
    validateMax(uiDefValidator, elemField, type);
  }
  
  /**
   * Only on-change children get extra checks here; any other child tag name draws no message from
   * this method.
   */
  protected void validateChildTag(String tagName, Element element, Element parentElem, UIDefinitionValidator uiDefValidator) throws SAXException
  {
    if (tagName.equals("on-change"))
    {
      validateOnChangeActions(uiDefValidator, element);
    }
  } 
  
  /**
   * The component reference is registered whenever component-name is non-empty, even on a
   * non-component field, and the warning is added on top of that registration in the non-component
   * case.
   */
  protected void validateComponentName(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String componentNameAttr = elemField.getAttribute("component-name");
    if (!componentNameAttr.equals(""))
      uiDefValidator.addComponentReference(componentNameAttr, elemField);
    
    if ((type != Field.GUI_TYPE_COMPONENT) && (!componentNameAttr.equals("")))
    {
      String errmsg = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.notComponentType.txt");
      uiDefValidator.warning(errmsg, elemField);
    }
  }
  
  /**
   * The field name is checked only for types other than component and table; the rest decides
   * whether the field writes its variable.
   */
  protected void validateName(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String nameAttr = elemField.getAttribute("name").trim();
    
    if (type != Field.GUI_TYPE_COMPONENT && type != Field.GUI_TYPE_TABLE) {
      uiDefValidator.validateFieldName(nameAttr, elemField, null);
    }
    
    // add write references when the field has a default or is editable and visible
    String defAttr = elemField.getAttribute("default").trim();
    String typeAttr = elemField.getAttribute("type").trim();
    String visibleAttr = elemField.getAttribute("visible").trim();
    String readOnlyAttr = elemField.getAttribute("readonly").trim();
    // A field counts as read-only when readonly is "true" or the type attribute is "readonly",
    // both compared ignoring case; it is visible unless visible is "false", so a missing visible
    // attribute means visible.
    boolean readOnly = "true".equalsIgnoreCase(readOnlyAttr) || "readonly".equalsIgnoreCase(typeAttr);
    boolean visible = !"false".equalsIgnoreCase(visibleAttr);
    
    // Example: readonly="true" with no default registers nothing, while the same field with
    // default="0" still registers a write reference because the default writes the variable.
    if ( (StringUtils.isNotEmpty(defAttr)) || ( (!readOnly) && (visible) ) )
    {
      uiDefValidator.addVariableWriteReference(nameAttr, elemField);
      
      // also register the fields the component updates
      if ("component".equalsIgnoreCase(typeAttr)) 
      {
        String compNameAttr = elemField.getAttribute("component-name").trim();
        ComponentDefinition componentDef = ComponentDefinition.getComponentDefinition(compNameAttr, uiDefValidator.getUIDefinitionType().getName());
        if (componentDef != null)
        {
          try 
          {
            // The component needs a Field view of this element to report which variables it
            // updates; the XMLField is built with null for its other two arguments.
            Field field = new XMLField(elemField, null, null);
            String[] fieldNames = componentDef.getUpdateFieldNames(field);
            if (fieldNames != null)
            {
              for (int i=0; i < fieldNames.length; i++)
              {
                uiDefValidator.addVariableWriteReference(fieldNames[i], elemField);
              }
            }
          }
          catch (java.lang.Exception e) 
          {
            log.error("Error during component.getUpdateFieldNames()", e);
          }
        }
      }
    }
  }
  
  /**
   * Warns when required is set to something other than "true" (for example "false") although the
   * variable definition marks the variable required; an absent or empty attribute, or an unknown
   * variable, is skipped.
   */
  protected void validateRequiredByDesign(UIDefinitionValidator uiDefValidator, Element elemField) throws SAXException 
  {
    String attr = elemField.getAttribute("required");
    if ( (StringUtils.isNotEmpty(attr)) && (!("true".equalsIgnoreCase(attr)) ) ) 
    {
      UIDefinitionType uiDefType = uiDefValidator.getUIDefinitionType();
      String nameAttr = elemField.getAttribute("name").trim();
      VariableDefinition fd = uiDefType.getVariableDefinition(nameAttr);
      
      if ( (fd != null) && (fd.isRequired()) ) 
      {
        String msg = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.requiredByDesign.txt");
        uiDefValidator.warning(msg, elemField);
      }
    } 
  }
  
  /**
   * Same pattern as validateRequiredByDesign, for a readonly attribute that contradicts a
   * read-only variable definition.
   */
  protected void validateReadonlyByDesign(UIDefinitionValidator uiDefValidator, Element elemField) throws SAXException 
  { 
    String attr = elemField.getAttribute("readonly");
    if ( (StringUtils.isNotEmpty(attr)) && (!("true".equalsIgnoreCase(attr)) ) ) 
    {
      UIDefinitionType uiDefType = uiDefValidator.getUIDefinitionType();
      String nameAttr = elemField.getAttribute("name").trim();
      VariableDefinition fd = uiDefType.getVariableDefinition(nameAttr);
      
      if ( (fd != null) && (fd.isReadOnly()) ) 
      {
        String msg = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.readonlyByDesign.txt");
        uiDefValidator.warning(msg, elemField);
      }
    } 
  }
  
  /**
   * A blank length is skipped; otherwise the value must parse as an integer of at least 1, so "0",
   * "-3" and "abc" all give the same badLength error with the raw attribute text as its argument.
   */
  private void validateLength(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String lengthAttr = elemField.getAttribute("length");
    if (!lengthAttr.trim().equals(""))
    {
      try 
      {
        int length = Integer.parseInt(lengthAttr);
        if (length < 1) 
        {
          String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.badLength.fmt");
          Object[] args = new Object[] { lengthAttr };
          String errmsg = MessageFormat.format(template, args);
          uiDefValidator.error(errmsg, elemField);
        }
      }
      catch (NumberFormatException e)
      {
        String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.badLength.fmt");
        Object[] args = new Object[] { lengthAttr };
        String errmsg = MessageFormat.format(template, args);
        uiDefValidator.error(errmsg, elemField);
      }
    }
  }
  
  /**
   * rows is only allowed on textarea and component fields, and on those it must be an integer of
   * at least 1. For example, rows="0" on a textarea gives a badRows error, while rows on a string
   * field gives rowsNotApplicable without being parsed.
   */
  private void validateRows(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String rowsAttr = elemField.getAttribute("rows");
    if (!rowsAttr.trim().equals(""))
    {
      if ( (type != Field.GUI_TYPE_TEXTAREA) &&
           (type != Field.GUI_TYPE_COMPONENT) ) 
      {
        String errmsg = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.rowsNotApplicable.txt");
        uiDefValidator.error(errmsg, elemField);
      }
      else
      {
        try 
        {
          int rows = Integer.parseInt(rowsAttr);
          if (rows < 1)
          {
            String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.badRows.fmt");
            Object[] args = new Object[] { rowsAttr };
            String errmsg = MessageFormat.format(template, args);
            uiDefValidator.error(errmsg, elemField);
          }
        }
        catch (NumberFormatException e)
        {
          String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.badRows.fmt");
          Object[] args = new Object[] { rowsAttr };
          String errmsg = MessageFormat.format(template, args);
          uiDefValidator.error(errmsg, elemField);
        }
      }
    }
  }
  
  /**
   * The values attribute is treated as an expression and checked only when it is non-blank.
   */
  private void validateValues(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String valuesAttr = elemField.getAttribute("values").trim();
    if (!valuesAttr.equals(""))
    {
      uiDefValidator.validateExpression(valuesAttr, elemField);
    }
  }
  
  /**
   * Collects the field's direct param children, then checks them against the component's required
   * parameter names; on non-component fields any params only draw a warning.
   */
  private void validateParameters(UIDefinitionValidator uiDefValidator,
                                  Element elemField,
                                  int type) 
    throws SAXException
  {
    Node child;
    List<Element> paramElementsList = new ArrayList<Element>();
    for (child=elemField.getFirstChild(); child != null; child=child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE) 
      {
        Element element = (Element) child;
        String tagName = element.getTagName(); 
        if (tagName.equals("param"))
        {
          paramElementsList.add(element);
        }
      }
    }
    
    if (type != Field.GUI_TYPE_COMPONENT) 
    {
      if (paramElementsList.size() > 0) 
      {
        String errmsg = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.paramsNotApplicable.txt");
        uiDefValidator.warning(errmsg, elemField);
      }
      return;
    }
    
    String componentName = elemField.getAttribute("component-name");
    
    ComponentDefinition componentDef = 
      ComponentDefinition.getComponentDefinition(componentName, 
                                                 uiDefValidator.getUIDefinitionType().getName());
    if (componentDef == null) 
    {
      // the component reference is registered in validateComponentName so bail here
      return;
    }
    
    String[] requiredParamNames = componentDef.getRequiredParamNames();
    
    // isUsed[i] records whether required parameter i was supplied; every entry starts false.
    int nr = requiredParamNames.length;
    boolean[] isUsed = new boolean[nr];
    
    List<String> actualParamNames = new ArrayList<String>(); // uppercase
    Iterator<Element> it = paramElementsList.iterator();
    while (it.hasNext())
    {
      Element elemParam = it.next();
      // Each param element is validated on its own before the duplicate check, so a duplicate
      // still gets its own validation.
      PARAM_ELEMENT_VALIDATOR.validate(uiDefValidator, elemParam);
      String paramName = elemParam.getAttribute("name").trim();
      // Names are compared in upper case, so "Height" after "HEIGHT" is a duplicate; a duplicate
      // is reported and not added a second time.
      if (actualParamNames.contains(paramName.toUpperCase()))
      {
        String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.dupParam.fmt");
        Object[] args = new Object[] { paramName };
        String errmsg =  MessageFormat.format(template, args);
        uiDefValidator.error(errmsg, 
                             elemField); // report error against tag for this field
      } 
      else 
      {
        actualParamNames.add(paramName.toUpperCase()); // store uppercase for easy matching
      }
    }
    
    Iterator<String> actualIterator = actualParamNames.iterator(); 
    while (actualIterator.hasNext())
    {
      String actualParamName = actualIterator.next();
      
      // Matching ignores case on both sides, so a supplied "URL" satisfies a required "url".
      for (int i = 0; i < nr; i++)
      {
        String requiredParamName = requiredParamNames[i];
        if (actualParamName.equalsIgnoreCase(requiredParamName))
        {
          isUsed[i] = true;
        } 
      }
    } 
    
    // Example: required names {url, height} with only a url param leave isUsed[1] false, and
    // height is reported missing. Supplied names that are not required raise no message here.
    for (int i = 0; i < nr; i++) 
    {
      String requiredParamName = requiredParamNames[i];
      if (!isUsed[i])
      {
        String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.requiredParamMissing.fmt");
        Object[] args = new Object[] { requiredParamName };
        String errmsg =  MessageFormat.format(template, args);
        uiDefValidator.error(errmsg, 
                             elemField); // report error against tag for this field
      }
    }
  } 
  
  /**
   * Only direct validation children are checked; validation elements deeper in the field are not
   * visited by this loop.
   */
  protected void validateValidations(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    Node child;
    for (child=elemField.getFirstChild(); child != null; child=child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE) 
      {
        Element element = (Element) child;
        String tagName = element.getTagName(); 
        if (tagName.equals("validation"))
        {
          VALIDATION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
        }
      }
    }
  }
  
  /**
   * default, min and max are each checked as expressions when they are non-blank after trimming.
   */
  private void validateDefault(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String attr = elemField.getAttribute("default").trim();
    if (StringUtils.isNotEmpty(attr))
    {
      uiDefValidator.validateExpression(attr, elemField);
    }
  }  
  
  private void validateMin(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String attr = elemField.getAttribute("min").trim();
    if (StringUtils.isNotEmpty(attr))
    {
      uiDefValidator.validateExpression(attr, elemField);
    }
  }  
    
  private void validateMax(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String attr = elemField.getAttribute("max").trim();
    if (StringUtils.isNotEmpty(attr))
    {
      uiDefValidator.validateExpression(attr, elemField);
    }
  } 
  
  /**
   * The enclosing screen element is wrapped as an XMLScreen so each action can be checked against
   * that screen. Every direct child element of on-change is treated as an action, whatever its
   * tag.
   */
  protected void validateOnChangeActions(UIDefinitionValidator uiDefValidator, Element elemOnChange) throws SAXException
  {
    if (elemOnChange != null)
    {
      Element elemScreen = XMLUtil.getAncestorElement(elemOnChange, "screen");
      Screen screen = new XMLScreen(elemScreen);
      
      // validate each direct child element as an action
      Node child;
      for (child=elemOnChange.getFirstChild(); child != null; child=child.getNextSibling())
      {
        if (child.getNodeType() == Node.ELEMENT_NODE) 
        {
          Element element = (Element) child;
          DYNA_ACTION_ELEMENT_VALIDATOR.validate(uiDefValidator, element, screen);
        }
      }
    }
  }
  
  /**
   * Compares the field's GUI type with the Java class of its variable definition. Fields without a
   * name or without a known variable are skipped, as are GUI types not listed in the switch.
   */
  private void validateType(UIDefinitionValidator uiDefValidator, Element elemField, int type) throws SAXException
  {
    String fieldName = elemField.getAttribute("name");
    if (StringUtils.isNotEmpty(fieldName))
    {
      UIDefinitionType uiDefType = uiDefValidator.getUIDefinitionType();
      VariableDefinition fieldDef = uiDefType.getVariableDefinition(fieldName);
      
      if (fieldDef != null)
      {
        // mismatches are reported either as a warning or as an error
        final int RC_VALID = 0;
        final int RC_WARNING = 1;
        final int RC_ERROR = 2;
        
        int rc = RC_VALID;
        switch (type)
        {
          // String and textarea fields accept String or String[] variables; any other class is
          // only a warning, and the same rule applies to the number, boolean and date cases with
          // their own classes.
          case Field.GUI_TYPE_STRING:
          case Field.GUI_TYPE_TEXTAREA:
            if (!(String.class.isAssignableFrom(fieldDef.getJavaClass()))
                && (!(String[].class.isAssignableFrom(fieldDef.getJavaClass()))))
            {  
              rc = RC_WARNING;
            }
            break;
          case Field.GUI_TYPE_NUMBER:
            if (!(Number.class.isAssignableFrom(fieldDef.getJavaClass()))
                && (!(Number[].class.isAssignableFrom(fieldDef.getJavaClass()))))
            {  
              rc = RC_WARNING;
            }
            break;
          case Field.GUI_TYPE_BOOLEAN:
            if (!(Boolean.class.isAssignableFrom(fieldDef.getJavaClass()))
                && (!(Boolean[].class.isAssignableFrom(fieldDef.getJavaClass()))))
            {  
              rc = RC_WARNING;
            }
            break;
          case Field.GUI_TYPE_DATE:
            if (!(Date.class.isAssignableFrom(fieldDef.getJavaClass()))
                && (!(Date[].class.isAssignableFrom(fieldDef.getJavaClass()))))
            {  
              rc = RC_WARNING;
            }
            break;
          // Checkbox is the only case that yields an error: the variable must be a Collection or
          // an object array. Since String[] is assignable to Object[], a String[] variable passes
          // while a plain String fails.
          case Field.GUI_TYPE_CHECKBOX:
            if (!(Collection.class.isAssignableFrom(fieldDef.getJavaClass()))
                && (!(Object[].class.isAssignableFrom(fieldDef.getJavaClass()))) )
            {  
              rc = RC_ERROR;
            }
        }
        
        // The message takes the raw type attribute, the variable's qualified name and its Java
        // class name as arguments 0 to 2.
        if (rc != RC_VALID)
        {
          String guiType = elemField.getAttribute("type");
          String template = uiDefValidator.getResourceBundle().getString("UIDefinitionValidator.uiTypeMismatch.fmt");
          Object[] args = new Object[] { guiType, fieldDef.getQualifiedName(), fieldDef.getJavaClass().getName() };
          String errmsg =  MessageFormat.format(template, args);
          if (rc == RC_WARNING)
          {
            uiDefValidator.warning(errmsg, elemField);
          } 
          else // rc == RC_ERROR
          {
            uiDefValidator.error(errmsg, elemField);
          }
        }
      }
    }
  }
}
