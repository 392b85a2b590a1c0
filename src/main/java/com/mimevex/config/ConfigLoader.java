/*
 * Parses the named XML file in the conf directory and copies the name and value attributes of each
 * Property element into the static properties table, so every loader instance fills one shared
 * map.
 */
package com.mimevex.config;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads a settings file of conf/ (&lt;Property name=".." value=".."/&gt; entries) into properties.
 */
public class ConfigLoader
{
    public static Hashtable properties = new Hashtable();

    public void load(String name) throws Exception
    {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File("conf", name)).getElementsByTagName("Property");
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Element property = (Element)nodes.item(i);
            // A repeated name keeps the last value read.
            properties.put(property.getAttribute("name"), property.getAttribute("value"));
        }
    }
}
