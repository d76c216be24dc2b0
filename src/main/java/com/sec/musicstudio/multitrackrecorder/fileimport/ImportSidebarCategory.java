/*
 * Lists the kinds of sidebar entries. Each carries a string resource id that getLabelResId
 * returns, and the sidebar uses the kind to group removable-storage entries and choose analytics
 * ids.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.musicstudio.R;

enum ImportSidebarCategory {
    MIDI_FRAG(R.string.import_category_midi),
    AUDIO_FRAG(R.string.import_category_audio),
    EXPLORER_FRAG(R.string.import_category_device_storage),
    SDCARD_FRAG(R.string.import_category_sdcard),
    USB_FRAG(R.string.import_category_usb),
    DAW_FRAG(R.string.import_category_daw);

    private final int labelResId;

    ImportSidebarCategory(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
