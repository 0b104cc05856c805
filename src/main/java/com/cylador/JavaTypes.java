/*
 * Maps type names from configuration text to Java types and values. getType returns the Class for
 * the eight primitive names and void, and asks ClassObjectCreater to resolve any other name.
 * getTypeObject turns text into a boxed primitive, the string itself, or a newly created instance
 * of a named class. Unparseable numbers give null rather than an exception, and Attributes relies
 * on that to skip the write.
 */
package com.cylador;

/**
 * A collection of utility functions for dealing with types.
 */
public class JavaTypes {
    /**
     * Numeric codes for the eight primitives and String; the methods here do not use them.
     */
    public final static int INT=1;
    public final static int BOOLEAN=2;
    public final static int BYTE=3;
    public final static int CHAR=4;
    public final static int DOUBLE=5;
    public final static int FLOAT=6;
    public final static int LONG=7;
    public final static int SHORT=8;
    public final static int STRING=9;

    /**
     * Get type of string.
     */
    public final static Class getType(String str) throws OGObjectGenerationException {

        if ("int".equals(str)) {
            return int.class;
        } else if ("boolean".equals(str)) {
            return boolean.class;
        } else if ("byte".equals(str)) {
            return byte.class;
        } else if ("char".equals(str)) {
            return char.class;
        } else if ("double".equals(str)) {
            return double.class;
        } else if ("float".equals(str)) {
            return float.class;
        } else if ("long".equals(str)) {
            return long.class;
        } else if ("short".equals(str)) {
            return short.class;
        } else if ("void".equals(str)) {
            return void.class;
        }

        // Any other name is resolved as a class, and an unknown name raises
        // OGObjectGenerationException.
        return ClassObjectCreater.getClass(str);
    }

    public final static Object getTypeObject(String str, String val) throws OGObjectGenerationException {
        try {
            // For blank text, primitives give null, java.lang.String returns the text unchanged
            // (null or whitespace), and any other name gives a new default instance.
            if (val==null || val.trim().equals("")) {
                if ("java.lang.String".equals(str)) {
                    return val;
                } else if ("int".equals(str)) {
                    return null;
                } else if ("boolean".equals(str)) {
                    return null;
                } else if ("byte".equals(str)) {
                    return null;
                } else if ("char".equals(str)) {
                    return null;
                } else if ("double".equals(str)) {
                    return null;
                } else if ("float".equals(str)) {
                    return null;
                } else if ("long".equals(str)) {
                    return null;
                } else if ("short".equals(str)) {
                    return null;
                } else {
                    return ClassObjectCreater.loadClass(str);
                }
            } else {
                if ("int".equals(str)) {
                    // The text is parsed untrimmed, so " 5" throws NumberFormatException and the
                    // method returns null.
                    return new Integer(val);
                } else if ("boolean".equals(str)) {
                    // This never throws: any text other than "true", ignoring case, gives false.
                    return new Boolean(val);
                } else if ("byte".equals(str)) {
                    return new Byte(val);
                } else if ("char".equals(str)) {
                    // The first character is taken as is; unlike Attributes.setValue, there is no
                    // trim, so " x" gives a space.
                    return new Character(val.charAt(0));
                } else if ("double".equals(str)) {
                    return new Double(val);
                } else if ("float".equals(str)) {
                    return new Float(val);
                } else if ("long".equals(str)) {
                    return new Long(val);
                } else if ("short".equals(str)) {
                    return new Short(val);
                } else if ("java.lang.String".equals(str)) {
                    return val;
                }

                // For a class type the text is not used; the named class is instantiated through
                // its no-argument constructor.
                return ClassObjectCreater.loadClass(str);
            }
        } catch (NumberFormatException ex) {
            return null;
        }
    }

}
