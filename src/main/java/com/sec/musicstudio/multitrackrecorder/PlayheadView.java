/*
 * Keeps the playhead's time, places it on screen through ZoomController and turns drag deltas into
 * time. During a drag, timeToPixels adds each delta to currentTime when the result stays in range.
 * On release, while playing, PlayheadAnimHandler animates the time to ZoomController's snap point;
 * otherwise onAnimationEnd runs at once. Subclasses hook in through quantizeTime, onAnimationEnd
 * and isPlaying.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.DraggableImageView;
import com.sec.soloist.doc.iface.ISolDoc;

/**
 * Draggable playhead whose position is held as a time and drawn at the pixel offset
 * ZoomController gives for it.
 */
public class PlayheadView extends DraggableImageView {

    protected long                      currentTime;
    protected PlayheadAnimHandler       animHandler;
    private   float                     visibleWidth;
    private   SolDocProvider            solDocProvider;

    public PlayheadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animHandler = new PlayheadAnimHandler(this);
    }

    public PlayheadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animHandler = new PlayheadAnimHandler(this);
    }

    public void setTime(long time) {
        updateTime(time, false);
    }

    public void updateTime(long time, boolean forceUpdate) {
        // Quantizing before the comparison means two raw times that quantize alike cause no move
        // or redraw unless forceUpdate is set.
        time = quantizeTime(time);
        if (forceUpdate || (currentTime != time)) {
            currentTime = time;
            setTranslation(ZoomController.getInstance().toPixels(currentTime));
            invalidate();
        }
    }

    public void setVisibleWidth(float width) {
        visibleWidth = width;
    }

    /**
     * Returns the time unchanged here; a subclass's rounding is applied by updateTime before it
     * compares.
     */
    protected long quantizeTime(long time) {
        return time;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Stopping the animation first keeps its queued steps from overwriting the time the drag sets.
     */
    @Override
    protected void onDragStarted() {

        // Cancel any animation in progress
        animHandler.cancel();
        super.onDragStarted();
    }

    @Override
    protected long pixelsToTime(float delta) {
        return (long) ZoomController.getInstance().toUnits(delta);
    }

    protected boolean isTimeInRange(long delta) {
        // The allowed range is 0 to 1.2E6 * bpm / 120, computed in float: at 120 BPM the limit is
        // 1,200,000, at 60 BPM it is 600,000.
        return (currentTime + delta >= 0)
                && (currentTime + delta <= 1.2E6f * StudioSettings.getInstance().getBpm() / 120.0f);
    }

    @Override
    protected float timeToPixels(long delta) {
        // This updates currentTime as a side effect; a delta that would leave the range is dropped
        // and the pixels of the unchanged position are returned.
        if (isTimeInRange(delta)) {
            currentTime = currentTime + delta;
        }
        return ZoomController.getInstance().toPixels(currentTime);
    }

    @Override
    protected void onDragEnded() {

        // While playing, animate the playhead to the snapped position
        if (isPlaying()) {
            long toTime = (long) ZoomController.getInstance().snapPosition(currentTime);
            // Animates by the distance to the snapped time; a zero distance still runs the full
            // 300 ms before onAnimationEnd.
            animHandler.start(currentTime, toTime - currentTime);
        } else {
            onAnimationEnd();
        }
        super.onDragEnded();
    }

    protected boolean isPlaying() {
        return StudioSettings.getInstance().isEnabled();
    }

    public void setSolDocProvider(SolDocProvider solDocProvider) {
        this.solDocProvider = solDocProvider;
    }

    protected void onAnimationEnd() {
    }

    protected ISolDoc getSolDoc() {
        // Null until setSolDocProvider has been called with a provider.
        return solDocProvider != null ? solDocProvider.getSolDoc() : null;
    }
}
