/*
 * Rejects a method element unless its name and param attributes are non-blank; name is checked
 * first, so an element lacking both reports only name.
 */
package com.cylador.xmlhandlers;

import com.cylador.OGObjectGenerationException;
import com.cylador.fountation.Validator;

import org.w3c.dom.Element;

public class MethodValidator implements Validator {

	public void validate(Element methodNode) throws OGObjectGenerationException {
		
		//Check for name attribute
		String name = methodNode.getAttribute("name");
		if ((name == null) || ("".equals(name.trim()))) {
			throw new OGObjectGenerationException("Element Method does not have an attribute 'name' with a nonempty value");
		}
		
		//Check for param attribute
		String param = methodNode.getAttribute("param");
		// Whitespace-only values fail too, since trim reduces them to empty.
		if ((param == null) || ("".equals(param.trim()))) {
			throw new OGObjectGenerationException("Element Method does not have an attribute 'param' with a nonempty value");
		}
		
	}

}
