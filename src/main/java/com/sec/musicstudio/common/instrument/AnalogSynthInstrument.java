/*
 * Describes the analog synthesizer as a keyboard-skinned instrument: its icons, its launch into
 * the keyboard screen, and the sheets it creates in a document. The constructor overwrites the
 * per-skin icon map that KeyboardSkinBase has already filled, so the inherited getIcon then
 * returns sound module artwork for the current skin. createSheets builds a MIDI sheet plus a
 * control sheet and an event sheet, all linked by one timestamp tag. Both start methods open
 * KeyboardActivity with the sheet's tag and the same fixed extras.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;

public class AnalogSynthInstrument extends KeyboardSkinBase {
    AnalogSynthInstrument() {
        // Replaces the keyboard icons built by the base class with sound module ones
        for (int skinType: new int[] {0, 1, 2, 5}) {
            // The base constructor has already run and stored a keyboard icon under each of these
            // keys, so a put here replaces it. If either drawable is not a BitmapDrawable, nothing
            // is put and the base icon for that skin type stays.
            Drawable skinBackground = GlobalResources.getResources().getDrawable(getSkinIconRes(skinType), GlobalResources.getContext().getTheme());
            Drawable soundModule = GlobalResources.getResources().getDrawable(R.drawable.sc_keyboard_soundmodule_ic_soundmodule, GlobalResources.getContext().getTheme());
            if (soundModule instanceof BitmapDrawable && skinBackground instanceof BitmapDrawable) {
                Bitmap soundModuleBitmap = ImageUtil.applyColorFilter(((BitmapDrawable) soundModule).getBitmap(),
                        GlobalResources.getContext().getResources().getColor(R.color.keyboard_multitrack_soundmodule_category_image_color));
                // Uses the same rectangle as the base class, so the sound module image is placed
                // where the keyboard image was.
                Drawable iconDrawable = new BitmapDrawable(GlobalResources.getResources(),
                        ImageUtil.drawBitmapInRect(soundModuleBitmap, new RectF(0.17f, 0.13f, 0.57f, 0.53f),
                                ((BitmapDrawable) skinBackground).getBitmap()));
                skinDrawables.put(skinType, iconDrawable);
            }
        }
    }

    @Override
    public String getName() {
        return "AnalogSyntheszier";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.analogsynth);
    }

    @Override
    public void startInstrument(MusicianBaseActivity activity, ISheet sheet) {
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");
        // The values 8 and 2 are passed to the keyboard screen as given, next to the sheet tag it
        // uses to find this sheet.
        intent.putExtra("mtr", 8);
        intent.putExtra("mtrcomposer", 2);
        activity.startMusicianActivity(intent);
    }

    @Override
    public void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animIds) {
        Intent intent = new Intent(activity, KeyboardActivity.class);
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("from", "mtr");
        intent.putExtra("mtr", 8);
        intent.putExtra("mtrcomposer", 2);
        // animIds must hold at least two entries, enter then exit. The transition is set before
        // the activity is started.
        activity.overridePendingTransition(animIds[0], animIds[1]);
        activity.startMusicianActivity(intent);
    }

    @Override
    public ISheet createSheets(ISolDoc doc) {
        ISheet packageSheet = doc.createSheet(ISheet.MODE_MIDI);
        ((IMidiSheet) packageSheet).addChannel(-1, null, null);
        packageSheet.connect();
        // The tag is the uptime in milliseconds as a decimal string. With an uptime of 123456, the
        // sheets are tagged "123456", "CTRL123456" and "EVENT123456", and that shared suffix is
        // what ties the three together.
        String channelTag = Long.toString(SystemClock.uptimeMillis());
        packageSheet.setTag(channelTag);
        packageSheet.setExtra("PackageName", "AnalogSyntheszier");

        IMidiSheet controlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
        // The control sheet's channel is bound to the package sheet's track. The event sheet is
        // then bound to the control sheet's channel at index 0.
        controlSheet.addControlChannel(packageSheet.getTrack());
        controlSheet.setTag("CTRL" + channelTag);
        IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
        eventSheet.setTag("EVENT" + channelTag);
        IChannel cc[] = controlSheet.getChannels();
        eventSheet.setChannel(cc[0]);

        // Only the package sheet is returned. The control and event sheets stay in the document
        // and are reachable through their tag prefixes.
        return packageSheet;
    }
}
