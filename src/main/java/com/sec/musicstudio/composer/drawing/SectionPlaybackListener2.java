/*
 * Gives rows rebuilt by replaceSection the same handling that SectionPlaybackListener gives rows
 * from reloadSections. Every event stores the time on the row. If an info view is bound, start
 * sets the progress time, move highlights it and stop removes the highlight. No view is bound
 * until the row is next bound by the adapter.
 */
package com.sec.musicstudio.composer.drawing;

import com.sec.musicstudio.composer.PositionListener;

class SectionPlaybackListener2 implements PositionListener {

    final SectionListAdapter adapter;
    final SectionRow section;

    SectionPlaybackListener2(SectionListAdapter adapter, SectionRow section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onStart(long time) {
        section.setPosition(time);
        if (section.getInfoView() != null) {
            section.getInfoView().setProgressTime(time);
        }
    }

    @Override
    public void onMove(long time) {

        section.setPosition(time);
        if (section.getInfoView() != null) {
            section.getInfoView().highlight(time);
        }

    }

    @Override
    public void onStop(long time) {

        section.setPosition(time);
        if (section.getInfoView() != null) {
            section.getInfoView().unhighlight(time);
        }

    }

}
