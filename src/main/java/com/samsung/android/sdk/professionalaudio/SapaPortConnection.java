/*
 * Links a source SapaPort to a destination SapaPort and travels through an Android Parcel by
 * nesting both ports as parcelables. The name getters and equals work only on the two ports' full
 * names.
 */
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
  
  SapaPortConnection(Parcel parcel)
  {
    // SapaPort's class loader lets readParcelable find SapaPort's CREATOR. Reading source before
    // destination mirrors writeToParcel.
    ClassLoader classLoader = SapaPort.class.getClassLoader();
    this.sourcePort = ((SapaPort)parcel.readParcelable(classLoader));
    this.destinationPort = ((SapaPort)parcel.readParcelable(classLoader));
  }
  
  /**
   * Either port may be null; the name getters then return null.
   */
  public SapaPortConnection(SapaPort sourcePort, SapaPort destinationPort)
  {
    this.sourcePort = sourcePort;
    this.destinationPort = destinationPort;
  }
  
  public SapaPortConnection(String sourcePortName, String destinationPortName)
  {
    // Each name goes through SapaPort's constructor, so a null name throws
    // IllegalArgumentException.
    this.sourcePort = new SapaPort(sourcePortName, SapaPort.SIGNAL_TYPE_MIDI, SapaPort.INOUT_TYPE_OUT);
    this.destinationPort = new SapaPort(destinationPortName, SapaPort.SIGNAL_TYPE_AUDIO, SapaPort.INOUT_TYPE_OUT);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object object)
  {
    boolean equal = true;
    if (object != this)
    {
      if ((object != null) && (object.getClass() == getClass()))
      {
        if (!(object instanceof SapaPortConnection)) {
          equal = false;
        } else if ((this.sourcePort == null) || (this.sourcePort.getFullName() == null) || (!this.sourcePort.getFullName().equals(((SapaPortConnection)object).getSourcePortName())) || (this.destinationPort == null) || (this.destinationPort.getFullName() == null) || (!this.destinationPort.getFullName().equals(((SapaPortConnection)object).getDestinationPortName()))) {
          equal = false;
        }
      }
      else
      {
        equal = false;
      }
    }
    return equal;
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
  
  public int hashCode()
  {
    assert (false) : "hashCode not designed";
    return 42;
  }
  
  public void writeToParcel(Parcel dest, int flags)
  {
    // The write order here fixes the read order in the parcel constructor.
    dest.writeParcelable(this.sourcePort, 0);
    dest.writeParcelable(this.destinationPort, 0);
  }
}
