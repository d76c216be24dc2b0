/*
 * Builds, converts and opens guitar tracks in a song document. createSheets makes a MIDI sheet
 * with six channels loaded from the default font for id 4000, connects it and tags it with the
 * uptime clock. It then adds a control sheet and an event sheet tagged "CTRL" and "EVENT" plus
 * that same tag, which is what ties the three sheets together. restoreSheet rewrites another
 * instrument's MIDI sheet into the same guitar layout and extras. The launch methods copy the
 * sheet tag and its guitar extras into an Intent for GuitarActivity.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuitarInstrument implements Instrument, PresetRestorer {

    /**
     * The order of steps matters: channels are added before connect, and the tag is set before the
     * companion sheets build theirs from it. The control sheet must also exist before the event
     * sheet takes its first channel. If no default font is found, the sheet is still connected and
     * tagged but has no channels.
     */
    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet guitar = doc.createSheet(ISheet.MODE_MIDI);
        IMidiSheet midi = (IMidiSheet) guitar;
        KitItemInfo kitItem = FontManager.getInstance().getDefaultFont(4000);
        if (kitItem != null) {
            // One channel per guitar string
            for (int i = 1; i <= 6; i++) {
                midi.addChannel(kitItem.getPosition(), kitItem.getFontPath(),
                        kitItem.getParams(), null, i, kitItem.getGroupId(), 1);
            }

        }
        guitar.connect();

        // Example: an uptime of 845210 ms gives the tags "845210", "CTRL845210" and "EVENT845210".
        String tag = Long.toString(SystemClock.uptimeMillis());
        guitar.setTag(tag);
        guitar.setExtra("PackageName", "Guitar");

        // The string defaults are written only when string_type is absent, so a value already
        // present is kept.
        if (guitar.getExtra("string_type") == null) {
            guitar.setExtra("string_type", "guitar");
            guitar.setExtra("fret_count", "23");
            guitar.setExtra("string_count", "6");
        }
        IMidiSheet ctrl = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrl.addControlChannel(guitar.getTrack());
        ctrl.setTag("CTRL" + tag);

        IEventSheet events = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        events.setTag("EVENT" + tag);
        // Relies on addControlChannel having given the control sheet at least one channel.
        events.setChannel(ctrl.getChannels()[0]);

        return guitar;
    }

    /**
     * Returns without change for a null sheet, for a sheet already marked Guitar, or when no
     * default font is found. Otherwise it disconnects the sheet while the channels are rebuilt and
     * reconnects it afterwards. The PackageName extra must be set, because equals is called on it
     * directly.
     */
    @Override
    public void restoreSheet(IMidiSheet sheet) {
        if (sheet == null) {
            return;
        }
        String pkgName = sheet.getExtra("PackageName");
        if (pkgName.equals("Guitar")) {
            return;
        }
        KitItemInfo ki = FontManager.getInstance().getDefaultFont(4000);
        if (ki != null) {
            sheet.disconnect();

            for (IChannel channel : sheet.getChannels()) {
                if (channel.getCh() != 0) {
                    sheet.deleteChannel(channel);
                }
            }
            // Only the channel numbered 0 survives the loop, so it sits at index 0. It is reloaded
            // with the guitar preset, and channels 2 to 6 are added beside it.
            sheet.getChannels()[0].loadPresetFile(ki.getPosition(), ki.getFontPath(), ki.getParams(), 1, ki.getGroupId(), 1);
            for (int i = 2; i <= 6; i++) {
                sheet.addChannel(ki.getPosition(), ki.getFontPath(), ki.getParams(), null, i, ki.getGroupId(), 1);
            }

            sheet.connect();
            sheet.setExtra("PackageName", "Guitar");

            // Drum UI state left by a drum instrument is cleared. The string settings are then
            // forced to guitar values even if they are already present.
            if (sheet.getExtra("drumUiType") != null) {
                sheet.setExtra("drumUiType", null);
            }
            sheet.setExtra("string_type", "guitar");
            sheet.setExtra("fret_count", "23");
            sheet.setExtra("string_count", "6");

            // Every chunk is pointed at the first channel, so existing notes play through the
            // reloaded preset.
            for (IChunk chunk : sheet.getChunks()) {
                ChunkUtil.chunkChannelAssigner(chunk, sheet.getChannels()[0]);
            }
        }
    }

    @Override
    public String getName() {
        return "Guitar";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.guitar);
    }

    /**
     * Returns a list with one element; getIcon returns that first entry.
     */
    public List getIcons(Context context) {
        List<Drawable> drawableList = new ArrayList<Drawable>();
        drawableList.add(context.getDrawable(R.drawable.sc_ic_electric_69x69));

        return drawableList;
    }

    @Override
    public Drawable getIcon(Context context) {
        return (Drawable) getIcons(context).get(0);
    }

    @Override
    public Drawable getBackground(Context context) {
        return ImageUtil.loadDrawableResource(context, R.drawable.sc_ic_electric_69x69);
    }

    /**
     * Any of these extras that the sheet lacks goes into the Intent as a null value.
     */
    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent intent = new Intent(activity, GuitarActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("play_mode", sheet.getExtra("play_mode"));
        intent.putExtra("fret_position", sheet.getExtra("fret_position"));
        intent.putExtra("chords_info", sheet.getExtra("chords_info"));
        intent.putExtra("orientation", sheet.getExtra("orientation"));
        intent.putExtra("fret_mute", sheet.getExtra("fret_mute"));
        intent.putExtra("from", "mtr");
        activity.startMusicianActivity(intent);
    }

    /**
     * The transition is set before the activity starts, so animation must hold at least two
     * resource ids: enter, then exit.
     */
    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animation) {
        Intent intent = new Intent(activity, GuitarActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("play_mode", sheet.getExtra("play_mode"));
        intent.putExtra("fret_position", sheet.getExtra("fret_position"));
        intent.putExtra("chords_info", sheet.getExtra("chords_info"));
        intent.putExtra("orientation", sheet.getExtra("orientation"));
        intent.putExtra("fret_mute", sheet.getExtra("fret_mute"));
        intent.putExtra("from", "mtr");
        activity.overridePendingTransition(animation[0], animation[1]);
        activity.startMusicianActivity(intent);
    }

}
