/*
 * Creates and opens looper tracks, which unlike the other instruments here are built on a wave
 * sheet rather than a MIDI sheet. createSheets attaches custom instrument 1 to the wave sheet,
 * sets recording source 0 and connects it. It then adds the usual control and event sheets, tagged
 * from the same uptime value. The launch methods send only the sheet tag and the "from" marker to
 * LooperActivity.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.looper.LooperActivity;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.util.ArrayList;
import java.util.List;

class LooperInstrument implements Instrument {

    @Override
    public String getName() {
        return "Looper";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.looper);
    }

    public List getIcons(Context context) {
        List<Drawable> drawableList = new ArrayList<Drawable>();
        drawableList.add(context.getDrawable(R.drawable.sc_ic_looper_69x69));

        return drawableList;
    }

    @Override
    public Drawable getIcon(Context context) {
        return (Drawable) getIcons(context).get(0);
    }

    @Override
    public Drawable getBackground(Context context) {
        return ImageUtil.loadDrawableResource(context, R.drawable.sc_ic_looper_69x69);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent LooperBoardIntent = new Intent(activity, LooperActivity.class);
        if (LooperBoardIntent != null) {
            LooperBoardIntent.putExtra("sheetTag", sheet.getTag());
            LooperBoardIntent.putExtra("from", "mtr");
            activity.startMusicianActivity(LooperBoardIntent);
        }
    }

    /**
     * Applies the enter and exit animations from animation[0] and animation[1] before starting the
     * activity.
     */
    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animation) {
        Intent LooperBoardIntent = new Intent(activity, LooperActivity.class);
        if (LooperBoardIntent != null) {
            LooperBoardIntent.putExtra("sheetTag", sheet.getTag());
            LooperBoardIntent.putExtra("from", "mtr");
            activity.overridePendingTransition(animation[0], animation[1]);
            activity.startMusicianActivity(LooperBoardIntent);
        }
    }

    /**
     * Returns null when attachCustomInstrument throws IllegalStateException, so callers must
     * handle a null sheet. In that case the wave sheet already created in the document is not
     * removed here, and it gets no tag and no control or event sheet.
     */
    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet looper = doc.createSheet(ISheet.MODE_WAVE);
        IWaveSheet waves = (IWaveSheet) looper;
        try {
            waves.attachCustomInstrument(1);
        } catch (IllegalStateException e) {
            Log.i("LooperApp", "Failed to looper makeSheet");
            e.printStackTrace();
            return null;
        }
        waves.setRecSource(0);
        looper.connect();

        String tag = Long.toString(SystemClock.uptimeMillis());
        looper.setTag(tag);
        looper.setExtra("PackageName", "Looper");

        IMidiSheet ctrl = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrl.addControlChannel(looper.getTrack());
        ctrl.setTag("CTRL" + tag);

        // The event sheet is bound to the control sheet's first channel, which must exist once
        // addControlChannel has run.
        IEventSheet events = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        events.setTag("EVENT" + tag);
        events.setChannel(ctrl.getChannels()[0]);

        return looper;
    }
}
