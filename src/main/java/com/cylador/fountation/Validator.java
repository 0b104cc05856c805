/*
 * Declares a check on a DOM element that signals failure by throwing.
 */
package com.cylador.fountation;

import com.cylador.OGObjectGenerationException;

import org.w3c.dom.Element;

public interface Validator {

	public void validate(Element element) throws OGObjectGenerationException;
	
}
