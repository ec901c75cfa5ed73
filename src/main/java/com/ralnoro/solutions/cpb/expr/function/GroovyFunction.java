/*
 * Adapts a Groovy Script to the Function contract. evaluate stores the argument array and context
 * in the script's binding, then either invokes a script method named after the function (delegate
 * mode) or binds each declared argument name to its positional value and runs the script body. The
 * script and its binding are reused across calls, so variables from one evaluation stay visible in
 * the next.
 */
package com.ralnoro.solutions.cpb.expr.function;

import groovy.lang.Binding;
import groovy.lang.Script;

import java.util.Map;

public class GroovyFunction extends Function
{
   private static final long      serialVersionUID = -6070253291329535234L;

   private final Script           script;

   private final String[]         argumentNames;

   private final boolean          unlimitedArguments;

   private final boolean          delegate;

   public GroovyFunction(final String functionName, final String[] argumentNames, final boolean unlimitedArguments, final Script script,
         final boolean delegate)
   {
      super(functionName);
      this.argumentNames = argumentNames;
      this.unlimitedArguments = unlimitedArguments;
      this.script = script;
      this.delegate = delegate;
   }

   /**
    * @see com.ralnoro.solutions.cpb.expr.function.Function#evaluate(java.util.Map, java.lang.Object[])
    */
   @Override
   public Object evaluate(final Map<String, Object> uiContext, final Object[] args)
   {
      if (script == null)
      {
         // Without a script there is nothing to run, so the result is null.
         return null;
      }

      Binding binding = script.getBinding();

      /*
       * Create a binding if the script has none.
       */
      if (binding == null)
      {
         binding = new Binding();
         // Attached to the script so later calls reuse this binding.
         script.setBinding(binding);
      }

      // Set before branching so both delegate and run modes can read "arguments" and "context".
      binding.setVariable("arguments", args); //$NON-NLS-1$
      binding.setVariable("context", uiContext); //$NON-NLS-1$

      if (delegate)
      {
         // Declared argument names are not bound in this mode; the method receives the raw array.
         return script.invokeMethod(getName(), args);
      }

      if (argumentNames != null)
      {
         // Assumes args has at least as many entries as argumentNames; fewer throws
         // ArrayIndexOutOfBoundsException, and extra entries are reachable only through
         // "arguments".
         for (int i = 0; i < argumentNames.length; ++i)
         {
            String argumentName = argumentNames[i];
            binding.setVariable(argumentName, args[i]);
         }
      }
      return script.run();
   }

   /**
    * @see com.ralnoro.solutions.cpb.expr.function.Function#getArgumentCount()
    */
   @Override
   public int getArgumentCount()
   {
      // The unlimited flag takes precedence over any declared names.
      if (unlimitedArguments)
      {
         return -1;
      }
      if (argumentNames == null)
      {
         return 0;
      }
      return argumentNames.length;
   }
}
