/*
 * Rebuilds SapaActionInfo objects from a Parcel and allocates typed arrays of them; the
 * Object-typed Creator methods forward to the typed helpers.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.os.Parcel;
import android.os.Parcelable;

final class SapaActionInfo$ParcelCreator
    implements Parcelable.Creator
{
    public SapaActionInfo createInfo(Parcel in)
    {
		return new SapaActionInfo(in);
    }

	public SapaActionInfo[] createArray(int size)
	{
		return new SapaActionInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
