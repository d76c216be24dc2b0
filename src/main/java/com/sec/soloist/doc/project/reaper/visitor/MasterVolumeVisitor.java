/*
 * Reads master volume and balance from the element's first two parameters and reports both on
 * every visit. A missing parameter defaults to 1.0 for volume and 0.5 for balance.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class MasterVolumeVisitor extends AbstractVisitor implements Visitor {

    private final MasterVolumeVisitor$Callback mCallback;

    public MasterVolumeVisitor(MasterVolumeVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) {
        ensure(e, "MASTER_VOLUME");

        final List<String> params = e.getParameters();
        final int size = params.size();

        final float volume = (size >= 1) ? Float.parseFloat(params.get(0)) : 1.0f;
        // Volume is reported before balance is parsed, so a bad balance value throws after
        // onMasterVolume has already run.
        mCallback.onMasterVolume(volume);

        final float balance = (size >= 2) ? Float.parseFloat(params.get(1)) : 0.5f;
        mCallback.onMasterBalance(balance);
    }

}
