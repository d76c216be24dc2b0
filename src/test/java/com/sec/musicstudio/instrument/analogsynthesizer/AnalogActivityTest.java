package com.sec.musicstudio.instrument.analogsynthesizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Synth;
import com.sec.soloist.driver.Message$Synth$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalogActivityTest {
    private ApaEngine engine;

    @Before
    public void start() {
        engine = InstrumentStart.startEngine();
    }

    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    private Message$Synth lastSynth() {
        List<Message$Command> commands = engine.getCommands();
        Message$Command last = commands.get(commands.size() - 1);
        assertEquals(Message$Synth$Cmd.SET_PARAM, last.getSynth().getType());
        return last.getSynth();
    }

    /**
     * Nothing in the program opens this screen (the analog synth track opens the keyboard screen);
     * it is opened with the extras that the analog synth instrument sends, for a track made by it.
     */
    @Test
    public void turningTheMainVolumeAndSwitchingTheReverbOnSetTheSynthParameters() {
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key", true);
        ISheet sheet = InstrumentRegistry.findByPackage("MusicStudioAnalogsynthesizer").createSheets(doc);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalogActivity.class)
                .putExtra("sheetTag", sheet.getTag()).putExtra("from", "mtr").putExtra("mtr", 8).putExtra("mtrcomposer", 2);
        AnalogActivity analog = InstrumentStart.open(AnalogActivity.class, intent);

        SeekBar volume = analog.findViewById(R.id.mixer_mainvol_seekbar);
        InstrumentStart.touch(volume, MotionEvent.ACTION_DOWN, volume.getWidth() / 4f, 0);
        InstrumentStart.touch(volume, MotionEvent.ACTION_MOVE, volume.getWidth() * 3 / 4f, 0);
        InstrumentStart.touch(volume, MotionEvent.ACTION_UP, volume.getWidth() * 3 / 4f, 0);
        Message$Synth set = lastSynth();
        assertEquals(SynthParameter.MIXER_MAIN_VOL.getCode(), set.getParam(0).getId());
        assertEquals(volume.getProgress(), set.getParam(0).getValue(), 0);
        assertTrue(volume.getProgress() > 50);

        analog.findViewById(R.id.reverb_onoff_checkbox).performClick();
        set = lastSynth();
        assertEquals(SynthParameter.REVERB_ON.getCode(), set.getParam(0).getId());
        assertEquals(1, set.getParam(0).getValue(), 0);
    }
}
