/*
 * Creates a new track for one of the built-in instruments and opens that instrument's screen.
 * launchInstrument maps a package name to a private builder. Each builder adds a main sheet to the
 * document (MIDI with a sound font, wave, or a custom instrument), connects it and tags it with
 * the current uptime in milliseconds. It then adds a control MIDI sheet bound to the main sheet's
 * track and an event sheet on the control sheet's first channel, tagged with the same value behind
 * "CTRL" and "EVENT". The tag goes to the screen as "sheetTag", and the screen opens only when the
 * activity is a MusicianBaseActivity.
 */
package com.sec.musicstudio.common.image;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.sec.musicstudio.instrument.audio.AudioActivity;
import com.sec.musicstudio.instrument.drum.DrumActivity;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
import com.sec.musicstudio.instrument.looper.LooperActivity;
import com.sec.musicstudio.instrument.sampler.SamplerActivity;
import com.sec.musicstudio.instrument.strings.BassActivity;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.resource.DrawingResource;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.suf.MusicianBaseActivity;

public class DefaultInstrumentsUtil {

    /**
     * pkgName must not be null, since equals is called on it before any check. doc and activity
     * are checked in each branch; a null one, or a name that matches no branch, makes the call do
     * nothing. Names are compared exactly as spelled here, so callers must pass these same
     * strings.
     */
    public static void launchInstrument(Activity activity, String pkgName, ISolDoc doc) {
        if (pkgName.equals("MusicStduioPiano")) {
            if (doc != null && activity != null) {
                launchPiano(doc, activity);
            }
        } else if (pkgName.equals("MusicStduioDrum")) {
            if (doc != null && activity != null) {
                launchDrum(doc, activity);
            }
        } else if (pkgName.equals("MusicStudioAudio")) {
            if (doc != null && activity != null) {
                launchAudio(doc, activity);
            }
        } else if (pkgName.equals("MusicStudioLooper")) {
            if (doc != null && activity != null) {
                launchLooper(doc, activity);
            }
        } else if (pkgName.equals("MusicStudioSampler")) {
            if (doc != null && activity != null) {
                launchSampler(doc, activity);
            }
        } else if (pkgName.equals("MusicStudioGuitar")) {
            if (doc != null && activity != null) {
                launchGuitar(doc, activity);
            }
        } else if (pkgName.equals("MusicStudioBass")) {
            if (doc != null && activity != null) {
                launchBass(doc, activity);
            }
        }
    }

    private static void launchPiano(ISolDoc doc, Activity activity) {
        ISheet sheet;
        // The piano and drum sheets each get a single channel loaded from a font file under the
        // font directory; the first argument is 1 here and 114 for the drum.
        sheet = doc.createSheet(ISheet.MODE_MIDI);
        ((IMidiSheet) sheet).addChannel(1, FontManager.getFontDirectory() + DrawingResource.PIANO_GRAND, null);
        sheet.connect();
        // Uptime gives the tag shared by all three sheets; at 81234 ms they are tagged "81234",
        // "CTRL81234" and "EVENT81234".
        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Keyboard");

        // The control channel is built from the main sheet's track, so the main sheet must exist
        // first. The event sheet then takes the control sheet's first channel, which assumes
        // addControlChannel added one.
        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        // For any other activity type the sheets remain in the document but no screen is started.
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }

    private static void launchDrum(ISolDoc doc, Activity activity) {
        ISheet sheet;
        sheet = doc.createSheet(ISheet.MODE_MIDI);
        ((IMidiSheet) sheet).addChannel(114, FontManager.getFontDirectory() + DrawingResource.DRUM_ACU_ACOUSTIC, null);
        sheet.connect();
        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        // The sheet's PackageName extra holds a short instrument name, not the key that
        // launchInstrument matched.
        sheet.setExtra("PackageName", "Drum");

        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, DrumActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }

    private static void launchGuitar(ISolDoc doc, Activity activity) {
        Log.d("DefaultInstrumentsUtil", "launchGuitar()");
        IMidiSheet sheet;
        sheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        // Looks up the default font for 4000. When none is found, the loop is skipped and the
        // sheet is still connected and tagged, with no channels.
        KitItemInfo defFont = FontManager.getInstance().getDefaultFont(4000);

        if (defFont != null) {
            // Adds six channels from the same font, passing 1 to 6 as the fifth argument, so the
            // six differ only in that value.
            for (int i = 1; i <= 6; i++) {
                sheet.addChannel(defFont.getPosition(), defFont.getFontPath(), defFont.getParams(), null, i, defFont.getGroupId(), 1);
            }
        }

        sheet.connect();
        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Guitar");

        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, GuitarActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }

    private static void launchBass(ISolDoc doc, Activity activity) {
        Log.d("DefaultInstrumentsUtil", "launchBass()");
        ISheet sheet;
        sheet = doc.createSheet(ISheet.MODE_MIDI);
        // Bass follows the guitar path with 6000 as the font key. The null check sits inside the
        // loop, so a missing font likewise leaves the sheet without channels.
        KitItemInfo defFont = FontManager.getInstance().getDefaultFont(6000);
        for (int i = 1; i <= 6; i++) {
            if (defFont != null) {
                ((IMidiSheet) sheet).addChannel(defFont.getPosition(), defFont.getFontPath(), defFont.getParams(), null, i, defFont.getGroupId(), 1);
            }
        }

        sheet.connect();
        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Bass");

        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, BassActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }

    private static void launchAudio(ISolDoc doc, Activity activity) {
        ISheet sheet;
        // Audio uses a wave sheet with record source 0 instead of MIDI channels; the rest matches
        // the MIDI builders.
        sheet = doc.createSheet(ISheet.MODE_WAVE);
        ((IWaveSheet) sheet).setRecSource(0);
        sheet.connect();
        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Audio");

        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, AudioActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }

    private static void launchLooper(ISolDoc doc, Activity activity) {
        ISheet sheet;
        // Unlike the other builders, a failure to create the wave sheet is caught here and ends
        // the launch with nothing added.
        try {
            sheet = doc.createSheet(ISheet.MODE_WAVE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // If attaching the custom instrument throws IllegalStateException, the method logs and
        // returns before connecting or tagging. No control or event sheet is then created and no
        // screen opens, and the sheet created above stays in the document.
        try {
            ((IWaveSheet) sheet).attachCustomInstrument(1);
        } catch (IllegalStateException e) {
            Log.i("DefaultInstrumentsUtil", "Failed to launchLooper");
            e.printStackTrace();
            return;
        }

        ((IWaveSheet) sheet).setRecSource(0);
        sheet.connect();
        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Looper");

        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, LooperActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }

    private static void launchSampler(ISolDoc doc, Activity activity) {
        ISheet sheet;
        // Sheet creation is not guarded here, so an exception from createSheet reaches the caller.
        sheet = doc.createSheet(ISheet.MODE_MIDI);

        // The sampler attaches custom instrument 0 to a MIDI sheet, whereas the looper attaches 1
        // to a wave sheet; an IllegalStateException stops the launch before connect.
        try {
            ((IMidiSheet) sheet).attachCustomInstrument(0);
        } catch (IllegalStateException e) {
            Log.i("DefaultInstrumentsUtil", "Failed to launchSampler");
            e.printStackTrace();
            return;
        }
        sheet.connect();

        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Sampler");

        IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrlSheet.addControlChannel(sheet.getTrack());
        ctrlSheet.setTag("CTRL" + tag);

        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + tag);

        eventSheet.setChannel(ctrlSheet.getChannels()[0]);

        Intent intent = new Intent(activity, SamplerActivity.class);
        intent.putExtra("sheetTag", tag);
        intent.putExtra("from", "launcher");
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
        }
    }
}
