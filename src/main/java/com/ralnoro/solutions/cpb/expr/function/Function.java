/*
 * Abstract base for named expression-language functions, plus two static registries: a global one
 * for functions by name and a cache of custom function instances by qualified class name. Callers
 * add entries through register and putCachedCustomFunction, and the two lookup methods upper-case
 * their key before asking the registry. Subclasses supply getArgumentCount and override the array
 * form of evaluate, because every other evaluate overload wraps its input into an array and routes
 * there. Equality and hashing depend only on the function's name.
 */
package com.ralnoro.solutions.cpb.expr.function;

import com.ralnoro.solutions.cpb.expr.FunctionRegistry;
import com.ralnoro.solutions.cpb.expr.FunctionRegistryImpl;
import com.ralnoro.solutions.cpb.runtime.EvaluationException;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Function implements Serializable
{
   private static final long       serialVersionUID = -6862996325477665934L;

   private static final Log        log              = LogFactory.getLog(Function.class);

   /**
    * The function registry currently used by this expression language.
    */
   private static final FunctionRegistry FUNCTION_REGISTRY        = new FunctionRegistryImpl();

   /**
    * Kept apart from the global registry, so clearing one with unregister or
    * clearCachedCustomFunctions leaves the other intact.
    */
   private static final FunctionRegistry CUSTOM_FUNCTION_REGISTRY = new FunctionRegistryImpl();

   /**
    * Static initializers run in textual order, so both registries already exist when this block
    * runs at class load.
    */
   static
   {
      reregisterBaseFunctions();
   }

   public static FunctionRegistry getGlobalFunctionRegistry()
   {
      return FUNCTION_REGISTRY;
   }

   public static final void register(final Function function)
   {
      // Registers under the function's own name, which for the no-argument constructor is derived
      // from the class name.
      register(function.getName(), function);
   }

   public static final void unregister()
   {
      // Clears only the global registry; the custom function cache keeps its entries.
      FUNCTION_REGISTRY.unregisterAllFunctions();
   }

   public static final void register(final String name, final Function function)
   {
      FUNCTION_REGISTRY.registerFunction(name, function);
      // The message is built on every call, even when debug logging is off.
      log.debug("Registered function '" + name + "' for the following class: " + function.getClass().getName());
   }

   public static final Function getFunction(final String name)
   {
      // The name is stored as given at registration, but the lookup key is upper-cased with the
      // default locale, e.g. "sum" becomes "SUM"; a null name throws NullPointerException here.
      String ucname = name.toUpperCase();
      return FUNCTION_REGISTRY.getFunction(ucname);
   }

   public static final void putCachedCustomFunction(final String qualifiedClassName, final Function funcObj)
   {
      CUSTOM_FUNCTION_REGISTRY.registerFunction(qualifiedClassName, funcObj);
      log.debug("Loaded Custom Function " + qualifiedClassName + " for the following class: " + funcObj.getClass().getName());
   }

   public static final Function getCachedCustomFunction(final String qualifiedClassName)
   {
      // The lookup key is upper-cased here too, while putCachedCustomFunction stores the class
      // name as given.
      return CUSTOM_FUNCTION_REGISTRY.getFunction(qualifiedClassName.toUpperCase());
   }

   public static final void clearCachedCustomFunctions()
   {
      CUSTOM_FUNCTION_REGISTRY.unregisterAllFunctions();
   }

   /**
    * Fixed at construction; getName, toString, hashCode and equals all rely on it.
    */
   protected final String name;

   protected Function()
   {
      String fullClassName = this.getClass().getName();
      // For a class in the default package this is -1, so the substring below keeps the whole
      // name.
      int lastDotIndex = fullClassName.lastIndexOf('.');
      String simpleClassName = fullClassName.substring(lastDotIndex + 1);
      // Lower-cases only the first letter, e.g. com.x.MaxValue gives "maxValue"; a nested class
      // keeps its '$' part, as in "outer$Inner".
      name = simpleClassName.substring(0, 1).toLowerCase() + simpleClassName.substring(1);
   }

   public Function(final String name)
   {
      // No null check; a null name would make hashCode throw NullPointerException.
      this.name = name;
   }

   /**
    * GroovyFunction returns -1 here to mean any number of arguments.
    */
   public abstract int getArgumentCount();

   public String getName()
   {
      return name;
   }

   /**
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      return name;
   }

   /**
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      return name.hashCode();
   }

   /**
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(final Object other)
   {
      if (other == null)
      {
         return false;
      }

      if (other == this)
      {
         return true;
      }

      if (!(other instanceof Function))
      {
         return false;
      }

      Function that = (Function) other;
      // Compares names through toString, so two instances of different classes with the same name
      // count as equal, which matches hashCode using the name.
      return this.toString().equals(that.toString());
   }

   /**
    * Empty body; it is still called once from the static initializer.
    */
   public static final void reregisterBaseFunctions()
   {
   }

   public Object evaluate(final Map<String, Object> uiContext, final Object[] args) throws EvaluationException
   {
      // Default result when a subclass does not override this overload.
      return null;
   }

   public Object evaluate(final Map<String, Object> uiContext, final Object arg) throws EvaluationException
   {
      // A null argument becomes a one-element array holding null, not a null array.
      return evaluate(uiContext, new Object[] { arg });
   }

   public Object evaluate(final Map<String, Object> uiContext) throws EvaluationException
   {
      return evaluate(uiContext, new Object[] {});
   }

   public Object evaluate(final Object[] args) throws EvaluationException
   {
      // Passes a null context, so implementations reading the context must handle null.
      return evaluate(null, args);
   }
}
