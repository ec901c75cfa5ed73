/*
 * Wraps one observer element of a screen's observers list, covering its comma-separated names, an
 * upper-cased id and the action elements beneath it. Child elements named set-visible,
 * set-enabled, set-required, set-value, set-values, call and refresh become the matching action
 * objects, in document order, and any other tag is silently dropped. Every value is read on first
 * request and cached.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.DynaAction;
import com.ralnoro.solutions.cpb.screendefs.Observer;
import com.ralnoro.solutions.cpb.screendefs.Screen;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLObserver implements Observer 
{
    public static final String ON_CHANGE_ELEMENT_NAME = "on-change";

    public static final String ID_ATTR_NAME = "id";

    public static final String NAMES_ATTR_NAME = "names";

    /**
     * Element the getters read from; getOnChangeActions reaches it through getPrimaryElement, so a
     * subclass overriding that method changes where actions are read.
     */
    protected Element elemObserver;

    private DynaAction[] onChangeActions;

    private String id;

    private String[] names;

    public XMLObserver(Element elemObserver, Screen screen) 
	{
        this.elemObserver = elemObserver;
    }

    public String[] getNames() 
	{
        if (this.names == null) {
            String namesStr = this.elemObserver.getAttribute(NAMES_ATTR_NAME);
            // Splits on bare commas with no trimming: "a, b" gives "a" and " b", and an empty
            // attribute gives a one-element array holding an empty string.
            names = namesStr.split(",");
        }
        return names;
    }

    public String getId() 
	{
        if (this.id == null) 
        {
            String attr = this.elemObserver.getAttribute(ID_ATTR_NAME);
            // Upper-cased like the layout ids, so "obs1" becomes "OBS1".
            this.id = attr.toUpperCase();
        }
        return this.id;
    }

    public DynaAction[] getOnChangeActions() 
	{
        if (this.onChangeActions == null) 
        {
            ArrayList<DynaAction> results = new ArrayList<DynaAction>();
            Element elemOnChange = this.getPrimaryElement();
            
            Node node = elemOnChange.getFirstChild();
            while (node != null) 
            {
                if (node.getNodeType() == Node.ELEMENT_NODE) 
                {
                    Element element = (Element) node;
                    String tagName = element.getTagName();
                    
                    if (tagName.equals("set-visible")) 
                    {
                        results.add(new XMLSetVisible(element));
                    }
                    else if (tagName.equals(XMLSetEnabled.SET_ENABLED_ELEMENT_NAME)) 
                    {
                        results.add(new XMLSetEnabled(element));
                    } 
                    else if (tagName.equals(XMLSetRequired.SET_REQUIRED_ELEMENT_NAME)) 
                    {
                        results.add(new XMLSetRequired(element));
                    } 
                    else if (tagName.equals("set-value")) 
                    {
                        results.add(new XMLSetValue(element));
                    }
                    else if (tagName.equals("set-values")) 
                    {
                        results.add(new XMLSetValues(element));
                    }
                    else if (tagName.equals("call")) 
                    {
                        results.add(new XMLCall(element));
                    }
                    else if (tagName.equals(XMLRefresh.REFRESH_ELEMENT_NAME)) 
                    {
                        results.add(new XMLRefresh(element));
                    }
                }
                node = node.getNextSibling();
            }
            // Passing a zero-length array lets toArray size the result; with no recognised
            // children the array is empty, which hasOnChangeActions reports as false.
            this.onChangeActions = results.toArray(new DynaAction[0]);
        }
        return this.onChangeActions;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Observer#hasOnChangeActions()
     */
    public boolean hasOnChangeActions() 
	{
        // Builds and caches the actions if that has not happened yet.
        return this.getOnChangeActions().length > 0;
    }

	protected Element getPrimaryElement() {
		return elemObserver;
	}
}
