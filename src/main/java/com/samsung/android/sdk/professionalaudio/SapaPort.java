/*
 * Describes one audio or MIDI port by its full name, short name, signal type and direction, and
 * can travel through an Android Parcel. The public constructor validates both type codes and
 * derives the short name from the full name. The parcel constructor restores all four fields,
 * unchecked, in the order writeToParcel wrote them. equals compares the full name and both type
 * codes.
 */
package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

public final class SapaPort
  implements Parcelable
{
  public static final int API_LEVEL = 1;
  /**
   * Android looks up this public static CREATOR field to rebuild ports from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new SapaPort$ParcelCreator();
  public static final int INOUT_TYPE_IN = 2;
  public static final int INOUT_TYPE_OUT = 1;
  public static final int SIGNAL_TYPE_AUDIO = 1;
  public static final int SIGNAL_TYPE_MIDI = 2;
  private String fullName;
  private int inOutType;
  private String name;
  private int signalType;
  
  SapaPort(Parcel parcel)
  {
    // Reads in the order writeToParcel writes: fullName, name, signalType, inOutType. Changing
    // only one side would scramble the fields.
    this.fullName = parcel.readString();
    this.name = parcel.readString();
    this.signalType = parcel.readInt();
    this.inOutType = parcel.readInt();
  }
  
  /**
   * signalType is 1 for audio or 2 for MIDI, and inOutType the direction, 1 out or 2 in. Any other
   * value throws.
   */
  public SapaPort(String fullName, int signalType, int inOutType)
  {
    if ((signalType != SIGNAL_TYPE_AUDIO) && (signalType != SIGNAL_TYPE_MIDI)) {
      throw new IllegalArgumentException("The signalType parameter is invalid");
    }
    if ((inOutType != INOUT_TYPE_IN) && (inOutType != INOUT_TYPE_OUT)) {
      throw new IllegalArgumentException("The inOutType parameter is invalid");
    }
    this.fullName = fullName;
    this.signalType = signalType;
    this.inOutType = inOutType;
    // Example: "system:capture_1" gives name "capture_1". A name without ':' finds index -1, so
    // the whole string is kept.
    try
    {
      // the short name is the part after the last ':'
      this.name = this.fullName.substring(1 + this.fullName.lastIndexOf(":"));
      return;
    }
    catch (NullPointerException localNullPointerException)
    {
      // A null fullName fails in lastIndexOf and is reported as an IllegalArgumentException.
      throw new IllegalArgumentException("the fullName parameter is null");
    }
    catch (IndexOutOfBoundsException localIndexOutOfBoundsException)
    {
      throw new IllegalArgumentException("the fullName parameter is invalid");
    }
  }
  
  /**
   * Package-private alias for getName.
   */
  String getBaseName()
  {
    return this.name;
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
        if (!(object instanceof SapaPort))
        {
          equal = false;
        }
        else
        {
          SapaPort port = (SapaPort)object;
          // name is not compared. It is derived from fullName in the public constructor, but taken
          // as written when a port is unparcelled.
          if (((this.fullName != port.fullName) && ((this.fullName == null) || (!this.fullName.equals(port.fullName)))) || (this.signalType != port.signalType) || (this.inOutType != port.inOutType)) {
            equal = false;
          }
        }
      }
      else
      {
        equal = false;
      }
    }
    return equal;
  }
  
  public String getFullName()
  {
    return this.fullName;
  }
  
  public int getInOutType()
  {
    return this.inOutType;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public int getSignalType()
  {
    return this.signalType;
  }
  
  public int hashCode()
  {
    assert (false) : "hashCode not designed";
    return 41;
  }
  
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.fullName);
    // name is written too, so the receiver reads it as is instead of deriving it from fullName.
    dest.writeString(this.name);
    dest.writeInt(this.signalType);
    dest.writeInt(this.inOutType);
  }
}
