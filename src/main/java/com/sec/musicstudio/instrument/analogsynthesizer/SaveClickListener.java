/*
 * Opens the save-as dialog for the preset shown in the spinner; if presetFiles is null or nothing
 * is selected, the click does nothing.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AnalogControlFragment fragment;
    SaveClickListener(AnalogControlFragment fragment){
        this.fragment=fragment;

    }
    @Override
    public void onClick(View view) {
        if (fragment.presetFiles != null) {

            Object selectedItem = fragment.presetSpinner.getSelectedItem();
            if (selectedItem != null) {
                String name = selectedItem.toString();
                // The selected item's text becomes the dialog's starting file name.
                SaveAsDialog saveAsDialog = new SaveAsDialog(fragment,fragment.getActivity(), name);
                ((AnalogActivity) fragment.getActivity()).showCustomDialog(saveAsDialog, true);
            }
        }
    }
}
