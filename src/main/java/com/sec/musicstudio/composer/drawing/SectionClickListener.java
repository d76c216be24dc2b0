/*
 * Handles a tap on one of a row's numbered buttons. The row's segment is replaced in the track
 * list by a new one built from the form index the button carries, and the track list is
 * re-rendered. The adapter then moves the selection to the new segment, rebuilds that row, and
 * tells its listener which segment is now selected.
 */
package com.sec.musicstudio.composer.drawing;

import android.view.View;

import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.composer.state.ComposeContextFactory;

import java.util.List;

class SectionClickListener implements android.view.View.OnClickListener {
    final SectionListAdapter adapter;
    final List sections;
    final ComposeContext section;
    final int index;

    SectionClickListener(SectionListAdapter adapter, List list, ComposeContext model, int index) {
        this.adapter = adapter;
        this.sections = list;
        this.section = model;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // A listener from an earlier bind can hold a segment that has since been replaced; in that
        // case it is no longer in the list and the tap is ignored.
        if (sections.indexOf(section) != -1) {
            ComposeContextFactory factory = new ComposeContextFactory();
            ComposeContext composeSection = factory.createByFormId(section.getSong(), index);
            int oldIndex = 0;
            // The replacement must happen before indexOf(composeSection) below, because the new
            // segment's position can only be found once it is in the list.
            ComposerManager.getInstance().getTrackList().replaceSegment(section, composeSection, true);
            ComposerManager.getInstance().getTrackList().render();
            // When nothing is selected, oldIndex stays 0, so replaceSection may reset row 0's
            // marked button.
            if (adapter.selectedIndex != -1) {
                oldIndex = adapter.selectedIndex;
            }
            adapter.selectSection(sections.indexOf(composeSection), true);
            adapter.replaceSection(oldIndex, sections.indexOf(composeSection),
                    composeSection);
            adapter.notifySectionSelected(composeSection);
        }
    }
}
