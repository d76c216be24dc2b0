/*
 * Creates, converts and opens keyboard tracks. createSheets follows the same three-sheet pattern
 * as the other instruments. It makes a MIDI sheet with one channel from the default font for id
 * 1000, plus control and event sheets tagged "CTRL" and "EVENT" with its uptime tag. restoreSheet
 * reduces another instrument's MIDI sheet to one channel loaded with that font and removes the
 * guitar and drum extras. The launch methods pass only the sheet tag and the "from" marker to
 * KeyboardActivity.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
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

class KeyboardInstrument extends KeyboardSkinBase implements PresetRestorer {

    @Override
    public String getName() {
        return "Keyboard";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.keyboard);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");
        activity.startMusicianActivity(intent);
    }

    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animation) {
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");
        activity.overridePendingTransition(animation[0], animation[1]);
        activity.startMusicianActivity(intent);
    }

    /**
     * The single channel takes the kit item's sort order as its channel argument. With no default
     * font, the sheet is still connected and tagged but has no channels.
     */
    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet keyboard = doc.createSheet(ISheet.MODE_MIDI);
        IMidiSheet midi = (IMidiSheet) keyboard;
        KitItemInfo kitItem = FontManager.getInstance().getDefaultFont(1000);

        if (kitItem != null) {
            midi.addChannel(kitItem.getPosition(), kitItem.getFontPath(), kitItem.getParams(), null, kitItem.getSortOrder(),
                    kitItem.getGroupId(), 0);
        }
        keyboard.connect();

        String tag = Long.toString(SystemClock.uptimeMillis());
        keyboard.setTag(tag);
        keyboard.setExtra("PackageName", "Keyboard");

        IMidiSheet ctrl = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrl.addControlChannel(keyboard.getTrack());
        ctrl.setTag("CTRL" + tag);

        IEventSheet events = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        events.setTag("EVENT" + tag);
        events.setChannel(ctrl.getChannels()[0]);

        return keyboard;
    }

    /**
     * Does nothing for a null sheet, for a sheet already marked Keyboard, or when no default font
     * exists. PackageName must be set, because equals is called on it directly.
     */
    @Override
    public void restoreSheet(IMidiSheet sheet) {
        if (sheet == null) {
            return;
        }
        String pkgName = sheet.getExtra("PackageName");
        if (pkgName.equals("Keyboard")) {
            return;
        }
        KitItemInfo ki = FontManager.getInstance().getDefaultFont(1000);
        if (ki != null) {
            sheet.disconnect();

            // Deletes every channel except number 0, which leaves that channel at index 0 for the
            // preset reload below.
            for (IChannel channel : sheet.getChannels()) {
                if (channel.getCh() != 0) {
                    sheet.deleteChannel(channel);
                }
            }
            sheet.getChannels()[0].loadPresetFile(1, ki.getFontPath(), ki.getParams(), 0, 0, 0);

            sheet.connect();
            sheet.setExtra("PackageName", "Keyboard");

            // The three guitar string extras are cleared together, keyed on string_type alone;
            // drum UI state is cleared separately.
            if (sheet.getExtra("string_type") != null) {
                sheet.setExtra("string_type", null);
                sheet.setExtra("fret_count", null);
                sheet.setExtra("string_count", null);
            }
            if (sheet.getExtra("drumUiType") != null) {
                sheet.setExtra("drumUiType", null);
            }

            // Chunks are reassigned to the remaining channel so that earlier notes use the new
            // preset.
            for (IChunk chunk : sheet.getChunks()) {
                ChunkUtil.chunkChannelAssigner(chunk, sheet.getChannels()[0]);
            }
        }
    }
}
