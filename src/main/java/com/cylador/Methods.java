/*
 * Binds one public single-argument method, found by reflection when constructed, and calls it to
 * set a value on a target object. Every reflection failure is wrapped in
 * OGObjectGenerationException naming the class, method and parameter type. The Method is resolved
 * in the constructor, so a bad name or type fails there rather than at the first setValue call.
 */
package com.cylador;

import com.cylador.fountation.Invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Element;

public class Methods implements Invoker {
	private Method method;
	private String methodName;
	private String className;
	private String paramType;

	public Methods(String cName, String mthdName, String inputType, Element ele) throws OGObjectGenerationException {
		paramType = inputType;
		className = cName;
		methodName = mthdName;
		initMethod(ele);
	}

	/**
	 * Resolves through getMethod on the class of the object ClassObjectCreater returns, so only
	 * public methods, inherited ones included, whose single parameter is exactly the type
	 * JavaTypes maps paramType to will match. The element is cloned without children only to
	 * prefix the error message.
	 */
	private void initMethod(Element ele) throws OGObjectGenerationException {
		Element cEle = (Element) ele.cloneNode(false);
		Class[] clss = new Class[1];
		Object objClass = ClassObjectCreater.loadClass(className);
		clss[0] = JavaTypes.getType(paramType);
		try {
			method = objClass.getClass().getMethod(methodName, clss);
		} catch (NoSuchMethodException ex) {
			throw new OGObjectGenerationException(cEle.toString() + "No Such method in Class: " + className + " method: " + methodName + " param: " + clss[0].getName());
		}
	}

	/**
	 * Converts the text to paramType through JavaTypes before invoking; when that conversion
	 * yields null the call is skipped without error, so the target keeps its current value.
	 */
	public void setValue(Object obj, String val) throws OGObjectGenerationException {
		Object[] params = new Object[1];
		params[0] = JavaTypes.getTypeObject(paramType, val);

		try {
			if (params[0] != null) {
				method.invoke(obj, params);
			}
		} catch (IllegalArgumentException ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + params[0].getClass().getName());
		} catch (IllegalAccessException ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + params[0].getClass().getName());
		} catch (InvocationTargetException ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + params[0].getClass().getName());
		} catch (Exception ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + params[0].getClass().getName());
		}
	}

	/**
	 * Passes val unchanged, so its runtime type must fit the resolved parameter or invoke raises
	 * IllegalArgumentException, reported as an OGObjectGenerationException.
	 */
	public void setValue(Object obj, Object val) throws OGObjectGenerationException {
		Object[] params = new Object[1];
		params[0] = val;

		try {
			method.invoke(obj, params);
		} catch (IllegalArgumentException ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + val.getClass().getName());
		} catch (IllegalAccessException ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + val.getClass().getName());
		} catch (InvocationTargetException ex) {
			throw new OGObjectGenerationException(ex.toString() + " Class: " + className + " method: " + methodName + " param: " + val.getClass().getName());
		}
	}

	public String getClassName() {
		return className;
	}
}
