/*
 * Caches colors and nine-patch drawables in one static map keyed by resource id, loading each
 * through a ResourceLoader only on a miss. It also derives the bar scale, in pixels per tick, and
 * its reciprocal from the bar width dimension and Rhythm.LENGTH_LIMIT_NS.
 */
package com.sec.musicstudio.pianoroll;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.SparseArray;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.model.Rhythm;

public class ResourceCache {
    /**
     * Shared across all callers and contexts and keyed only by id, so the first value loaded for
     * an id is returned from then on.
     */
    private static final SparseArray cache = new SparseArray();

    public static int getColor(final Context context, int resId) {
        return (Integer) getOrLoad(resId, new ResourceLoader() {
            @Override
            public Object load(int resId) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Context.getColor exists from API 23 (M); older versions use the Resources
                    // call.
                    return context.getColor(resId);
                } else {
                    return context.getResources().getColor(resId);
                }
            }
        });
    }

    public static NinePatchDrawable getDrawable(final Context context, int resId) {
        return (NinePatchDrawable) getOrLoad(resId, new ResourceLoader() {
            @Override
            public Object load(int resId) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return context.getDrawable(resId);
                } else {
                    return context.getResources().getDrawable(resId);
                }
            }
        });
    }

    private static Object getOrLoad(int resId, ResourceLoader loader) {
        Object value = cache.get(resId);

        // A null result is not distinguishable from a miss, so it is loaded again on every call.
        if (value == null) {
            value = loader.load(resId);
            cache.put(resId, value);
        }

        return value;
    }

    static float getBarScale(Context context) {
        // Pixels per tick at zoom 1: for example, a 100 px bar over a LENGTH_LIMIT_NS of 1000
        // gives 0.1.
        return (float) context.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width) /
                Rhythm.LENGTH_LIMIT_NS;
    }

    static float getInverseBarScale(Context context) {
        // Reciprocal of getBarScale, in ticks per pixel.
        return (float) Rhythm.LENGTH_LIMIT_NS /
                context.getResources().getDimensionPixelSize(R.dimen.multitrack_bar_width);
    }
}
