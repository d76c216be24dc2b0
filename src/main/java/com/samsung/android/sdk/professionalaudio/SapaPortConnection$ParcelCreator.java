/*
 * Parcelable.Creator for SapaPortConnection. createFromParcel hands the parcel to the connection's
 * parcel constructor, which reads both ports, and newArray returns a typed SapaPortConnection
 * array.
 */
package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

final class SapaPortConnection$ParcelCreator
  implements Parcelable.Creator
{
  public SapaPortConnection fromParcel(Parcel parcel)
  {
    return new SapaPortConnection(parcel);
  }
  
  public SapaPortConnection[] newConnectionArray(int size)
  {
    return new SapaPortConnection[size];
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return fromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newConnectionArray(size);
  }
}
