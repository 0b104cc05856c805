/*
 * Tests drive ObjGeneratorTrial through its setters, validateObjConfigFile and createObjects,
 * building configs as XML strings parsed by XmlDocument. The helpers wrap a header into a full
 * config, set it on a generator beside an empty people source, and capture the message of an
 * expected exception. Together the tests show that files, documents and elements give the same
 * result, that validation and generation each reject a faulty header with a specific message, and
 * that a class compiled at run time becomes usable once its folder is added through addURLs.
 */
package com.cylador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.xml.tree.XmlDocument;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ObjGeneratorTrialTest {
    /**
     * CLASSES declares TestBean under alias b with the setter setAge taking an int and the field
     * name of type String; LIST declares an ArrayList under alias list.
     */
    static final String CLASSES = "<Class name='com.cylador.TestBean' alias='b'><Method name='setAge' param='int'/>"
            + "<Attribute name='name' type='java.lang.String'/></Class>";
    static final String LIST = "<ArrayClass name='java.util.ArrayList' alias='list'/>";

    /**
     * The attributes are appended right after the tag name, so they must begin with a space:
     * config("", " ObGenClass='x'") gives an ObGenObjects element carrying ObGenClass='x' after a
     * header holding only Version 1.0.
     */
    static String config(String header, String objectsAttributes) {
        return "<ObGenRules><ObGenHeader><Version no='1.0'/>" + header + "</ObGenHeader><ObGenObjects"
                + objectsAttributes + "/></ObGenRules>";
    }

    static XmlDocument doc(String xml) throws Exception {
        // Parses without validation.
        return XmlDocument.createXmlDocument(new ByteArrayInputStream(xml.getBytes("UTF-8")), false);
    }

    static Element element(String xml) throws Exception {
        return doc(xml).getDocumentElement();
    }

    /**
     * Validation is left to the caller, so the generation tests can reach createObjects with
     * headers that validation never saw.
     */
    static ObjGeneratorTrial generator(String configXml) throws Exception {
        ObjGeneratorTrial gen = new ObjGeneratorTrial();
        gen.setObjConfigEle(element(configXml));
        gen.setSourceEle(element("<people/>"));
        return gen;
    }

    @Test
    public void loadsFromFilesDocumentsAndElements() throws Exception {
        ObjGeneratorTrial fromFiles = new ObjGeneratorTrial();
        // Only the config is read with the flag set to true; the next test shows that this flag
        // makes a file that breaks its DTD throw SAXException.
        fromFiles.setObjConfigFile("src/test/resources/config.xml", true);
        fromFiles.setSourceFile("src/test/resources/source.xml", false);
        fromFiles.validateObjConfigFile();
        assertEquals(Messages.EXP_MESSAGE, fromFiles.createObjects());

        // The same kind of result is built inline, with ObGenObjects referring to the aliases
        // list, b.setAge and b.name.
        String configXml = config(CLASSES + LIST, " ObGenArrayClass='list' ObGenSetInvoker='b.setAge' age='b.name'");
        ObjGeneratorTrial fromDocs = new ObjGeneratorTrial();
        fromDocs.setObjConfigDoc(doc(configXml));
        fromDocs.setSourceDoc(doc("<people/>"));
        fromDocs.validateObjConfigFile();
        assertEquals(Messages.EXP_MESSAGE, fromDocs.createObjects());

        ObjGeneratorTrial fromElements = generator(configXml);
        fromElements.validateObjConfigFile();
        assertEquals(Messages.EXP_MESSAGE, fromElements.createObjects());
    }

    @Test(expected = SAXException.class)
    public void configBreakingItsDtdThrows() throws Exception {
        new ObjGeneratorTrial().setObjConfigFile(new File("src/test/resources/invalid.xml").getAbsolutePath(), true);
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so fault can take method references such
     * as gen::validateObjConfigFile.
     */
    interface Call {
        void run() throws Exception;
    }

    /** The message of the exception of that type that the call throws; the test fails when it throws none. */
    static String fault(Class<? extends Exception> type, Call call) throws Exception {
        try {
            call.run();
        } catch (Exception e) {
            // An exception of another type is thrown on, so an unexpected failure shows up as an
            // error rather than as a passing match.
            if (!type.isInstance(e)) {
                throw e;
            }
            return e.getMessage();
        }
        // Reached only when the call returned normally; the null return only satisfies the
        // compiler, since fail throws.
        fail("no " + type.getSimpleName());
        return null;
    }

    static String validationFault(ObjGeneratorTrial gen) throws Exception {
        return fault(OGValidationException.class, gen::validateObjConfigFile);
    }

    @Test
    public void validateObjConfigFileRejectsBadHeaders() throws Exception {
        // Each case drops one more requirement in turn: no config at all, no header, two headers,
        // no Version, a Version without no, and finally a version other than the 1.0 the other
        // tests accept.
        assertEquals(Messages.EXEP_CONFIG_FILE_NOT_SET, validationFault(new ObjGeneratorTrial()));
        assertTrue(validationFault(generator("<ObGenRules/>")).contains("does not have '<ObGenHeader>'"));
        assertTrue(validationFault(generator("<ObGenRules><ObGenHeader/><ObGenHeader/></ObGenRules>"))
                .contains("more than one"));
        assertTrue(validationFault(generator("<ObGenRules><ObGenHeader/></ObGenRules>"))
                .contains("does not have <Version>"));
        assertTrue(validationFault(generator("<ObGenRules><ObGenHeader><Version/></ObGenHeader></ObGenRules>"))
                .contains("attribute 'no'"));
        assertTrue(validationFault(generator("<ObGenRules><ObGenHeader><Version no='2.0'/></ObGenHeader></ObGenRules>"))
                .contains("version 2.0"));
    }

    static String generationFault(ObjGeneratorTrial gen) throws Exception {
        return fault(OGObjectGenerationException.class, gen::createObjects);
    }

    static String headerFault(String header, String objectsAttributes) throws Exception {
        return generationFault(generator(config(header, objectsAttributes)));
    }

    @Test
    public void createObjectsRejectsFaults() throws Exception {
        // The config element is checked before the source, so noSource has a config but no source
        // and fails on the second check.
        assertEquals("Config Element is not set", generationFault(new ObjGeneratorTrial()));
        ObjGeneratorTrial noSource = new ObjGeneratorTrial();
        noSource.setObjConfigEle(element(config(CLASSES, "")));
        assertEquals("Source Element is not set", generationFault(noSource));

        // Each case breaks one part of the header: a Class without alias, a Method without param,
        // an Attribute without type, an ArrayClass without name, a class not on the class path, a
        // method TestBean lacks, a field it lacks, an alias defined twice, an ArrayClass that is
        // no collection, a class with no members, and a header with no Class.
        assertTrue(headerFault("<Class name='com.cylador.TestBean'><Method name='setAge' param='int'/></Class>", "")
                .contains("attribute 'alias'"));
        assertTrue(headerFault("<Class name='com.cylador.TestBean' alias='b'><Method name='setAge'/></Class>", "")
                .contains("attribute 'param'"));
        assertTrue(headerFault("<Class name='com.cylador.TestBean' alias='b'><Attribute name='age'/></Class>", "")
                .contains("attribute 'type'"));
        assertTrue(headerFault(CLASSES + "<ArrayClass alias='list'/>", "").contains("attribute 'name'"));
        assertTrue(headerFault("<Class name='com.cylador.Missing' alias='m'><Method name='set' param='int'/></Class>", "")
                .contains("The Class com.cylador.Missing could not be found"));
        assertTrue(headerFault("<Class name='com.cylador.TestBean' alias='b'><Method name='setName' param='int'/></Class>", "")
                .contains("No Such method in Class: com.cylador.TestBean method: setName"));
        assertTrue(headerFault("<Class name='com.cylador.TestBean' alias='b'><Attribute name='nick' type='int'/></Class>", "")
                .contains("doesn't have a field named: nick"));
        assertTrue(headerFault(CLASSES + CLASSES, "").contains("is already defined"));
        assertTrue(headerFault(CLASSES + "<ArrayClass name='java.lang.String' alias='s'/>", "")
                .contains("should implement one of the interfaces"));
        assertTrue(headerFault("<Class name='com.cylador.TestBean' alias='b'/>", "")
                .contains("no methods or attributes defined for the class: com.cylador.TestBean"));
        assertTrue(headerFault(LIST, "").contains("no classes defined"));
        // The two references in ObGenObjects fail because they name an alias or member that the
        // header never declared.
        assertTrue(headerFault(CLASSES, " ObGenClass='x'").contains("Class: x is not defined"));
        assertTrue(headerFault(CLASSES, " name='b.nick'").contains("Method or Attribute: b.nick is not defined"));
    }

    @Test
    public void loadsClassesFromAddedUrls() throws Exception {
        File dir = Files.createTempDirectory("obgen").toFile();
        File src = new File(dir, "Extra.java");
        Files.write(src.toPath(), "public class Extra { public String name; }".getBytes("UTF-8"));
        // The system compiler returns 0 on success and writes Extra.class into the temporary
        // folder.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), src.getPath()));
        // Before its folder is added, Extra cannot be found.
        assertTrue(fault(OGObjectGenerationException.class, () -> ClassObjectCreater.getClass("Extra"))
                .contains("could not be found"));

        URL url = dir.toURI().toURL();
        // Once the folder is added, getCLURLs lists it, getClass resolves Extra, and loadClass
        // returns an instance of it rather than the class.
        ClassObjectCreater.addURLs(new URL[] {url}, getClass().getClassLoader());
        assertTrue(java.util.Arrays.asList(ClassObjectCreater.getCLURLs()).contains(url));
        assertEquals("Extra", ClassObjectCreater.getClass("Extra").getName());
        assertEquals("Extra", ClassObjectCreater.loadClass("Extra").getClass().getName());

        // Generation with Extra in the header now succeeds, so createObjects finds classes through
        // the added URLs.
        ObjGeneratorTrial gen = generator(config("<Class name='Extra' alias='e'><Attribute name='name' type='java.lang.String'/></Class>", ""));
        assertEquals(Messages.EXP_MESSAGE, gen.createObjects());
    }
}
