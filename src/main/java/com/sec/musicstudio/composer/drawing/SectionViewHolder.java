/*
 * Holds the views of one row in the section list and attaches their listeners when the row is
 * created. Ticking the checkbox or clicking the row writes a selection flag into ComposerManager's
 * track list at the row's adapter position and then calls adapter.notifyListenerChanged. A scroll
 * listener copies the vertical offset of the row's scroll view into the matching SectionRow in
 * adapter.sections.
 */
package com.sec.musicstudio.composer.drawing;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.view.CheckableRelativeLayout;
import com.sec.musicstudio.common.view.dnd.DndItemLayout;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.drawing.SectionInfoView.SectionInfoView;

/**
 * Row holder for the section list. Every listener below reads its index from getAdapterPosition() when it fires and
 * does nothing while getAdapterPosition() returns -1.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Kept so the listeners can reach the adapter's sections and notify it after each selection
     * change.
     */
    final SectionListAdapter adapter;
    CheckableRelativeLayout checkableLayout;
    CheckBox checkBox;
    ScrollView scrollView;
    LinearLayout sectionList;
    SectionInfoView sectionInfoView;
    DndItemLayout dndLayout;
    ImageView dndHandle;
    RelativeLayout dimLayout;
    RelativeLayout fakeView;

    public SectionViewHolder(SectionListAdapter adapter, final View view)
    {
        super(view);
        this.adapter = adapter;

        sectionInfoView = (SectionInfoView) view.findViewById(R.id.sectioninfo_view);

        // A clickable view consumes the touches it receives, so taps on the info view do not pass
        // up to its parent.
        sectionInfoView.setClickable(true);

        checkableLayout = (CheckableRelativeLayout) view.findViewById(R.id.section_info_checkable_layout);
        checkBox = (CheckBox) view.findViewById(R.id.section_info_checkbox);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (getAdapterPosition() != -1)
                {
                    // This path stores isChecked as it is and does not update checkableLayout.
                    ComposerManager.getInstance().getTrackList().getSelectionFlags().set(getAdapterPosition(), isChecked);
                    adapter.notifyListenerChanged();
                }
            }
        });

        checkableLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // The row toggles only while the checkbox is shown; otherwise row clicks do
                // nothing.
                if (getAdapterPosition() != -1 && checkBox.getVisibility() == View.VISIBLE)
                {
                    // The new state comes from the stored flag rather than the checkbox: a stored
                    // false becomes true, which is then applied to both the layout and the flag.
                    boolean newState = !ComposerManager.getInstance().getTrackList().getSelectionFlags().get(getAdapterPosition()); // switch previous state. true or false.
                    checkableLayout.setChecked(newState);
                    ComposerManager.getInstance().getTrackList().getSelectionFlags().set(getAdapterPosition(), newState);
                    adapter.notifyListenerChanged();
                }
            }
        });

        dndLayout = (DndItemLayout) view.findViewById(R.id.item);
        sectionList = (LinearLayout) view.findViewById(R.id.settionlist);

        // Remember the scroll position of this row
        scrollView = (ScrollView) view.findViewById(R.id.section_scroll);
        // ViewTreeObserver scroll callbacks are shared by the whole view tree, so this can fire
        // for scrolling elsewhere; it always reads this row's own scrollView offset.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {
                if (getAdapterPosition() != -1)
                {
                    // Assumes the entry at this position is a SectionRow; any other type throws
                    // ClassCastException.
                    SectionRow sectionRow = (SectionRow) adapter.sections.get(getAdapterPosition());
                    sectionRow.setColorIndex(scrollView.getScrollY());
                }
            }
        });

        dndHandle = (ImageView) view.findViewById(R.id.dnd_handle);
        dndHandle.setOnTouchListener(new AbstractTouchListener()
        {
            @Override
            public boolean onAction(final View v, final MotionEvent event)
            {
                return false;
            }
        });

        dimLayout = (RelativeLayout) view.findViewById(R.id.dim_layout);
        fakeView = (RelativeLayout) view.findViewById(R.id.fake_view);
        fakeView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes every touch on fakeView, so views beneath it receive
                // none.
                return true;
            }
        });
    }
}
