/*
 * Rebuilds SapaAppInfo objects from a Parcel through the SapaAppInfo(Parcel) constructor, and
 * allocates arrays of them; SapaAppInfo.CREATOR holds the single instance.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.os.Parcel;
import android.os.Parcelable;

final class SapaAppInfoCreator implements Parcelable.Creator
{
    @Override
    public SapaAppInfo createFromParcel( Parcel source )
    {
        return new SapaAppInfo( source );
    }

    /**
     * Returns an array whose slots all start as null.
     */
    @Override
    public SapaAppInfo[] newArray( int size )
    {
        return new SapaAppInfo[size];
    }
}
