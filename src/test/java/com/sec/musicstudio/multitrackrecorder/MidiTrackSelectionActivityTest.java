package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.SolDriverFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The MIDI track choice of a MIDI file import: the file's tracks with notes are listed, a tapped
 * one is previewed on the selected MIDI track through the engine, import returns the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MidiTrackSelectionActivityTest {
    /** A type 1 standard MIDI file: a tempo track and a piano track of two quarter notes. */
    private static final int[] SONG = {
        'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, 2, 0x01, 0xE0,
        'M', 'T', 'r', 'k', 0, 0, 0, 11, 0, 0xFF, 0x51, 3, 0x07, 0xA1, 0x20, 0, 0xFF, 0x2F, 0,
        'M', 'T', 'r', 'k', 0, 0, 0, 25, 0, 0xC0, 0, 0, 0x90, 60, 100, 0x83, 0x60, 0x80, 60, 0,
        0, 0x90, 64, 100, 0x83, 0x60, 0x80, 64, 0, 0, 0xFF, 0x2F, 0};

    @After
    public void close() {
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    @Test
    public void aTappedTrackIsPreviewedAndImportReturnsIt() throws IOException {
        ApaEngine engine = ProfessionalAudioDevice.install();
        Application app = RuntimeEnvironment.getApplication();
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(app, status -> { });
        ShadowLooper.idleMainLooper();
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key", true);
        // a synthesizer track (no keyboard sound font is installed on the host)
        IMidiSheet synth = (IMidiSheet) doc.createSheet(1);
        synth.addChannel(0, "synth", MidiDeviceInfo.createDefaultSynthInfo("in", "out", "left", "right"));
        synth.connect();
        synth.setTag("1");
        doc.selectSheet(synth);
        File mid = new File(app.getFilesDir(), "song.mid");
        try (FileOutputStream out = new FileOutputStream(mid)) {
            for (int b : SONG) {
                out.write(b);
            }
        }

        Intent intent = MidiTrackIntents.createIntent(app, 1, mid.getPath());
        MidiTrackSelectionActivity activity =
                Robolectric.buildActivity(MidiTrackSelectionActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.channels);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((TextView) activity.findViewById(R.id.number_of_channels)).getText().toString().contains("1"));

        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, StudioSettings.getInstance().getSortBy());
        assertTrue(engine.isPlaying());

        shadowOf(activity).clickMenuItem(R.id.import_select);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
