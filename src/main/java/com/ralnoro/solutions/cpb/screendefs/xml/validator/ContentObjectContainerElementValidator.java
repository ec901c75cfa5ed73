/*
 * Base for validators of elements that hold other content. validate walks the direct children and
 * hands each element child to validateChildTag, which picks a shared validator from
 * BaseElementValidator by tag name. Subclasses override validateChildTag to narrow or extend that
 * dispatch.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ContentObjectContainerElementValidator extends
		BaseElementValidator {

	@Override
	public void validate(UIDefinitionValidator uiDefValidator, Element parentElem) throws SAXException {
		
		// Only direct children are visited; text, comment and other non-element nodes are skipped,
		// and nested levels are reached through the child validators.
		for (Node node = parentElem.getFirstChild(); node != null; node = node.getNextSibling()) {
			// For each child element...
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element)node;
				
				String tagName = element.getTagName();
				validateChildTag(tagName, element, parentElem, uiDefValidator);
			}				
		}
	}
	
	protected void validateChildTag(String tagName, Element element,
			Element parentElem, UIDefinitionValidator uiDefValidator)
			throws SAXException {
		// Tags not matched by any branch are ignored without an error.
		if (tagName.equals("field")) {
			FIELD_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} else if (tagName.equals("validation")) {
			VALIDATION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} else if (tagName.equals("section")) {
			SECTION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} else if (tagName.equals("if")) {
			IF_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} 
		// For tabbed layouts
		else if (tagName.equals("tab-section")) {
			TAB_SECTION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} else if (tagName.equals("tab")) {
			TAB_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} 
		// For column layout
		else if (tagName.equals("column-layout")) {
			COLUMN_LAYOUT_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} else if (tagName.equals("column")) {
			COLUMN_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
		else if (tagName.equals("action-group")) {
			ACTION_GROUP_VALIDATOR.validate(uiDefValidator, element);
		}
		else if (tagName.equals("grid-layout") || tagName.equals("flex-layout")) {
			COLUMN_LAYOUT_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
		else if (tagName.equals("action") && !parentElem.getTagName().equals("action-group")) {
			ACTION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
	}

}
