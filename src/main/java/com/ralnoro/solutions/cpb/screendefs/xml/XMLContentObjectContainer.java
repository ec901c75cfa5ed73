package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An item in a screen definition, screen component, or content object set which can contain content objects.
 *
 * This abstract class includes methods getContentObjects().
 * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer
 */
public abstract class XMLContentObjectContainer
    implements ContentObjectContainer
{
    private final ContentObjectContainer parent;
    private final Screen screen;

    /**
     * Subclasses supply the DOM element whose child elements become this container's content
     * objects.
     */
    protected abstract Element getPrimaryElement();

    /**
     * Built on first call to getContentObjects() and reused after that; null means not built yet.
     * Later changes to the DOM element are not picked up.
     */
    private Object[] contentObjects;
    /**
     * <code>XMLContentObjectContainer</code> constructor.
     *
     * @param parent The parent <code>ContentObjectContainer</code>
     * @param screen The <code>Screen</code> associated with the <code>ContentObjectContainer</code>
     */
    public XMLContentObjectContainer(ContentObjectContainer parent, Screen screen) {
        super();

        this.parent = parent;
        this.screen = screen;
    }
    /**
     * Returns the content objects of this Container, creating them on first use
     * @return Array of Screen Content Objects
     */
    @Override
    public Object[] getContentObjects() {
        // Building once also keeps each field from being passed to screen.addField more than once
        // through this path.
        if (contentObjects == null) {
            contentObjects = createContentObjects();
        }
        return contentObjects;
    }
    /**
     * Provides a reference to a Widget on the current Container by the Widget's ID
     * @param widgetID ID of the desired Widget
     * @return screendefs.Widget from the current Container's collection
     */
    @Override
    public Widget getWidget(String widgetID) {
        return getWidget(this, widgetID);
    }
    /**
     * Provides a reference to a Field Widget on the current Container by the Field Widget's ID
     * @param widgetID ID of the desired Field Widget
     * @return screendefs.Field from the current Container's collection
     */
    @Override
    public Field getField(String widgetID) {
        return getField(this, widgetID);
    }

    /**
     * Provides a mechanism for determining whether the current Container has a Field Widget by the Field Widget's ID
     * @param widgetID ID of the desired Field Widget
     * @return Boolean True if the Container has the Field Widget
     */
    @Override
    public boolean containsField(String widgetID) {
        // Returns false when the first widget with this ID is not a Field.
        return getField(widgetID) != null;
    }
    /**
     * Creates a collection of Screen Content Objects on the current Screen 
     * @return Array of Screen Content Objects
     */
    public Object[] createContentObjects() {
        // Calling this directly always builds new objects and registers their fields with the
        // screen again; it does not update the cached array.
        return this.createContentObjects(this.getPrimaryElement(), this, this.screen);
    }
    /**
     * Creates a collection of Screen Content Objects on the current Screen defined by an XML Element in the definition file
     * @param parentElem A DOM <code>Element</code> representing the
     * <code>ContentObjectContainer</code> in the screen definition file
     * @param parent The parent <code>ContentObjectContainer</code>
     * @param screen The <code>Screen</code> associated with the <code>ContentObjectContainer</code>
     * @return Array of Screen Content Objects
     */
    public static Object[] createContentObjects(
        Element parentElem,
        ContentObjectContainer parent,
        Screen screen)
    {
        // Only direct child elements are read, in document order. Text, comments and unrecognised
        // tag names are skipped without error.
        List<Object> list = new ArrayList<>();

        for (Node node = parentElem.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element elem = (Element)node;
            String name = elem.getTagName();

            // Tag names are matched case-sensitively. Children get the given parent container, not
            // the DOM parent element.
            if (name.equals("field")) {
                Field field = new XMLField(elem, parent, screen);
                list.add(field);
                // Only fields are also registered with the screen, after they are added to the
                // list.
                screen.addField(field);
            } else if (name.equals("section")) {
                list.add(new XMLSection(elem, parent, screen));
            } else if (name.equals("tab-section")) {
                list.add(new XMLTabSection(elem, parent, screen));
            } else if (name.equals("tab")) {
                list.add(new XMLTab(elem, parent, screen));
            } else if (name.equals("column-layout")) {
                list.add(new XMLColumnLayout(elem, parent, screen));
            } else if (name.equals("column")) {
                list.add(new XMLColumn(elem, parent, screen));
            } else if (name.equals("if")) {
                list.add(new XMLIf(elem, parent, screen));
            } else if (name.equals("action-group")) {
                list.add(new XMLActionGroup(elem, parent, screen));
            } else if (name.equals("action")) {
                list.add(new XMLAction(elem, parent, screen));
            } else if (name.equals("grid-layout")) {
                list.add(new XMLGridLayout(elem, parent, screen));
            } else if (name.equals("flex-layout")) {
                list.add(new XMLFlexLayout(elem, parent, screen));
            }
        }
        // An element with no recognised children gives an empty array, never null.
        return list.toArray();
    }
    /**
     * Provides a reference to a Field Widget on a Container by the Field Widget's ID
     * @param contentObjectContainer A reference to a <code>ContentObjectContainer</code> representing a component in the screen definition
     * @param fieldName String representing the ID of the desired Field Widget
     * @return screendefs.Field from the current Container's collection
     */
    public static Field getField(ContentObjectContainer contentObjectContainer, String fieldName) {
        Widget widget = getWidget(contentObjectContainer, fieldName);
        // If the first widget matching the ID is not a Field, this returns null even when a Field
        // with that ID appears further on.
        return (Field)(widget instanceof Field ? widget : null);
    }
    /**
     * Provides a reference to a Widget on a Container by the Widget's ID
     * @param contentObjectContainer A reference to a <code>ContentObjectContainer</code> representing a component in the screen definition
     * @param widgetID String representing the ID of the desired Widget
     * @return screendefs.Widget from the current Container's collection
     */
    public static Widget getWidget(
            ContentObjectContainer contentObjectContainer,
            String widgetID)
    {
        // A null ID returns at once without building any content objects.
        if (widgetID == null) {
            return null;
        }

        Object[] array = contentObjectContainer.getContentObjects();
        // Depth-first search in document order; the first match wins. Searching nested containers
        // builds their content objects if needed.
        for (Object contentObj : array) {
            if (contentObj instanceof Widget) {
                Widget widget = (Widget)contentObj;
                // The ID match ignores case. A widget whose ID is null never matches.
                if (widgetID.equalsIgnoreCase(widget.getID())) {
                    return widget;
                }
            }
            // An object can be both a Widget and a container, so it is searched inside if its own
            // ID did not match.
            if (contentObj instanceof ContentObjectContainer) {
                ContentObjectContainer container = (ContentObjectContainer)contentObj;
                Widget widget = XMLContentObjectContainer.getWidget(container, widgetID);
                if (widget != null) {
                    return widget;
                }
            }
        }
        return null;
    }
    /**
     * Provides a reference to the Container's Screen
     * @return Screen
     */
    public Screen getScreen() {
        return this.screen;
    }

    /**
     * Returns the parent of this <code>ContentObjectContainer</code>
     *
     * @return The parent <code>ContentObjectContainer</code>
     */
    @Override
    public ContentObjectContainer getParent() {
        return this.parent;
    }
}
