package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;

/**
 * Represents an Instrument.
 *
 * Instruments have a programmatic name and a display title.
 */
public interface Instrument {
    /**
     * A short programmatic name describing this Instrument.
     */
    String getName();

    /**
     * A longer display title for this Instrument that will appear
     * to the user in various views.
     */
    String getTitle(Context context);

    /**
     * Returns a Drawable that can be used as a generic display icon
     * for this Instrument.
     */
    Drawable getIcon(Context context);

    /**
     * Returns a Drawable that should be used as the background image
     * when this Instrument is running.
     */
    Drawable getBackground(Context context);

    /**
     * Creates the sheets for this Instrument in the given document
     * and returns the main one.
     */
    ISheet createSheets(ISolDoc doc);

    /**
     * Launches the Activity of this Instrument for the given sheet.
     */
    void startInstrument(MusicianBaseActivity activity, ISheet sheet);

    /**
     * Launches the Activity of this Instrument for the given sheet.
     *
     * The specified animations are set via a call to
     * overridePendingTransition().
     */
    void startInstrumentWithTransition(MusicianBaseActivity activity, ISheet sheet, int[] animIds);
}
