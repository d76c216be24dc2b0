/*
 * Serializes actions to XML in the layout ActionXMLParser reads: a root action element with one
 * item element per action, its time made relative to startTime. The document goes to the next free
 * numbered file in dir or to an explicit file name. The method returns the written file's bare
 * name, or null when building or writing fails.
 */
package com.sec.musicstudio.instrument.looper.action;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ActionXMLWriter implements FxPresets {
    /**
     * Always writes to a new numbered file.
     */
    public static String writeActions(String dir, String prefix, long startTime, ArrayList list) {
        return writeActionsTo(dir, prefix, startTime, list, null);
    }

    public static String writeActionsTo(String dir, String prefix, long startTime, ArrayList list, String fxFileName) {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.newDocument();
            Element rootElement = doc.createElement("action");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ActionItem action = (ActionItem) it.next();
                Element itemElement = doc.createElement("item");
                // Times are stored relative to startTime and include timeOffset. Effective time 5000
                // with startTime 3000 writes "2000.0".
                itemElement.setAttribute("time", String.valueOf(action.getEffectiveTime() - startTime));
                itemElement.setAttribute("type", String.valueOf(action.type));
                itemElement.setAttribute("command", String.valueOf(action.command));
                itemElement.setAttribute("value1", String.valueOf(action.value1));
                itemElement.setAttribute("value2", String.valueOf(action.value2));
                itemElement.setAttribute("int_opt", String.valueOf(action.intOpt));
                itemElement.setAttribute("bool_opt", String.valueOf(action.boolOpt));
                rootElement.appendChild(itemElement);
            }
            doc.appendChild(rootElement);
            File file;
            if (fxFileName == null) {
                int i = 0;
                // dir is joined to the name with no separator added, so it must end in one.
                // Example: with prefix p and files p1.xml and p2.xml present, the loop settles on
                // p3.xml.
                new File(dir).mkdirs();
                do {
                    i++;
                    file = new File(dir + prefix + i + ".xml");
                } while (file.exists());
            } else {
                // An explicit name is used as the whole path, with dir and prefix ignored and
                // spaces turned into underscores.
                file = new File(fxFileName.replace(" ", "_"));
            }
            try {
                file.createNewFile();
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
                // Only the file name is returned, without its directory.
                return file.getName();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (TransformerException e2) {
                e2.printStackTrace();
                return null;
            }
        } catch (ParserConfigurationException e3) {
            e3.printStackTrace();
            return null;
        }
    }
}
