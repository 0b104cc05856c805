/*
 * Plain data holder for a class's name, alias, array type and kind code.
 */
package com.cylador;

public class ClassDescription {
    String name;
    int type;
    String alias;
    String arryType;
    static int ARRAY=1;
    static int OBJECT=2;    
}
