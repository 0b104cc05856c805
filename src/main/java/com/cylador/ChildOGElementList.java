/*
 * Keeps an ordered list of OGElement children that are appended in sequence and read back by
 * index, from 0 to count() minus 1.
 */
package com.cylador;

import java.util.Vector;

public class ChildOGElementList {
    Vector list = new Vector();

    public ChildOGElementList() {
    }

    public void add(OGElement ele) {
        list.add(ele);
    }

    public String toString() {
        return list.toString();
    }

    public OGElement get(int i) {
        return (OGElement) list.get(i);
    }

    public int count() {
        return list.size();
    }
}
