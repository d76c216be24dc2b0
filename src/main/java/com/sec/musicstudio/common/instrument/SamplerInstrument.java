/*
 * Creates and opens sampler tracks. createSheets makes a MIDI sheet, attaches custom instrument 0
 * and fills its sample slots from rows of the font cursor for id 5000. It then connects and tags
 * the sheet and adds control and event sheets tagged from the same uptime value. Each slot load
 * reports through callbacks that record loaded samples in SampleSlotRegistry and notify the app
 * context. The launch methods also forward the sheet's Switch_mode extra to SamplerActivity.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.sampler.SampleInfo;
import com.sec.musicstudio.instrument.sampler.SampleSlotRegistry;
import com.sec.musicstudio.instrument.sampler.SamplerActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.util.ArrayList;
import java.util.List;

class SamplerInstrument implements Instrument {

    @Override
    public String getName() {
        return "Sampler";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sampler);
    }

    public List getIcons(Context context) {
        List<Drawable> drawableList = new ArrayList<Drawable>();
        drawableList.add(context.getDrawable(R.drawable.sc_ic_sampler_69x69));

        return drawableList;
    }

    @Override
    public Drawable getIcon(Context context) {
        return (Drawable) getIcons(context).get(0);
    }

    @Override
    public Drawable getBackground(Context context) {
        return ImageUtil.loadDrawableResource(context, R.drawable.sc_ic_sampler_69x69);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent samplerIntent = new Intent(activity, SamplerActivity.class);
        if (samplerIntent != null) {
            samplerIntent.putExtra("sheetTag", sheet.getTag());
            samplerIntent.putExtra("from", "mtr");
            samplerIntent.putExtra("Switch_mode", sheet.getExtra("Switch_mode"));
            activity.startMusicianActivity(samplerIntent);
        }
    }

    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animation) {
        Intent samplerIntent = new Intent(activity, SamplerActivity.class);
        if (samplerIntent != null) {
            samplerIntent.putExtra("sheetTag", sheet.getTag());
            samplerIntent.putExtra("from", "mtr");
            samplerIntent.putExtra("Switch_mode", sheet.getExtra("Switch_mode"));
            activity.overridePendingTransition(animation[0], animation[1]);
            activity.startMusicianActivity(samplerIntent);
        }
    }

    /**
     * An IllegalStateException from attaching the instrument or loading the slots makes this
     * return null. The MIDI sheet already created in the document is then left untagged and has no
     * companion sheets.
     */
    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet sheet = doc.createSheet(ISheet.MODE_MIDI);
        IMidiSheet midi = (IMidiSheet) sheet;
        try {
            midi.attachCustomInstrument(0);
            loadSampleSlots(midi);
        } catch (IllegalStateException e) {
            Log.i("SamplerApp", "Failed to sampler makeSheet");
            e.printStackTrace();
            return null;
        }
        sheet.connect();

        String tag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(tag);
        sheet.setExtra("PackageName", "Sampler");

        IMidiSheet ctrl = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        ctrl.addControlChannel(sheet.getTrack());
        ctrl.setTag("CTRL" + tag);

        IEventSheet events = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        events.setTag("EVENT" + tag);
        events.setChannel(ctrl.getChannels()[0]);

        return sheet;
    }

    /**
     * Expects the custom instrument to be an ISampler. Each slot's id picks the cursor row, and
     * its list position becomes the index stored with the sample. For example, a slot with id 3 at
     * position 0 reads row 3, registers with index 0, and becomes the single-mode slot once it has
     * loaded.
     */
    private void loadSampleSlots(final IMidiSheet midi) {
        Cursor cursor = FontManager.getInstance().getFontCursor(5000);
        try {
        final ISampler customInstrument = (ISampler) midi.getCustomInstrument();
        List<ISampleSlot> slots = customInstrument.getSampleSlots();
        for (final ISampleSlot slot : slots) {
            final int slotId = slot.getId();
            final int slotIndex = slots.indexOf(slot);
            // The slot id selects the default sample row
            cursor.moveToPosition(slotId);
            // The file and name are copied into locals before load, so the callbacks never read
            // the cursor, which the finally block closes as soon as the loop ends.
            final String fontFile = cursor.getString(cursor.getColumnIndex("_font_file"));
            final String fontName = cursor.getString(cursor.getColumnIndex("_font_name"));
            slot.load(fontFile, new IAudioSlot.OnLoadingResult() {
                @Override
                public void onSuccess() {
                    Log.d("SamplerApp", "Open successful for slot " + slotId);
                    SampleSlotRegistry.getInstance().addSample(new SampleInfo(fontFile, fontName, slotIndex));
                    // Only the first slot in the list sets the single-mode slot, and only once its
                    // load succeeds.
                    if (slotIndex == 0) {
                        customInstrument.setSingleModeSlot(customInstrument.getSampleSlot(0));
                    }
                    MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_LOADED_SAMPLER_SLOT, null, null);
                }

                @Override
                public void onProgress(int progress) {
                    Log.d("SamplerApp", "Initial load progress for slot " + slotId + ": " + progress);
                }

                @Override
                public void onError() {
                    Log.d("SamplerApp", "Error during opening slot " + slotId + "!");
                    // Errors send the same command as a successful load, so a listener is notified
                    // whichever way each callback ends.
                    MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_LOADED_SAMPLER_SLOT, null, null);
                }

                @Override
                public void onFileAccessError(String lastUrl, String filePath) {
                    Log.d("SamplerApp", "File access error!");
                    onError();
                }

                @Override
                public void onFileUnknownError(String lastUrl, String filePath) {
                    Log.d("SamplerApp", "Unknown file error!");
                    onError();
                }

                @Override
                public void onFileToLongError(String lastUrl, String filePath) {
                    Log.d("SamplerApp", "File too long!");
                    onError();
                }
            });
        }
        } finally {
        // Runs even when the cast or a load call throws, so the cursor is closed on every path out
        // of the try.
        cursor.close();
        }
    }
}
