package com.ralnoro.solutions.cpb.screendefs;

/**
 * An object that contains content objects such as widgets and fields.
 */
public interface ContentObjectContainer
{
    /**
     * This method returns null when no parent object exists.
     *
     * @return the parent object.
     */
    ContentObjectContainer getParent();

    /**
     * The contents of the screen group is either a text part, or an action of
     * the action group.  For this reason, the return value is a generic Object
     * type.
     *
     * @return the contents of the group.
     */
    Object[] getContentObjects();

    /**
     * Returns the specified widget.
     *
     * @param id the id of the widget to return.
     * @return a <code>Widget</code> representing the specific widget.
     */
    Widget getWidget(String id);

    /**
     * Returns the specific field for the container.
     *
     * @param name A String of the field name to return.
     * @return a Field definition object matching the param name.
     */
    Field getField(String name);

    /**
     * Returns whether a field is defined for the component.
     *
     * @param name the name of the field.
     * @return whether the object contains the specified child.
     */
    boolean containsField(String name);
}
