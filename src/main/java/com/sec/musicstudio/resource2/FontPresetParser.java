/*
 * Reads a font package's XML description with a pull parser and turns it into one KitItem. A font
 * element creates the item from its attributes. Later image, text and value elements pick which of
 * the item's maps gets entries, and every other element then becomes one entry keyed by its tag
 * name. Any XML, I/O or number error ends parsing early and returns what was built so far, which
 * is null if no font element was read.
 */
package com.sec.musicstudio.resource2;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FontPresetParser
{
    public static KitItemInfo parseFontPresets(Drawable icon, InputStream stream, String dataDir, String packageName, String name, int index)
    {
        KitItem fontPresetManager = null;
        EntryKind entryKind = null;
        HashMap map = null;
        try
        {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = xmlPullParserFactory.newPullParser();
            parser.setInput(stream, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT)
            {
                switch (event)
                {
                    // End tags are ignored, so a picked map stays in use until the next image,
                    // text or value tag; elements before any font tag are skipped because map is
                    // still null.
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.START_TAG:
                        String xmlTag = parser.getName();
                        if ("font".equals(xmlTag))
                        {
                            // midi_id becomes the font id and category the category id; if either
                            // is missing or not a number, the outer catch stops parsing before the
                            // item is built.
                            int kind = Integer.parseInt(parser.getAttributeValue(null, "midi_id"));
                            int category = Integer.parseInt(parser.getAttributeValue(null, "category"));
                            String presetPath = parser.getAttributeValue(null, "font_file");
                            int preset = 0;
                            int bank = 0;
                            // Preset and bank are optional and a missing or bad value leaves it 0;
                            // because preset is read first, a bad preset also leaves bank at 0
                            // even when bank is valid.
                            try
                            {
                                preset = Integer.parseInt(parser.getAttributeValue(null, "font_preset"));
                                bank = Integer.parseInt(parser.getAttributeValue(null, "font_bank"));
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                            FontBuilder builder = new FontBuilder();
                            builder.setCategoryId(category).setFontId(kind).setPresetPath(presetPath).setBank(bank).setPreset(preset)
                                    .setIcon(icon).setFolder(dataDir).setPackageName(packageName).setName(name).setShowInList(true);
                            // A later font element replaces the item built here, so the last font
                            // in the file is the one returned; its id is set to the entry index
                            // passed in.
                            fontPresetManager = builder.build();
                            fontPresetManager.setId(index);
                        }
                        else if ("image".equals(xmlTag))
                        {
                            if (fontPresetManager != null)
                            {
                                map = fontPresetManager.getImageMap();
                                entryKind = EntryKind.IMAGE;
                            }
                        }
                        else if ("text".equals(xmlTag))
                        {
                            if (fontPresetManager != null)
                            {
                                map = fontPresetManager.getStringMap();
                                entryKind = EntryKind.TEXT;
                            }
                        }
                        else if ("value".equals(xmlTag))
                        {
                            if (fontPresetManager != null)
                            {
                                map = fontPresetManager.getObjectMap();
                                entryKind = EntryKind.VALUE;
                            }
                        }
                        else if (map != null)
                        {
                            // the entry's content is the text node right after its start tag
                            parser.next();
                            switch (entryKind)
                            {
                                case VALUE:
                                    // Value entries must hold an integer, e.g. <volume>80</volume>
                                    // stores 80; text that is not a number ends the whole parse.
                                    map.put(xmlTag, Integer.parseInt(parser.getText()));
                                    break;
                                case IMAGE:
                                case TEXT:
                                    // Image and text entries store the raw text, e.g.
                                    // <title>Piano</title> stores "Piano".
                                    map.put(xmlTag, parser.getText());
                                    break;
                                default:
                            }
                        }
                        break;
                    default:
                }
                // After an entry this call steps past the text node already read and lands on the
                // entry's end tag.
                event = parser.next();
            }
        }
        catch (XmlPullParserException | IOException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return fontPresetManager;
    }
}
