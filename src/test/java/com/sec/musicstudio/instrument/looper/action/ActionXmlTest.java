/*
 * Checks that actions written by ActionXMLWriter into a temporary folder load back through
 * ActionXMLParser sorted by time. It also checks that an item without value attributes parses with
 * zero values and that a missing file parses to null. The writer chooses the file name itself,
 * numbering it after the given prefix, so a second write into the same folder gets the next
 * number.
 */
package com.sec.musicstudio.instrument.looper.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * A recorded performance is saved as an action file and loaded back for playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionXmlTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedActionsLoadBackInTimeOrder() {
        ArrayList<ActionItem> recorded = new ArrayList<>();
        recorded.add(ActionItem.newBuilder().setTime(3500f).setType(999).setCommand(1).setIntOpt(5).build());
        recorded.add(ActionItem.newBuilder().setTime(3000f).setType(999).setCommand(0).setIntOpt(5)
                .setValue1(0.5f).setBoolOpt(true).build());
        String dir = folder.getRoot().getPath() + "/";

        // The 1000L shows up as an offset on load: items recorded at 3000 and 3500 come back with
        // effective times 2000 and 2500.
        String name = ActionXMLWriter.writeActions(dir, "action", 1000L, recorded);
        assertEquals("action1.xml", name);
        // a second save never overwrites the first
        assertEquals("action2.xml", ActionXMLWriter.writeActions(dir, "action", 1000L, recorded));

        ArrayList loaded = ActionXMLParser.parseFile(dir + name);
        assertEquals(2, loaded.size());
        // The 3000 item was added second but loads first, so the loaded list follows time, not the
        // order of the recorded list.
        ActionItem first = (ActionItem) loaded.get(0);
        ActionItem second = (ActionItem) loaded.get(1);
        assertEquals(2000f, first.getEffectiveTime(), 0f);
        assertEquals(0, first.getCommand());
        assertEquals(5, first.getIntOpt());
        assertEquals(0.5f, first.getValue1(), 0f);
        assertTrue(first.isBoolOpt());
        assertEquals(2500f, second.getEffectiveTime(), 0f);
        assertEquals(1, second.getCommand());
    }

    @Test
    public void anItemWithoutValuesLoadsWithZeros() {
        // Parsed from a stream with no write step, the time of 500 comes back unchanged as the
        // effective time.
        ArrayList loaded = ActionXMLParser.parse(new ByteArrayInputStream(
                "<action><item time=\"500.0\" type=\"1999\"/></action>".getBytes()));
        assertEquals(1, loaded.size());
        assertEquals(500f, ((ActionItem) loaded.get(0)).getEffectiveTime(), 0f);
        assertEquals(0f, ((ActionItem) loaded.get(0)).getValue1(), 0f);
    }

    @Test
    public void missingFileLoadsNothing() {
        // A path with no file yields null rather than an empty list.
        assertNull(ActionXMLParser.parseFile(new File(folder.getRoot(), "none.xml").getPath()));
    }
}
