/*
 * Background task that fills a BeatBitmapCache. For each beat step that has no rotated frames yet,
 * it builds them from that beat's image resource.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.sec.musicstudio.resource.ImageResource;

class LoadCellsTask extends AsyncTask<Void, Void, Void> {
    final BeatBitmapCache cache;

    LoadCellsTask(BeatBitmapCache cache) {
        this.cache = cache;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Beats that already have frames are skipped, so running the task again only builds the
        // missing entries.
        for (int beat : cache.beatSteps) {
            SparseArray bitmapsForBeatStep = (SparseArray) cache.rotatedFrames.get(beat);
            if (bitmapsForBeatStep == null) {
                ImageResource ir = (ImageResource) cache.beatResources.get(beat);
                cache.buildRotatedFrames(ir, beat);
            }
        }
        return null;
    }
}
