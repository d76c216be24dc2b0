/*
 * Drag-and-drop list adapter for the track edit screen, with one row per TrackInfo. It works on
 * the list passed in, not a copy, and looks up each track's sheet in the ISolDoc by tag. getView
 * binds each row for one of two list types: in the button list, the delete, rename and instrument
 * buttons open a confirmation dialog or call into TrackEditActivity; in the check-box list, rows
 * can be ticked. A finished drag ends in moveTrack and a confirmed delete ends in removeTrack.
 * Both change the list, have TrackEditActivity update the document and send a
 * document-info-changed notification, while the remaining helpers count and collect the sheet tags
 * of selected tracks.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.common.instrument.PresetRestorer;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.common.view.dnd.DndBaseAdapter;
import com.sec.musicstudio.multitrackrecorder.region.RegionCloneView;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianAppContext.Command;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TrackEditListAdapter extends DndBaseAdapter {
    /**
     * These are the values compared with selectMode; the two count methods give MODE_SELECT
     * special treatment.
     */
    private int MODE_VIEW = 1;
    private int MODE_EDIT = 2;
    private int MODE_SELECT = 3;

    @Override
    public Object getItem(int position) {
        // Returns the TrackInfo at that row.
        return getTrack(position);
    }

    /**
     * Package-visible so the row listeners can cast it to TrackEditActivity.
     */
    Activity activity;
    /**
     * Set only by the five-argument constructor; otherwise it stays 0, which matches none of the
     * mode values.
     */
    private int selectMode;
    private ISolDoc doc;
    /**
     * Picks the set of controls in getView: 149 is the button list and 150 the check-box list; any
     * other value binds neither set.
     */
    private int listType;
    /**
     * This is the caller's own list, so moves and deletes change it in place and the caller sees
     * them.
     */
    private ArrayList<TrackInfo> tracks;

    public TrackEditListAdapter(Activity activity, ISolDoc doc, ArrayList<TrackInfo> tracks, int listType) {
        this.activity = activity;
        this.doc = doc;
        this.tracks = tracks;
        this.listType = listType;
    }

    public TrackEditListAdapter(Activity activity, ISolDoc doc, ArrayList<TrackInfo> tracks, int listType, int selectMode) {
        this.activity = activity;
        this.doc = doc;
        this.tracks = tracks;
        this.listType = listType;
        this.selectMode = selectMode;
    }

    @Override
    public void clearDragPositions(int fromPosition, int toPosition) {
        super.clearDragPositions(fromPosition, toPosition);
        moveTrack(fromPosition, toPosition);
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    public TrackInfo getTrack(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the TrackInfo object rather than its position, which is why hasStableIds can
        // return true across drags; two tracks with equal hash codes would share an id.
        return tracks.get(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // There is a single view type, so every row is a track_edit_item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TrackItemViewHolder holder;
        View view = convertView;
        // A null or ImageView convertView gets a freshly inflated row and holder; any other
        // recycled view must already carry a TrackItemViewHolder tag.
        if (view == null || view instanceof ImageView) {
            holder = new TrackItemViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.track_edit_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.ins_icon);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_bt);
            holder.nameView = (TextView)  view.findViewById(R.id.track_name);
            holder.renameButton = (ImageView) view.findViewById(R.id.rename_btn);
            // Sets the hover popup type on each of the three row buttons.
            SamsungApiDelegate.getInstance().setHoverPopupType(holder.renameButton, 1);
            holder.instrumentButton = (ImageView) view.findViewById(R.id.change_instrument_btn);
            SamsungApiDelegate.getInstance().setHoverPopupType(holder.instrumentButton, 1);
            holder.deleteButton = (ImageView) view.findViewById(R.id.delete_btn);
            SamsungApiDelegate.getInstance().setHoverPopupType(holder.deleteButton, 1);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.selected);
            holder.dimLayout = (RelativeLayout) view.findViewById(R.id.dim_layout);
            holder.freezeIcon = (ImageView) view.findViewById(R.id.freeze_icon);
            holder.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
            holder.downloadDimLayout = view.findViewById(R.id.download_dim_layout);
            holder.regionContainer = (RelativeLayout) view.findViewById(R.id.rvs);
            holder.dragHandle = (ImageView) view.findViewById(R.id.dnd_handle);
            view.setTag(holder);
        }
        final TrackInfo track = tracks.get(position);
        // This is null when no sheet in the document has the tag; the checks below then skip the
        // download, dim and freeze state.
        ISheet sheet = doc.findSheetFromTag(track.sheetTag);
        // Read back from the tag for both new and recycled rows.
        holder = (TrackItemViewHolder) view.getTag();
        switch (listType) {
            // list with delete, rename and instrument buttons
            case 149:
                // Each button's parent is shown or hidden, not the button itself.
                if (holder.deleteButton != null) {
                    ((View) holder.deleteButton.getParent()).setVisibility(View.VISIBLE);
                }
                if (holder.renameButton != null) {
                    ((View) holder.renameButton.getParent()).setVisibility(View.VISIBLE);
                }
                if (holder.instrumentButton != null) {
                    // Shown only for an unfrozen MIDI sheet whose "PackageName" extra resolves to
                    // a PresetRestorer instrument; each button goes with its word (its parent),
                    // and a hidden one keeps its place so the rows' buttons line up.
                    if (sheet != null && sheet instanceof IMidiSheet && !sheet.isFrozen() &&
                            InstrumentRegistry.findByName(sheet.getExtra("PackageName")) instanceof PresetRestorer) {
                        ((View) holder.instrumentButton.getParent()).setVisibility(View.VISIBLE);
                    }  else {
                        ((View) holder.instrumentButton.getParent()).setVisibility(View.INVISIBLE);
                    }
                }
                // The button list never shows check boxes.
                if (holder.checkBox != null) {
                    holder.checkBox.setVisibility(View.GONE);
                }
                break;
            // list with check boxes
            case 150:
                // In the check-box list all three button parents are GONE, so they take no space.
                if (holder.deleteButton != null) {
                    ((View) holder.deleteButton.getParent()).setVisibility(View.GONE);
                }
                if (holder.renameButton != null) {
                    ((View) holder.renameButton.getParent()).setVisibility(View.GONE);
                }
                if (holder.instrumentButton != null) {
                    ((View) holder.instrumentButton.getParent()).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // The download icon and its dim layer show only while the sheet's ActivationResult reports
        // the instrument as not installed.
        if (sheet != null) {
            updateVisibility(sheet, holder.downloadIcon, holder.downloadDimLayout);
        }
        holder.icon.setImageBitmap(track.icon);
        // Cleared first so that a recycled row does not keep another track's regions.
        holder.regionContainer.removeAllViews();
        for (RegionCloneView rv : track.regions) {
            // A view can have only one parent, so each RegionCloneView is detached from its
            // previous row before being attached here.
            if (rv.getParent() != null) {
                rv.detach();
            }
            rv.attachTo(holder.regionContainer);
            ViewGroup.LayoutParams params = rv.getLayoutParams();
            // The unscaled width comes from the view's tag, which must be an Integer or the cast
            // throws.
            params.width = ((Integer) rv.getTag());
            params.height = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height);
            rv.setLayoutParams(params);
            rv.setVisibility(View.VISIBLE);
            // With the pivot at the left edge, zoom scales the region from its start; for example,
            // width 400 at scale 0.5 draws 200 px from the left.
            rv.setPivotX(0.0F);
            rv.setLayoutParamsForNameView(params.width);
            rv.setScaleX(ZoomController.getInstance().getScale());
        }
        holder.nameView.setText(track.customName);
        // Being selected lets a long name scroll when the layout uses marquee ellipsizing.
        holder.nameView.setSelected(true);

        switch (listType) {
            case 149:
                // Reads the system accessibility flag, defaulting to 0 when it is unset; the
                // spoken description is set only while the flag is 1.
                boolean accessibilityOn = android.provider.Settings.Secure.getInt(activity.getContentResolver(),
                        android.provider.Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
                if(accessibilityOn) {
                    String cadString = track.customName + ", " +
                            activity.getResources().getString(R.string.reorder) + ", " +
                            activity.getResources().getString(R.string.double_tap_and_hold_then_drag_to_reorder);
                    view.setContentDescription(cadString);
                }
                // One touch listener is shared by all three buttons, while the click listeners are
                // created on every bind so that each carries this row's position.
                TrackTouchFadeListener tp = new TrackTouchFadeListener(this);
                holder.deleteButton.setOnTouchListener(tp);
                holder.deleteButton.setOnClickListener(new TrackDeleteClickListener(this, position));
                holder.renameButton.setOnTouchListener(tp);
                holder.renameButton.setOnClickListener(new TrackRenameClickListener(this, position));
                holder.instrumentButton.setOnTouchListener(tp);
                holder.instrumentButton.setOnClickListener(new TrackInstrumentClickListener(this, position));
                holder.dragHandle.setOnClickListener(new TrackDragHandleClickListener(this));
                break;
            case 150:
                if (holder.checkBox != null) {
                    // A box can be ticked only when the sheet has at least one chunk and the track
                    // is armed; otherwise it is disabled and unticked, with its visibility left as
                    // it was.
                    if (countChunks(track.sheetTag) > 0 && track.isArmed()) {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.checkBox.setChecked(track.isSelected());
                        holder.checkBox.setEnabled(true);
                    } else {
                        holder.checkBox.setEnabled(false);
                        holder.checkBox.setChecked(false);
                    }
                }
                break;
            default:
                break;
        }
        // Marks the row whose sheet is the document's focused sheet; a null reference leaves the
        // marker unchanged, and a null referent marks rows whose sheet is also null.
        WeakReference<ISheet> focusedSheet = doc.getSelectedSheet();
        if (focusedSheet != null) {
            if (focusedSheet.get() == sheet){
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
        }
        if (sheet != null && sheet.getTrack() != null) {
            ActivationResult activationResult = SheetDisplayUtil.getSheetDisplay(activity, sheet);
            ITrack iTrack = sheet.getTrack();
            // The row is dimmed when the track is not audible, the sheet is frozen or the
            // ActivationResult is not activated; the freeze icon depends on isFrozen alone.
            if ((iTrack != null && !iTrack.isAudible()) || sheet.isFrozen() || ! activationResult.isActivated()) {
                holder.dimLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dimLayout.setVisibility(View.INVISIBLE);
            }
            if (sheet.isFrozen()) {
                holder.freezeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.freezeIcon.setVisibility(View.INVISIBLE);
            }
        }
        // The bound row is handed to DndBaseAdapter last, and its result is what the list shows.
        return super.getView(position, view, parent);
    }

    public void moveTrack(int src, int dest) {
        // Negative positions do nothing; an index past the end throws from the ArrayList.
        if (src >= 0 && dest >= 0) {
            TrackInfo movedTrack = tracks.get(src);
            // Because the track is removed before it is inserted, dest is an index into the
            // shortened list: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B].
            tracks.remove(src);
            tracks.add(dest, movedTrack);
            // The adapter refreshes first, then TrackEditActivity reorders the document's sheets
            // to the new tag order, and the change notification goes out last.
            notifyDataSetChanged();
            ((TrackEditActivity) activity).reorderSheets(getAllTags());
            MusicianAppContext.getInst().notify(getClass().getSimpleName(), Command.CMD_DOC_INFO_CHANGED, null, null);
        }
    }

    public void setTrackSelected(int position, boolean isSelected) {
        TrackInfo track = tracks.get(position);
        // Selecting a track mutes it unless its colorIndex is 1, and deselecting always unmutes
        // it; selecting a track with colorIndex 2 mutes it, while one with colorIndex 1 stays
        // unmuted.
        if(!isSelected || track.colorIndex == 1) {
            track.setMuted(false);
        } else {
            track.setMuted(true);
        }
        track.setSelected(isSelected);
    }

    /**
     * Changes only the selected flag; unlike setTrackSelected, it leaves mute untouched.
     */
    public void selectAll(boolean isSelected) {
        for (TrackInfo track : tracks) {
            track.setSelected(isSelected);
        }
    }

    /**
     * Counts tracks whose sheet has at least one chunk: in MODE_SELECT each such track qualifies,
     * otherwise only armed ones, and with mustBeSelected only the selected ones among them. For
     * example, three tracks with chunks, two armed and one of those selected, give 2 outside
     * MODE_SELECT, or 1 with mustBeSelected.
     */
    public int countSelected(boolean mustBeSelected) {
        int total = 0;
        for (TrackInfo track : tracks) {
            if (countChunks(track.sheetTag) > 0) {
                if (selectMode == MODE_SELECT) {
                    if (!mustBeSelected) {
                        total++;
                    } else if (track.isSelected()) {
                        total++;
                    }
                } else if (track.isArmed()) {
                    if (!mustBeSelected) {
                        total++;
                    } else if (track.isSelected()) {
                        total++;
                    }
                }
            }
        }
        return total;
    }

    /**
     * Uses the same rule as countSelected, but only for tracks whose colorIndex is 1.
     */
    public int countSelectableTracks(boolean mustBeSelected) {
        int total = 0;
        for (TrackInfo track : tracks) {
            if (track.colorIndex == 1) {
                if (countChunks(track.sheetTag) > 0) {
                    if (selectMode == MODE_SELECT) {
                        if (!mustBeSelected) {
                            total++;
                        } else if (track.isSelected()) {
                            total++;
                        }
                    } else if (track.isArmed()) {
                        if (!mustBeSelected) {
                            total++;
                        } else if (track.isSelected()) {
                            total++;
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Returns 0 when no sheet has the tag or when the sheet's chunk array is null or empty; the
     * document is searched again on every call.
     */
    public int countChunks(String sheetTag) {
        int count = 0;
        ISheet sheet = doc.findSheetFromTag(sheetTag);
        if(sheet != null) {
            IChunk[] chunks = sheet.getChunks();
            if(chunks != null && chunks.length > 0) {
                count = chunks.length;
            }
        }
        return count;
    }

    /**
     * Tags come in list order and include every selected track, whatever its chunk count or armed
     * state, unlike the count methods.
     */
    public String[] getSelectedTags() {
        ArrayList<String> selectedTags = new ArrayList();
        for (TrackInfo track : tracks) {
            if (track.isSelected()) {
                selectedTags.add(track.sheetTag);
            }
        }
        return selectedTags.toArray(new String[selectedTags.size()]);
    }

    public String[] getUnselectedTags() {
        ArrayList<String> unselectedTags = new ArrayList();
        for (TrackInfo track : tracks) {
            if (!track.isSelected()) {
                unselectedTags.add(track.sheetTag);
            }
        }
        return unselectedTags.toArray(new String[unselectedTags.size()]);
    }

    /**
     * The order follows the rows; moveTrack passes this list to TrackEditActivity.reorderSheets.
     */
    public ArrayList getAllTags() {
        ArrayList<String> tags = new ArrayList();
        for (TrackInfo track : tracks) {
            tags.add(track.sheetTag);
        }
        return tags;
    }

    /**
     * getView passes the download icon and its dim layout; both are hidden when the
     * ActivationResult is installed and shown otherwise.
     */
    public void updateVisibility(ISheet sheet, ImageView selectButton, View dimLayout) {
        ActivationResult result = SheetDisplayUtil.getSheetDisplay(activity, sheet);
        if (result.isInstalled()) {
            selectButton.setVisibility(View.GONE);
            dimLayout.setVisibility(View.GONE);
        } else {
            selectButton.setVisibility(View.VISIBLE);
            dimLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows the confirmation: Delete removes the track at position and Cancel cancels
     * the dialog, and a touch outside cancels it too.
     */
    void confirmDelete(int position) {
        AlertDialog.Builder confirmationDialogBuilder = new AlertDialog.Builder(activity);
        confirmationDialogBuilder.setMessage(activity.getResources().getString(R.string.track_deleted));
        confirmationDialogBuilder.setPositiveButton(R.string.delete,
                new TrackDeleteConfirmListener(this, position));
        confirmationDialogBuilder.setNegativeButton(R.string.cancel,
                new TrackDeleteCancelListener(this));
        AlertDialog confirmationDialog = confirmationDialogBuilder.create();
        confirmationDialog.setCanceledOnTouchOutside(true);
        confirmationDialog.show();
    }

    /**
     * Does nothing on an empty or null list; otherwise position must be a valid index.
     */
    void removeTrack(int position) {
        if (tracks != null && tracks.size() > 0) {
            ArrayList<Integer> deletedPositions = new ArrayList();
            deletedPositions.add(position);
            ((TrackEditActivity) activity).deleteTrack(tracks.get(position).sheetTag);
            // The tag was read for deleteTrack before this removal, since it comes from the list
            // entry.
            tracks.remove(position);
            notifyDataSetChanged();
            MusicianAppContext.getInst().notify(getClass().getSimpleName(), Command.CMD_DOC_INFO_CHANGED, null, null);
        }
    }
}
