package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Process-wide singleton that converts between timeline units and pixels. One multitrack_bar_width
 * in pixels equals 2000 units at scale 1.
 */
public class ZoomController {
    private static final String TAG = "sc:j:" + ZoomController.class.getSimpleName();
    private static final ZoomController INSTANCE = new ZoomController();
    private Float scale = Float.valueOf(1.0F);
    private float scrollOffset = 0.0F;
    private float gridUnit = 0.0F;
    /**
     * Listeners are held weakly, so registering does not keep a view alive. Dead entries are
     * pruned only by refreshListeners.
     */
    private ArrayList<WeakReference<ZoomListener>> zoomListeners = new ArrayList();
    private ArrayList<WeakReference<ZoomListener>> staleListeners = new ArrayList();

    /**
     * WeakReference has identity equality, so the same listener added twice gives two entries.
     */
    private final Set<WeakReference<ScrollListener2>> scrollListeners = new LinkedHashSet();
    private ContractionModeProvider container;
    /**
     * A 200 px bar width gives 0.1 px per unit and 10 units per pixel.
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

    public float toPixels(float paramFloat) {
        return toPixels(paramFloat, false);
    }

    /**
     * Passing true ignores the zoom scale. At scale 2 with a 200 px bar, 2000 units become 400 px.
     */
    public float toPixels(float paramFloat, boolean paramBoolean) {
        float f = this.scale;
        if (paramBoolean)
            f = 1.0F;
        if (this.pixelsPerUnit <= 0.0F)
            computeGridUnit();
        return f * (this.pixelsPerUnit * paramFloat);
    }

    public float toUnits(float paramFloat) {
        return toUnits(paramFloat, false);
    }

    public float toUnits(float paramFloat, boolean paramBoolean) {
        float f = this.scale;
        if (paramBoolean)
            f = 1.0F;
        if (this.unitsPerPixel <= 0.0F)
            computeGridUnit();
        return this.unitsPerPixel * paramFloat / f;
    }

    public void computeGridUnit() {
        // 2000 units divided by the beat length; a beat length of 4 gives a grid of 500.
        this.gridUnit = (2000.0F / StudioSettings.getInstance().getBeatLength());
    }

    public void setScale(float paramFloat) {
        setScale(paramFloat, false);
    }

    /**
     * Clamps to [getMinScale(), 4] unless paramBoolean is true. Listeners are notified whenever
     * the raw value differs, even if clamping restores the old scale.
     */
    public void setScale(float paramFloat, boolean paramBoolean) {
        if (this.scale.compareTo(paramFloat) != 0) {
            this.scale = paramFloat;
            float f = getMinScale();
            if (!paramBoolean) {
                if (this.scale < f)
                    this.scale = f;
                else if (this.scale > 4.0F)
                    this.scale = 4.0F;
            }
            notifyScaleChanged();
        }
    }

    public float getScale() {
        return this.scale;
    }

    public void refreshDimensions() {
        this.pixelsPerUnit = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width) / 2000.0F;
        this.unitsPerPixel = 2000.0F / GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width);
        int i = GlobalResources.getResources().getDisplayMetrics().densityDpi;
        // Scroll offset is rescaled by the density ratio: 320 to 480 dpi multiplies it by 1.5.
        // Scroll listeners are not notified.
        if (i != this.densityDpi) {
            float f = (float) i / this.densityDpi;
            this.scrollOffset = (f * this.scrollOffset);
            this.densityDpi = i;
        }
    }

    public void refreshListeners() {
        Iterator localIterator1 = this.zoomListeners.iterator();
        while (localIterator1.hasNext()) {
            WeakReference localWeakReference1 = (WeakReference) localIterator1.next();
            ZoomListener localZoomListener = (ZoomListener) localWeakReference1.get();
            if (localZoomListener != null)
                localZoomListener.onRefresh();
            else
                this.staleListeners.add(localWeakReference1);
        }

        Iterator localIterator2 = this.staleListeners.iterator();
        while (localIterator2.hasNext()) {
            WeakReference localWeakReference2 = (WeakReference) localIterator2.next();
            this.zoomListeners.remove(localWeakReference2);
        }

        this.staleListeners.clear();
    }

    private void notifyScaleChanged() {
        Iterator localIterator = this.zoomListeners.iterator();
        while (localIterator.hasNext()) {
            WeakReference localWeakReference = (WeakReference) localIterator.next();
            ZoomListener localZoomListener = (ZoomListener) localWeakReference.get();
            if (localZoomListener != null)
                localZoomListener.onScaleChanged(this.scale.floatValue());
        }
    }

    public void commitScale() {
        // Truncates toward zero to two decimals: 1.2379 becomes 1.23. No clamping is applied.
        float f = (int) (100.0F * this.scale.floatValue()) / 100.0F;
        this.scale = Float.valueOf(f);
        notifyScaleChanged();
        Iterator localIterator = this.zoomListeners.iterator();
        while (localIterator.hasNext()) {
            WeakReference localWeakReference = (WeakReference) localIterator.next();
            ZoomListener localZoomListener = (ZoomListener) localWeakReference.get();
            if (localZoomListener != null)
                localZoomListener.onScaleCommitted();
        }
    }

    public void addListener(ZoomListener paramZoomListener) {
        this.zoomListeners.add(new WeakReference(paramZoomListener));
    }

    public void removeListener(ZoomListener paramZoomListener) {
        // Removes only the first matching entry.
        for (int i = 0; i < this.zoomListeners.size(); i++) {
            WeakReference localWeakReference = this.zoomListeners.get(i);
            if (paramZoomListener.equals((ZoomListener) localWeakReference.get())) {
                this.zoomListeners.remove(localWeakReference);
                break;
            }
        }
    }

    public boolean addScrollListener(ScrollListener2 paramScrollListener2) {
        return this.scrollListeners.add(new WeakReference(paramScrollListener2));
    }

    public boolean removeScrollListener(ScrollListener2 paramScrollListener2) {
        boolean bool = false;
        Iterator localIterator = this.scrollListeners.iterator();
        while (localIterator.hasNext()) {
            WeakReference localWeakReference = (WeakReference) localIterator.next();
            ScrollListener2 localScrollListener2 = (ScrollListener2) localWeakReference.get();
            if ((localScrollListener2 == null) || (!localScrollListener2.equals(paramScrollListener2)))
                continue;
            localIterator.remove();
            bool = true;
        }
        return bool;
    }

    /**
     * Rounds to the nearest grid line, with an exact half rounding down. With grid 500, 740
     * becomes 500 and 760 becomes 1000. The value is unchanged when snapping is disabled.
     */
    public float snapPosition(float paramFloat) {
        if (StudioSettings.getInstance().isEnabled()) {
            float f = getGridUnit();
            float mod = paramFloat % f;
            if (mod > f / 2.0F)
                paramFloat = paramFloat + f - mod;
            else
                paramFloat -= mod;
        }
        return paramFloat;
    }

    public float getGridUnit() {
        if (this.gridUnit <= 0.0F)
            computeGridUnit();
        return this.gridUnit;
    }

    /**
     * Returns 0 when snapping is disabled.
     */
    public long getSnapUnit() {
        long long1 = 0L;
        if (StudioSettings.getInstance().isEnabled())
            long1 = (long) getGridUnit();
        return long1;
    }

    /**
     * Always rounds up, unlike snapPosition: with grid 500, 501 becomes 1000.
     */
    public long snapTicks(long paramLong) {
        if (StudioSettings.getInstance().isEnabled()) {
            long l = (long) getGridUnit();
            if (paramLong % l != 0L)
                paramLong = paramLong + l - paramLong % l;
        }
        return paramLong;
    }

    public void setScrollOffset(float paramFloat) {
        float f = this.scrollOffset;
        if (paramFloat != f) {
            this.scrollOffset = paramFloat;
            notifyScrollChanged(paramFloat, f);
        }
    }

    public float getScrollOffset() {
        return this.scrollOffset;
    }

    private void notifyScrollChanged(float paramFloat1, float paramFloat2) {
        Iterator localIterator = this.scrollListeners.iterator();
        while (localIterator.hasNext()) {
            WeakReference localWeakReference = (WeakReference) localIterator.next();
            ScrollListener2 localScrollListener2 = (ScrollListener2) localWeakReference.get();
            if (localScrollListener2 != null)
                localScrollListener2.onOffsetChanged(paramFloat1, paramFloat2);
            else
                localIterator.remove();
        }
    }

    /**
     * If the contraction span at scale 1 is wider than the container, the minimum scale fits it
     * exactly: a 2000 px span in a 1000 px container gives 0.5. Otherwise it is 1.
     */
    public float getMinScale() {
        float minScale = 1.0F;
        if (this.container != null) {
            float f = toPixels(this.container.getEndPointForContractionMode() - this.container.getStartPointForContractionMode(), true);
            if (Float.compare(f, this.container.getContainerWidth()) > 0)
                minScale = this.container.getContainerWidth() / f;
        }
        return minScale;
    }
}
