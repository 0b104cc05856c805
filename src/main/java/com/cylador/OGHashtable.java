/*
 * Wraps a Hashtable so that reading a missing key or storing an already present key raises
 * OGObjectGenerationException, with the what or context text naming the kind of entry in the
 * message.
 */
package com.cylador;

import java.util.Hashtable;

public class OGHashtable {
    private Hashtable table;

    public OGHashtable() {
        table=new Hashtable();
    }

    public Object get(Object key, String what) throws OGObjectGenerationException {
        Object obj=table.get(key);
        if  (obj==null) {
            throw new OGObjectGenerationException("The "+what+": "+key+" is not defined in the config Element");
        }
        return obj;
    }

    /**
     * Hashtable refuses nulls, so a null key or value here throws NullPointerException instead of
     * the checked exception.
     */
    public void put(Object key, Object val, String context) throws OGObjectGenerationException {
        Object obj=table.get(key);
        if  (obj!=null) {
            throw new OGObjectGenerationException("The "+context+" is already defined in  config Element");
        }
        table.put(key,val);
    }

    public Object remove(Object key) {
        return table.remove(key);
    }
    
}
