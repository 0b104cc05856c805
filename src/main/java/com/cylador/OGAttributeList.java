/*
 * Splits the attributes of one XML element into ObGen control attributes and ordinary attribute
 * names. The constructor walks every attribute once. The class, array class and set invoker values
 * are stored separately and mark the element as declaring a class, and the map key is dropped.
 * Each remaining name is kept, in the order the attribute map yields it, for count and get.
 */
package com.cylador;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class OGAttributeList {
    private Vector attributes;
    private String obGenClassName=null;
    private String obGenArrayClassName=null;
    private String obGenSetInvokerName=null;
    private boolean classDefined=false;

    public OGAttributeList(Element ele) {
        attributes = new Vector();
        NamedNodeMap nnm = ele.getAttributes();
        for (int i = 0; i < nnm.getLength(); i++) {
            // Names are trimmed before they are compared, but the values are read back using the
            // exact tag constants.
            String configAttrName = nnm.item(i).getNodeName().trim();
            if (configAttrName.equals(AppTagNames.OBGEN_CLASS_TAG)) {
                obGenClassName=ele.getAttribute(AppTagNames.OBGEN_CLASS_TAG);
                // Any one of the three control attributes sets this, so an element with only a set
                // invoker still counts as defining a class.
                classDefined=true;
            } else if (configAttrName.equals(AppTagNames.OBGEN_ARRAYCLASS_TAG)) {
                obGenArrayClassName=ele.getAttribute(AppTagNames.OBGEN_ARRAYCLASS_TAG);
                classDefined=true;
            } else if (configAttrName.equals(AppTagNames.OBGEN_SET_INVOKER_TAG)) {
                obGenSetInvokerName=ele.getAttribute(AppTagNames.OBGEN_SET_INVOKER_TAG);
                classDefined=true;
            } else if (configAttrName.equals(AppTagNames.MAP_KEY_TAG)) {
                // the map key attribute is not a mapped attribute
            } else {
                attributes.add(configAttrName);
            }
        }
    }

    public int count() {
        return attributes.size();
    }

    /**
     * Returns an attribute name, not its value; the value must be read from the element.
     */
    public String get(int i) {
        return (String) attributes.get(i);
    }
    
    public String getObGenClassName() {
        return obGenClassName;
    }
    
    public String getObGenArrayClassName() {
        return obGenArrayClassName;
    }
    
    public String getObGenSetInvokerName() {
        return obGenSetInvokerName;
    }
    
    public boolean isClassDefined() {
        return classDefined;
    }
}
