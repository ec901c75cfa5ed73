package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.FlexLayout;
import com.ralnoro.solutions.cpb.screendefs.Screen;

import org.w3c.dom.Element;

/**
 * A flex layout: read like a grid layout from its <code>flex-layout</code> element.
 * @see com.ralnoro.solutions.cpb.screendefs.FlexLayout
 */
public class XMLFlexLayout extends XMLGridLayout implements FlexLayout 
{
    /**
     * Name of XML element that defines a XMLFlexLayout.
     */
    public static final String FLEX_LAYOUT_ELEMENT_NAME = "flex-layout";

    /**
     * Constructor.
     * @param elemLayout XML element that defines this XMLFlexLayout.
     * @param parent parent ContentObjectContainer object.
     * @param screen Screen object that contains this XMLFlexLayout.
     */
    public XMLFlexLayout(
        Element elemLayout,
        ContentObjectContainer parent,
        Screen screen)
        {
        // chain up
        super (elemLayout, parent, screen);
    }
}
