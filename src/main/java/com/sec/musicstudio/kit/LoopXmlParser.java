/*
 * Reads a looper kit description from XML into a loops object and an optional extras object, which
 * the two getters then hand out. parseFile opens a file and passes it to parseStream, which resets
 * both fields and calls parseXml. parseXml walks the pull-parser events once. For each start tag
 * it either reads an attribute or steps to the following text event and stores that text. Local
 * cursors track the current group, loop, pattern, arrange list and link list, and later child tags
 * write into them, so a child value is stored only when its parent cursor was set earlier in the
 * document.
 */
package com.sec.musicstudio.kit;

import android.util.Log;

import com.sec.soloist.doc.instruments.looper.data.arrange;
import com.sec.soloist.doc.instruments.looper.data.arranges;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.link;
import com.sec.soloist.doc.instruments.looper.data.links;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.data.pattern;
import com.sec.soloist.doc.instruments.looper.data.patterns;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds the output of the last parse in loopData and extraData; parseStream replaces both, so
 * parsing again on the same instance discards the earlier result.
 */
public class LoopXmlParser implements LoopParser {

    private loops loopData;
    /**
     * Stays null unless the document contains an extras element; getExtraData returns that null as
     * is.
     */
    private extras extraData = null;

    /**
     * parse given file and get a result of success
     * 
     * @param path
     *            xml file full path
     * @return Whether it is success to make LoopData
     */
    public boolean parseFile(String path) {
        // Stays false unless parseStream returns normally; an IOException thrown by close after a
        // successful parse is caught below, and true is still returned.
        boolean result = false;

        FileInputStream stream = null;
        // The inner try only guarantees close; errors from opening, parsing and closing all reach
        // the outer catches, which print them.
        try {
            try {
                stream = new FileInputStream(path);
                result = parseStream(stream);
            }
            finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * parse the given inputstream and get a result of success
     * 
     * @param stream
     *            xml file inputstream
     * @return Whether it is success to make LoopData
     */
    public boolean parseStream(InputStream stream) {
        // Fresh containers for each call keep data from an earlier parse out of this one, and
        // resetting extraData to null lets a document without extras report none.
        loopData = new loops();
        extraData = null;
        return parseXml(stream);
    }

    /**
     * get LoopData
     * 
     * @return LoopData
     */
    public loops getLoopData() {
        return loopData;
    }

    /**
     * get extra data
     * 
     * @return extra data, or null if the xml has no extras part
     */
    public extras getExtraData() {
        return extraData;
    }

    /**
     * parsing XML file to map XML data to LoopData using XMLPullParser
     * 
     * @param is
     *            InputStream of xml file
     * @return result of successful mapping
     */
    public boolean parseXml(InputStream is) {
        // Holds the current event. Branches that read element text also store the advanced event
        // here, and the next() at the bottom of the loop then moves past that text.
        int eventType = 0;
        // hold group instance
        group group = null;
        // hold loop instance
        loop loop = null;
        // hold extra part info
        patterns patitems = null;
        pattern patitem = null;
        arranges arrItems = null;
        arrange arrItem = null;
        links linkItems = null;
        link linkItem = null;
        try {
            // A new factory and parser is made on every call; passing a null encoding lets the
            // parser detect the encoding from the document itself.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(is, null);

            eventType = xpp.getEventType();

            // Only START_TAG events are handled, and end tags and other events fall through to
            // next(). As a result, no cursor is cleared when its element closes, and a later child
            // tag still writes into the last group, loop or pattern seen.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String name = xpp.getName();
                        if ("root".equals(name)) {
                            try {
                                // The version comes from the root element's first attribute, by
                                // position; if that attribute is missing or not a number, the
                                // error is logged and no version is set here.
                                loopData.setVersionCode(Integer.parseInt(xpp.getAttributeValue(0)));
                            }
                            catch (NumberFormatException | IndexOutOfBoundsException e) {
                                Log.e("LoopXMLParser", "root version info parsing error");
                            }
                        }
                        else if ("loops".equals(name)) {
                            try {
                                // Read by name (a saved kit's writer orders them otherwise). Setters
                                // run in order, so a non-numeric tempo leaves the name set and the
                                // category untouched.
                                loopData.setName(xpp.getAttributeValue(null, "name"));
                                loopData.setTempo(Integer.parseInt(xpp.getAttributeValue(null, "tempo")));
                                loopData.setCategory(xpp.getAttributeValue(null, "category"));
                            }
                            catch (NumberFormatException | IndexOutOfBoundsException e) {
                                Log.e("LoopXMLParser", "Loops main info parsing error");
                            }
                        }
                        else if ("group".equals(name)) {
                            // Selects the group by the integer in its first attribute; loop
                            // elements need this cursor, and any loop element seen before a group
                            // is ignored.
                            group = loopData.getLoopGroup(Integer.parseInt(xpp.getAttributeValue(0)));
                        }
                        else if ("loop".equals(name) && group != null) {
                            loop = group.getLoop(Integer.parseInt(xpp.getAttributeValue(0)));
                        }
                        else if ("samplename".equals(name)) {
                            // Steps to the next event and stores the value only if it is text. In
                            // an empty element such as <samplename/>, next() returns END_TAG,
                            // nothing is stored, and the outer next() moves past it.
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setSampleName(xpp.getText());
                                }
                            }
                        }
                        else if ("filename".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setFileName(xpp.getText());
                                }
                            }
                        }
                        else if ("syncbeat".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setSyncBeat(Integer.parseInt(xpp.getText()));
                                }
                            }
                        }
                        else if ("loopmode".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setLoopMode(Integer.parseInt(xpp.getText()));
                                }
                            }
                        }
                        else if ("volgain".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    try {
                                        loop.setVolGain(Float.parseFloat(xpp.getText()));
                                    }
                                    catch (NumberFormatException e) {
                                        // Non-numeric gain text such as "loud" stores 0.0 instead
                                        // of ending the parse.
                                        loop.setVolGain(0.0f);
                                    }
                                }
                            }
                        }
                        else if ("tempo".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    try {
                                        loop.setTempo(Integer.parseInt(xpp.getText()));
                                    }
                                    catch (NumberFormatException e) {
                                        // Non-numeric tempo text stores -1 for this loop.
                                        loop.setTempo(-1);
                                    }
                                }
                            }
                        }
                        else if ("type".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setType(xpp.getText());
                                }
                            }
                        }
                        else if ("key".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setKey(xpp.getText());
                                }
                            }
                        }
                        else if ("filepath".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setPath(xpp.getText());
                                }
                            }
                        }
                        else if ("extension".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (loop != null) {
                                    loop.setExtension(xpp.getText());
                                }
                            }
                        }
                        else if ("extras".equals(name)) {
                            // Each extras start tag creates a new extras object, so arranges,
                            // patterns, links and the kit fields below are kept only when they
                            // come after an extras element.
                            extraData = new extras();
                        }
                        else if ("arranges".equals(name) && extraData != null) {
                            arrItems = extraData.getArranges();
                        }
                        else if ("arrange".equals(name) && arrItems != null) {
                            // Selects the arrange by its first attribute's integer and then reads
                            // its text in the same step, because an arrange carries its data as
                            // element text rather than as child tags.
                            arrItem = arrItems.getArrange(Integer.parseInt(xpp.getAttributeValue(0)));
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (arrItem != null) {
                                    arrItem.setArrangeInfo(xpp.getText());
                                }
                            }
                        }
                        else if ("kittype".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (extraData != null) {
                                    extraData.setKitType(xpp.getText());
                                }
                            }
                        }
                        else if ("producer".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (extraData != null) {
                                    extraData.setProducer(xpp.getText());
                                }
                            }
                        }
                        else if ("publisher".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (extraData != null) {
                                    extraData.setPublisher(xpp.getText());
                                }
                            }
                        }
                        else if ("preview".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (extraData != null) {
                                    extraData.setPreview(xpp.getText());
                                }
                            }
                        }
                        else if ("patterns".equals(name)) {
                            if (extraData != null) {
                                // Sets the pattern-list cursor; pattern elements that appear
                                // before any patterns element are ignored.
                                patitems = extraData.getPatterns();
                            }
                        }
                        else if ("pattern".equals(name)) {
                            if (patitems != null) {
                                // Selects the pattern by its first attribute's index; the
                                // patternname, patternstretch and usegroupcolor tags that follow
                                // write into this pattern.
                                patitem = patitems.getPattern(Integer.parseInt(xpp.getAttributeValue(0)));
                            }
                        }
                        else if ("patternname".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (patitem != null) {
                                    patitem.setPatternName(xpp.getText());
                                }
                            }
                        }
                        else if ("patternstretch".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (patitem != null) {
                                    patitem.setPatternStretch(Float.parseFloat(xpp.getText()));
                                }
                            }
                        }
                        else if ("usegroupcolor".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (patitem != null) {
                                    patitem.setUseGroupColor(Integer.parseInt(xpp.getText()));
                                }
                            }

                        }
                        else if ("samples".equals(name)) {
                            if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                if (extraData != null) {
                                    extraData.setSamples(xpp.getText());
                                }
                            }
                        }
                        else if ("links".equals(name)) {
                            if (extraData != null) {
                                linkItems = extraData.getLinks();
                            }
                        }
                        else if ("link".equals(name)) {
                            if (linkItems != null) {
                                // As with arrange, the link is selected by index and its text is
                                // read at once as the link address.
                                linkItem = linkItems.getLink(Integer.parseInt(xpp.getAttributeValue(0)));
                                if ((eventType = xpp.next()) == XmlPullParser.TEXT) {
                                    if (linkItem != null) {
                                        linkItem.setLinkAddr(xpp.getText());
                                    }
                                }
                            }
                        }
                        break;
                    }

                }
                eventType = xpp.next();
            }
        }
        catch (XmlPullParserException | IOException e1) {
            // Any parser or read error ends the whole parse with false; values set before the
            // error stay in loopData and extraData.
            e1.printStackTrace();
            return false;
        }

        // Reaching END_DOCUMENT counts as success even when no root, loops or group element was
        // seen.
        return true;
    }

}
