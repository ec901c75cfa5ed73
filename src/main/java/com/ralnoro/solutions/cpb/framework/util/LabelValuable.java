package com.ralnoro.solutions.cpb.framework.util;

/**
 * A valuable that has a defined label as well as a value.
 */
public interface LabelValuable extends Valuable {

    /**
     * Returns the label to show alongside the value.
     */
    public String getLabel();
}
