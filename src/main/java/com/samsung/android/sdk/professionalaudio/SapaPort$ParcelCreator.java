/*
 * Parcelable.Creator for SapaPort. createFromParcel rebuilds a port through SapaPort's parcel
 * constructor, and newArray returns a typed SapaPort array of the requested size.
 */
package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

final class SapaPort$ParcelCreator
  implements Parcelable.Creator
{
  public SapaPort fromParcel(Parcel parcel)
  {
    return new SapaPort(parcel);
  }
  
  public SapaPort[] newPortArray(int size)
  {
    return new SapaPort[size];
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return fromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newPortArray(size);
  }
}
