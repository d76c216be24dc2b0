/*
 * Binds one InstrumentView to a sheet and keeps the RegionView list that shows the sheet's chunks.
 * Setting the sheet, or the sheet and color together, rebuilds that list: old views are removed
 * from their container, then one RegionView per chunk is obtained from the region manager and
 * given the sheet, color and host, and finally the region edges are updated. The color is also
 * written into the sheet's "user.cmd.sheet_color" extra as a decimal string.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.multitrackrecorder.region.RegionHost;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;
import java.util.Iterator;

public class TrackRegionHolder {
    private int color;
    private final InstrumentView view;
    private ArrayList<RegionView> regions = new ArrayList();
    public final RegionHost regionManager;
    private ISheet sheet;

    public TrackRegionHolder(InstrumentView view, RegionHost regionManager, ISheet sheet, int color) {
        this.view = view;
        this.regionManager = regionManager;
        // The sheet must not be null, because applyColor and rebuildRegions both call it.
        setSheetAndColor(sheet, color);
    }

    public InstrumentView getView() {
        return this.view;
    }

    public void setSheet(ISheet sheet) {
        this.sheet = sheet;
        rebuildRegions();
    }

    public void setSheetAndColor(ISheet sheet, int color) {
        // The color is stored before setSheet so that the rebuilt regions pick it up.
        applyColor(sheet, color);
        setSheet(sheet);
    }

    private void applyColor(ISheet sheet, int color) {
        this.color = color;
        sheet.setExtra("user.cmd.sheet_color", Integer.toString(color));
    }

    public void rebuildRegions() {
        clearRegions();
        // getChunks must return an array here; an empty one leaves the track with no regions.
        for (IChunk chunk : this.sheet.getChunks()) {
            RegionView regionView = this.regionManager.getRegionManager().obtainRegionView();
            regionView.setSheetInfo(this.sheet, this.color, this.regionManager);
            this.regions.add(regionView);
            regionView.setRegionInfo(chunk);
        }
        this.regionManager.getRegionManager().updateRegionEdges();
    }

    public void clearRegions() {
        Iterator iterator = this.regions.iterator();
        while (iterator.hasNext()) {
            ((RegionView) iterator.next()).removeFromContainer();
        }
        this.regions.clear();
    }

    public ISheet getSheet() {
        return this.sheet;
    }

    /**
     * Only clears the selection; the views stay in their container.
     */
    public void deselectRegions() {
        Iterator iterator = this.regions.iterator();
        while (iterator.hasNext()) {
            ((RegionView) iterator.next()).setRegionSelection(false);
        }
    }
}
