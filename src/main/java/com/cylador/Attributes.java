/*
 * Binds one named public field of a class to values through reflection, implementing Invoker. The
 * constructor resolves the field at once by creating an instance through ClassObjectCreater and
 * looking the field up, so a bad class or field name fails during construction. Later setValue
 * calls either convert text according to the declared type name or write a ready object, on
 * whatever target is passed in.
 */
package com.cylador;

import com.cylador.fountation.Invoker;

import java.lang.reflect.Field;

import org.w3c.dom.Element;

public class Attributes implements Invoker {
    private Field field;
    private String attributeName;
    private String className;
    private String fieldType;

    /**
     * fType is trimmed because setValue compares it exactly against the primitive type names; the
     * class and attribute names are stored as given.
     */
    public Attributes(String cName, String attName, String fType, Element ele) throws OGObjectGenerationException {
        fieldType = fType.trim();
        className = cName;
        attributeName = attName;
        initField(ele);
    }

    private void initField(Element ele) throws OGObjectGenerationException {
        // This shallow copy of the element, without children, is only used to build the error
        // message.
        Element cEle = (Element) ele.cloneNode(false);
        // loadClass returns an instance, not a Class, so the named class needs a public
        // no-argument constructor here; getField then finds only public fields, inherited ones
        // included.
        Object objClass = ClassObjectCreater.loadClass(className);
        try {
            field = objClass.getClass().getField(attributeName);
        } catch (NoSuchFieldException ex) {
            throw new OGObjectGenerationException(cEle.toString() + " No such field in Class: " + className + " doesn't have a field named: " + attributeName + " of type: " + fieldType);
        }
    }

    public void setValue(Object obj, String val) throws OGObjectGenerationException {
        // getTypeObject acts as a gate: for a primitive type with blank or unparseable text it
        // returns null, and no write happens; for example, fieldType "int" with val "abc" leaves
        // the field unchanged without an error.
        Object params = JavaTypes.getTypeObject(fieldType, val);

        if (params != null) {
            try {
                if ("int".equals(fieldType)) {
                    field.setInt(obj, new Integer(val).intValue());
                } else if ("boolean".equals(fieldType)) {
                    field.setBoolean(obj, new Boolean(val).booleanValue());
                } else if ("byte".equals(fieldType)) {
                    field.setByte(obj, new Byte(val).byteValue());
                } else if ("char".equals(fieldType)) {
                    // The text is trimmed and only its first character is used, so "  xy" stores
                    // 'x'.
                    field.setChar(obj, new Character(val.trim().charAt(0)).charValue());
                } else if ("double".equals(fieldType)) {
                    field.setDouble(obj, new Double(val).doubleValue());
                } else if ("float".equals(fieldType)) {
                    field.setFloat(obj, new Float(val).floatValue());
                } else if ("long".equals(fieldType)) {
                    field.setLong(obj, new Long(val).longValue());
                } else if ("short".equals(fieldType)) {
                    field.setShort(obj, new Short(val).shortValue());
                } else {
                    // Every other type name, java.lang.String included, receives the raw string; a
                    // field of any other type makes set throw IllegalArgumentException, which is
                    // reported below.
                    field.set(obj, val);
                }
            } catch (IllegalArgumentException ex) {
                throw new OGObjectGenerationException(ex.toString() + " Class: " + obj.getClass().getName() + " doesn't have a Field: " + attributeName + " of type: " + val.getClass().getName());
            } catch (IllegalAccessException ex) {
                throw new OGObjectGenerationException(ex.toString() + " Class: " + obj.getClass().getName() + " method: " + attributeName + " attribute: " + params.getClass().getName());
            }
        }
    }

    /**
     * Writes the object without conversion, so it must already fit the field type; for a primitive
     * field, Field.set unwraps the matching wrapper object.
     */
    public void setValue(Object obj, Object val) throws OGObjectGenerationException {
        try {
            field.set(obj, val);
        } catch (IllegalArgumentException ex) {
            throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " doesn't have a Field: " + attributeName + " of type: " + val.getClass().getName());
        } catch (IllegalAccessException ex) {
            throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + attributeName + " attribute: " + val.getClass().getName());
        }
    }

    public String getClassName() {
        return className;
    }
}
