/*
 * Checks a function element and, when it is valid, registers a custom expression function under
 * its name with the Function registry. Elements missing a name or class name are ignored. A name
 * must start with "C_" in any case. A name that is already registered passes only when the
 * registered object's class name matches the declared one, ignoring case; otherwise a duplicate
 * error is raised. A new name reuses a cached instance for the class when one exists, or the class
 * is loaded and created with its no-argument constructor.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.expr.function.Function;

import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Sample function element:<br/>
 * <pre>
 * &lt;function name="c_sampleFunction"
 *           qualified-class-name="com.example.expr.function.C_SampleFunction"/>
 * </pre>
 */
public class FunctionElementValidator extends BaseElementValidator
{
  private static final Logger log = Logger.getLogger(FunctionElementValidator.class.getName());

  /**
   * Resource bundle keys for this validator's messages; all of them share the
   * UIDefinitionValidator prefix.
   */
  private static final String RBKEY = "UIDefinitionValidator.";
  protected static final String CANNOT_LOAD_CLASS_KEY = RBKEY + "cannotLoadClass.fmt";
  protected static final String INVALID_CLASS_KEY = RBKEY + "invalidClass.fmt";
  protected static final String DUPLICATE_NAME_KEY = RBKEY + "duplicateFunctionName.txt";
  protected static final String BAD_FUNCTION_NAME_KEY = RBKEY + "badFunctionName.txt";
    

  public void validate(UIDefinitionValidator uiDefValidator, 
                       Element elemFunction) 
    throws SAXException
  {
    String name = elemFunction.getAttribute("name").trim();
    String qualifiedClassName = elemFunction.getAttribute("qualified-class-name").trim();
    if (StringUtils.isEmpty(name) || StringUtils.isEmpty(qualifiedClassName))
    {
      return; // bail on incomplete input
    }

    // errorMsgKey stays null when no error is found. msgArgs defaults to the class name and is
    // replaced for the invalid-class message, which also names the Function type.
    String errorMsgKey = null;
    Object[] msgArgs = { qualifiedClassName };
    
    // Example: "c_sampleFunction" passes because the name is upper-cased before the test, while
    // "sampleFunction" gets badFunctionName.
    if (!name.toUpperCase().startsWith("C_"))
    {
      errorMsgKey = BAD_FUNCTION_NAME_KEY;
    }
    else // register the function
    {
      Function existingFunc = Function.getFunction(name);
      if (existingFunc != null)
      {
        String existingFuncClassName = existingFunc.getClass().getName();
        if (!existingFuncClassName.equalsIgnoreCase(qualifiedClassName))
        {
          uiDefValidator.error(uiDefValidator.getResourceBundle().getString(DUPLICATE_NAME_KEY), 
                               elemFunction);
        }
      }
      else try 
      {
        if (Function.getCachedCustomFunction(qualifiedClassName) != null)
        {
          Function.register(name, Function.getCachedCustomFunction(qualifiedClassName));
        }
        else
        {
          Class functionClass = Class.forName(qualifiedClassName);
          if (Function.class.isAssignableFrom(functionClass))
          {
            Function function = (Function) functionClass.newInstance();
            Function.register(name, function);
          }
          else
          {
            errorMsgKey = INVALID_CLASS_KEY;
            msgArgs = new Object[] { qualifiedClassName, Function.class.getName() };
          }
        }
      }
      catch (Exception e) // ClassNotFoundException, IllegalAccessException, InstantiationException
      {
        errorMsgKey = CANNOT_LOAD_CLASS_KEY;
        log.error("Error - failed to load custom function: " + qualifiedClassName , e);
      }
    }

    if (errorMsgKey != null)
    {
      String msgFmt = uiDefValidator.getResourceBundle().getString(errorMsgKey);
      uiDefValidator.error(MessageFormat.format(msgFmt, msgArgs), elemFunction);
    }
  }

}
