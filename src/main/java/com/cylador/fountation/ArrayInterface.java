/*
 * Declares one operation, add, that hands an object to an array-like holder.
 */
package com.cylador.fountation;

public interface ArrayInterface {

	public void add(Object object);

}
