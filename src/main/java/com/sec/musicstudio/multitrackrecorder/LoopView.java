/*
 * A loop boundary handle on the playhead timeline. setType makes it the start (1) or end (2)
 * handle, and 0 is the default. Type 2 selects the right-handle description and the handle-width
 * offset; the other types use the left description and the padding offset. Handle times are
 * clamped to 0 for the start and to a bpm-derived length for the end before the base quantizing
 * runs. isTimeInRange keeps each handle at least one snapped grid unit away from the far end of
 * that range. Horizontal scrolling from a ZoomChangeListener callback drags the handle.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

public class LoopView extends PlayheadView implements ZoomChangeListener {
    private int type;
    /**
     * Both offsets are negative pixel amounts from dimension resources. getTransOffset picks the
     * width offset for the end handle and the padding offset for every other type.
     */
    private final float handleWidthOffset = (float) (-GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_loop_handle_width));
    private final float handlePaddingOffset = (float) (-GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_loop_handle_padding));

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        type = 0;
    }

    public LoopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        type = 0;
    }

    public void setType(int type) {
        this.type = type;
        if (this.type == 2) {
            setContentDescription(this.getResources().getString(R.string.tts_loop_right));
        } else {
            setContentDescription(this.getResources().getString(R.string.tts_loop_left));
        }
    }

    @Override
    protected float getTransOffset() {
        return type == 2 ? handleWidthOffset : handlePaddingOffset;
    }

    @Override
    protected long quantizeTime(long timeMs) {
        long length = 0;
        switch (type) {
            case 1: //start
                if (timeMs < length) {
                    return length;
                }
                break;
            case 2: //end
                // length is 1.2e6 * bpm / 120. For example, 120 bpm gives 1,200,000 and 60 bpm
                // gives 600,000. A clamped value is returned directly, skipping
                // super.quantizeTime.
                length = (long) (1.2E06F * StudioSettings.getInstance().getBpm() / 120.0F);
                if (length < timeMs) {
                    return length;
                }
                break;
            default:
        }
        return super.quantizeTime(timeMs);
    }

    @Override
    public void onScrolledBy(float dX, float dY) {
        // Only the horizontal distance moves the handle; dY is ignored.
        dragBy(dX);
    }

    @Override
    protected boolean isTimeInRange(long diff) {
        // destTime is where the handle would land after moving by diff.
        long destTime = currentTime + diff;
        long length = (long) (1.2E06F * StudioSettings.getInstance().getBpm() / 120.0F);
        long barLength = (long) ZoomController.getInstance().snapPosition(ZoomController.getInstance().getGridUnit());
        // For example, at 120 bpm with a snapped grid unit of 500, the start handle may land in
        // 0..1,199,500 and the end handle in 500..1,200,000. Type 0 uses the base range check.
        switch (type) {
            case 1: //min
                if (destTime < 0 || destTime > length - barLength)
                    return false;
                break;
            case 2: //max
                if (destTime < barLength || destTime > length)
                    return false;
                break;
            default:
                return super.isTimeInRange(diff);
        }
        return true;
    }
}
