package com.ralnoro.solutions.cpb.framework.util;

/**
 * A valuable that does not have a defined label, but rather a label key
 * used to look up the label in a resource bundle.
 */
public interface LabelKeyValuable extends Valuable {

    /**
     * Returns a resource bundle key to look up, not the label text.
     */
    public String getLabelKey();
}
