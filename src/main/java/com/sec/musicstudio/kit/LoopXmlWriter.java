/*
 * Turns a kit's loops and extras into XML, written either to a file or to a caller's stream. The
 * file variant opens a stream, hands off to the stream variant and closes the stream in its
 * finally block. The stream variant builds a DOM with one root element, lets the loops and then
 * the extras add their children, and transforms the DOM to the stream. On failure it prints a
 * stack trace and returns false.
 */
package com.sec.musicstudio.kit;

import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.loops;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes a kit's loops and extras as sample_info.xml, the form LoopXmlParser reads: a root
 * element holding the loops and then the extras.
 */
public class LoopXmlWriter {

    public static boolean write(File file, loops loopData, extras extraData) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return write(out, loopData, extraData);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // out is still null when the FileOutputStream constructor threw, so there is nothing
            // to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static boolean write(OutputStream out, loops loopData, extras extraData) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("root");
            doc.appendChild(root);
            // A null loopData raises NullPointerException here, which the catch below turns into
            // false.
            loopData.write(doc, root);
            if (extraData != null) {
                extraData.write(doc, root);
            }
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
