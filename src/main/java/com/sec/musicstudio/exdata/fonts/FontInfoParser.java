/*
 * Reads a font description from an XML stream with a pull parser and builds one FontEntry from it.
 * A font element makes the entry from its attributes plus the drawable, directories and flags the
 * caller passes in. Later image, text and value elements choose which of that entry's maps the
 * next leaf elements fill, keyed by element name. The last font element parsed wins. Parse errors
 * are printed, not thrown, so the caller gets whatever was built so far, or null.
 */
package com.sec.musicstudio.exdata.fonts;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FontInfoParser {

    /**
     * Records which of the current entry's maps leaf elements are written to, and whether their
     * text is stored as a string or parsed as an int.
     */
    enum MODE {
        IMAGE, TEXT, VALUE
    }

    public static FontInfo parseFontInfo(Drawable drawable, InputStream is, String imageDir, String textDir, String valueDir, int flags) {
        FontEntry fontEntry = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // A null encoding lets the parser detect the stream's encoding itself.
            parser.setInput(is, null);
            int eventType = parser.getEventType();
            String tag = null;
            String name = null;
            HashMap map = null;
            MODE parsingMode = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("font".equals(tag)) {
                            // Integer.parseInt throws NumberFormatException on a missing or
                            // non-numeric midi_id or category. The outer catch handles it, which
                            // ends parsing.
                            int mid = Integer.parseInt(parser
                                    .getAttributeValue(null, "midi_id"));
                            int cat = Integer.parseInt(parser
                                    .getAttributeValue(null, "category"));
                            String fontFile = parser.getAttributeValue(null,
                                    "font_file");
                            // Preset and bank default to 0. Because both are parsed in one try, a
                            // bad font_preset also leaves bank at 0, since the bank parse is
                            // skipped.
                            int preset = 0;
                            int bank = 0;
                            try {
                                preset = Integer.parseInt(parser
                                        .getAttributeValue(null, "font_preset"));
                                bank = Integer.parseInt(parser
                                        .getAttributeValue(null, "font_bank"));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            FontEntryBuilder builder = new FontEntryBuilder();
                            builder.setCategory(cat)
                                    .setMidiId(mid).setFontFile(fontFile)
                                    .setBank(bank).setPreset(preset)
                                    .setDrawable(drawable)
                                    .setImageDir(imageDir).setTextDir(textDir)
                                    .setValueDir(valueDir).setEnabled(true);
                            // A later font element replaces this reference, so only the last entry
                            // in the document is returned.
                            fontEntry = builder.build();
                            fontEntry.setFlags(flags);

                        } else if ("image".equals(tag)) {
                            // Section tags seen before any font element are ignored, and map stays
                            // as it was.
                            if (null != fontEntry) {
                                map = fontEntry.getImageMap();
                                parsingMode = MODE.IMAGE;
                            }

                        } else if ("text".equals(tag)) {
                            if (null != fontEntry) {
                                map = fontEntry.getTextMap();
                                parsingMode = MODE.TEXT;
                            }

                        } else if ("value".equals(tag)) {
                            if (null != fontEntry) {
                                map = fontEntry.getValueMap();
                                parsingMode = MODE.VALUE;
                            }

                        } else if (null != map) {
                            name = tag;
                            // Moves onto the text event by hand. The loop's own next() then steps
                            // past it, so that text is never seen by the TEXT case.
                            parser.next();
                            switch (parsingMode) {
                                case TEXT:
                                case IMAGE:
                                    map.put(name, parser.getText());
                                    break;
                                case VALUE:
                                    // Value sections need integer text. Non-numeric text throws,
                                    // and the outer catch stops parsing with the entry as it
                                    // stands.
                                    map.put(name, Integer.parseInt(parser.getText()));
                                    break;
                            }

                        }
                        break;
                    // Closing tags do not clear map or parsingMode, so leaves keep going to the
                    // last selected section until another section tag appears.
                    case XmlPullParser.END_TAG:

                        break;
                    case XmlPullParser.TEXT:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return fontEntry;
    }

}
