/*
 * Stand-in for com.sun.xml.tree.XmlDocument, the parser of Sun's old
 * Project X, which no registry serves. It holds only the members ObGen
 * calls and hands the parsing on to the JDK's javax.xml.parsers.
 */
package com.sun.xml.tree;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlDocument {
    private Document document;

    private XmlDocument(Document doc) {
        document = doc;
    }

    public static XmlDocument createXmlDocument(InputStream in, boolean doValidation) throws IOException, SAXException {
        return parse(new InputSource(in), doValidation);
    }

    public static XmlDocument createXmlDocument(String uri, boolean doValidation) throws IOException, SAXException {
        return parse(new InputSource(uri), doValidation);
    }

    public Element getDocumentElement() {
        return document.getDocumentElement();
    }

    private static XmlDocument parse(InputSource source, boolean doValidation) throws IOException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(doValidation);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // a validity error throws instead of being only reported
            builder.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException e) {
                }

                public void error(SAXParseException e) throws SAXException {
                    throw e;
                }

                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            return new XmlDocument(builder.parse(source));
        } catch (ParserConfigurationException ex) {
            throw new SAXException(ex);
        }
    }
}
