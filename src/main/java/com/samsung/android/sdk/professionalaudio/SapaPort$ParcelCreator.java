package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The typed helpers back the generic createFromParcel and newArray that Parcel calls.
 */
final class SapaPort$ParcelCreator
  implements Parcelable.Creator
{
  public SapaPort fromParcel(Parcel paramParcel)
  {
    return new SapaPort(paramParcel);
  }
  
  public SapaPort[] newPortArray(int paramInt)
  {
    return new SapaPort[paramInt];
  }
  
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return fromParcel(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return newPortArray(paramInt);
  }
}
