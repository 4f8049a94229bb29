/*
 * Parses a whole XML string into a DOM tree and flattens every element with one tag name into a
 * map of its attributes. Text content and child elements are ignored.
 */
package com.talrilin.xiniu.ui.test;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads XML with the DOM parser.
 */
public class XMLDomService {

    /**
     * One map per element named tag, in document order, holding that element's attributes
     * (name to String value). Text that is not XML gives an empty list.
     */
    public static ArrayList<Map<String, Object>> parseElementsByTag(String xml, String tag) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xml)));
            // Matches elements at any depth, in document order; the tag "*" matches every element.
            NodeList elements = document.getElementsByTagName(tag);
            // Example: <r><i a="1"/><i/></r> with tag i gives [{a=1}, {}].
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element) elements.item(i);
                NamedNodeMap attributes = element.getAttributes();
                Map<String, Object> map = new HashMap<>();
                for (int j = 0; j < attributes.getLength(); j++) {
                    Node attribute = attributes.item(j);
                    // Values are always strings, even though the map type allows any Object.
                    map.put(attribute.getNodeName(), attribute.getNodeValue());
                }
                list.add(map);
            }
        } catch (Exception e) {
            // Any failure, including null xml, is printed and returns the list built so far, which
            // is empty when parsing itself failed.
            e.printStackTrace();
        }
        return list;
    }
}
