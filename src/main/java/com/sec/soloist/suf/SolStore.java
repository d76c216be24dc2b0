/*
 * Names a content provider location: getUri builds a content-scheme URI from the AUTHORITY and
 * SCORE constants, and Score holds the string names of four score fields: key, time signature,
 * tempo and bar.
 */
package com.sec.soloist.suf;

import android.content.ContentResolver;
import android.net.Uri;

public class SolStore {
    public static final String AUTHORITY = "com.sec.solsetting";
    public static final String SCORE = "score";

    public static Uri getUri() {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY).path(SCORE).build();
    }

    static public interface Score {
        public static final String KEY = "key";
        public static final String TIME_SIGNATURE = "time_signature";
        public static final String TEMPO = "tempo";
        public static final String BAR = "bar";
    }
}
