package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

public final class SapaPortConnection
  implements Parcelable
{
  public static final int API_LEVEL = 2;
  public static final Parcelable.Creator CREATOR = new SapaPortConnection$ParcelCreator();
  private SapaPort destinationPort;
  private SapaPort sourcePort;
  
  /**
   * Reads ports in the order writeToParcel writes them: source first, then destination.
   */
  SapaPortConnection(Parcel paramParcel)
  {
    ClassLoader localClassLoader = SapaPort.class.getClassLoader();
    this.sourcePort = ((SapaPort)paramParcel.readParcelable(localClassLoader));
    this.destinationPort = ((SapaPort)paramParcel.readParcelable(localClassLoader));
  }
  
  public SapaPortConnection(SapaPort paramSapaPort1, SapaPort paramSapaPort2)
  {
    this.sourcePort = paramSapaPort1;
    this.destinationPort = paramSapaPort2;
  }
  
  /**
   * Fixes the source as signal type 2 with direction 1 and the destination as signal type 1 with
   * direction 1. A null name throws IllegalArgumentException.
   */
  public SapaPortConnection(String paramString1, String paramString2)
  {
    this.sourcePort = new SapaPort(paramString1, SapaPort.SIGNAL_TYPE_MIDI, SapaPort.INOUT_TYPE_OUT);
    this.destinationPort = new SapaPort(paramString2, SapaPort.SIGNAL_TYPE_AUDIO, SapaPort.INOUT_TYPE_OUT);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Compares only full port names, not types. A connection with a null port or null name equals
   * only itself.
   */
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this)
    {
      if ((paramObject != null) && (paramObject.getClass() == getClass()))
      {
        if (!(paramObject instanceof SapaPortConnection)) {
          bool = false;
        } else if ((this.sourcePort == null) || (this.sourcePort.getFullName() == null) || (!this.sourcePort.getFullName().equals(((SapaPortConnection)paramObject).getSourcePortName())) || (this.destinationPort == null) || (this.destinationPort.getFullName() == null) || (!this.destinationPort.getFullName().equals(((SapaPortConnection)paramObject).getDestinationPortName()))) {
          bool = false;
        }
      }
      else
      {
        bool = false;
      }
    }
    return bool;
  }
  
  public SapaPort getDestinationPort()
  {
    return this.destinationPort;
  }
  
  public String getDestinationPortName()
  {
    return this.destinationPort != null ? this.destinationPort.getFullName() : null;
  }
  
  public SapaPort getSourcePort()
  {
    return this.sourcePort;
  }
  
  public String getSourcePortName()
  {
    return this.sourcePort != null ? this.sourcePort.getFullName() : null;
  }
  
  /**
   * Constant hash, consistent with equals, so every connection lands in one hash bucket.
   */
  public int hashCode()
  {
    assert (false) : "hashCode not designed";
    return 42;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.sourcePort, 0);
    paramParcel.writeParcelable(this.destinationPort, 0);
  }
}
