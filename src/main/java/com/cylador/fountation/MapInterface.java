/*
 * Declares key-value put and get, matching the shape of a map.
 */
package com.cylador.fountation;

public interface MapInterface {

	public Object put(Object key, Object value);
	
	public Object get (Object key);
	
}
