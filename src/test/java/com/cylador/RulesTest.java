/*
 * Unit tests for the parts ObjGeneratorTrial builds on: JavaTypes turning type names and strings
 * into classes and values, the Methods and Attributes invokers writing into a TestBean, and
 * OGElement finding a map key in a source element by following the config element.
 */
package com.cylador;

import static com.cylador.ObjGeneratorTrialTest.element;
import static com.cylador.ObjGeneratorTrialTest.fault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylador.fountation.Invoker;

import org.junit.Test;
import org.w3c.dom.Element;

public class RulesTest {

    @Test
    public void javaTypesMapsNamesToClassesAndValues() throws Exception {
        assertEquals(int.class, JavaTypes.getType("int"));
        assertEquals(String.class, JavaTypes.getType("java.lang.String"));
        assertTrue(fault(OGObjectGenerationException.class, () -> JavaTypes.getType("no.such.Type"))
                .contains("no.such.Type could not be found"));

        // A char takes only the first character ('xy' gives 'x'), a String keeps its text even
        // when empty, a blank or unparsable number gives null instead of throwing, and any other
        // class name gives a new instance.
        assertEquals(Integer.valueOf(42), JavaTypes.getTypeObject("int", "42"));
        assertEquals(Character.valueOf('x'), JavaTypes.getTypeObject("char", "xy"));
        assertEquals("abc", JavaTypes.getTypeObject("java.lang.String", "abc"));
        assertEquals("", JavaTypes.getTypeObject("java.lang.String", ""));
        assertNull(JavaTypes.getTypeObject("int", " "));
        assertNull(JavaTypes.getTypeObject("long", "4x"));
        assertTrue(JavaTypes.getTypeObject("com.cylador.TestBean", "") instanceof TestBean);
    }

    @Test
    public void invokersSetValuesThroughSetterAndField() throws Exception {
        Element ele = element("<Method/>");
        TestBean bean = new TestBean();
        Invoker setter = new Methods("com.cylador.TestBean", "setAge", "int", ele);
        setter.setValue(bean, "42");
        assertEquals(42, bean.age);
        // An unparsable value is ignored by the setter, so age keeps 42.
        setter.setValue(bean, "not a number");
        assertEquals(42, bean.age);

        Invoker field = new Attributes("com.cylador.TestBean", "name", "java.lang.String", ele);
        field.setValue(bean, "Ann");
        assertEquals("Ann", bean.name);
        field.setValue(bean, (Object) "Bob");
        assertEquals("Bob", bean.name);
        // The type ' int ' with spaces still resolves, so the type name is trimmed.
        new Attributes("com.cylador.TestBean", "age", " int ", ele).setValue(bean, "7");
        assertEquals(7, bean.age);
    }

    static String mapKey(String source, String config) throws Exception {
        return new OGElement(element(source), element(config)).getMapKey();
    }

    @Test
    public void mapKeyIsFoundAsAttributeTextOrNested() throws Exception {
        // ObGenMapKey marks where the key lies: as an attribute naming the source attribute, as
        // element text whose source text is trimmed (' k2 ' gives 'k2'), or in a nested child;
        // with no marker the key is null.
        assertEquals("k1", mapKey("<person id='k1'/>", "<person ObGenMapKey='id'/>"));
        assertEquals("k2", mapKey("<id> k2 </id>", "<id>ObGenMapKey</id>"));
        assertEquals("k3", mapKey("<person><name>Ann</name><id>k3</id></person>",
                "<person><name>b.name</name><id>ObGenMapKey</id></person>"));
        assertNull(mapKey("<person id='k4'/>", "<person/>"));
    }
}
