/*
 * Defines a one-argument test function that doubles a number, and annotates it so the
 * documentation model can read its description, argument, return type, example and version.
 */
package com.ralnoro.solutions.cpb.docs;

import com.ralnoro.solutions.cpb.expr.function.Function;

import java.util.Map;

/** A custom function of the tests, declared by a screen definition's function element. */
@FunctionDescription("Doubles a number.")
@FunctionArguments({ @FunctionArgument(name = "value", type = "number", description = "The number to double.") })
@FunctionReturnType("number")
@FunctionReturnDescription("Twice the value.")
@FunctionExamples({ @FunctionExample(description = "Gives 4.", code = "C_Twice(2)") })
@FunctionSince(added = "3.1", current = "3.2")
public class C_Twice extends Function {

    private static final long serialVersionUID = 1L;

    @Override
    public int getArgumentCount() {
        // A single argument matches the example call C_Twice(2).
        return 1;
    }

    @Override
    public Object evaluate(Map<String, Object> uiContext, Object[] args) {
        // Any Number is widened to double, so C_Twice(2) yields the Double 4.0; a non-Number
        // argument throws ClassCastException.
        return ((Number) args[0]).doubleValue() * 2;
    }
}
