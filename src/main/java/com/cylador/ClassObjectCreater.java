/*
 * Resolves class names to Class objects or new instances. It tries Class.forName first and, once
 * URLs have been registered, falls back to a URLClassLoader built over them. All state is static
 * and shared by every caller. addURLs keeps URLs in a table keyed by the URL itself, so duplicates
 * collapse, and it rebuilds the loader over the whole set on each call. loadClass and getClass
 * check the loaded flag, so URLs must be added before any lookup that needs them.
 */
package com.cylador;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Loads classes and creates their instances, using an additional
 * URL class loader once URLs have been added.
 */
public class ClassObjectCreater {
    /**
     * Each addURLs call replaces this with a new loader over every URL gathered so far, using the
     * parent passed to that call.
     */
    private static URLClassLoader urlClassLoader;
    /**
     * True only while the table holds at least one URL; it decides whether the URL loader is
     * consulted.
     */
    private static boolean loaded=false;
    private static Hashtable urlTable=new Hashtable();
    
    /**
     * Null entries are skipped, and the return value is the count of distinct URLs held after the
     * call; adding [a, null, a] to an empty table returns 1. Hashtable enumeration order is
     * unspecified, so the loader's search order need not match the order given.
     */
    public static int addURLs(URL[] urls,ClassLoader parent) {
        for (int i=0; i<urls.length; i++) {
            if (urls[i]!=null) {
                urlTable.put(urls[i],urls[i]);
            }
        } //end for loop of arg urls
        if (urlTable.size()>0) {
            URL[] newURLset=new URL[urlTable.size()];
            int j=0;
            for (Enumeration e=urlTable.elements(); e.hasMoreElements(); ) {
                newURLset[j]=(URL)e.nextElement();
                j++;
            }
            urlClassLoader=URLClassLoader.newInstance(newURLset,parent);
            loaded=true;
            
        } else {
            // Reached only while the table is still empty, since no entries are ever removed.
            loaded=false;
        }
        return urlTable.size();
    }
    
    /**
     * Returns null rather than an empty array when no URLs are registered.
     */
    public static URL[] getCLURLs() {
        URL[] retURLs=null;
        if (urlTable.size()>0) {
            retURLs=new URL[urlTable.size()];
            int j=0;
            for (Enumeration e=urlTable.elements(); e.hasMoreElements(); ) {
                retURLs[j]=(URL)e.nextElement();
                j++;
            }
        }
        return retURLs;
    }
    
    public static Object loadClass(String name) throws OGObjectGenerationException {
        Object obj=null;
        Class cls=null;
        URL[] u;
        try {
            if (loaded) {
                cls=null;
                try {
                    // A miss from the default loader is swallowed here so that the URL loader can
                    // be tried next.
                    cls=Class.forName(name);
                } catch (ClassNotFoundException cnfe) {
                    
                }
                if (cls!=null) {
                    // Needs a public no-argument constructor; instantiation failures become
                    // OGObjectGenerationException in the handlers below.
                    return Class.forName(name).newInstance();
                } else {
                    u=urlClassLoader.getURLs();
                    
                    for (int m=0; m<u.length; m++) {
                        // Prints every registered URL to standard output before each lookup
                        // through the URL loader.
                        System.out.println(u[m].toExternalForm());
                    }
                    
                    cls=urlClassLoader.loadClass(name);
                    if (cls!=null) {
                        obj=cls.newInstance();
                    }
                }
            } else {
                // With no registered URLs only the default loader is tried, and a miss reaches the
                // ClassNotFoundException handler.
                cls=Class.forName(name);
                if (cls!=null) {
                    obj=Class.forName(name).newInstance();
                }
            }

            return obj;
        } catch (ClassNotFoundException cnfe) {
            throw new OGObjectGenerationException("The Class "+name+" could not be found "+cnfe.toString());
        } catch (IllegalAccessException iae) {
            throw new OGObjectGenerationException(iae.toString());
        } catch (InstantiationException ie) {
            throw new OGObjectGenerationException(ie.toString());
        }
    }
    
    
    
    public static Class getClass(String name) throws OGObjectGenerationException {
        Class cls=null;
        // Null or blank names are rejected before any lookup.
        if (name!=null && !name.trim().equals("")) {
            try {
                if (loaded) {
                    try {
                        cls=Class.forName(name);
                    } catch (ClassNotFoundException notFound) {
                        // fall back to the URL class loader below
                    }
                    if (cls==null) {
                        cls=urlClassLoader.loadClass(name);
                    }
                } else {
                    cls=Class.forName(name);
                }
                return cls;
            } catch (ClassNotFoundException cnfe) {
                throw new OGObjectGenerationException("The Class "+name+" could not be found "+cnfe.toString());
            }
        } else {
            throw new OGObjectGenerationException("name passed for getClass is: "+name+" is not valid");
        }
    }
    

 
}
