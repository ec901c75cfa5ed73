package com.ralnoro.solutions.cpb.docs;

import com.ralnoro.solutions.cpb.runtime.component.ScreenComponent;

/** A custom screen component of the tests, declared by a screen definition's component element. */
@ComponentDescription("Greets the user by name.")
@ComponentParameters({
    // The test reads this as the first parameter: its name and description.
    @ComponentParameter(name = "name", type = "string", required = true, description = "The name to greet.") })
@ComponentExamples({ @ComponentExample(description = "Greets Ann.", xml = "<field component-name=\"C_Greeting\"/>") })
@ComponentOwner("CPB tests")
public class C_Greeting extends ScreenComponent {
}
