package com.ralnoro.solutions.cpb.screendefs;

/**
 * Owns on-change actions, which fire on a change to any field named by getNames.
 */
public interface Observer {
    DynaAction[] getOnChangeActions();

    boolean hasOnChangeActions();

    String getId();

    /**
     * Return the names of the fields that this component observes for
     * changes. An on-change action is triggered for any change to any
     * of the components that it names using the &lt;observe&gt; tag.
     *
     * @return String[] of field names.
     */
    String[] getNames();
}
