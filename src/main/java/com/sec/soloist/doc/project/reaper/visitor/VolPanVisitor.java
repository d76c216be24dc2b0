package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/**
 * Visits VOLPAN tag
 *
 */
public class VolPanVisitor extends AbstractVisitor implements Visitor {

    /**
     * VolPanVisitor callback
     *
     */
    public interface Callback {

        /**
         * Sets Track volume
         *
         * @param arg volume level
         */
        void onVolume(float arg);

        /**
         * Sets Track balance
         *
         * @param arg balance value
         */
        void onBalance(float arg);
    }

    private final Callback mCallback;

    /**
     * Constructor
     *
     * @param callback implemented Callback interface
     */
    public VolPanVisitor(Callback callback) {
        mCallback = callback;
    }

    /**
     * Visits VOLPAN tag
     *
     * @param elm VOLPAN tag
     */
    @Override
    public void visit(ReaperElement elm) {
        ensure(elm, "VOLPAN");
        List<String> params = elm.getParameters();
        int paramCount = params.size();
        // Missing parameters fall back to volume 1 and balance 0, and extra parameters are
        // ignored. A non-numeric balance throws from Float.parseFloat only after onVolume has
        // already been called.
        float volume = paramCount >= 1 ? Float.parseFloat(params.get(0)) : 1f;
        mCallback.onVolume(volume);
        float balance = paramCount >= 2 ? Float.parseFloat(params.get(1)) : 0f;
        mCallback.onBalance(balance);
    }
}
