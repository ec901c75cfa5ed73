package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.solutions.cpb.ObjectVariableDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The general page: the UI definition type of a plain screen. It allows no screen components
 * beyond the registered C_ ones, and defines the standard parameters of the UI context.
 */
public class GeneralPageUIDefinitionType extends AbstractUIDefinitionType {

    /** The name of the type, the {@code type} of a ui-definition. */
    public static final String NAME = "GeneralPage";

    /**
     * Creates the type.
     */
    public GeneralPageUIDefinitionType() {
        super(NAME, null);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.AbstractUIDefinitionType#createVariableDefinitionList()
     */
    @Override
    protected List<VariableDefinition> createVariableDefinitionList() {
        List<VariableDefinition> variableDefinitions = new ArrayList<>();
        for (UIContext.StandardParameters parameter : UIContext.StandardParameters.values()) {
            variableDefinitions.add(new ObjectVariableDefinition(parameter.getKey()));
        }
        return variableDefinitions;
    }
}
