/*
 * Static text builders for the position panel. Plain millisecond counts become clock strings,
 * while the document-based methods read tempo, meter and the LoopController position, and return
 * fixed defaults when no document is bound.
 */
package com.sec.musicstudio.multitrackrecorder.bottompanel;

import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.Locale;

public class TimeFormatter {

    public static String formatSecondsMillis(long millis) {
        // Minutes are dropped: 61234 gives seconds 1 and remainder 234, so "01.234".
        long subSec = millis % 1000;
        long sec = (millis / 1000) % 60;

        return String.format(Locale.ROOT, "%02d.%03d", sec, subSec);
    }

    public static String formatTime(long millis) {
        long subSec = millis % 1000;
        long sec = (millis / 1000) % 60;
        // Minutes are not wrapped, so 61234 gives "01:01.234" and 6000000 gives "100:00.000".
        long min = (millis / 1000) / 60;

        return String.format(Locale.ROOT, "%02d:%02d.%03d", min, sec, subSec);
    }

    static CharSequence formatBarBeat(ISolDoc solDoc) {
        if(solDoc == null){
            return "00:00";
        }

        float position = LoopController.getInstance().getPosition();

        float beatDuration = solDoc.getBeatDuration();
        float barDuration  = solDoc.getBarDuration();
        int   beatCount    = solDoc.getBeatCnt();

        // Both counts are 1-based. With bar length 2000, beat length 500, 4 beats and position
        // 2750, bar is (int)2.375 = 2 and beat is (int)(5.5 % 4 + 1) = 2, giving "02:02".
        int barsCount  = (int)(position / barDuration + 1f);
        int beatsCount = (int)(position / beatDuration % beatCount + 1f);

        return String.format(Locale.US, "%02d:%02d", barsCount, beatsCount);
    }

    static CharSequence formatBpm(ISolDoc solDoc) {
        if(solDoc == null){
            return "120";
        }

        int bpm = solDoc.getBPM();
        return String.format(Locale.US, "%3d", bpm);
    }

    static CharSequence formatTimeSignature(ISolDoc solDoc) {
        if(solDoc == null){
            return "4/4";
        }

        int beatsNumber = solDoc.getBeatCnt();
        int beatsLength = solDoc.getBeatLength();

        return String.format(Locale.US, "%d/%d", beatsNumber, beatsLength);
    }
}
