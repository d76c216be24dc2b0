/*
 * Debounces horizontal scrolling. Each scroll change records the new x offset and restarts a
 * single delayed message on a MixerScrollHandler bound to this layout. The handler therefore
 * receives message 0 only after 200 ms with no further scrolling.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class HorizontalScrollMixerLayout extends HorizontalScrollViewLayout {
    /**
     * Read once, when the class is loaded, from the global resources.
     */
    static final int trackMixWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.track_mix_w);
    int scrollX = 0;
    private Handler scrollHandler = new MixerScrollHandler(this);

    public HorizontalScrollMixerLayout(Context context) {
        super(context);
    }

    public HorizontalScrollMixerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollMixerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int newScrollX, int newScrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(newScrollX, newScrollY, oldScrollX, oldScrollY);
        scrollX = newScrollX;
        // Removing the pending message first keeps at most one message queued, so a continuous
        // scroll keeps pushing the callback back.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, 200L);
    }
}
