/*
 * Drives whole user tasks through the real screens under Robolectric, each starting from the
 * launcher that LauncherActivityTest opens, and checks what the engine link records afterwards.
 * The first test registers an installed audio app with the shadow package manager, creates a
 * project and a track that uses the app, then reads back the sheet's extra and the engine's set of
 * wires. The second test starts the metronome and samples the tap knob's drawn pixels over time.
 * The colours helper turns a view into a set of pixel values, so colour changes can be checked
 * without knowing how the view draws them; NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.sec.soloist.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.iface.ISheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The jobs that rest on the engine link, each from the launcher as a person does them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineJobsTest {

    @Test
    public void anotherAudioAppAddedAsATrackIsActivatedGetsItsSheetAndIsConnected() {
        // a synthesizer app installed on the phone: two audio outputs, a MIDI input and output
        String synth = "com.example.synth";
        LauncherActivity launcher = LauncherActivityTest.open();
        PackageInfo installed = new PackageInfo();
        installed.packageName = synth;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = synth;
        shadowOf(launcher.getPackageManager()).installPackage(installed);
        shadowOf(launcher.getPackageManager()).setApplicationIcon(synth, new ColorDrawable(0xff3060c0));
        ResolveInfo app = Phone.audioApp(synth, "Synth", "instrument", synth + ".SERVICE");
        // Writes three port counts into the app's metadata under the sapaappinfo prefix:
        // audiooutportcount gets 2 and both MIDI counts get 1. The wire checks at the end rely on
        // these ports.
        for (String count : new String[] {"audiooutportcount", "midiinportcount", "midioutportcount"}) {
            app.activityInfo.metaData.putInt("com.samsung.android.sdk.professionalaudio.sapaappinfo." + count,
                    count.startsWith("audio") ? 2 : 1);
        }
        // The resolve info is offered for the SWITCH_TO_SAPA_APP action, and the track dialog
        // below finds the app by its label "Synth".
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.samsung.android.sdk.professionalaudio.ACTION.SWITCH_TO_SAPA_APP"), app);

        // a new project from My Projects, and in it a new track with the app
        LauncherActivityTest.menu(launcher, R.string.menu_projects);
        MyProjectsActivity projects = LauncherActivityTest.next(launcher, MyProjectsActivity.class);
        // The floating button opens the tool list, and its "new project" entry raises a dialog.
        // Accepting that dialog with its positive button opens MultiTrackActivity.
        Screen.tap(projects.findViewById(R.id.floating_buttom));
        Screen.tap(LauncherActivityTest.text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.new_project_title)));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        MultiTrackActivity multi = LauncherActivityTest.next(projects, MultiTrackActivity.class);
        // The new-track control is found by its content description, searched across the whole
        // decor view.
        Screen.tap(LauncherActivityTest.find(multi.getWindow().getDecorView(),
                v -> multi.getString(R.string.new_track).equals(v.getContentDescription())));
        Screen.tap(LauncherActivityTest.text(ShadowDialog.getLatestDialog().findViewById(R.id.gridView1), "Synth"));
        // One second of main-looper time lets the work posted after choosing the app run before
        // the sheet and connections are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ISheet sheet = multi.getCurrentSheet();
        assertEquals(synth, sheet.getExtra("PackageName"));
        // Each wire is one string, the source port and the destination port joined by a newline.
        Set<String> wires = LauncherActivityTest.engine.getConnections();
        assertTrue(wires.toString(), wires.contains("Synth:midi_out_1\nSCSolClient:in"));
        // The client's output port number is not fixed here, so only its prefix and the synth's
        // midi_in_1 end are matched.
        assertTrue(wires.toString(), wires.stream().anyMatch(wire -> wire.startsWith("SCSolClient:out") && wire.endsWith("\nSynth:midi_in_1")));
        // Audio output 1 must go to the mixer's left input; startsWith leaves the rest of that
        // port name open.
        assertTrue(wires.toString(), wires.stream().anyMatch(wire -> wire.startsWith("Synth:audio_out_1\nSCMixerClient:leftIn")));
        // the app's own screen opens
        assertEquals(synth, LauncherActivityTest.started(multi).getPackage());
    }

    @Test
    public void theMetronomesBeatsShowOnItsScreen() throws Exception {
        LauncherActivity launcher = LauncherActivityTest.open();
        LauncherActivityTest.menu(launcher, R.string.menu_utility, R.string.metronome);
        MetronomeActivity metronome = LauncherActivityTest.next(launcher, MetronomeActivity.class);
        View knob = metronome.findViewById(R.id.metronome_tap);
        // beat is the second metronome dot colour and rest is the knob body colour.
        int beat = metronome.getColor(R.color.actionbar_metronome_dot_2), rest = metronome.getColor(R.color.metronome_knob_body_bg);
        Set<Integer> seen = colours(knob);
        // Neither colour is drawn before play, so seeing either one later can only come from the
        // running metronome.
        assertTrue(!seen.contains(beat) && !seen.contains(rest));
        Screen.tap(metronome.findViewById(R.id.metronome_play_btn));

        // the knob's marker: the beat's colour on each beat, its resting colour half a beat later
        for (int i = 0; i < 40; i++) {
            // Forty steps of 50 ms cover 2 seconds of main-looper time. Sampling after each step
            // catches colours that last only briefly, and the set keeps every colour seen so far.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            seen.addAll(colours(knob));
        }
        assertTrue(seen.contains(beat));
        assertTrue(seen.contains(rest));
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size and collects every distinct
     * pixel value. The view must already be laid out, because a zero width or height makes
     * createBitmap throw.
     */
    private static Set<Integer> colours(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                colours.add(picture.getPixel(x, y));
            }
        }
        return colours;
    }
}
