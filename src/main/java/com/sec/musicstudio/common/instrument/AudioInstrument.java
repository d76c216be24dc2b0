/*
 * Describes the audio recording instrument: a single recorder icon, its launch into AudioActivity,
 * and the sheets it creates. createSheets follows the same three-sheet pattern as the other
 * instruments. It uses a wave sheet with a record source in place of a MIDI sheet with channels.
 * The launch intents carry only the sheet tag and the "mtr" origin.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.audio.AudioActivity;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.util.ArrayList;
import java.util.List;

class AudioInstrument implements Instrument {
    @Override
    public String getName() {
        return "Audio";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.audio);
    }

    public List getIcons(Context context) {
        // The list holds exactly one entry, so index 0 in getIcon is always present.
        List icons = new ArrayList();
        icons.add(context.getDrawable(R.drawable.sc_ic_recorder_69x69));
        return icons;
    }

    @Override
    public Drawable getIcon(Context context) {
        return (Drawable) getIcons(context).get(0);
    }

    @Override
    public Drawable getBackground(Context context) {
        // The background is the same resource as the icon.
        return ImageUtil.loadDrawableResource(context, R.drawable.sc_ic_recorder_69x69);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent intent = new Intent(activity, AudioActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");

        activity.startMusicianActivity(intent);
    }

    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animIds) {
        Intent intent = new Intent(activity, AudioActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");

        // animIds must hold at least two entries, enter then exit, and the transition is set
        // before the activity starts.
        activity.overridePendingTransition(animIds[0], animIds[1]);
        activity.startMusicianActivity(intent);
    }

    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet packageSheet = doc.createSheet(ISheet.MODE_WAVE);
        IWaveSheet wave = (IWaveSheet)packageSheet;
        // The record source is set on the wave sheet before it is connected.
        wave.setRecSource(0);
        packageSheet.connect();
        // Uses the same tag scheme as the other instruments: the uptime in milliseconds as a
        // string, with the "CTRL" and "EVENT" prefixes marking the companion sheets.
        String channelTag = Long.toString(SystemClock.uptimeMillis());
        packageSheet.setTag(channelTag);
        packageSheet.setExtra("PackageName", "Audio");

        IMidiSheet controlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        // The control channel is bound to the wave sheet's track. This gives an audio track the
        // same control and event sheets as the MIDI-based instruments.
        controlSheet.addControlChannel(packageSheet.getTrack());
        controlSheet.setTag("CTRL" + channelTag);
        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + channelTag);
        IChannel cc[] = controlSheet.getChannels();
        eventSheet.setChannel(cc[0]);

        // Only the wave sheet is returned. The companion sheets are found through their tags.
        return packageSheet;
    }
}
