package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Observer;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @see com.ralnoro.solutions.cpb.screendefs.Screen
 */
public class XMLScreen implements Screen {

    /**
     * Name of XML element that defines a screen.
     */
    public static final String SCREEN_ELEMENT_NAME = "screen";

    /**
     * Name of XML attribute that provides a screen's ID.
     */
    public static final String ID_ATTR_NAME = "id";

    /**
     * Name of XML attribute that provides a screen's help URL.
     */
    public static final String HELP_ATTR_NAME = "help";

    /**
     * Name of XML attribute that determines whether a form is final or not.
     */
    public static final String FINAL_ATTR_NAME = "final";

    /**
     * Name of XML element that defines a XMLScreen's title.
     */
    public static final String TITLE_ELEMENT_NAME = "title";

    /**
     * Name of XML element that defines a XMLScreen's initialization method.
     */
    public static final String INITIALIZE_ELEMENT_NAME = "initialize";

    /**
     * Name of XML element that defines a XMLScreen's sets of dynamic field
     * "observers".
     */
    public static final String OBSERVERS_ELEMENT_NAME = "observers";

    /**
     * Name of XML element that defines a XMLScreen's finalization method.
     */
    public static final String FINALIZE_ELEMENT_NAME = "finalize";

    /**
     * Name of XML element that defines a XMLScreen's help text element.
     */
    public static final String HELPTEXT_ELEMENT_NAME = "help-text";

    private Element elemScreen;
    private URL helpURL;
    private XMLText helpText;
    private String id;
    private Object[] contentObjects;
    private XMLText title;
    private Boolean isFinal;
    /**
     * Fields in the order addField was called. A field's index is its position in this list.
     */
    private List<Field> fieldList = new ArrayList<Field>();
    
    /**
     * Constructor.
     * @param elemScreen XML element that defines this screen.
     */
    public XMLScreen(Element elemScreen) {
        this.elemScreen = elemScreen;
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getParent()
     */
    public ContentObjectContainer getParent() {
        // A screen is the root container, so walks up through parents stop here.
        return null; // always null
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Screen#getHelpURL()
     */
    public URL getHelpURL() throws MalformedURLException {
        // Resolved lazily. A value with no protocol, such as "help.html", makes new URL throw
        // MalformedURLException. Nothing is cached on failure, so every call throws again.
        if (this.helpURL == null) {
            String helpURLString = this.elemScreen.getAttribute(HELP_ATTR_NAME);
            if (!helpURLString.equals("")) {
                this.helpURL = new URL(helpURLString);
            }
        }
        return this.helpURL;
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Screen#getID()
     */
    public String getID() {
        // Kept as written, not upper-cased like section and grid layout IDs, so screen IDs are
        // case-sensitive in equals.
        if (this.id == null) {
            this.id = this.elemScreen.getAttribute(ID_ATTR_NAME);
        }
        return this.id;
    }
    
    public Object[] getContentObjects() {
        if (this.contentObjects == null) {
            // The screen is passed as both parent and screen, which roots every nested container
            // at this object.
            this.contentObjects = XMLContentObjectContainer.createContentObjects(
                    this.elemScreen, this, this);
        }
        return this.contentObjects;
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getWidget(java.lang.String)
     */
    public Widget getWidget(String id) {
        return XMLContentObjectContainer.getWidget(this, id);
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getField(java.lang.String)
     */
    public Field getField(String fieldName) {
        return XMLContentObjectContainer.getField(this, fieldName);
    }
    
    public boolean containsField(String widgetID) 
    {
        return this.getField(widgetID) != null;
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Screen#containsSections()
     */
    public boolean containsSections() 
    {
        // getElementsByTagName searches all descendants, so sections nested inside other
        // containers count too. The result is not cached, and the tree is walked on every call.
        NodeList nodes = this.elemScreen.getElementsByTagName(XMLSection.SECTION_ELEMENT_NAME);
        return nodes.getLength() > 0;
    }
    
    public boolean containsTabSections()
    {
    	NodeList nodes =
                this.elemScreen.getElementsByTagName("tab-section");
        return nodes.getLength() > 0;
    }

    public boolean isFinal() {
        if (this.isFinal == null) {
            // Held as a Boolean so the null check can tell "not yet computed" apart from false.
            this.isFinal = XMLScreen.isFinal(this.elemScreen) ?
                    Boolean.TRUE : Boolean.FALSE;
        }    
        return this.isFinal.booleanValue();
    }

    /**
     * This method encapsulates the logic for determining whether a form is
     * final or not. In the current implementation, all existing forms are
     * considered final.
     * @return true if the form is final; false otherwise.
     */
    public static boolean isFinal(Element elemScreen) {
        final boolean isFinal = true; //we're not mucking with non-final screens
        return isFinal;
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        this.getID(); // make sure this.id is initialized
        
        // Example: id "A" hashes to 241 * 1 + 65 = 306.
        final int PRIME = 241;
        int result = 1;
        result = PRIME * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        this.getID(); // make sure this.id is initialized.
        
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so subclasses never equal an XMLScreen. Equality rests only on the ID
        // as written.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        XMLScreen other = (XMLScreen) obj;
        other.getID(); // make sure other.id is initialized.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getFieldByIndex(int)
     */
	public Field getFieldByIndex(int fieldIndex) 
	{
		// Out-of-range indices, including negative ones, return null rather than throwing.
		if ((fieldIndex < 0) || (fieldIndex >= this.fieldList.size()))
		{
			return null;
		}
		return this.fieldList.get(fieldIndex);
	}

	/**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getNextFieldIndex()
     */
	public int getNextFieldIndex() 
	{
		// The index the next addField call will occupy, for example 3 after three fields have been
		// added.
		return this.fieldList.size();
	}
	
	public Screen getScreen()
	{
		return this;
	}
	
	/**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#addField(com.ralnoro.solutions.cpb.screendefs.Field)
     */
	public void addField(Field field)
	{
		this.fieldList.add(field);
	}
	
	 /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.screendefs.Screen#getObservers()
     */
    public List<Observer> getObservers() 
	{
        ArrayList<Observer> obs = new ArrayList<Observer>();
        // With no observers element the result is an empty list, never null.
        Element elemObservers = XMLUtil.getChildElement(this.elemScreen, OBSERVERS_ELEMENT_NAME);
        if (elemObservers != null)
        {
        	// Every element child becomes an observer whatever its tag name, while text and
        	// comments are skipped. A new list of new observer objects is built on each call, so
        	// state cached inside them is not shared between calls.
        	for (Node node = elemObservers.getFirstChild(); 
        		 node != null; 
        		 node = node.getNextSibling()) 
        	{
        		if (node.getNodeType() == Node.ELEMENT_NODE)
        		{
        			obs.add(new XMLObserver((Element) node, this));
        		}
        	}
        }
        return obs;
    }
}
