package com.sec.musicstudio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.drum.DrumActivity;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
import com.sec.musicstudio.launcher.LauncherDrumView;
import com.sec.musicstudio.launcher.LauncherKeyboardView;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.soundfontParser.ImportSoundFontActivity;
import com.sec.musicstudio.common.view.gotoview.GotoActivity;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The screens an instrument screen opens over the launcher's document (help, goto, SoundFont import). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonScreensTest {

    /** Opens cls with intent's extras as an instrument screen does, over the launcher's running document. */
    private static <T extends Activity> T openFromLauncher(Class<T> cls, Intent extras) {
        LauncherActivity launcher = LauncherActivityTest.open();
        launcher.startMusicianActivity(new Intent(extras).setClass(launcher, cls));
        return LauncherActivityTest.next(launcher, cls);
    }

    @Test
    public void helpShowsTheScreensGuideAndClosesOnOk() {
        DrumActivity drum = InstrumentStart.fromLauncher(LauncherDrumView.class, DrumActivity.class);
        LauncherActivityTest.menu(drum, R.string.menu_help);
        HelpActivity help = LauncherActivityTest.next(drum, HelpActivity.class);
        assertFalse(help.isFinishing());
        Screen.picture(help, "help");
        // beside the title, the guide names the action bar's buttons
        Screen.shown(LauncherActivityTest.text(help.getWindow().getDecorView(), help.getString(R.string.tts_record)));
        Screen.shown(LauncherActivityTest.text(help.getWindow().getDecorView(), help.getString(R.string.go_to)));
        Screen.tap(help.findViewById(R.id.help_ok_button));
        assertTrue(help.isFinishing());
    }

    @Test
    public void gotoOpensTheMetronome() {
        GotoActivity go = openFromLauncher(GotoActivity.class, new Intent().putExtra("is_from_instrument", true));
        Screen.tap(go.findViewById(R.id.goto_metronome));
        MetronomeActivity metronome = LauncherActivityTest.next(go, MetronomeActivity.class);
        // its count-in switch lies inside the screen: switched on, its knob shows whole
        MetronomeSwitch countIn = metronome.findViewById(R.id.metronome_actionbar_switch);
        Screen.tap(countIn, 0.9f, 0.5f);
        assertEquals(2, countIn.getState());
        assertEquals(countIn.getChildAt(1).getWidth(), Screen.shown(countIn.getChildAt(1)).width());
        Screen.picture(metronome, "metronome");
        assertFalse(ShadowToast.showedToast("Scale failed"));
    }

    @Test
    public void theMetronomeFromAnInstrumentsGoToReadsPlayOnItsPlayButton() {
        KeyboardActivity keyboard = InstrumentStart.fromLauncher(LauncherKeyboardView.class, KeyboardActivity.class);
        Screen.tap(keyboard.findViewById(R.id.menu_goto));
        GotoActivity go = LauncherActivityTest.next(keyboard, GotoActivity.class);
        Screen.tap(go.findViewById(R.id.goto_metronome));
        MetronomeActivity metronome = LauncherActivityTest.next(go, MetronomeActivity.class);
        ToggleButton play = metronome.findViewById(R.id.metronome_play_btn);
        Screen.shown(play);
        assertEquals("Play", play.getText().toString());
    }

    @Test
    public void theMetronomesPlayButtonReadsPlayThenStop() {
        LauncherActivity launcher = LauncherActivityTest.open();
        LauncherActivityTest.menu(launcher, R.string.menu_utility, R.string.metronome);
        MetronomeActivity metronome = LauncherActivityTest.next(launcher, MetronomeActivity.class);
        ToggleButton play = metronome.findViewById(R.id.metronome_play_btn);
        Screen.shown(play);
        assertEquals("Play", play.getText().toString());
        Screen.tap(play);
        assertEquals("Stop", play.getText().toString());
        Screen.picture(metronome, "metronome-playing");
        Screen.tap(play);
        assertEquals("Play", play.getText().toString());
    }

    /** The metronome's volume bar is marked by a speaker, which shows muted once the bar is pulled to its foot (the sign was an empty box). */
    @Test
    public void theMetronomesSpeakerSignShowsMutedAtTheVolumesFoot() {
        LauncherActivity launcher = LauncherActivityTest.open();
        LauncherActivityTest.menu(launcher, R.string.menu_utility, R.string.metronome);
        MetronomeActivity metronome = LauncherActivityTest.next(launcher, MetronomeActivity.class);
        View speaker = metronome.findViewById(R.id.metronome_volume_icon);
        Bitmap sounding = drawn(speaker);
        assertFalse(sounding.sameAs(Bitmap.createBitmap(sounding.getWidth(), sounding.getHeight(), Bitmap.Config.ARGB_8888)));
        Screen.drag(metronome.findViewById(R.id.metronome_volume_bar), 0.5f, 0.5f, 0.5f, 1.5f);
        assertEquals("-42", ((TextView) metronome.findViewById(R.id.metronome_lcd_vol_value_text)).getText().toString());
        assertFalse(sounding.sameAs(drawn(speaker)));
    }

    /** Two taps on the pad inside the tempo knob set the tempo of their interval (only the word TAP took a tap, not the pad around it). */
    @Test
    public void twoTapsOnTheMetronomesPadSetTheirTempo() {
        LauncherActivity launcher = LauncherActivityTest.open();
        LauncherActivityTest.menu(launcher, R.string.menu_utility, R.string.metronome);
        MetronomeActivity metronome = LauncherActivityTest.next(launcher, MetronomeActivity.class);
        View knob = metronome.findViewById(R.id.metronome_tap);
        // a tap takes 50 ms and the screen then runs on for a second: the next begins 1.05 s later, 57 BPM
        Screen.tap(knob, 0.5f, 0.35f);
        Screen.tap(knob, 0.6f, 0.5f);
        assertEquals("57", ((TextView) metronome.findViewById(R.id.metronome_lcd_bpm_value_text)).getText().toString());
    }

    private static Bitmap drawn(View view) {
        Screen.shown(view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void importSoundFontReturnsTheChosenFile() throws IOException, InterruptedException {
        LauncherActivity launcher = LauncherActivityTest.open();
        File font = new File(Config.getProjectPath(), "Strings.sf2");
        try (FileOutputStream out = new FileOutputStream(font)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
        }
        com.sec.soloist.doc.FileUtils.mediaScanFile(font.getPath());
        Phone.runMediaScanner();
        launcher.startActivityForResult(new Intent(launcher, ImportSoundFontActivity.class), 153);
        ImportSoundFontActivity importer = LauncherActivityTest.next(launcher, ImportSoundFontActivity.class);
        ListView list = importer.findViewById(R.id.import_listview);
        // the list is read from the media store in the background
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getCount());
        Screen.picture(importer, "import_soundfont");
        Screen.tap(list.getChildAt(0));
        // the import action shows in the action bar once a file is chosen
        Screen.tap(LauncherActivityTest.text(importer.getWindow().getDecorView(), importer.getString(R.string.import_midi_audio)));
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());
        assertEquals(font.getPath(), new File(shadowOf(importer).getResultIntent().getStringExtra("FILE")).getPath());
    }
}
