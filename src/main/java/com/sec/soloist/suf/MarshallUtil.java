package com.sec.soloist.suf;

import android.os.Parcel;
import android.os.Parcelable;

public class MarshallUtil {

    /**
     * Rebuilds a Parcelable from the bytes of a marshalled Parcel, such as a sheet's raw data.
     */
    public static Object unmarshall(byte[] bytes, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
