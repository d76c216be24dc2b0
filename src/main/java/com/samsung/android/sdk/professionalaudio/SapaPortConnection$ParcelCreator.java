package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds connections from a Parcel. newArray returns a typed SapaPortConnection[] of the
 * requested size.
 */
final class SapaPortConnection$ParcelCreator
  implements Parcelable.Creator
{
  public SapaPortConnection fromParcel(Parcel paramParcel)
  {
    return new SapaPortConnection(paramParcel);
  }
  
  public SapaPortConnection[] newConnectionArray(int paramInt)
  {
    return new SapaPortConnection[paramInt];
  }
  
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return fromParcel(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return newConnectionArray(paramInt);
  }
}
