/*
 * A crop window overlaid on a sample's waveform that the user can drag as a whole or resize with
 * its left and right handles. The window's position and size are held in pixels, as translationX
 * and layout width, inside an area of areaWidth pixels. They are converted to and from sample
 * positions in proportion to the selected slot's original file length. While a drag is in progress
 * the host's zoom is updated live. When a drag ends, a delayed runnable marks the sheet dirty and
 * sends the new sample range to the slot's crop call, whose success callback passes the confirmed
 * range back to the host's zoom. The host must be set with setICropViewSupporter before any range,
 * touch or crop method runs, because they dereference it without a null check.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.soloist.doc.iface.IAudioSlot.OnResult;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;

public class CropView extends RelativeLayout {
    static final String TAG = CropView.class.getSimpleName();

    /**
     * Supplies the sampler, the activity and zoom updates; it stays null until
     * setICropViewSupporter is called.
     */
    WaveEditHost supporter;
    private ImageView outlineView;
    CropResizingHandleView leftHandle, rightHandle;
    /**
     * Pixel width of the whole sample area; 0 maps to sample 0 and areaWidth maps to the slot's
     * original file length.
     */
    private float areaWidth;
    /**
     * Raw screen X of the previous touch event; 0 means no drag is recorded, and the move branch
     * then does nothing.
     */
    private float touchX;
    /**
     * Smallest window width in pixels that either handle may resize down to.
     */
    private int minWidth;
    private Paint fillPaint = new Paint(), tintFilterPaint = new Paint();
    /**
     * Reused by every onDraw call instead of being allocated on each frame.
     */
    private Rect waveRect = new Rect(), backgroundRect = new Rect(), marginRect = new Rect();

    /**
     * Each handle's resize is ignored while the opposite handle is being dragged, so only one edge
     * moves at a time.
     */
    boolean leftDragging = false, rightDragging = false;
    Handler handler = new Handler();

    public CropView(Context context) {
        super(context);
        initViews(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.sampler_crop_handler, this);

        // ViewGroups skip onDraw by default; without this the translucent fill would never be
        // painted.
        setWillNotDraw(false); // call onDraw

        minWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_min_w);
        areaWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_w);

        outlineView = (ImageView) findViewById(R.id.outline);

        leftHandle = (CropResizingHandleView) findViewById(R.id.left_handle);
        // Type 1 selects the left-edge branch of resizeByHandle; type 2 selects the right-edge
        // branch.
        leftHandle.setType(1);
        leftHandle.setTranslationX(0);
        leftHandle.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // do nothing
            }
        });
        leftHandle.setResizingHandlerListener(new SlotActionListener() {
            @Override
            public void start() {
                leftDragging = true;
            }

            @Override
            public void stop() {
                // The commit runs 60 ms later, but the dragging flag is cleared at once;
                // updateCrop(true) then takes the view's current right edge as the crop end.
                AnalyticsUtil.sendEventData("1780", null);
                invalidate();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        supporter.getActivity().markSheetDirty();
                        updateCrop(true);
                    }
                }, 60);
                leftDragging = false;
            }

            @Override
            public void selectSlot(int delta) {
                if(!rightDragging)
                    resizeByHandle(delta, leftHandle.getType());
            }
        });

        rightHandle = (CropResizingHandleView) findViewById(R.id.right_handle);
        rightHandle.setType(2);
        // Places the right handle so that its right side meets the area's right edge.
        rightHandle.setTranslationX(areaWidth
                - getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_resizing_handler_w));
        rightHandle.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // do nothing
            }
        });
        rightHandle.setResizingHandlerListener(new SlotActionListener() {
            @Override
            public void start() {
                rightDragging = true;
            }

            @Override
            public void stop() {
                AnalyticsUtil.sendEventData("1781", null);
                invalidate();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        supporter.getActivity().markSheetDirty();
                        updateCrop(true);
                    }
                }, 60);

                rightDragging = false;
            }

            @Override
            public void selectSlot(int delta) {
                if(!leftDragging)
                    resizeByHandle(delta, rightHandle.getType());
            }
        });
    }

    public void setRange(long start, long end) {
        // An end of 0 means no end is known, so the slot's full original length is used and
        // committed to the slot; with no slot selected, end stays 0.
        if(end == 0){
            ISampler sampler = supporter.getSampler();
            if(sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
                ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
                end = slot.getOriginalFileLength();
                cropSlot(start, end, true);
            }
        }
        // Example: with an original length of 480000 samples and areaWidth of 960, start 120000
        // gives 240 px, end 360000 gives 720 px, and the width is 480.
        long startPixel = samplesToPixels(start);
        long endPixel = samplesToPixels(end);
        long width = endPixel - startPixel;

        setTranslationX(startPixel);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) width;
        setLayoutParams(params);

        // Re-pins the right handle to the window's new right edge.
        rightHandle.setTranslationX(width
                - getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_resizing_handler_w));
        supporter.updateZoom(startPixel, endPixel, true, true);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && (ev.getX() <= 0 || ev.getX() >= getWidth()) && leftDragging && rightDragging) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves while dragging, so a
                // view-relative X would shift with every translation.
                touchX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchX != 0) {
                    int dx = 0;
                    // The candidate left edge is the current translation plus the finger movement
                    // since the last event.
                    dx += (int) (getTranslationX() + ev.getRawX() - touchX);

                    // The result is clamped to [0, areaWidth - width]. Example: areaWidth 960,
                    // width 200, translation 700 and a move of +100 give 800, clamped to 760, so
                    // diff is 60.
                    if (dx < 0)
                        dx = 0;

                    // NEVER MOVE out of audio slot area
                    if (dx > (int) areaWidth - getWidth())
                        dx = (int) areaWidth - getWidth();

                    int diff = dx - (int) getTranslationX();
                    setTranslationX(getTranslationX() + diff);

                    // large jumps skip the zoom update
                    if (diff <= 300 && diff >= -300) {
                        supporter.updateZoom(getTranslationX(), getTranslationX()+getWidth(), false, false);
                    }

                    invalidate();
                    // Storing the latest X makes each move apply only the movement since the
                    // previous event.
                    touchX = ev.getRawX();
                }
                break;
            // Up, cancel and every other action end the drag and commit after 50 ms with isEdit
            // false, which keeps the slot's playback length.
            case MotionEvent.ACTION_UP:
            default:
                touchX = 0;
                invalidate();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        supporter.getActivity().markSheetDirty();
                        updateCrop(false);
                    }
                }, 50);
                break;
        }
        return true;
    }

    /**
     * dx is the handle's movement in pixels. Type 1 moves the left edge by dx and shrinks the
     * width by dx, keeping the right edge fixed; type 2 changes only the width.
     */
    protected void resizeByHandle(int dx, int type) {
        ViewGroup.LayoutParams params = getLayoutParams();
        switch (type) {
            case 1:
                params.width = getWidth() - dx;
                // The left edge cannot go below 0. Example: translation 100, width 300 and dx -150
                // would give -50, so dx becomes -100, the width 400 and the translation 0.
                if ((int) (getTranslationX() + dx) <= 0) {
                    dx = (int) -getTranslationX();
                    params.width = getWidth() - dx;
                }

                if ((int) getTranslationX() + dx > areaWidth - minWidth) {
                    dx = (int) (areaWidth - minWidth - getTranslationX());
                    params.width = getWidth() - dx;
                }

                // Recomputing dx from the clamped width keeps the right edge fixed. Example: width
                // 300, minWidth 80 and dx 250 give a width of 50, raised to 80, so dx becomes 220.
                if (params.width < minWidth) {
                    params.width = minWidth;
                    dx = getWidth() - params.width;
                }
                setTranslationX((int) (getTranslationX() + dx));

                break;
            case 2:
                params.width = getWidth() + dx;
                if (params.width < minWidth) {
                    params.width = minWidth;
                }

                // This clamp runs after the minimum check, so the area bound wins over minWidth.
                if ((int) getTranslationX() + getWidth() + dx > areaWidth) {
                    params.width = (int) (areaWidth - getTranslationX());
                }
                break;
        }
        // Uses params.width, because getWidth still returns the old size until the new layout is
        // applied.
        rightHandle.setTranslationX(params.width - rightHandle.getWidth());
        supporter.updateZoom((int) getTranslationX(), (int) getTranslationX() + params.width, true, false);
        setLayoutParams(params);
        invalidate();
    }

    /**
     * Does nothing until a host is set and a slot is selected; the slot number indexes slotColors.
     */
    public void refreshTint() {
        if (supporter != null) {
            int slotNum = SampleSlotRegistry.getInstance().getSelectedSlot();
            if (slotNum != -1) {
                setTint(SampleSlotRegistry.slotColors[slotNum]);
            }
        }
    }

    /**
     * colorId is a color resource id. The outline drawable is multiplied by that color, and the
     * fill uses the same color at reduced opacity.
     */
    private void setTint(int colorId) {
        final int color = getResources().getColor(colorId);
        Drawable d = getContext().getDrawable(R.drawable.sc_sampler_crop);
        d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        outlineView.setBackground(d);

        leftHandle.setTint(colorId);
        rightHandle.setTint(colorId);
        
        tintFilterPaint.setColorFilter(new LightingColorFilter(color, 0));
        fillPaint.setColor(color);
        // Alpha 76 of 255 is about 30% opacity; it must follow setColor, which also sets the
        // alpha.
        fillPaint.setAlpha(76);
    }

    /**
     * The background fill is inset by bgMarginL horizontally and by marginT vertically; dimensions
     * are read from resources on every draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        final int marginLr = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_real_margin_lr);
        final int marginT = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_real_margin_t);
        final int bgMarginL = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_bg_margin_l);
        final int waveXOffset = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_wave_offset);

        marginRect.set(marginLr, marginT, getWidth() - marginLr, getHeight()
                - marginT);

        waveRect.set((int) getTranslationX() + marginLr + waveXOffset, 0,
                (int) getTranslationX() + getWidth() - marginLr + waveXOffset,
                getHeight());

        backgroundRect.set(bgMarginL, marginT, getWidth() - bgMarginL,
                getHeight() - marginT);

        canvas.drawRect(backgroundRect, fillPaint);
        super.onDraw(canvas);
    }

    /**
     * Converts the window's pixel edges to samples. With isEdit true (a handle resize) the end
     * comes from the right edge; with false (a whole-window move) the end is the start plus the
     * slot's playback length, so only the start shifts.
     */
    private void updateCrop(boolean isEdit) {
        float right = getTranslationX() + getWidth();

        long left = pixelsToSamples((int) getTranslationX()), rightSamples = pixelsToSamples((int) right);

        if(!isEdit) {
            ISampler sampler = supporter.getSampler();
            if(sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1){
                ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
                if(slot != null){
                    rightSamples=left+slot.getPlaybackFileLength();
                }
            }
        }

        cropSlot(left, rightSamples, isEdit);
    }

    /**
     * Does nothing without a sampler, a selected slot or a slot object. On success, the callback
     * re-reads the selected slot and sends its reported crop start and end, converted to pixels,
     * to the host's zoom; errors and progress are only logged.
     */
    private void cropSlot(long left, long rightSamples, final boolean isEdit) {
        ISampler sampler = supporter.getSampler();
        if(sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1){
            ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
            Log.e(TAG, "Crop, start :"+left+", end :"+rightSamples);
            if(slot != null) {
                slot.crop(left, rightSamples, new OnResult() {
                    @Override
                    public void onSuccess() {
                        ISampler sampler = supporter.getSampler();
                        if(sampler != null){
                            ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
                            if(slot != null){
                                Log.e(TAG, "Crop, onSuccess start :"+slot.getCropStart()+", end :"+slot.getCropEnd());
                                supporter.updateZoom(samplesToPixels(slot.getCropStart()), samplesToPixels(slot.getCropEnd()), isEdit, true);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Log.e(TAG, "crop onError");
                    }

                    @Override
                    public void onProgress(int progress) {
                        Log.e(TAG, "crop progress : "+progress);
                    }
                });
            }
        }
    }

    /**
     * Proportional mapping: samples = originalLength × pixels / areaWidth, truncated. Example: 240
     * px of 960 with 480000 samples gives 120000. Returns 0 when no sampler or no slot is
     * selected.
     */
    public long pixelsToSamples(float pixels) {
        long samples = 0;
        ISampler sampler = supporter.getSampler();
        if(sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1){
            ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
            samples = (long) ( slot.getOriginalFileLength()*(1.0f*pixels)/areaWidth);
        }

        return samples;
    }

    /**
     * Inverse of pixelsToSamples, also truncating; it returns 0 when no sampler or no slot is
     * selected.
     */
    private long samplesToPixels(long samples) {
        long pixels = 0;
        ISampler sampler = supporter.getSampler();
        if(sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1){
            ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
            long fullLength = slot.getOriginalFileLength();
            pixels = (long) (samples * areaWidth / fullLength);
        }
        return pixels;
    }

    /**
     * Must run before setRange, touch handling or any crop commit, all of which use the host.
     */
    public void setICropViewSupporter(WaveEditHost sup) {
        this.supporter = sup;
    }



}
