/*
 * Declares setters that place a value, given as text or object, into a target, plus a class name
 * query.
 */
package com.cylador.fountation;

import com.cylador.OGObjectGenerationException;

public interface Invoker {

	public void setValue(Object obj, String value) throws OGObjectGenerationException;
	
	public void setValue(Object obj, Object value) throws OGObjectGenerationException;
	
	public String getClassName();
}
