/*
 * Checked exception carrying a message, kept separate from object-generation failures.
 */
package com.cylador;

public class OGValidationException extends Exception{

    public OGValidationException(String msg) {
        super(msg);
    }
}
