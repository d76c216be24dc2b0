/*
 * Describes the drum instrument: two drum icons, its launch into DrumActivity, creating a
 * one-channel MIDI sheet from getDefaultFont(2000), and converting another MIDI sheet into a drum
 * sheet. Unlike the bass, the drum layout keeps a single channel, whose number comes from the
 * font's sort order. restoreSheet removes the string extras rather than adding any. The tag and
 * the companion control and event sheets follow the same scheme as the other instruments.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.drum.DrumActivity;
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

class DrumInstrument implements Instrument, PresetRestorer {
    @Override
    public String getName() {
        return "Drum";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.drum);
    }

    public List getIcons(Context context) {
        List icons = new ArrayList();
        icons.add(context.getDrawable(R.drawable.sc_ic_drum_69x69));
        // The acoustic drum icon is first, so getIcon returns it. The electronic drum icon is
        // reachable only through getIcons.
        icons.add(context.getDrawable(R.drawable.sc_ic_electronicdrum_69x69));
        return icons;
    }

    @Override
    public Drawable getIcon(Context context) {
        return (Drawable) getIcons(context).get(0);
    }

    @Override
    public Drawable getBackground(Context context) {
        // The background uses the same resource as the first icon.
        return ImageUtil.loadDrawableResource(context, R.drawable.sc_ic_drum_69x69);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent intent = new Intent(activity, DrumActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");

        activity.startMusicianActivity(intent);
    }

    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animIds) {
        Intent intent = new Intent(activity, DrumActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");

        // animIds must hold at least two entries, enter then exit, and the transition is set
        // before the activity starts.
        activity.overridePendingTransition(animIds[0], animIds[1]);
        activity.startMusicianActivity(intent);
    }

    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet packageSheet = doc.createSheet(ISheet.MODE_MIDI);
        IMidiSheet packageMidiSheet = (IMidiSheet)packageSheet;
        KitItemInfo
                info = FontManager.getInstance().getDefaultFont(2000);
        // If no default font is found, the sheet gets no channels but is still connected and
        // tagged. The channel slot gets the font's sort order, and the last argument is 0 where
        // the bass passes 1.
        if (info != null)
            packageMidiSheet.addChannel(info.getPosition(),
                    info.getFontPath(),
                    info.getParams(),
                    null,
                    info.getSortOrder(),
                    info.getGroupId(),
                    0);

        packageSheet.connect();
        // The tag is the uptime in milliseconds as a string. The control and event sheets reuse it
        // with the "CTRL" and "EVENT" prefixes.
        String channelTag = Long.toString(SystemClock.uptimeMillis());
        packageSheet.setTag(channelTag);
        packageSheet.setExtra("PackageName", "Drum");

        IMidiSheet controlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        controlSheet.addControlChannel(packageSheet.getTrack());
        controlSheet.setTag("CTRL" + channelTag);
        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + channelTag);
        IChannel cc[] = controlSheet.getChannels();
        eventSheet.setChannel(cc[0]);

        // Only the package sheet is returned. The companion sheets are found through their tags.
        return packageSheet;
    }

    @Override
    public void restoreSheet(IMidiSheet sheet) {
        // Null sheets and sheets already marked "Drum" are skipped, so repeated calls leave a drum
        // sheet as it is.
        if (sheet != null && !"Drum".equals(sheet.getExtra("PackageName"))) {
            KitItemInfo info = FontManager.getInstance().getDefaultFont(2000);
            if (info != null) {
                // Channels are changed only while the sheet is disconnected. A missing default
                // font leaves the sheet untouched.
                sheet.disconnect();
                // Delete every channel except channel 0
                for (IChannel channel : sheet.getChannels())
                    if (channel.getCh() != 0)
                        sheet.deleteChannel(channel);
                // Load the default drum preset into the remaining channel
                IChannel oldBaseChannel = sheet.getChannels()[0];
                // Position 114 is passed as is, not the font's own position, and the channel slot
                // gets the sort order, as in createSheets. No copies are added afterwards, so the
                // sheet ends with this one channel.
                oldBaseChannel.loadPresetFile(114,
                        info.getFontPath(),
                        info.getParams(),
                        info.getSortOrder(),
                        info.getGroupId(),
                        0);
                sheet.connect();
                sheet.setExtra("PackageName", "Drum");
                // The three string extras are cleared together, keyed on string_type alone. A
                // sheet with fret_count but no string_type keeps its fret_count.
                if (sheet.getExtra("string_type") != null) {
                    sheet.setExtra("string_type", null);
                    sheet.setExtra("fret_count", null);
                    sheet.setExtra("string_count", null);
                }

                IChunk[] allChunks = sheet.getChunks();
                for (IChunk chunk : allChunks) {
                    // Every chunk is moved to the only remaining channel, so no chunk points at a
                    // deleted one.
                    ChunkUtil.chunkChannelAssigner(chunk, sheet.getChannels()[0]);
                }
            }
        }
    }
}
