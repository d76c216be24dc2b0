/*
 * Hosts the horizontal list of song sections and wires a SectionListAdapter to the compose
 * activity as its listener. Mode changes switch the list between full height and content height
 * and are passed on to the adapter. Playback is followed through PositionListener: onMove reloads
 * the bar start times and resets the marker index, and onStart selects the latest section whose
 * start the playhead has passed. The remaining public methods forward scroll, selection, editing
 * and refresh requests to the list or the adapter.
 */
package com.sec.musicstudio.composer.drawing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.ComposeMode;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.DrawingComposeActivity;
import com.sec.musicstudio.composer.ModeListener;
import com.sec.musicstudio.composer.PositionListener;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.Vector;

public class SectionInfoFragment extends MusicianBaseFragment implements ModeListener, PositionListener {

    private SectionListAdapter adapter;
    private RelativeLayout listContainer;
    private Vector markers = new Vector<Long>();
    private int currentIndex = -1;
    RecyclerView horizontalList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.section_info_fragment, container, false);
        return rootView;
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is built here rather than in onCreateView because setUpList looks views up
        // through getView(), which only returns the root once onCreateView has returned.
        setUpList();
    };

    private void setUpList() {
        // create and set adapter

        adapter = new SectionListAdapter(getActivity());
        adapter.setListener(getComposeActivity());
        // get list container
        listContainer = (RelativeLayout) getView().findViewById(R.id.section_list);
        horizontalList = (RecyclerView) this.getView().findViewById(R.id.horizontal_recycler_view);

        // disable blinking animation
        RecyclerView.ItemAnimator itemAnimator = horizontalList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // create layout manager and set it to the list
        LinearLayoutManager layoutManager = new LinearLayoutManager(getComposeActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(layoutManager);

        // set adapter to the list
        horizontalList.setAdapter(adapter);

    }

    /**
     * Scans the markers from the end back to just after currentIndex and selects the latest one
     * that globalTime has passed. With markers [0, 2000, 4000], currentIndex -1 and a time of
     * 2500, index 2 fails and index 1 is selected. The selection only moves forward; going back
     * needs onMove to reset the index.
     */
    private void advanceMarker(long globalTime) {
        // Nothing is left to advance to once the last marker is current or no markers are loaded.
        if (markers == null || currentIndex + 1 >= markers.size()) {
            return;
        }
        for (int i = markers.size() - 1; i > currentIndex; i--) {
            long time = (Long) markers.get(i);
            if (globalTime > time && currentIndex != i) {
                adapter.selectSection(i, true);
                adapter.notifyItemChanged(i);
                // Both the new row and the previously current row are redrawn, so the old row
                // loses its selected look.
                adapter.notifyItemChanged(currentIndex);
                currentIndex = i;
                return;
            }
        }
    }

    public void setFullHeight(boolean full) {
        if (full) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the full layout fills the parent, and
            // the compact one wraps its content; both keep the same left margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.setMargins(getResources().getDimensionPixelSize(
                    R.dimen.composer_drawing_view_songform_listview_margin_l), 0, 0, 0);
            listContainer.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.setMargins(getResources().getDimensionPixelSize(
                    R.dimen.composer_drawing_view_songform_listview_margin_l), 0, 0, 0);
            listContainer.setLayoutParams(params);
        }
        // The expanded flag decides in the adapter whether each row's button list is shown.
        adapter.setExpanded(full);
    }

    @Override
    public void onStart(long time) {
        advanceMarker(time);
    }

    @Override
    public void onMove(long time) {
        currentIndex = -1;
        // After a seek, the bar times are reloaded and the index is reset, so the next onStart
        // searches from the first marker again.
        markers = ComposerManager.getInstance().getBarTimes();
    }

    @Override
    public void onStop(long time) {
    }

    public void setEditing(boolean editing) {
        adapter.setEditing(editing);
    }

    public void refresh() {
        adapter.reloadSections();
        adapter.notifyDataSetChanged();
    }

    private DrawingComposeActivity getComposeActivity() {
        return (DrawingComposeActivity) getActivity();
    }

    @Override
    public void onModeChanged(ComposeMode mode) {
        // The list takes full height in every mode except Normal and AdvanceDrawing.
        setFullHeight(ComposeMode.Normal != mode && ComposeMode.AdvanceDrawing != mode);
        adapter.setMode(mode);

    }

    public void scrollToItem(int pos) {
        horizontalList.scrollToPosition(pos);
    }

    public void selectItem(int pos) {
        // Passing false means the listener hears of a replacement only when pos differs from the
        // current selection.
        adapter.selectSection(pos, false);
        adapter.notifyItemChanged(pos);
    }

    public void scrollToLastItem() {
        // Posted to the list's queue instead of scrolling at once, so the scroll happens on a
        // later pass of the UI thread.
        horizontalList.post(new ScrollToLastTask(this));

    }

}
