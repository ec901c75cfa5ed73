/*
 * Validates a component element and, as a side effect, loads its class and registers a new
 * instance in ScreenComponentRegistry under the element's name. Names must start with C_ in any
 * case. A name already registered must map to the same class, or a duplicate-name error is raised.
 * Elements with a blank name or class name are skipped without error.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.runtime.component.ScreenComponent;
import com.ralnoro.solutions.cpb.runtime.component.ScreenComponentRegistry;

import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ComponentElementValidator extends BaseElementValidator {

	private static final Logger log = Logger.getLogger(ComponentElementValidator.class.getName());
	
	private static final String RBKEY = "UIDefinitionValidator.";
	
	private static final String CANNOT_LOAD_CLASS_KEY = RBKEY + "cannotLoadClass.fmt";
	private static final String INVALID_CLASS_KEY = RBKEY + "invalidClass.fmt";
	private static final String DUPLICATE_NAME_KEY = RBKEY + "duplicateComponentName.txt";
	private static final String BAD_COMPONENT_NAME_KEY = RBKEY + "badComponentName.txt";
	
	public ComponentElementValidator() {
	}
	
	@Override
	public void validate(UIDefinitionValidator uiDefValidator,
			Element elemComponent) throws SAXException {
		// Both attributes are trimmed, so surrounding whitespace in the name or class name does
		// not matter.
		String name = elemComponent.getAttribute("name").trim();
		String qualifiedClassName = elemComponent.getAttribute("qualified-class-name").trim();
		
		if (!StringUtils.isEmpty(name)
				&& !StringUtils.isEmpty(qualifiedClassName)) {
			String errorMsgKey = null;
			Object[] msgArgs = { qualifiedClassName };
			
			// Case-insensitive prefix check: c_grid and C_Grid pass, grid fails.
			if (!name.toUpperCase().startsWith("C_")) {
				errorMsgKey = BAD_COMPONENT_NAME_KEY;
			} else {
			
				// Registration happens below during validation, so a second element with the same
				// name and class finds it here and passes without reloading.
				ScreenComponent existingComp = ScreenComponentRegistry.getComponent(name);
				if (existingComp != null) {
					// If we've already processed, make sure the components are same class
					String existingCompClassName = existingComp.getClass().getName();
					if (!existingCompClassName.equals(qualifiedClassName))
					{
						// Reported at once as plain bundle text rather than through errorMsgKey,
						// so no arguments are formatted in.
						uiDefValidator.error(uiDefValidator.getResourceBundle().getString(DUPLICATE_NAME_KEY), elemComponent);
					}
				}
				else {	
					try {
						ClassLoader classLoader = this.getClass().getClassLoader();
						Class<?> componentClass = classLoader.loadClass(qualifiedClassName);
						
						if (ScreenComponent.class.isAssignableFrom(componentClass)) {
							// Needs a public no-argument constructor; any failure here or in
							// loadClass falls into the catch and yields the cannot-load message.
							ScreenComponent component = (ScreenComponent)componentClass.newInstance();
							ScreenComponentRegistry.register(name, component);
						} else {
							errorMsgKey = INVALID_CLASS_KEY;
							msgArgs = new Object[] { qualifiedClassName, ScreenComponent.class.getName() };
						}
					} catch (Exception e) {
						errorMsgKey = CANNOT_LOAD_CLASS_KEY;
						
						log.error("Error - failed to load custom component: " + qualifiedClassName, e);
					}
				}
			}
			
			if (errorMsgKey != null) {
				String msgFmt = uiDefValidator.getResourceBundle().getString(errorMsgKey);
				uiDefValidator.error(MessageFormat.format(msgFmt, msgArgs), elemComponent);
			}
		}
	}

}
