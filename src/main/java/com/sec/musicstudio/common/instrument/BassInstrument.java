/*
 * Describes the bass instrument: creating a six-channel MIDI sheet from a default font, converting
 * an existing MIDI sheet into a bass sheet, and launching the bass screen. createSheets and
 * restoreSheet both end with six channels loaded from getDefaultFont(6000). Both also set the
 * string extras: type "bass", "25" frets and "5" strings. The two paths therefore give the same
 * channel layout and extras. The start methods pass the sheet's fret position and orientation
 * extras along with its tag.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.strings.BassActivity;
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

public class BassInstrument implements Instrument, PresetRestorer {
    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet packageSheet = doc.createSheet(ISheet.MODE_MIDI);
        final int numChannels = 6;
        KitItemInfo info = FontManager.getInstance().getDefaultFont(6000);
        if (info != null) {
            // Channels are numbered 1 to 6, each loaded with the same font and group and with 1 as
            // the last argument. If no default font is found, the sheet gets no channels but is
            // still connected, tagged and given the bass extras.
            for (int ch = 1; ch <= numChannels; ++ch) {
                ((IMidiSheet)packageSheet).addChannel(info.getPosition(),
                        info.getFontPath(),
                        info.getParams(),
                        null, ch, info.getGroupId(),
                        1);
            }
        }

        packageSheet.connect();
        String channelTag = Long.toString(SystemClock.uptimeMillis());
        packageSheet.setTag(channelTag);
        packageSheet.setExtra("PackageName", "Bass");
        packageSheet.setExtra("string_type", "bass");
        // Extras are strings, so the fret and string counts are stored as "25" and "5" rather than
        // as integers.
        packageSheet.setExtra("fret_count", "25");
        packageSheet.setExtra("string_count", "5");

        IMidiSheet controlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        controlSheet.addControlChannel(packageSheet.getTrack());
        controlSheet.setTag("CTRL" + channelTag);
        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + channelTag);
        IChannel cc[] = controlSheet.getChannels();
        eventSheet.setChannel(cc[0]);

        return packageSheet;
    }

    @Override
    public void restoreSheet(IMidiSheet sheet) {
        // Null sheets and sheets already marked "Bass" are left alone, so a second call on the
        // same sheet changes nothing.
        if (sheet != null && !"Bass".equals(sheet.getExtra("PackageName"))) {
            KitItemInfo info = FontManager.getInstance().getDefaultFont(6000);
            if (info != null) {
                // Channels are changed only while the sheet is disconnected, and it is reconnected
                // once all six are in place. If no default font is found, the sheet is not touched
                // at all.
                sheet.disconnect();
                // Delete every channel except channel 0
                for (IChannel channel : sheet.getChannels())
                    if (channel.getCh() != 0)
                        sheet.deleteChannel(channel);
                // Load the default preset into the remaining channel
                IChannel oldBaseChannel = sheet.getChannels()[0];
                // Requires at least one channel to remain after the deletions. The survivor gets 1
                // in the slot where createSheets passes the channel number. With the copies 2 to 6
                // added next, the sheet ends with six channels, as createSheets makes.
                oldBaseChannel.loadPresetFile(info.getPosition(),
                        info.getFontPath(),
                        info.getParams(),
                        1,
                        info.getGroupId(),
                        1);

                // Add copies
                for (int ch = 2; ch <= 6; ++ch) {
                    sheet.addChannel(info.getPosition(),
                            info.getFontPath(),
                            info.getParams(),
                            null, ch,
                            info.getGroupId(),
                            1);
                }
                sheet.connect();

                sheet.setExtra("PackageName", "Bass");
                // drumUiType is cleared so a sheet converted from another instrument keeps no drum
                // setting.
                if (sheet.getExtra("drumUiType") != null) {
                    sheet.setExtra("drumUiType", null);
                }
                sheet.setExtra("string_type", "bass");
                sheet.setExtra("fret_count", "25");
                sheet.setExtra("string_count", "5");
                IChunk[] allChunks = sheet.getChunks();
                for (IChunk chunk : allChunks) {
                    // Every chunk is reassigned to the first channel, because the channels its
                    // notes pointed to may have been deleted above.
                    ChunkUtil.chunkChannelAssigner(chunk, sheet.getChannels()[0]);
                }
            }
        }
    }

    @Override
    public String getName() {
        return "Bass";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.bass);
    }

    public List getIcons(Context context) {
        List icons = new ArrayList();
        icons.add(context.getDrawable(R.drawable.sc_ic_finger_69x69));
        return icons;
    }

    @Override
    public Drawable getIcon(Context context) {
        return (Drawable) getIcons(context).get(0);
    }

    @Override
    public Drawable getBackground(Context context) {
        return ImageUtil.loadDrawableResource(context, R.drawable.sc_ic_finger_69x69);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent intent = new Intent(activity, BassActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");
        // Both values are copied from the sheet's extras. They are null for a sheet that never
        // stored them.
        intent.putExtra("fret_position", sheet.getExtra("fret_position"));
        intent.putExtra("orientation", sheet.getExtra("orientation"));

        activity.startMusicianActivity(intent);
    }

    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animIds) {
        Intent intent = new Intent(activity, BassActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");
        intent.putExtra("fret_position", sheet.getExtra("fret_position"));
        intent.putExtra("orientation", sheet.getExtra("orientation"));

        // animIds must hold at least two entries, enter then exit, and the transition is set
        // before the activity starts.
        activity.overridePendingTransition(animIds[0], animIds[1]);
        activity.startMusicianActivity(intent);
    }
}
