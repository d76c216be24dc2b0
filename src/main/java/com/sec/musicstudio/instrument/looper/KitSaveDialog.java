/*
 * Saves the looper's current loops as a named kit through KitManager, along with the sheet's
 * arranges and kit type. The dialog starts with the last export path, strips characters not
 * allowed in file names, and rejects a name whose .lkp file already exists. Advanced kits also
 * store patterns, the sheet's looper samples and links.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.text.InputFilter;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FilterFactory;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.musicstudio.kit.KitManager;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.loops;

class KitSaveDialog extends SimpleInputDialog {
    final LooperActivity activity;

    public KitSaveDialog(LooperActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.save_kit);
    }

    @Override
    public String getInitialText() {
        return KitManager.getInstance().getLastExportPath();
    }

    @Override
    public InputFilter[] getFilters() {
        // The pattern matches runs of *, /, \, ?, ', :, <, >, | and ", so none of them can be
        // typed into the name.
        return FilterFactory.filtersWithPattern("[\\*/\\\\\\?':<>\\|\"]+");
    }

    @Override
    public boolean validate(String text) {
        // Returns false, so the name is refused, when a .lkp kit of this name already exists in
        // the export directory. The error text then comes from getErrorMessage.
        return !FileUtils.fileExist(KitManager.getExportDirectory() + text + ".lkp");
    }

    @Override
    public boolean applyInput(String text) {
        // An empty name saves nothing and returns false.
        if((text == null) || (text.equals(""))) {
            return false;
        }

        final loops loops = activity.looper.getLoops();
        if(loops == null) {
            // With no loops loaded, nothing is saved but true is still returned.
            return true;
        }

        // The kit is stored under the name given, with the current metronome BPM.
        loops.setName(text);
        loops.setTempo(activity.looper.getMetronome().getBPM());

        extras extra = new extras();
        extra.setArranges(LooperUtils.readArranges(activity.getCurrentSheet()));
        extra.setKitType(activity.getKitType());
        // Only advanced kits carry patterns, samples and links; other kit types store arranges and
        // kit type only.
        if (activity.getKitType().equals("advanced")) {
            extra.setPatterns(((LooperUtils.readPatterns(activity.getCurrentSheet()))));
            final ISheet sheet = activity.getCurrentSheet();
            if (sheet != null) {
                extra.setSamples(sheet.getExtra("looper_samples"));
            }
            extra.setLinks(LooperUtils.readLinks(activity.getCurrentSheet()));
        }

        // The toast after this is shown whatever saveKit does, because its result is not checked.
        KitManager.getInstance().saveKit(text, loops, extra);

        Toast.makeText(activity.themeContext, activity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
        return  true;
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.file_name_already_in_use);
    }
}
