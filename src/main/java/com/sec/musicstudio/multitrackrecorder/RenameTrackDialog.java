/*
 * Renames one track row. The constructor finds the row's TrackInfo at the adapter position and,
 * through its tag, the document sheet. applyInput writes the name to both, marks the document
 * dirty and refreshes the adapter. A length of 1 to 30 characters is enforced by both the input
 * filter and validate.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.text.InputFilter;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FilterFactory;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

class RenameTrackDialog extends SimpleInputDialog {
    final TrackEditActivity activity;
    private ISheet mSheet;
    private TrackInfo trackInfo;

    public RenameTrackDialog(TrackEditActivity trackEditActivity, Context themeContext, int position) {
        super(themeContext);
        this.activity = trackEditActivity;
        this.trackInfo = trackEditActivity.trackAdapter.getTrack(position);
        ISolDoc solDoc = trackEditActivity.getSolDoc();
        // mSheet stays null when there is no document or the row has no tag; a rename then changes
        // only the TrackInfo.
        if (!(solDoc == null || this.trackInfo.sheetTag == null)) {
            this.mSheet = solDoc.findSheetFromTag(this.trackInfo.sheetTag);
        }
    }

    @Override
    public int getPositiveTextId() {
        return R.string.rename;
    }

    @Override
    public String getTitle() {
        return this.context.getResources().getString(R.string.rename);
    }

    @Override
    public String getInitialText() {
        // The starting text is the sheet's display title, which is fetched with mSheet even when
        // it is null.
        return SheetDisplayUtil.getSheetDisplay(this.activity, this.mSheet).getTitle();
    }

    @Override
    public InputFilter[] getFilters() {
        return FilterFactory.filtersWithMaxLength(30);
    }

    @Override
    public boolean validate(String s) {
        int nameLength = s.length();
        // Repeats the 30-character limit of the filter and also rejects an empty name, so "" fails
        // and a 30-character name passes.
        if (nameLength < 1 || nameLength > 30) {
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        return String.format(this.context.getResources().getString(R.string.invalid_track_name), Integer.valueOf(30));
    }

    @Override
    public boolean applyInput(String name) {
        if (name == null) {
            return false;
        }
        if (this.mSheet != null) {
            this.mSheet.setCustomName(name);
        }
        this.trackInfo.customName = name;
        ISolDoc solDoc = this.activity.getSolDoc();
        if (solDoc != null) {
            // Marks the document changed so the new name counts as an edit to save.
            solDoc.setDirty();
        }
        // Redraws the list so the row shows customName at once.
        this.activity.trackAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onNegativeClicked() {
        super.onNegativeClicked();
    }
}
