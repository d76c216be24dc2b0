/*
 * Input dialog that saves the fragment's current preset under a new name. It proposes a name built
 * from the selected preset's base name, and on confirm calls owner.savePreset before letting
 * SimpleInputDialog finish.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.content.Context;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.musicstudio.common.image.ProjectSaver;

import org.json.JSONException;

import java.io.FileNotFoundException;

class SaveAsDialog extends SimpleInputDialog {
    String fileName;
    final AnalogControlFragment owner;
    SaveAsDialog(AnalogControlFragment owner,Context context, String name){
        super(context);
        this.owner=owner;
        fileName = name;
    }
    @Override
    public String getTitle() {
        return owner.getString(R.string.save_as);
    }

    @Override
    public String getInitialText() {
        // Only a dot after the first character strips an extension: "Bass.json" gives "Bass",
        // while ".json" is kept whole.
        int i = fileName.lastIndexOf(".");
        if (i > 0) {
            return ProjectSaver.getNextProjectName(fileName.substring(0, i), 64);
        } else {
            return ProjectSaver.getNextProjectName(fileName, 64);
        }
    }

    @Override
    public boolean applyInput(String str) {
        // When the proposal is left unchanged, getInitialText() runs a second time, and the result
        // of that call is the name that gets saved.
        if (str.equals(getInitialText())) {
            try {
                // A JSONException or a missing file is only logged, so the dialog still goes on
                // as usual.
                owner.savePreset(getContext(), getInitialText());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                owner.savePreset(getContext(), str);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The save outcome does not affect the return value, which comes from SimpleInputDialog.
        return super.applyInput(str);
    }
}
