/*
 * Dialog that renames one region on its sheet. SimpleInputDialog calls validate on the entered
 * name, which rejects any name already used by a chunk on that sheet. applyInput then renames the
 * chunk and notifies the edit menu's host with event 7 and the sheet.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.text.InputFilter;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FilterFactory;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

class RenameRegionDialog extends SimpleInputDialog {
    final RegionEditMenu owner;
    private final ISheet sheet;
    private final IChunk chunk;

    public RenameRegionDialog(RegionEditMenu owner, Context context, ISheet sheet, IChunk chunk) {
        super(context);
        this.owner = owner;
        this.sheet = sheet;
        this.chunk = chunk;
    }

    @Override
    public int getPositiveTextId() {
        return R.string.rename;
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.region_name_aleady_exist);
    }

    @Override
    public boolean applyInput(String name) {
        this.sheet.rename(this.chunk, name);
        this.owner.host.notifyChanged(7, 0, this.sheet);
        return true;
    }

    @Override
    public boolean validate(String name) {
        // The region itself is among the sheet's chunks, so re-entering its current name is
        // rejected as well.
        return !this.owner.hasRegionNamed(name, this.sheet);
    }

    @Override
    public String getTitle() {
        return this.context.getResources().getString(R.string.rename);
    }

    @Override
    public String getInitialText() {
        // Prefills the region's current name extra, which is null for an unnamed region.
        return this.chunk.getExtra("name");
    }

    @Override
    public InputFilter[] getFilters() {
        // Passes 50 as the maximum input length.
        return FilterFactory.filtersWithMaxLength(50);
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.mtr_rename_region_rename;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.mtr_rename_region_cancel;
    }
}
