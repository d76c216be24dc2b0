package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A port identified by full name, signal type and direction. equals ignores the short name, which
 * the public constructor derives from the full name.
 */
public final class SapaPort
  implements Parcelable
{
  public static final int API_LEVEL = 1;
  public static final Parcelable.Creator CREATOR = new SapaPort$ParcelCreator();
  public static final int INOUT_TYPE_IN = 2;
  public static final int INOUT_TYPE_OUT = 1;
  public static final int SIGNAL_TYPE_AUDIO = 1;
  public static final int SIGNAL_TYPE_MIDI = 2;
  private String fullName;
  private int inOutType;
  private String name;
  private int signalType;
  
  /**
   * Reads fields in the exact order writeToParcel writes them, so change both together. This path
   * does no validation.
   */
  SapaPort(Parcel paramParcel)
  {
    this.fullName = paramParcel.readString();
    this.name = paramParcel.readString();
    this.signalType = paramParcel.readInt();
    this.inOutType = paramParcel.readInt();
  }
  
  /**
   * paramInt1 is the signal type (1 audio, 2 MIDI) and paramInt2 the direction (1 out, 2 in). Any
   * other value throws.
   */
  public SapaPort(String paramString, int paramInt1, int paramInt2)
  {
    if ((paramInt1 != SIGNAL_TYPE_AUDIO) && (paramInt1 != SIGNAL_TYPE_MIDI)) {
      throw new IllegalArgumentException("The signalType parameter is invalid");
    }
    if ((paramInt2 != INOUT_TYPE_IN) && (paramInt2 != INOUT_TYPE_OUT)) {
      throw new IllegalArgumentException("The inOutType parameter is invalid");
    }
    this.fullName = paramString;
    this.signalType = paramInt1;
    this.inOutType = paramInt2;
    try
    {
      // the short name is the part after the last ':'
      this.name = this.fullName.substring(1 + this.fullName.lastIndexOf(":"));
      return;
    }
    catch (NullPointerException localNullPointerException)
    {
      throw new IllegalArgumentException("the fullName parameter is null");
    }
    catch (IndexOutOfBoundsException localIndexOutOfBoundsException)
    {
      throw new IllegalArgumentException("the fullName parameter is invalid");
    }
  }
  
  String getBaseName()
  {
    return this.name;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this)
    {
      if ((paramObject != null) && (paramObject.getClass() == getClass()))
      {
        if (!(paramObject instanceof SapaPort))
        {
          bool = false;
        }
        else
        {
          SapaPort localSapaPort = (SapaPort)paramObject;
          // Compares fullName null-safely, so two ports with null names can be equal.
          if (((this.fullName != localSapaPort.fullName) && ((this.fullName == null) || (!this.fullName.equals(localSapaPort.fullName)))) || (this.signalType != localSapaPort.signalType) || (this.inOutType != localSapaPort.inOutType)) {
            bool = false;
          }
        }
      }
      else
      {
        bool = false;
      }
    }
    return bool;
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
  
  /**
   * Constant hash, consistent with equals. Hash containers still work but search linearly. The
   * assert fires only when assertions are enabled.
   */
  public int hashCode()
  {
    assert (false) : "hashCode not designed";
    return 41;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.fullName);
    paramParcel.writeString(this.name);
    paramParcel.writeInt(this.signalType);
    paramParcel.writeInt(this.inOutType);
  }
}
