/*
 * Builds and runs the multitrack region edit popup. Menu item ids are chosen from the document
 * state and shown in a PopupWindow, and a tap passes the row id through onEditAction into
 * performEdit. performEdit applies the edit to the selection inside one HistoryManager
 * transaction, then calls host.notifyChanged with the item id. Items 2 and 4 put cloned chunks
 * into pasteBuffer; item 1 later places them at the document position and keeps their relative
 * offsets. showPasteMenu is a separate popup that finishes a pending move through the region
 * controller, and the selection and paste buffer are plain lists that all these methods share.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.soldoc.SolDocConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RegionEditMenu {
    /**
     * The single popup this menu keeps; every path that creates a new one dismisses a
     * still-showing one first.
     */
    PopupWindow popup;
    final EditMenuHost host;
    final Context context;
    /**
     * The regions an edit acts on; in the shown code only onEditAction fills it, replacing it with
     * every region from getAllRegions.
     */
    private List<RegionEntry> selection = new ArrayList<>();
    /**
     * Cloned regions stored by items 2 and 4 and placed by item 1; a paste leaves it intact, so
     * the same content can be placed again, and it is cleared after items 5, 6, 7, 10 and 11.
     */
    List<RegionEntry> pasteBuffer = new ArrayList<>();

    public RegionEditMenu(Context context, EditMenuHost host) {
        this.context = context;
        this.host = host;
    }

    /**
     * Returns the item ids for menu type 1 without showing anything, though it still dismisses a
     * showing popup; any other type gives an empty list. Items 2, 4, 5 and 6 are always present.
     * Item 1 needs a non-empty selection, 11 needs isOverlappingSelection over all regions, and 8
     * and 12 need GlobalResources.isHdmeExists(). Item 7 needs exactly one region in the document,
     * and 10 is added when that region is in MIDI mode.
     */
    public ArrayList getMenuItems(int menuType) {
        ArrayList ret = new ArrayList();
        switch (menuType) {
            default:
                break;
            case 1:
                if ((this.popup != null) && (this.popup.isShowing())) {
                    this.popup.dismiss();
                }
                List<RegionEntry> regions = getAllRegions();
                if ((this.selection != null) && (this.selection.size() > 0))
                    ret.add(Integer.valueOf(1));
                if (this.isOverlappingSelection(regions))
                    ret.add(Integer.valueOf(11));
                ret.add(Integer.valueOf(2));
                ret.add(Integer.valueOf(4));
                ret.add(Integer.valueOf(5));
                ret.add(Integer.valueOf(6));
                if (GlobalResources.isHdmeExists()) {
                    ret.add(Integer.valueOf(8));
                    ret.add(Integer.valueOf(12));
                }
                // Example: a document with one MIDI region gets 7 and 10, while two regions get
                // neither, whatever their modes.
                if (regions.size() == 1) {
                    ret.add(Integer.valueOf(7));
                    RegionEntry region = regions.get(0);
                    if ((region != null) && (region.getMode() == ISheet.MODE_MIDI))
                        ret.add(Integer.valueOf(10));
                }
                break;
        }
        return ret;
    }

    /**
     * Shows the popup at x, y for type 1, or for type 2, which offers item 0 when any chunk exists
     * and item 1 when the selection is non-empty; other types do nothing. Type 1 uses the same
     * base items as getMenuItems but without 11, 8 and 12.
     */
    public void showMenu(int menuType, int x, int y) {
        ArrayList<Integer> items = new ArrayList<>();
        switch (menuType) {
            default:
                break;
            case 1:
                if ((this.popup != null) && (this.popup.isShowing())) {
                    this.popup.dismiss();
                }
                if ((this.selection != null) && (this.selection.size() > 0))
                    items.add(Integer.valueOf(1));
                items.add(Integer.valueOf(2));
                items.add(Integer.valueOf(4));
                items.add(Integer.valueOf(5));
                items.add(Integer.valueOf(6));
                List<RegionEntry> regions = getAllRegions();
                if (regions.size() == 1) {
                    items.add(Integer.valueOf(7));
                    RegionEntry region = regions.get(0);
                    if ((region != null) && (region.getMode() == ISheet.MODE_MIDI))
                        items.add(Integer.valueOf(10));
                }
                showPopup(x, y, new EditMenuAdapter(this.context, items));
                break;
            case 2:
                if (countAllChunks() > 0)
                    items.add(Integer.valueOf(0));
                if ((this.selection != null) && (this.selection.size() > 0))
                    items.add(Integer.valueOf(1));
                // An empty type 2 list shows no popup at all.
                if (items.size() != 0) {
                    // The condition reduces to the popup being non-null and showing, so a type 2
                    // request leaves an open popup in place instead of replacing it.
                    if (((this.popup == null) || (this.popup.isShowing())) && (this.popup != null))
                        break;
                    showPopup(x, y, new EditMenuAdapter(this.context, items));
                }
                break;
        }
    }

    /**
     * Sums source durations of wave-mode regions only, so MIDI regions add nothing, and reports
     * whether the total is above the document's audio limit; with no document it returns false.
     * Example: a limit of 600 with wave sources of 400 and 300 gives a total of 700, so the result
     * is true.
     */
    private boolean exceedsAudioLimit(List<RegionEntry> selection) {
        long selDuration = 0L;
        for (RegionEntry region : selection) {
            if (region.getMode() == ISheet.MODE_WAVE) {
                // A wave chunk's source must be an IPCMInfo, or this cast throws
                // ClassCastException.
                selDuration += ((IPCMInfo) region.chunk.getSource()).getDuration();
            }
        }
        ISolDoc sd = this.host.getSolDoc();
        if ((sd != null) && (sd.getAudioLimit() < selDuration)) {
            return true;
        }
        return false;
    }

    /**
     * Applies one item id to the document. Every path, early returns included, ends the
     * transaction begun here, so edits made before a mid-loop abort still stay grouped in one
     * history transaction.
     */
    private void performEdit(int itemId) {
        ISolDoc solDoc = this.host.getSolDoc();
        if (solDoc == null)
            return;
        HistoryManager.getInstance().beginTransaction();
        switch (itemId) {
            // Item 0 changes nothing here, because onEditAction has already filled the selection;
            // the host is still notified below.
            case 0:
                break;
            default:
                // Selection-based items need at least one region; the transaction is closed before
                // bailing out.
                if ((selection == null) || (selection.size() == 0)) {
                    HistoryManager.getInstance().endTransaction();
                    return;
                }
                // Items 2 and 4 replace the buffer rather than append to it, so each of them
                // starts a fresh set.
                if ((itemId == 2) || (itemId == 4))
                    pasteBuffer.clear();
                for (RegionEntry selRegion : this.selection) {
                    // Regions whose sheet tag no longer resolves to a sheet are skipped.
                    ISheet sheet = solDoc.findSheetFromTag(selRegion.tag);
                    if (sheet == null)
                        continue;
                    switch (itemId) {
                        case 2:
                            try {
                                // The clone keeps the buffer entry a separate object from the
                                // chunk on the sheet, which item 4 goes on to remove; a failed
                                // clone just skips that region.
                                IChunk copy = (IChunk) selRegion.chunk.clone();
                                pasteBuffer.add(new RegionEntry(
                                        selRegion.tag, copy.getStartPos(),
                                        copy, sheet.getMode()));
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Case 4 has no break: after buffering a clone it falls through to case 5
                        // and removes the region.
                        case 4:
                            try {
                                IChunk copy = (IChunk) selRegion.chunk.clone();
                                this.pasteBuffer.add(new RegionEntry(selRegion.tag,
                                        copy.getStartPos(), copy, sheet.getMode()));
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        case 5:
                            // An empty tag is the mark getAllRegions uses to skip a chunk, so a
                            // removed chunk no longer counts as a region even while still
                            // referenced.
                            selRegion.chunk.setTag("");
                            sheet.remove(selRegion.chunk);
                            break;
                        case 6:
                            // Refuses once the document already holds MAX_REGIONS chunks; splits
                            // already made for earlier regions in this loop remain.
                            if (solDoc.getAllChunkCnt() >= SolDocConst.MAX_REGIONS) {
                                HistoryManager.getInstance().endTransaction();
                                Toast.makeText(this.context, this.context.getResources().getString(R.string.too_many_regions, new Object[] { Integer.valueOf(SolDocConst.MAX_REGIONS) }), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Splits at the current document position, not at the region's own
                            // bounds.
                            sheet.split(solDoc.getPos());
                            break;
                        case 7:
                            // The dialog applies the name only when confirmed, and then notifies
                            // the host itself with event 7.
                            showRenameDialog(selRegion.chunk, sheet);
                            break;
                        case 8:
                            selRegion.chunk.setLoop(!selRegion.chunk.isLoop());
                            break;
                        case 10:
                            this.host.getRegionController().syncScrollPosition();
                            break;
                        case 12:
                            selRegion.chunk.setMute(!selRegion.chunk.isMute());
                            break;
                        case 1:
                        case 3:
                        default:
                    }
                }
                break;
            case 1:
                // Refuses when the buffer would push the chunk count past MAX_REGIONS; unlike the
                // split check, reaching exactly the maximum is allowed. Example: a maximum of 100,
                // with 98 chunks and 2 buffered, totals 100 and passes.
                if (solDoc.getAllChunkCnt() + this.pasteBuffer.size() > SolDocConst.MAX_REGIONS) {
                    HistoryManager.getInstance().endTransaction();
                    Toast.makeText(this.context, this.context.getResources().getString(R.string.too_many_regions, new Object[] { Integer.valueOf(SolDocConst.MAX_REGIONS) }), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The audio limit is checked against the total wave duration of the buffered
                // regions.
                if (this.exceedsAudioLimit(this.pasteBuffer)) {
                    HistoryManager.getInstance().endTransaction();
                    Toast.makeText(this.context,
                            String.format(host.getStudioActivity().getString(R.string.cant_paste_audio_file_longer_than),
                                    solDoc.getAudioLimit()),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // earliest start among the buffered regions whose sheet still exists
                long earliestStart = Long.MAX_VALUE;
                Iterator<RegionEntry> bufferIterator = this.pasteBuffer.iterator();

                while (bufferIterator.hasNext()) {
                    RegionEntry regionEntry = bufferIterator.next();
                    if (solDoc.findSheetFromTag(regionEntry.tag) == null)
                        continue;
                    earliestStart = regionEntry.startPos < earliestStart ? regionEntry.startPos : earliestStart;
                }
                // Each region keeps its distance from the earliest one and is anchored at the
                // document position. Example: buffered starts of 1000 and 1500 with position 4000
                // are pasted at 4000 and 4500. When no buffered sheet exists, nothing is pasted.
                for (RegionEntry regionEntry : pasteBuffer) {
                    ISheet sheet = solDoc.findSheetFromTag(regionEntry.tag);
                    if (sheet == null)
                        continue;

                    IChunk chunk = regionEntry.chunk;
                    // The chunk goes through the sheet's own copy slot, and paste then places that
                    // copy at the computed position.
                    sheet.copy(chunk);
                    long offset = regionEntry.startPos;
                    sheet.paste(solDoc.getPos() + offset - earliestStart);
                }
                break;
            case 11:
                // Hands every selected chunk to ChunkUtil.mergeMidiChunk, then pastes the
                // resulting chunk, marked selected, at its own start on the sheet of the first
                // selected region.
                if ((this.selection != null) && (this.selection.size() > 0)) {
                    ArrayList<IChunk> chunks = new ArrayList<IChunk>();

                    for (Iterator<RegionEntry> selectionIterator = this.selection.iterator(); selectionIterator.hasNext(); ) {
                        RegionEntry regionEntry = selectionIterator.next();
                        IChunk chunk = regionEntry.chunk;
                        chunks.add(chunk);
                    }

                    IChunk chunk = ChunkUtil.mergeMidiChunk(chunks.toArray(new IChunk[chunks.size()]));
                    ChunkUtil.setChunkSelected(chunk, true);
                    ISheet sheet = solDoc.findSheetFromTag(this.selection.get(0).tag);
                    if (sheet != null) {
                        long startPos = chunk.getStartPos();
                        sheet.paste(startPos, chunk);
                    }
                }
                break;
        }
        HistoryManager.getInstance().endTransaction();
        // After these items the selection and paste buffer are emptied, while items 1, 2, 4, 8 and
        // 12 keep the buffer for later pastes.
        if ((itemId == 5) || (itemId == 6) || (itemId == 7)
                || (itemId == 10) || (itemId == 11)) {
            if (this.selection != null)
                this.selection.clear();
            if (this.pasteBuffer != null)
                this.pasteBuffer.clear();
        }
        // A split also turns the mic amp setting on.
        if (itemId == 6)
            StudioSettings.getInstance().setMicAmpEnabled(true);
        // The host is told which item ran; the position is always 0 and no sheet object is passed.
        this.host.notifyChanged(itemId, 0, null);
    }

    /**
     * Shows the rename dialog only when the host allows popups; otherwise nothing happens.
     */
    private void showRenameDialog(IChunk chunk, ISheet sheet) {
        if (this.host.canShowPopup()) {
            SimpleInputDialog dialog = new RenameRegionDialog(this,
                    this.context, sheet, chunk);
            this.host.getStudioActivity().showCustomDialog(dialog, true);
        }
    }

    /**
     * Case-sensitive match against the name extra of each chunk on the given sheet. Chunks without
     * a name are ignored, and a sheet with no chunk array gives false; the rename dialog's
     * validation relies on this.
     */
    public boolean hasRegionNamed(String name, ISheet sheet) {
        boolean ret = false;
        IChunk[] chunks = sheet.getChunks();
        if (chunks != null) {
            for (IChunk chunk : chunks) {
                String chunkName = chunk.getExtra("name");
                if ((chunkName != null) && (name.equals(chunkName))) {
                    return true;
                }
            }
        }
        return ret;
    }

    // True when all given regions lie on one sheet of mode 1 and no other region
    // of that sheet starts or ends inside their combined span.
    private boolean isOverlappingSelection(List<RegionEntry> regions) {
        ISolDoc solDoc = this.host.getSolDoc();
        if ((solDoc == null) || (regions == null) || (regions.size() <= 1))
            return false;
        ISheet selectionSheet = null;
        HashMap map = new HashMap();
        long spanStart = Long.MAX_VALUE;
        long spanEnd = 0L;

        // Every region must resolve to the same sheet as the first. The loop also widens the span
        // so it runs from the earliest start to the latest start plus length.
        for (RegionEntry regionEntry : regions) {
            ISheet sheet = solDoc.findSheetFromTag(regionEntry.tag);
            if ((selectionSheet != null) && (!selectionSheet.equals(sheet)))
                return false;
            // The map serves only as a set of the selected chunks, so the scan below skips them.
            map.put(regionEntry.chunk, null);
            long chunkStartPos = regionEntry.chunk.getStartPos();
            long chunkLen = regionEntry.chunk.getLength();
            if (chunkStartPos < spanStart)
                spanStart = chunkStartPos;
            if (chunkStartPos + chunkLen > spanEnd)
                spanEnd = chunkStartPos + chunkLen;
            selectionSheet = sheet;
        }

        if ((selectionSheet != null) && (selectionSheet.getMode() == ISheet.MODE_MIDI)) {
            IChunk[] chunks = selectionSheet.getChunks();

            for (IChunk iChunk : chunks) {
                if (map.containsKey(iChunk))
                    continue;
                long chunkStart = iChunk.getStartPos();
                long chunkEnd = chunkStart + iChunk.getLength();
                // Only starts or ends strictly inside the span count. Example: with a span of 1000
                // to 3000, another chunk from 2500 to 3500 starts inside and gives false, while
                // one from 3000 to 4000 only touches the end and is allowed.
                if (((chunkStart < spanEnd) && (chunkStart > spanStart)) || ((chunkEnd > spanStart) && (chunkEnd < spanEnd)))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Collects every chunk on sheets whose tag is set and does not start with CTRL or EVENT,
     * skipping null chunks and chunks with an empty tag. Each entry holds the chunk object from
     * sheet.getChunks() with the sheet's tag and mode and the chunk's start.
     */
    public List<RegionEntry> getAllRegions() {
        ArrayList<RegionEntry> regionList = new ArrayList<RegionEntry>();
        if (this.host.getSolDoc() != null) {
            for (ISheet sheet : this.host.getSolDoc().getSheets()) {
                if (sheet == null)
                    continue;
                String tag = sheet.getTag();
                if ((tag == null) || (tag.startsWith("CTRL")) || (tag.startsWith("EVENT"))) {
                    continue;
                }
                for (IChunk chunk : sheet.getChunks()) {
                    if ((chunk == null) || ("".equals(chunk.getTag())))
                        continue;
                    regionList.add(new RegionEntry(tag, chunk.getStartPos(), chunk,
                            sheet.getMode()));
                }
            }
        }
        return regionList;
    }

    /**
     * Replaces any open popup with a new list popup, but only when host.canShowPopup(); otherwise
     * nothing is shown.
     */
    private void showPopup(int x, int y, ListAdapter adapter) {
        if ((this.popup != null) && (this.popup.isShowing()))
            this.popup.dismiss();
        if (this.host.canShowPopup()) {
            View popupView = View.inflate(this.context, R.layout.multitrack_edit_popup, null);
            // The root of the inflated layout must itself be a ListView, or this cast throws.
            ListView listView = (ListView) popupView;
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AbstractItemClickListener() {
                @Override
                public void onAction(AdapterView<?> parent, View view, int position, long id) {
                    // The row id, not its position, is taken as the menu item id.
                    onEditAction((int)id);
                }

                @Override
                protected String getEventName(AdapterView<?> parent, View view, int position, long id) {
                    // Analytics event names exist only for items 0 and 1; other ids return null.
                    String eventName = null;
                    switch ((int)id) {
                        default:
                            break;
                        case 0:
                            eventName = "0238";
                            break;
                        case 1:
                            eventName = "0239";
                            break;
                    }
                    return eventName;
                }
            });
            // The last argument makes the popup focusable.
            this.popup = new PopupWindow(popupView, this.context.getResources().getDimensionPixelSize(R.dimen.edit_popup_item_w), this.context.getResources().getDimensionPixelSize(R.dimen.edit_popup_h), true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            this.popup.setBackgroundDrawable(new BitmapDrawable());
            this.popup.setOutsideTouchable(true);
            // The y offset always comes from popup_margin_top.
            this.popup.showAtLocation(this.host.getAnchorView(), Gravity.LEFT | Gravity.CENTER_VERTICAL, x, this.context.getResources().getDimensionPixelSize(R.dimen.popup_margin_top));
        }
    }

    /**
     * Dismisses the popup and runs the item. For every id except 1 and 3, the default branch first
     * replaces the selection with all regions and then falls through, so those edits act on every
     * region in the document; 1 and 3 keep the current selection.
     */
    public void onEditAction(int itemId) {
        if ((this.popup != null) && (this.popup.isShowing()))
            this.popup.dismiss();
        switch (itemId) {
            default:
                this.selection.clear();
                this.selection.addAll(getAllRegions());
            case 1:
            case 3:
                performEdit(itemId);
                break;
        }
    }

    /**
     * Offers items 2 and 3 for a pending move. transaction is passed to commitMove unchanged.
     */
    public void showPasteMenu(int x, int y, final int transaction) {
        if ((this.popup != null) && (this.popup.isShowing()))
            this.popup.dismiss();
        // Without the host's permission no popup appears and no commit runs.
        if (this.host.canShowPopup()) {
            ListView listView = (ListView) View.inflate(this.context, R.layout.multitrack_edit_popup, null);
            ArrayList<Integer> items = new ArrayList<>();
            items.add(Integer.valueOf(2));
            items.add(Integer.valueOf(3));
            listView.setAdapter(new EditMenuAdapter(this.context, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ISolDoc solDoc = host.getSolDoc();
                    if (solDoc != null)
                        if (id == 2L) {
                            // Item 2 checks the chunk count with the paste buffer size, and the
                            // audio limit over all current regions. On failure it returns before
                            // the dismiss below, so the popup stays open.
                            if (solDoc.getAllChunkCnt() + pasteBuffer.size() > SolDocConst.MAX_REGIONS) {
                                Toast.makeText(context, context.getResources().getString(R.string.too_many_regions, new Object[]{Integer.valueOf(SolDocConst.MAX_REGIONS)}), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (exceedsAudioLimit(getAllRegions())) {
                                Toast.makeText(context,
                                        String.format(host.getStudioActivity().getString(R.string.cant_copy_audio_files_longer_than),
                                                solDoc.getAudioLimit()),
                                        Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            host.getRegionController().commitMove(transaction, 2);
                        } else {
                            // Any other row id commits through the one-argument commitMove.
                            host.getRegionController().commitMove(transaction);
                        }
                    // Dismissing here also fires the dismiss listener below, so commitMove(0, 3)
                    // follows every choice that gets this far, including when there is no
                    // document.
                    if ((popup != null) && (popup.isShowing()))
                        popup.dismiss();
                }
            });
            this.popup = new PopupWindow(listView, this.context.getResources().getDimensionPixelSize(R.dimen.edit_popup_item_w), this.context.getResources().getDimensionPixelSize(R.dimen.edit_popup_h), true);
            this.popup.setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
            this.popup.setOutsideTouchable(true);
            this.popup.showAtLocation(this.host.getAnchorView(), Gravity.LEFT | Gravity.CENTER_VERTICAL, x, this.context.getResources().getDimensionPixelOffset(R.dimen.popup_margin_top));
            // Any dismissal, whether by a tap outside, by a choice above or by another popup
            // replacing this one, calls commitMove(0, 3).
            this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    host.getRegionController().commitMove(0, 3);
                }
            });
        }
    }

    /**
     * Counts chunks on the same sheets getAllRegions uses, but it includes null and empty-tag
     * chunks and tolerates a null chunk array. showMenu type 2 offers item 0 only when this count
     * is positive.
     */
    private int countAllChunks() {
        int i = 0;
        if (this.host.getSolDoc() != null) {
            for (ISheet sheet : this.host.getSolDoc().getSheets()) {
                if (sheet != null) {
                    String tag = sheet.getTag();
                    if ((tag != null) && (!tag.startsWith("CTRL")) && (!tag.startsWith("EVENT"))) {
                        IChunk[] chunks = sheet.getChunks();
                        if (chunks != null)
                            i += chunks.length;
                    }
                }
            }
        }
        return i;
    }
}
