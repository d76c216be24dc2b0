/*
 * A list row for a looper cell in edit mode. It remembers the cell's color index and id, and swaps
 * its background by slot state: an activated drawable tinted with the cell's effector color while
 * playing or scheduled, and the plain drawable otherwise.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.soloist.doc.iface.ILoopSlot;

public class EditItemView extends RelativeLayout {

    private int colorIndex;

    private int cellId;

    private ImageView imageView;

    private TextView titleView;

    private TextView subtitleView;

    private Context context;

    public EditItemView(Context context) {
        super(context);

        init(context);
    }

    public EditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context = context;

        bindViews(context);
    }

    private void bindViews(Context context) {
        imageView = (ImageView) findViewById(R.id.looper_edit_item_image);
        titleView = (TextView) findViewById(R.id.looper_edit_item_title);
        subtitleView = (TextView) findViewById(R.id.looper_edit_item_subtitle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * cellId arrives 1-based and is stored 0-based; setCellInfo(c, 5) makes getCellId() return 4.
     */
    public void setCellInfo(int colorIndex, int cellId) {
        this.colorIndex = colorIndex;
        this.cellId = cellId - 1;
    }

    public int getCellId() {
        return cellId;
    }

    public void updateState(ILoopSlot.State state) {
        ImageView bg = (ImageView) findViewById(R.id.looper_edit_item_bg);
        // colorIndex is treated as 1-based here too. When no colors come back, the background is
        // left as it was.
        int[] colors = RegionColors.getLooperEffectorColors(getResources(), colorIndex - 1);
        if (colors != null) {
            // Only the first color is used; a LightingColorFilter with add 0 multiplies the
            // drawable's channels by it.
            LightingColorFilter colorFilter = new LightingColorFilter(colors[0], 0);
    
            switch (state) {
                case PLAYBACK_SCHEDULED:
                case PLAYING:
                    bg.setImageDrawable(getResources().getDrawable(
                            R.drawable.looper_edit_activated_item_background, null));
                    bg.setColorFilter(colorFilter);
                    break;
                // Every other state clears the tint, so a stopped cell loses the color it had
                // while playing.
                default:
                    bg.setImageDrawable(getResources().getDrawable(
                            R.drawable.looper_edit_item_background, null));
                    bg.setColorFilter(null);
                    break;
            }
        }
    }
}
