/*
 * Checks that a DOM element has nonempty name and type attributes, rejecting it with
 * OGObjectGenerationException otherwise.
 */
package com.cylador.xmlhandlers;

import com.cylador.OGObjectGenerationException;
import com.cylador.fountation.Validator;

import org.w3c.dom.Element;

public class AttributeValidator implements Validator {

	public void validate(Element element) throws OGObjectGenerationException {

		// The childless copy is only used to identify the element in error text.
		Element clonedElement = (Element) element.cloneNode(false);
		
		//Check for name attribute
		String name = element.getAttribute("name");
		// Absent attributes come back from getAttribute as empty strings, so trimming rejects
		// missing, empty and blank values alike.
		if ((name == null) || ("".equals(name.trim()))) {
			throw new OGObjectGenerationException(clonedElement.toString() + 
					" does not have an attribute 'name' with a nonempty value");
		}
		
		//Check for type attribute
		String type = element.getAttribute("type");
		// Checked only after name passes; an element lacking both reports only name.
		if ((type == null) || ("".equals(type.trim()))) {
			throw new OGObjectGenerationException(clonedElement.toString() + 
					" does not have an attribute 'type' with a nonempty value");
		}
		
	}

}
