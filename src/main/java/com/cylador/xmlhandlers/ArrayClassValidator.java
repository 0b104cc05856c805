/*
 * Checks that a DOM element carries nonempty name and alias attributes, throwing
 * OGObjectGenerationException that mentions the element when either is missing or blank.
 */
package com.cylador.xmlhandlers;

import com.cylador.OGObjectGenerationException;
import com.cylador.fountation.Validator;

import org.w3c.dom.Element;

public class ArrayClassValidator implements Validator {

	public void validate(Element element) throws OGObjectGenerationException {
		
		// A shallow copy without children is what the error messages use to identify the element.
		Element clonedElement = (Element) element.cloneNode(false);
		
		//Check for name attribute
		String name = element.getAttribute("name");
		// getAttribute returns an empty string for an absent attribute, so the trim check rejects
		// missing, empty and whitespace-only values such as "  ".
		if ((name == null) || ("".equals(name.trim()))) {
			throw new OGObjectGenerationException(clonedElement.toString() + 
					" does not have an attribute 'name' with a nonempty value");
		}
		
		//Check for alias attribute
		String alias = element.getAttribute("alias");
		// Reached only once name is valid, so an element lacking both attributes reports just
		// name.
		if ((alias == null) || ("".equals(alias.trim()))) {
			throw new OGObjectGenerationException(clonedElement.toString() + 
					" does not have an attribute 'alias' with a nonempty value");
		}
		
	}

}
