/*
 * Pairs an element from the source document with the config element that describes it, and walks
 * both trees together to find a map key or to push source values into an object through named
 * Invoker methods. Config attributes and text name methods in a lookup table, while the source
 * supplies values under the same attribute or tag names. Nested config children are matched to
 * source children by tag and handled recursively as new pairs.
 */
package com.cylador;

import com.cylador.fountation.Invoker;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OGElement {
    Element sourceEle;
    Element configEle;

    public OGElement(Element source, Element con) {
        sourceEle = source;
        configEle = con;
    }

    public String toString() {
        return "\n" + sourceEle.toString() + "\n" + configEle.toString() + "\n";
    }

    public String getMapKey() {
        return findMapKey(configEle,sourceEle);
    }
    /**
     * Three cases are tried in turn: a MAP_KEY_TAG attribute on the config names the source
     * attribute holding the key; a config text child equal to MAP_KEY_TAG takes the key from the
     * source's own text; a config child element is matched to the first source descendant with
     * that tag and searched recursively. For example, config MAP_KEY_TAG="id" against source <row
     * id="7"> yields "7". Null means nothing matched.
     */
    private String findMapKey(Element con,Element sor) {
        NamedNodeMap nnm=con.getAttributes();

        for (int i = 0; i < nnm.getLength(); i++) {
            if (nnm.item(i).getNodeName().equals(AppTagNames.MAP_KEY_TAG)) {
                String attrTag=con.getAttribute(AppTagNames.MAP_KEY_TAG);
                return sor.getAttribute(attrTag);
           }
        }
        
        NodeList nl=con.getChildNodes();
        String key;
        for (int j=0; j<nl.getLength(); j++) {
            if (nl.item(j).getNodeType()==Node.TEXT_NODE) {
                key=nl.item(j).getNodeValue().trim();
                if (key!=null && key.equals(AppTagNames.MAP_KEY_TAG)) {
                    NodeList cl=sor.getChildNodes();
                    // Only the first source child is examined: the loop returns on its first pass,
                    // giving that child's trimmed text or an empty string when it is not a text
                    // node.
                    for (int p=0; p<cl.getLength(); p++) {
                        String keyval=new String();
                        if (cl.item(p).getNodeType()==Node.TEXT_NODE) {
                            keyval+=cl.item(p).getNodeValue();
                        }
                        return keyval.trim();
                    }
                }
                    
                    
            } else if (nl.item(j).getNodeType()==Node.ELEMENT_NODE) {
                Element c=(Element)nl.item(j);
                // getElementsByTagName searches all descendants, not only direct children.
                NodeList cl=sor.getElementsByTagName(c.getNodeName());
                if (cl.getLength()>0) {
                    Element s=(Element)cl.item(0);
                    String retVal=findMapKey(c,s);
                    if (retVal!=null) {
                        return retVal;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each config attribute's value names a method in methodList, and the source attribute with
     * the same name supplies its argument; invokers whose class differs from the alias's
     * ClassDescription name are skipped.
     */
    private void fillObject(Object theClass, String classAlias, OGElement oge, boolean rootClass, Hashtable classList, Hashtable methodList) throws OGObjectGenerationException {
        String className = classAlias;
        ClassDescription cd = (ClassDescription) classList.get(className);
        OGAttributeList attList = new OGAttributeList(configEle);

        for (int i = 0; i < attList.count(); i++) {
            String configAttrName = attList.get(i);
            String configAttrMethod = configEle.getAttribute(configAttrName);
            String SourceAttrValue = sourceEle.getAttribute(configAttrName);
            
            Invoker md = (Invoker) methodList.get(configAttrMethod);
            if (md != null && md.getClassName().equals(cd.name)) {
                md.setValue(theClass, SourceAttrValue);
            }
        }

        // Children are visited only for the root or when the attributes define no class; every
        // source child matching a config child's tag becomes a pair, all collected before any is
        // filled into the same object.
        if (rootClass || !attList.isClassDefined()) {
            ChildElementList configCel = new ChildElementList(configEle);

            if (configCel.count() > 0) {
                ChildOGElementList col = new ChildOGElementList();
                for (int l = 0; l < configCel.count(); l++) {
                    Element conEle = configCel.get(l);
                    
                    ChildElementList sourceCel = new ChildElementList(sourceEle, configCel.get(l).getTagName());
                    for (int p = 0; p < sourceCel.count(); p++) {
                        Element sorEle = sourceCel.get(p);
                        col.add(new OGElement(sorEle, conEle));
                    }
                }
                for (int s = 0; s < col.count(); s++) {
                    col.get(s).fillObject(theClass, className, col.get(s), false, classList, methodList);
                }
            } else {
                // A leaf config's leading text names the method that receives the source element's
                // full text content.
                Node nd = configEle.getFirstChild();
                if (nd != null && nd.getNodeType() == Node.TEXT_NODE) {
                    String strMethode = configEle.getFirstChild().getNodeValue().trim();
                    String val = sourceEle.getTextContent();
                    Invoker md = (Invoker) methodList.get(strMethode);
                    if (md != null && md.getClassName().equals(cd.name)) {
                        md.setValue(theClass, val);
                    }
                }
            }
        }
    }


}
