/*
 * Turns the track list's segments into rows for a RecyclerView. Each segment gets a SectionRow
 * holding its time range, title, a playback listener registered with the compose activity, and one
 * numbered SectionItem button per section of the song. The button whose index equals the segment's
 * id is marked: mode 2 when that row is selected, 1 otherwise, and 0 for the rest. Binding
 * rebuilds the button views, the info view and the edit-state visibility. Selection changes run
 * through selectSection and setSelectedIndex, which refresh the button modes and notify the
 * SectionListener. As a drag-and-drop adapter, it moves segments in the track list after a drop
 * and rebuilds the rows.
 */
package com.sec.musicstudio.composer.drawing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.dnd.DndAdapter;
import com.sec.musicstudio.common.view.dnd.DndController;
import com.sec.musicstudio.composer.ComposeMode;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.DrawingComposeActivity;
import com.sec.musicstudio.composer.drawing.SectionInfoView.SectionInfoView;
import com.sec.musicstudio.composer.drawing.SectionInfoView.SectionListItem;
import com.sec.musicstudio.composer.state.ComposeContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionListAdapter extends RecyclerView.Adapter implements DndAdapter {

    Context context;
    /**
     * Rows built by reloadSections, read by position alongside the track list's segments.
     */
    ArrayList sections = new ArrayList();
    /**
     * Button titles, indexed by the song's section index.
     */
    private String[] labels = { "1", "2", "3", "4", "5", "6", "7", "8" };
    private SectionListener listener;
    private DndController dragHandle;
    /**
     * Position of the selected row, or -1 when none is selected.
     */
    int selectedIndex = -1;
    private boolean expanded = false;
    /**
     * Drag offsets passed to the drag controller on bind; -1 when no drag is in progress.
     */
    private int offsetX = -1;
    private int offsetY = -1;
    private boolean editing = false;
    /**
     * Read once at construction and used as the color value of every button.
     */
    private int beatsPerSection;
    private ComposeMode mode = ComposeMode.Normal;
    /**
     * One LayoutChangeScroller per scroll view, so attaching a holder again replaces its listener
     * instead of stacking another one.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new HashMap<View, View.OnLayoutChangeListener>();

    public SectionListAdapter(Context context) {
        super();
        this.context = context;
        beatsPerSection = ComposerManager.getInstance().getCurrentBar();
        reloadSections();
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((SectionViewHolder) holder, position);
    }

    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawingsection_list_item, parent, false);
        return new SectionViewHolder(this, view);
    }

    public void bindSection(SectionViewHolder holder, int position) {

        // Every lookup below indexes by getAdapterPosition(), so nothing is bound when it is -1.
        if (holder == null || holder.getAdapterPosition() == -1) {
            return;
        }

        holder.dndLayout.setItemPosition(holder.getAdapterPosition());
        // attachController must have run before any bind, because dragHandle is used here without
        // a null check.
        dragHandle.animateItem(holder.dndLayout, offsetX, offsetY, false);

        ViewGroup sectionList = holder.sectionList;

        if (sectionList != null) {
            // The button views are rebuilt from the row's model on each bind, so a recycled holder
            // keeps no buttons from its previous row.
            sectionList.removeAllViews();

            SectionRow section = (SectionRow) sections.get(holder.getAdapterPosition());
            ArrayList list = section.getButtons();

            for (Object i : list) {
                SectionItem modelItem = (SectionItem) i;
                sectionList.addView(createButtonView(modelItem));
            }
        }

        // The checked state comes from the track list's selection flags at this position.
        holder.checkableLayout.setChecked(ComposerManager.getInstance().getTrackList().getSelectionFlags()
                .get(position));
        bindSectionInfo(holder.sectionInfoView, (SectionRow) sections.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        updateEditState(holder, expanded);
        // This runs after updateEditState, so in AdvanceDrawing the non-clickable state of dimmed
        // rows overrides the clickable value set there; only the selected row stays fully opaque.
        if (mode == ComposeMode.AdvanceDrawing) {
            if (position == selectedIndex) {
                holder.sectionInfoView.setAlpha(1.f);
            } else {
                holder.sectionInfoView.setAlpha(0.3f);
                holder.sectionInfoView.setClickable(false);
            }
        } else {
            holder.sectionInfoView.setAlpha(1.f);

        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        attachHolder((SectionViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removing the scroller on detach stops it from scrolling a holder that is no longer on
        // screen.
        View scrollView = ((SectionViewHolder) holder).scrollView;
        if (scrollView != null) {
            View.OnLayoutChangeListener old = layoutListeners.remove(scrollView);
            if (old != null) {
                scrollView.removeOnLayoutChangeListener(old);
            }
        }
    }

    public void attachHolder(SectionViewHolder holder) {
        attachLayoutListener(holder);
    }

    private void attachLayoutListener(SectionViewHolder holder) {
        if (holder.scrollView != null && holder.sectionList != null) {
            // Any earlier scroller on this view is removed first, so only one is ever attached.
            View.OnLayoutChangeListener old = layoutListeners.remove(holder.scrollView);
            if (old != null) {
                holder.scrollView.removeOnLayoutChangeListener(old);
            }
            LayoutChangeScroller scroller = new LayoutChangeScroller(this, holder);
            layoutListeners.put(holder.scrollView, scroller);
            holder.scrollView.addOnLayoutChangeListener(scroller);
        }
    }

    final List getSections() {
        // Returns null when there is no track list; callers treat that as no rows.
        return ComposerManager.getInstance().getTrackList() != null ? ComposerManager
                .getInstance().getTrackList().getSegments()
                : null;
    }

    /**
     * Unregisters each old row's playback listener before clearing the rows, so discarded rows
     * stop receiving position updates. It then builds one row per non-null segment. When there is
     * no track list, the existing rows are left untouched.
     */
    public void reloadSections() {
        List pos = getSections();
        if (pos != null) {
            if (sections == null) {
                sections = new ArrayList();
            }
            for (Object o : sections) {
                SectionRow list = (SectionRow) o;
                if (getComposeActivity() != null) {
                    getComposeActivity().removePlaybackListener(list.getListener());
                }
            }
            sections.clear();
            int length = pos.size();
            for (int i = 0; i < length; i++) {
                ComposeContext section = (ComposeContext) pos.get(i);
                if (section == null) {
                    continue;
                }
                SectionRow list = new SectionRow();
                list.setStartPosition(ComposerManager.getInstance().startTimeOf(section));
                list.setEndPosition(ComposerManager.getInstance().endTimeOf(section));
                list.setTitle(section.getName());
                list.setListener(new SectionPlaybackListener(this, list));
                if (getComposeActivity() != null) {
                    getComposeActivity().addPlaybackListener(list.getListener());
                }
                // One button per section of the song, so every row shows the same numbered set.
                int tracksList = section.getSong().getSectionList().size();
                for (int j = 0; j < tracksList; j++) {
                    SectionItem item = this.createSectionButton(j, section);
                    list.getButtons().add(item);
                }
                this.sections.add(list);
            }

        }

    }

    /**
     * Rebuilds the row at index for a new segment, keeping the old row's color index and swapping
     * its playback listener for a new one. When the selection came from another row, that row's
     * button for its segment id is set back to mode 1, marked but not selected.
     */
    public void replaceSection(int oldIndex, int index, ComposeContext section) {
        if (section == null) {
            return;
        }
        // Read before the row is replaced, because the new row starts with color index 0.
        int bufferIndex = ((SectionRow) sections.get(index)).getColorIndex();
        if (getComposeActivity() != null) {
            getComposeActivity().removePlaybackListener(((SectionRow) sections.get(index)).getListener());
        }
        SectionRow list = new SectionRow();
        list.setStartPosition(ComposerManager.getInstance().startTimeOf(section));
        list.setEndPosition(ComposerManager.getInstance().endTimeOf(section));
        list.setTitle(section.getName());
        list.setColorIndex(bufferIndex);
        list.setListener(new SectionPlaybackListener2(this, list));
        if (getComposeActivity() != null) {
            getComposeActivity().addPlaybackListener(list.getListener());
        }
        int lenght = section.getSong().getSectionList().size();
        for (int i = 0; i < lenght; i++) {
            SectionItem item = this.createSectionButton(i, section);
            list.getButtons().add(item);
        }
        this.sections.set(index, list);
        if (index != oldIndex) {
            List pos = getSections();
            if (pos != null) {
                ((SectionItem) ((SectionRow) sections.get(oldIndex)).getButtons()
                        .get(((ComposeContext) pos.get(oldIndex)).getId())).setMode(1);
            }
        }

    }

    private DrawingComposeActivity getComposeActivity() {
        // Null when the adapter was built on another context; listener registration and progress
        // updates are then skipped.
        if (context instanceof DrawingComposeActivity) {
            return (DrawingComposeActivity) context;
        }
        return null;
    }

    /**
     * Builds the button for section index section of composeSection. Its mode is 2 if it matches
     * the segment's id and the segment's row is selected, 1 if it matches only, and 0 otherwise.
     * For example, a segment with id 2 at the selected position gets mode 2 on button 2 and mode 0
     * on every other button. Without a track list the button gets no mode and no click listener.
     */
    private SectionItem createSectionButton(int section, ComposeContext composeSection) {
        SectionItem button = new SectionItem();
        button.setTitle(new String(labels[section]));
        button.setColor(beatsPerSection);
        List pos = getSections();
        if (pos != null) {
            int index = pos.indexOf(composeSection);
            if (composeSection != null) {
                if (composeSection.getId() == section) {
                    button.setMode(selectedIndex == index ? 2 : 1);
                } else {
                    button.setMode(0);
                }
            }
            // The listener carries the button's index, which SectionClickListener uses to build
            // the replacement segment.
            button.setClickListener(new SectionClickListener(this, pos, composeSection, section));
        }

        return button;
    }

    private SectionListItem createButtonView(SectionItem modelItem) {
        SectionListItem buttonView = (SectionListItem) View.inflate(context, R.layout.section_list_item, null);
        if (buttonView == null) {
            return buttonView;
        }
        buttonView.setText(modelItem.getTitle());
        buttonView.setcolor(modelItem.getColor());
        // The same dimension is used for both width and height, making the button square;
        // LayoutChangeScroller relies on this size plus the bottom margin to find a button's
        // offset.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_section_list_item_w),
                context.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_section_list_item_w));
        lp.setMargins(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_section_list_item_margin_b));
        buttonView.setLayoutParams(lp);
        buttonView.setOnClickListener(modelItem.getClickListener());
        buttonView.setMode(modelItem.getMode());
        return buttonView;
    }

    private void bindSectionInfo(SectionInfoView container, SectionRow section, int position) {

        if (container == null) {
            return;
        }
        // The row keeps the bound view so its playback listener can update progress and
        // highlighting.
        section.setInfoView(container);
        container.setRange(section.getStartPosition(), section.getEndPosition());
        container.setText(section.getTitle());
        container.setSelected(false);

        // The tap listener captures the position at bind time.
        container.setOnClickListener(new SectionTapListener(this, position));
        DrawingComposeActivity activity = getComposeActivity();
        // Progress is only pushed to views that are not highlighted, so the highlight set by
        // playback is not overwritten.
        if (activity != null && !container.isHighlighted()) {
            container.setProgress(activity.getSolDoc().getPos());
        }
        container.setTextColor(position == selectedIndex ? true : false);
    }

    /**
     * Sets up one of three layouts. Collapsed hides the buttons and uses Normal mode. Expanded
     * without editing shows the buttons in Advance mode. Expanded while editing dims the row,
     * shows the checkbox and the fake view, and blocks taps on the info view. It also shows the
     * drag handle only when there is more than one segment.
     */
    private void updateEditState(SectionViewHolder holder, boolean expanded) {

        if (holder == null) {
            return;
        }

        if (expanded) {
            holder.sectionList.setVisibility(View.VISIBLE);
            if (editing) {
                holder.dimLayout.setAlpha(0.7f);
                List sections = getSections();
                if (sections == null || sections.size() == 1) {
                    holder.dndHandle.setVisibility(View.GONE);
                } else {
                    holder.dndHandle.setVisibility(View.VISIBLE);
                }
                holder.fakeView.setVisibility(View.VISIBLE);
                holder.sectionInfoView.setMode(ComposeMode.Edit);

                holder.sectionInfoView.setClickable(false);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.dimLayout.setAlpha(1.0f);
                holder.checkBox.setVisibility(View.GONE);
                holder.sectionInfoView.setClickable(true);
                holder.dndHandle.setVisibility(View.GONE);
                holder.fakeView.setVisibility(View.GONE);
                holder.sectionInfoView.setMode(ComposeMode.Advance);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.sectionInfoView.setClickable(true);
            holder.sectionInfoView.setMode(ComposeMode.Normal);
            holder.sectionList.setVisibility(View.GONE);
            holder.dimLayout.setAlpha(1.0f);
            holder.fakeView.setVisibility(View.GONE);
            holder.dndHandle.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is told of a replacement only when the index changes or r forces it. Both rows
     * are redrawn, and the new index is stored last. The order matters, because
     * getSectionAt(selectedIndex) must still name the previous segment when the listener is told.
     */
    public void selectSection(int index, boolean r) {
        if (index != selectedIndex || r) {
            notifySectionReplaced(getSectionAt(selectedIndex), getSectionAt(index));
        }

        notifyItemChanged(index);
        notifyItemChanged(selectedIndex);
        setSelectedIndex(index);
    }

    /**
     * Returns null for any index outside the segment list, including -1.
     */
    final ComposeContext getSectionAt(int index) {
        List p = ComposerManager.getInstance().getTrackList().getSegments();
        if (index >= 0 && index < p.size()) {
            return ((ComposeContext) p.get(index));
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the track list, not from the built rows.
        List pos = getSections();
        return pos != null ? pos.size() : 0;
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    private void notifySectionReplaced(ComposeContext oldSection, ComposeContext newSection) {
        if (listener != null) {
            listener.onSectionReplaced(oldSection, newSection);
        }
    }

    void notifySectionSelected(ComposeContext section) {
        if (listener != null) {
            listener.onSectionSelected(section);
        }
    }

    final void notifyListenerChanged() {
        if (listener != null) {
            listener.onSectionsChanged();
        }
    }

    public void setExpanded(boolean enable) {
        expanded = enable;
        notifyDataSetChanged();
    }

    public void setEditing(boolean isEditing) {
        editing = isEditing;
        dragHandle.setEnabled(editing);
        notifyDataSetChanged();
    }

    @Override
    public void attachController(DndController drugHandle) {
        this.dragHandle = drugHandle;
        // The controller is enabled to match the current editing state as soon as it is attached.
        drugHandle.setEnabled(editing);
    }

    @Override
    public void setDragPositions(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    @Override
    public void clearDragPositions(int from, int to) {
        // A drop first moves the segment, then clears the offsets, so later binds draw no drag
        // offset.
        swapSections(from, to);
        setDragPositions(-1, -1);
    }

    @Override
    public long getItemId(int positiong) {

        return super.getItemId(positiong);
    }

    /**
     * Swaps the color indexes of the two rows and remembers the selected segment. It then moves
     * the segment in the track list, re-renders it and rebuilds all rows. Finally it looks up
     * where the remembered segment now sits, so the selection follows it rather than staying at
     * the old position.
     */
    public void swapSections(int from, int to) {
        // Negative positions, such as a drag that ended nowhere, change nothing.
        if (from >= 0 && to >= 0) {
            int bufferIndex = ((SectionRow) sections.get(from)).getColorIndex();
            ((SectionRow) sections.get(from))
                    .setColorIndex(((SectionRow) sections.get(to)).getColorIndex());
            ((SectionRow) sections.get(to)).setColorIndex(bufferIndex);
            ComposeContext section = getSectionAt(selectedIndex);
            ComposerManager.getInstance().getTrackList().moveSegment(from, to);
            ComposerManager.getInstance().getTrackList().render();
            ComposerManager.getInstance().refresh();
            reloadSections();
            notifyDataSetChanged();
            selectSectionItem(section);
        }
    }

    /**
     * Recomputes every button's mode from the current selectedIndex, using the same 2, 1, 0 rule
     * as createSectionButton and matching rows to segments by position.
     */
    private void refreshButtons() {
        List sections = getSections();
        if (sections != null) {
            int length = sections.size();
            for (int i =0; i<length; i++) {
                ComposeContext section = (ComposeContext) sections.get(i);
                if (section == null) {
                    continue;
                }
                ArrayList array = ((SectionRow) this.sections.get(i))
                        .getButtons();
               int iterations = array.size();
                for (int j = 0; j<iterations; j++) {
                    SectionItem button = (SectionItem) array
                            .get(j);
                    if (section.getId() == j) {
                        button.setMode((selectedIndex == i) ? 2 : 1);
                    } else {
                        button.setMode(0);
                    }
                }
            }

        }
    }

    /**
     * Matches by identity; if the segment is not found, selectedIndex is left unchanged.
     */
    private void selectSectionItem(ComposeContext sectionModel) {
        List sections = getSections();
        if (sections != null) {
            int listLength = sections.size();
            for (int i = 0; i < listLength; i++) {
                ComposeContext replacement = (ComposeContext) sections.get(i);
                if (replacement == sectionModel) {
                    setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Every selection change goes through here, so the button modes always reflect the stored
        // index.
        refreshButtons();
    }

    public void setMode(ComposeMode mode) {
        this.mode = mode;
        // The mode is read on bind, and the rows are rebuilt; the views update only once the list
        // is notified.
        reloadSections();
    }

}
