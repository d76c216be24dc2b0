/*
 * Process-wide singleton holding the multitrack timeline's zoom scale, scroll offset and snap
 * grid. toPixels and toUnits convert between timeline units and pixels at 2000 units per
 * multitrack_bar_width, scaled by the zoom unless ignoreScale is set. setScale clamps against
 * getMinScale, which needs a container set through setContainer, and commitScale rounds the
 * result; both notify ZoomListeners. Scroll changes go to ScrollListener2s. All listeners are held
 * through weak references, so registering does not keep them alive.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ZoomController {
    private static final String TAG = "sc:j:" + ZoomController.class.getSimpleName();
    /**
     * Created when the class loads, and the field initializers below read GlobalResources at that
     * point, so resources must be available before the first getInstance call.
     */
    private static final ZoomController INSTANCE = new ZoomController();
    private Float scale = Float.valueOf(1.0F);
    private float scrollOffset = 0.0F;
    private float gridUnit = 0.0F;
    private ArrayList<WeakReference<ZoomListener>> zoomListeners = new ArrayList();
    /**
     * Scratch list for refreshListeners: cleared entries are gathered here and removed after the
     * loop, because removing from zoomListeners mid-iteration would throw
     * ConcurrentModificationException.
     */
    private ArrayList<WeakReference<ZoomListener>> staleListeners = new ArrayList();

    private final Set<WeakReference<ScrollListener2>> scrollListeners = new LinkedHashSet();
    private ContractionModeProvider container;
    /**
     * Example: a 200 pixel bar width gives 0.1 pixels per unit and 10 units per pixel;
     * refreshDimensions recomputes both.
     */
    private float pixelsPerUnit = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width) / 2000.0F;
    private float unitsPerPixel = 2000.0F / GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width);
    private int densityDpi = GlobalResources.getResources().getDisplayMetrics().densityDpi;

    private ZoomController() {
    }

    public static ZoomController getInstance() {
        return INSTANCE;
    }

    public void setContainer(ContractionModeProvider container) {
        this.container = container;
    }

    public float toPixels(float units) {
        return toPixels(units, false);
    }

    /**
     * Example: at 0.1 pixels per unit, 2000 units at scale 2 give 400 pixels, or 200 with
     * ignoreScale.
     */
    public float toPixels(float units, boolean ignoreScale) {
        float factor = this.scale;
        if (ignoreScale)
            factor = 1.0F;
        if (this.pixelsPerUnit <= 0.0F)
            computeGridUnit();
        return factor * (this.pixelsPerUnit * units);
    }

    public float toUnits(float pixels) {
        return toUnits(pixels, false);
    }

    /**
     * Inverse of toPixels, dividing by the scale. Example: at 10 units per pixel, 400 pixels at
     * scale 2 give 2000 units.
     */
    public float toUnits(float pixels, boolean ignoreScale) {
        float factor = this.scale;
        if (ignoreScale)
            factor = 1.0F;
        if (this.unitsPerPixel <= 0.0F)
            computeGridUnit();
        return this.unitsPerPixel * pixels / factor;
    }

    /**
     * The grid is 2000 units divided by the beat length setting. Example: a beat length of 4 gives
     * a 500 unit grid.
     */
    public void computeGridUnit() {
        this.gridUnit = (2000.0F / StudioSettings.getInstance().getBeatLength());
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /**
     * Clamps to [getMinScale(), 4] unless unclamped is true. Listeners are notified whenever
     * the raw value differs, even if clamping restores the old scale.
     */
    public void setScale(float scale, boolean unclamped) {
        // Float.compareTo checks the raw request, so asking for the current scale does nothing.
        if (this.scale.compareTo(scale) != 0) {
            this.scale = scale;
            float minScale = getMinScale();
            if (!unclamped) {
                if (this.scale < minScale)
                    this.scale = minScale;
                else if (this.scale > 4.0F)
                    this.scale = 4.0F;
            }
            notifyScaleChanged();
        }
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Reloads both bar-width conversions and scales the scroll offset by the density ratio when
     * the density changes. Example: going from 320 to 480 dpi turns an offset of 100 into 150.
     */
    public void refreshDimensions() {
        this.pixelsPerUnit = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width) / 2000.0F;
        this.unitsPerPixel = 2000.0F / GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width);
        int newDensityDpi = GlobalResources.getResources().getDisplayMetrics().densityDpi;
        if (newDensityDpi != this.densityDpi) {
            float ratio = (float) newDensityDpi / this.densityDpi;
            this.scrollOffset = (ratio * this.scrollOffset);
            this.densityDpi = newDensityDpi;
        }
    }

    /**
     * Calls onRefresh on each live listener, then drops the entries whose listener has been
     * collected.
     */
    public void refreshListeners() {
        Iterator iterator = this.zoomListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            ZoomListener listener = (ZoomListener) reference.get();
            if (listener != null)
                listener.onRefresh();
            else
                this.staleListeners.add(reference);
        }

        Iterator staleIterator = this.staleListeners.iterator();
        while (staleIterator.hasNext()) {
            WeakReference staleReference = (WeakReference) staleIterator.next();
            this.zoomListeners.remove(staleReference);
        }

        this.staleListeners.clear();
    }

    /**
     * Passes the current, possibly clamped, scale; collected entries are skipped but not removed
     * here.
     */
    private void notifyScaleChanged() {
        Iterator iterator = this.zoomListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            ZoomListener listener = (ZoomListener) reference.get();
            if (listener != null)
                listener.onScaleChanged(this.scale.floatValue());
        }
    }

    public void commitScale() {
        // Truncates toward zero at two decimals. Example: 1.237 becomes 1.23. Listeners get
        // onScaleChanged with the rounded value before onScaleCommitted.
        float rounded = (int) (100.0F * this.scale.floatValue()) / 100.0F;
        this.scale = Float.valueOf(rounded);
        notifyScaleChanged();
        Iterator iterator = this.zoomListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            ZoomListener listener = (ZoomListener) reference.get();
            if (listener != null)
                listener.onScaleCommitted();
        }
    }

    public void addListener(ZoomListener listener) {
        this.zoomListeners.add(new WeakReference(listener));
    }

    /**
     * Removes only the first entry whose listener equals the given one; collected entries never
     * match.
     */
    public void removeListener(ZoomListener listener) {
        for (int i = 0; i < this.zoomListeners.size(); i++) {
            WeakReference reference = this.zoomListeners.get(i);
            if (listener.equals((ZoomListener) reference.get())) {
                this.zoomListeners.remove(reference);
                break;
            }
        }
    }

    /**
     * WeakReference does not override equals, so adding the same listener twice stores two
     * entries, and add always returns true.
     */
    public boolean addScrollListener(ScrollListener2 listener) {
        return this.scrollListeners.add(new WeakReference(listener));
    }

    /**
     * Removes every entry whose live listener equals the given one, and returns whether any was
     * removed.
     */
    public boolean removeScrollListener(ScrollListener2 listener) {
        boolean removed = false;
        Iterator iterator = this.scrollListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            ScrollListener2 registered = (ScrollListener2) reference.get();
            if ((registered == null) || (!registered.equals(listener)))
                continue;
            iterator.remove();
            removed = true;
        }
        return removed;
    }

    /**
     * Rounds to the nearest grid line when snapping is enabled, and an exact halfway value goes
     * down. Example: with a 500 grid, 760 leaves 260 and snaps to 1000, while 740 and 750 snap to
     * 500.
     */
    public float snapPosition(float position) {
        if (StudioSettings.getInstance().isEnabled()) {
            float grid = getGridUnit();
            float mod = position % grid;
            if (mod > grid / 2.0F)
                position = position + grid - mod;
            else
                position -= mod;
        }
        return position;
    }

    public float getGridUnit() {
        if (this.gridUnit <= 0.0F)
            computeGridUnit();
        return this.gridUnit;
    }

    /**
     * Zero means snapping is off; otherwise it is the grid truncated to whole ticks.
     */
    public long getSnapUnit() {
        long snapUnit = 0L;
        if (StudioSettings.getInstance().isEnabled())
            snapUnit = (long) getGridUnit();
        return snapUnit;
    }

    /**
     * Unlike snapPosition, this always rounds up to the next grid line. Example: with a 500 grid,
     * 740 becomes 1000 and 1000 stays 1000.
     */
    public long snapTicks(long ticks) {
        if (StudioSettings.getInstance().isEnabled()) {
            long grid = (long) getGridUnit();
            if (ticks % grid != 0L)
                ticks = ticks + grid - ticks % grid;
        }
        return ticks;
    }

    /**
     * Listeners hear only real changes, and receive both the new and the old offset.
     */
    public void setScrollOffset(float offset) {
        float oldOffset = this.scrollOffset;
        if (offset != oldOffset) {
            this.scrollOffset = offset;
            notifyScrollChanged(offset, oldOffset);
        }
    }

    public float getScrollOffset() {
        return this.scrollOffset;
    }

    /**
     * Iterator.remove drops collected listeners during the pass, which the LinkedHashSet iterator
     * allows.
     */
    private void notifyScrollChanged(float offset, float oldOffset) {
        Iterator iterator = this.scrollListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            ScrollListener2 listener = (ScrollListener2) reference.get();
            if (listener != null)
                listener.onOffsetChanged(offset, oldOffset);
            else
                iterator.remove();
        }
    }

    /**
     * The lowest allowed scale. When the container's contraction-mode span, converted at scale 1,
     * is wider than the container, this is the scale that makes it fit; otherwise, or without a
     * container, it is 1. Example: a 2000 pixel span in a 1000 pixel container gives 0.5.
     */
    public float getMinScale() {
        float minScale = 1.0F;
        if (this.container != null) {
            float spanPixels = toPixels(this.container.getEndPointForContractionMode() - this.container.getStartPointForContractionMode(), true);
            if (Float.compare(spanPixels, this.container.getContainerWidth()) > 0)
                minScale = this.container.getContainerWidth() / spanPixels;
        }
        return minScale;
    }
}
