/*
 * Holds the element and attribute names that the parsing code matches; OGAttributeList compares
 * element attributes against the ObGen class, array class, set invoker and map key names.
 */
package com.cylador;

public class AppTagNames{
    static String RULES_TAG = "ObGenRules";
    static String HEADER_TAG = "ObGenHeader";
    static String RETURNED_CLASS_TAG = "ObGenReturnClass";
    static String VERSION_TAG = "Version";
    static String CLASS_DECL_TAG="Class";
    static String ARRAY_CLASS_DECL_TAG="ArrayClass";
    static String METHOD_TAG="Method";
    static String OBGEN_OBJECTS_TAG="ObGenObjects";
    
    static String OBGEN_ARRAYCLASS_TAG="ObGenArrayClass";
    static String OBGEN_CLASS_TAG="ObGenClass";
    static String OBGEN_SET_INVOKER_TAG="ObGenSetInvoker";
    
    static String ATTRIBUTE_TAG="Attribute";
    static String MAP_KEY_TAG="ObGenMapKey";
}
