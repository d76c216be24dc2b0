/*
 * Lets the user type a modulation depth between 0 and 127 for the analog synthesizer, starting
 * from the activity's current value. It writes straight into the activity's modValue and sends the
 * new depth to channel 0 of the sheet found by the activity's tag. The depth is persisted later,
 * when the activity saves its flags on pause.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.content.Context;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.NumericInputDialog;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

class ModulationDialog extends NumericInputDialog {
    final AnalogActivity activity;

    public ModulationDialog(AnalogActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.tts_modulation);
    }

    @Override // com.sec.musicstudio.common.dialog.NumericInputDialog
    protected int getDefaultValue() {
        return this.activity.modValue;
    }

    @Override // com.sec.musicstudio.common.dialog.NumericInputDialog
    protected int getMaxValue() {
        return 127;
    }

    @Override // com.sec.musicstudio.common.dialog.NumericInputDialog
    protected int getMinValue() {
        return 0;
    }

    /**
     * Returns false only when there is no document. Blank text, or a number equal to the current
     * depth, returns true with nothing changed.
     */
    @Override // com.sec.musicstudio.common.dialog.NumericInputDialog
    public boolean applyInput(String text) {
        ISolDoc doc = this.activity.getSolDoc();
        if (doc == null) {
            return false;
        }
        if (text.trim().length() > 0 && this.activity.modValue != Integer.parseInt(text)) {
            this.activity.modValue = Integer.parseInt(text);
            IMidiSheet sheet = (IMidiSheet) doc.findSheetFromTag(this.activity.sheetTag);
            if (sheet != null) {
                // A depth of 0 is always sent. A nonzero depth reaches the channel only when
                // modulation is switched on; otherwise it is just stored and used the next time
                // the switch is turned on.
                if (this.activity.modValue != 0) {
                    if (this.activity.modOn == 1) {
                        sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, this.activity.modValue, IChannel.PLAY_OPTION.NORMAL);
                    }
                } else {
                    sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, 0, IChannel.PLAY_OPTION.NORMAL);
                }
            }
            return true;
        }
        return true;
    }
}
