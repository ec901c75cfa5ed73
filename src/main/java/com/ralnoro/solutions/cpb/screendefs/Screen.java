package com.ralnoro.solutions.cpb.screendefs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public interface Screen extends ContentObjectContainer {

    String getID();

    /**
     * Throws MalformedURLException when the help address in the definition does not form a valid
     * URL.
     */
    URL getHelpURL() throws MalformedURLException;

    /**
     * The contents of the screen is either a text part, a section, or a field.
     * For this reason, the return value is a generic Object type.
     *
     * @return the contents of the screen.
     */
    @Override
    Object[] getContentObjects();

    boolean containsSections();

    /**
     * The index for the next field. It pairs with getFieldByIndex and Field.getFieldIndex.
     */
    int getNextFieldIndex();

    Field getFieldByIndex(int idx);

    /**
     * This method add a field to the widget map of the page. It is used for
     * repeating sections.
     *
     * @param field      The field to add.
     */
    void addField(Field field);

    /** The list of observers that are defined on the screen. */
    List<Observer> getObservers();
}
