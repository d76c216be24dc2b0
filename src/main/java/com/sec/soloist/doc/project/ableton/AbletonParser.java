/*
 * Moves Ableton projects between gzip-compressed XML and DOM Documents. read takes a file-system
 * path and readAsset an Android asset path; both unwrap gzip and pass the stream to readFromStream
 * for parsing. write serialises a Document back through gzip to a file, then reports the new path
 * to the RequestController. I/O, parser and transformer failures are rethrown as ScReaderException
 * or ScWriterException, one checked type per direction.
 */
package com.sec.soloist.doc.project.ableton;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.ScWriterException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AbletonParser {

    /**
     * This is the indent-amount output property in Apache's namespace, which the JDK's built-in
     * transformer understands; it is set to 4 below so nested elements indent by four spaces.
     */
    private static final String KEY_IDENT_AMOUNT = "{http://xml.apache.org/xslt}indent-amount";

    public Document read(String abletonFilePath) throws ScReaderException {

        Document result;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setCoalescing(true);
            // The nested resources close in reverse order, gzip stream first and then the file. A
            // file that is not gzip fails in the GZIPInputStream constructor with an IOException
            // and is reported as a load failure.
            try (InputStream is1 = new FileInputStream(abletonFilePath)) {
                try (InputStream is2 = new GZIPInputStream(is1)) {
                    result = readFromStream(is2);
                } // InputStream
            } // InputStream
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            throw new ScReaderException("Ableton project load failure", ex);
        }

        return result;
    }

    public Document readAsset(String abletonFilePath) throws ScReaderException {

        Document result;

        try {
            // The path is resolved against the application's asset folder through the Android
            // context, not against the file system.
            try (InputStream is1 = Config.getApplicationContext().getAssets().open(abletonFilePath)) {
                try (InputStream is2 = new GZIPInputStream(is1)) {
                    result = readFromStream(is2);
                } // InputStream
            } // InputStream
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            throw new ScReaderException("Ableton project load failure", ex);
        }

        return result;
    }

    private Document readFromStream(InputStream is2) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Coalescing merges CDATA sections into the adjacent text, so element text arrives as
        // single text nodes.
        factory.setCoalescing(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        return builder.parse(is2);
    }

    public void write(String destPath, Document toSerialize,
            RequestController requestController) throws ScWriterException {

        try {

            try (FileOutputStream fos = new FileOutputStream(destPath)) {
                try (OutputStream gos = new GZIPOutputStream(fos)) {

                    // A new Transformer is created on each call, because Transformer instances are
                    // not thread-safe.
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty(KEY_IDENT_AMOUNT, "4");
                    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
                    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    DOMSource source = new DOMSource(toSerialize);
                    StreamResult result = new StreamResult(gos);
                    transformer.transform(source, result);

                } // GZIPOutputStream
            } // FileOutputStream

            // This runs only after both streams have closed, so the gzip trailer is flushed before
            // the file is announced; any exception skips the callback.
            requestController.onFileAdded(destPath);

        } catch (IOException | TransformerException ex) {
            throw new ScWriterException("Failed to serialize Ableton XML Document", ex);
        }
    }
}
