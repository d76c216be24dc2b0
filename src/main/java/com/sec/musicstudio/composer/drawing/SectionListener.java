package com.sec.musicstudio.composer.drawing;

import com.sec.musicstudio.composer.state.ComposeContext;

/**
 * Callbacks from SectionListAdapter; either argument of onSectionReplaced may be null when no
 * valid selection exists.
 */
public interface SectionListener {
    /**
     * Handles section selection.
     */
    public void onSectionSelected(ComposeContext section);

    /**
     * Handles a change from one selected section to another.
     */
    public void onSectionReplaced(ComposeContext oldSection, ComposeContext newSection);

    /**
     * Handles changes of the section list.
     */
    public void onSectionsChanged();
}
