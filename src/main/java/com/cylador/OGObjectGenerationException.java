/*
 * Checked exception for object-generation failures; the wrapping constructor keeps only the
 * localized message, not the cause.
 */
package com.cylador;

public class OGObjectGenerationException extends Exception {

    public OGObjectGenerationException(String msg) {
        super(msg);
    }
    public OGObjectGenerationException(Exception e) {
        super(e.getLocalizedMessage());
    }
    
}
