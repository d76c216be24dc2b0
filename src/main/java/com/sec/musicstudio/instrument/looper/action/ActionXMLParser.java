/*
 * Reads action XML into ActionItems: each item start tag becomes one item whose attributes fill
 * the builder fields, then the list is sorted by effective time. parseFile opens a path, delegates
 * to parse and closes the stream afterwards. A missing file yields null, while a malformed
 * document still yields the items read before the error. Parsed items have timeOffset 0, so their
 * effective time equals the time attribute.
 */
package com.sec.musicstudio.instrument.looper.action;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ActionXMLParser implements FxPresets {
    /**
     * Returns null only when the file cannot be opened. Any other throwable from parse is rethrown
     * after the stream is closed, and a failed close is only printed.
     */
    public static ArrayList parseFile(String path) {
        FileInputStream ins = null;
        ArrayList actions = null;
        try {
            try {
                ins = new FileInputStream(path);
                actions = parse(ins);
                if (ins != null) {
                    try {
                        ins.close();
                        return actions;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return actions;
                    }
                }
                return actions;
            } catch (Throwable th) {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                    return null;
                }
            }
            return null;
        }
    }

    public static ArrayList parse(InputStream is) {
        ArrayList actions = new ArrayList();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // A null encoding lets the pull parser detect it from the document.
            parser.setInput(is, null);
            int eventType = parser.getEventType();
            // Only start tags named item produce actions.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // A builder (and uid) is taken for every start tag
                        ActionItemBuilder builder = ActionItem.newBuilder();
                        if ("item".equals(name)) {
                            try {
                                // A missing attribute reaches parseFloat as null and throws
                                // NullPointerException, so time keeps its default 0; value1 and
                                // value2 behave the same.
                                builder.setTime(Float.parseFloat(parser.getAttributeValue(null, "time")));
                            } catch (NumberFormatException | NullPointerException e) {
                                Log.i("ActionXMLParser", "time error");
                            }
                            try {
                                // parseInt reports a missing attribute as NumberFormatException,
                                // so type stays 0; command and int_opt behave the same.
                                builder.setType(Integer.parseInt(parser.getAttributeValue(null, "type")));
                            } catch (NumberFormatException e2) {
                                Log.i("ActionXMLParser", "type error");
                            }
                            try {
                                builder.setCommand(Integer.parseInt(parser.getAttributeValue(null, "command")));
                            } catch (NumberFormatException e3) {
                                Log.i("ActionXMLParser", "command error");
                            }
                            try {
                                builder.setValue1(Float.parseFloat(parser.getAttributeValue(null, "value1")));
                            } catch (NumberFormatException | NullPointerException e4) {
                                Log.i("ActionXMLParser", "value1 error");
                            }
                            try {
                                builder.setValue2(Float.parseFloat(parser.getAttributeValue(null, "value2")));
                            } catch (NumberFormatException | NullPointerException e5) {
                                Log.i("ActionXMLParser", "value2 error");
                            }
                            try {
                                builder.setIntOpt(Integer.parseInt(parser.getAttributeValue(null, "int_opt")));
                            } catch (NumberFormatException e6) {
                                Log.i("ActionXMLParser", "int_opt error");
                            }
                            try {
                                // Parsed as an int, so a long_opt value outside the int range
                                // fails and longOpt stays 0.
                                builder.setLongOpt(Integer.parseInt(parser.getAttributeValue(null, "long_opt")));
                            } catch (NumberFormatException e7) {
                                Log.i("ActionXMLParser", "long_opt error");
                            }
                            try {
                                // parseBoolean does not throw: a missing value, or anything but
                                // "true" in any letter case, gives false.
                                builder.setBoolOpt(Boolean.parseBoolean(parser.getAttributeValue(null, "bool_opt")));
                            } catch (NumberFormatException e8) {
                                Log.i("ActionXMLParser", "bool_opt error");
                            }
                            actions.add(builder.build());
                            break;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e9) {
            e9.printStackTrace();
        } catch (IOException e10) {
            e10.printStackTrace();
        }
        // Collections.sort is stable, so items with equal effective times keep their document
        // order.
        Collections.sort(actions, new Comparator<ActionItem>() {
            public int compare(ActionItem a1, ActionItem a2) {
                return Double.compare(a1.getEffectiveTime(), a2.getEffectiveTime());
            }
        });
        return actions;
    }

}
