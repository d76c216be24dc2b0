/*
 * Renders a slot's gain history as a tinted bitmap of vertical bars. refresh chooses the data
 * source and rebuilds the bitmap in drawWave, then invalidates. A true reload flag reads the
 * slot's recorder gains, and a false one reads the subclass's getGains. onDraw only draws that
 * bitmap, centred vertically. setISampler and setSlotId must be called before refresh, because
 * drawWave leaves the new bitmap blank when either is missing. onSizeChanged takes the new height
 * and redraws with the last reload flag, but the width stays at the crop-area dimension unless
 * setWidth changes it.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;

import java.util.List;
import java.util.Random;

public abstract class SampleWaveView extends View {

    /**
     * Only index 2 is read here, as the tint for the bitmap paint.
     */
    public static int[] waveLineColors = {
            R.color.sampler_wave_line_color_1, R.color.sampler_wave_line_color_2,
            R.color.sampler_wave_line_color_3, R.color.sampler_wave_line_color_4,
            R.color.sampler_wave_line_color_5};

    /**
     * Bars are drawn white into the bitmap, and the colour comes from bitMapPaint when the bitmap
     * is drawn onto the view.
     */
    private Paint linePaint = new Paint();
    private Paint bitMapPaint = new Paint();
    private Bitmap waveBitmap = null;
    /**
     * Divisor that turns the log-scaled gain in drawWave into pixels; it is read as a float
     * resource.
     */
    private float gainCharge;
    /**
     * -1 means no slot is chosen, and drawWave then draws nothing.
     */
    public int slotIndex = -1;
    public ISampler sampler;
    private int width;
    private int height;
    /**
     * Height of the wave bitmap, which is the view height minus the wave line margin; bars are
     * centred on half of it.
     */
    private int lineHeight;
    private boolean hideWave = false;
    /**
     * Last data-source flag passed to refresh, reused when the size changes.
     */
    private boolean reload;

    public SampleWaveView(Context context) {
        super(context);
        initResources();
    }

    public SampleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    private void initResources() {
        linePaint.setColor(Color.WHITE);
        bitMapPaint.setColor(getResources().getColor(
                waveLineColors[2]));
        // LightingColorFilter multiplies each channel by the slot colour and adds nothing, so
        // white bars take exactly that colour while transparent pixels stay transparent.
        ColorFilter colorFilter = new LightingColorFilter(
                getResources().getColor(waveLineColors[2]), 0x000000);
        bitMapPaint.setColorFilter(colorFilter);
        TypedValue waveCharge = new TypedValue();
        // The true argument resolves references, so getFloat reads the final value.
        getResources().getValue(R.dimen.sampler_wave_area_gain_coefficient, waveCharge, true);
        gainCharge = waveCharge.getFloat();
        width = getResources().getDimensionPixelSize(R.dimen.sampler_crop_area_w);
        height = getResources().getDimensionPixelSize(R.dimen.sampler_wave_area_h);
        lineHeight = height
                - getResources().getDimensionPixelSize(R.dimen.sampler_wave_line_margin);
    }

    private void drawWave(boolean isOptimized) {
        // A new bitmap replaces the old one before the early returns, so a missing sampler or slot
        // leaves an empty wave instead of the previous one. Bitmap.createBitmap rejects a width or
        // lineHeight of zero or less.
        waveBitmap = Bitmap.createBitmap(width, lineHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(waveBitmap);
        if (sampler == null) {
            return;
        }
        ISampleSlot slot = null;
        if (slotIndex != -1) {
            slot = sampler.getSampleSlot(slotIndex);
        }
        if (slot == null) {
            return;
        }
        List<Float> data = null;
        if (isOptimized) {
            data = slot.getRecorderGains();
        } else {
            // The returned duration is not used here; the call is only made before getGains.
            getDuration();
            data = getGains();
        }
        // Each entry takes two columns of this many pixels, so visibleGainCount is how many
        // entries fit across width.
        int gains = getResources().getDimensionPixelSize(R.dimen.sampler_wave_gain_gab);
        if (data != null) {
            int m_DataSize = data.size();
            int visibleGainCount = width / (gains * 2);
            if (m_DataSize > 0) {
                int gap;
                float displayGap;

                // With fewer gains than columns, the stride starts at 0 and the remainder paces
                // it. Example: 30 gains over 60 columns gives displayGap 0.5, so each gain is
                // drawn about twice. Otherwise the stride rounds up and skips entries: 200 gains
                // over 60 columns reads every fourth.
                if (visibleGainCount > m_DataSize) {
                    displayGap = (float) m_DataSize / (float) visibleGainCount;
                    gap = 0;
                } else {
                    gap = (m_DataSize + visibleGainCount - 1) / visibleGainCount;
                    displayGap = 1.0f;
                }

                int column = 0;
                float lastRemainder = 0;
                // gap is the step for i, and a step of 0 redraws the same entry in the next column
                // pair.
                for (int i = 0; i < m_DataSize; i += gap) {
                    // with fewer gains than columns, the running remainder decides when to advance
                    if (gap <= 1) {
                        // Trace for displayGap 0.5: the remainder goes 0.5, 1.0, then 1.5. The
                        // check is strict, so entry 0 is drawn three times, and each later entry
                        // is drawn twice as the remainder moves between 1.0 and 1.5.
                        lastRemainder += displayGap;
                        if (lastRemainder > 1) {
                            gap = 1;
                            lastRemainder -= 1;
                        } else {
                            gap = 0;
                        }
                    }
                    // Magnitudes of 60 or more clamp to 10, whose log10 is 1, so they give a
                    // dbHeight of 0; a value of 0 gives 70.
                    float gain = 70 - Math.abs(data.get(i));
                    if (gain < 10) {
                        gain = 10;
                    }
                    // Example: a value of -20 gives gain 50 and log10 of 1.699. The cast to long
                    // drops the fraction, so dbHeight is 698. The range is 0 to 845.
                    float dbHeight = (long) (Math.log10(gain) * 1000.0 - 1000.0);
                    float lineX = column * gains;
                    // The +8 keeps even a silent entry 8 pixels tall.
                    float drawHeight = dbHeight / gainCharge + 8;

                    // Both scales come from the same height, so they are equal.
                    float scale1 = computeScale(drawHeight);
                    float scale2 = computeScale(drawHeight);

                    // Four lines per entry share the centre lineHeight/2. This one is half the
                    // scaled height at lineX. The next is the full scaled height a quarter gap
                    // over, then full scaled at three quarters, and unscaled at the half.
                    canvas.drawLine(lineX, (lineHeight - drawHeight * scale1 / 2)
                            / 2, lineX, (lineHeight - drawHeight * scale1 / 2) / 2
                            + drawHeight * scale1 / 2, linePaint);

                    canvas.drawLine(lineX + gains / 4.0f,
                            (lineHeight - drawHeight * scale1)
                                    / 2, lineX + gains / 4.0f, (lineHeight
                            - drawHeight * scale1) / 2 + drawHeight * scale1, linePaint);

                    // gains / 4 is integer division here but float division in the line above;
                    // with gains 6 the four offsets are 0, 1.5, 3 and 2.
                    canvas.drawLine(lineX + gains / 4 * 3,
                            (lineHeight - drawHeight * scale2) / 2, lineX
                                    + gains / 4 * 3,
                            (lineHeight - drawHeight * scale2) / 2 + drawHeight * scale2, linePaint);

                    canvas.drawLine(lineX + gains / 4 * 2,
                            (lineHeight - drawHeight) / 2, lineX
                                    + gains / 4 * 2,
                            (lineHeight - drawHeight) / 2 + drawHeight, linePaint);
                    column += 2;
                }
            }
        }
    }

    /**
     * For heights that are not negative, f % 4 lies in [0, 4), so the scale runs from 0.6 up to
     * just under 1.0; a height of 50 gives 0.8.
     */
    private float computeScale(float f) {
        return ((f % 4) + 6) / 10.0f;
    }

    protected abstract long getDuration();

    protected abstract List<Float> getGains();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hideWave) {
            // Centres the shorter bitmap in the view by splitting the margin equally above and
            // below.
            int offSet = (height - lineHeight) / 2;
            if (waveBitmap != null) {
                canvas.drawBitmap(waveBitmap, 0, offSet, bitMapPaint);
            }
        }
    }

    public void refresh(boolean reload) {
        // Stored so onSizeChanged redraws from the same source.
        this.reload = reload;
        drawWave(reload);
        invalidate();
    }

    /** The first refresh comes before layout; once laid out, the wave is drawn again to the view's height. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        setHeight(h);
        refresh(reload);
    }

    public void setISampler(ISampler slot) {
        sampler = slot;
    }

    public void setSlotId(int index) {
        slotIndex = index;
    }

    public Bitmap getWaveBitmap() {
        return waveBitmap;
    }

    public void setHideWave(boolean flag) {
        hideWave = flag;
    }

    /**
     * Takes effect at the next refresh; the current bitmap keeps its size.
     */
    public void setWidth(int w) {
        width = w;
    }

    /**
     * Also recomputes lineHeight, and like setWidth it only affects the next drawWave.
     */
    public void setHeight(int h) {
        height = h;
        lineHeight = height
                - getResources().getDimensionPixelSize(R.dimen.sampler_wave_line_margin);
    }

    /**
     * Generates a random height for a sample wave line.
     */
    public int getLineHeight() {
        // The result lies from the minimum up to the minimum plus the maximum minus one, since
        // nextInt excludes its bound.
        int space = getResources().getDimensionPixelSize(R.dimen.sampler_wave_gain_min_h);
        return new Random().nextInt(getResources().getDimensionPixelSize(
                R.dimen.sampler_wave_gain_max_h)) + space;
    }

    public void setTint(int resid) {
        int color = getResources().getColor(resid);
        Drawable bg = getBackground();
        if (bg != null) {
            // MULTIPLY darkens the background by the colour, and setting it back applies the
            // filtered drawable.
            bg.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            setBackground(bg);
        }
    }

    public void setPaint(Paint p) {
        // Replacing the paint drops the lighting filter set in initResources, so the bitmap is
        // drawn with whatever filter p carries.
        bitMapPaint = p;
    }
}
