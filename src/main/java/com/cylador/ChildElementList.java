/*
 * Gathers the direct element children of a DOM element once, at construction, in document order,
 * optionally only those whose node name equals a tag name, and then serves them by index.
 */
package com.cylador;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChildElementList {
    Vector list = new Vector();

    public ChildElementList(Element parent) {
        this(parent, null);
    }

    public ChildElementList(Element parent, String tagName) {
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node nd = nl.item(i);
            // Text, comment and other non-element nodes are skipped, grandchildren are never
            // visited, and a null tag name matches every child element.
            if (nd.getNodeType() == Node.ELEMENT_NODE && (tagName == null || tagName.equals(nd.getNodeName()))) {
                list.add(nd);
            }
        }
    }

    public Element get(int i) {
        return (Element) list.get(i);
    }

    public int count() {
        return list.size();
    }
}
