package com.samsung.android.sdk.professionalaudio;

/**
 * Both commands reach the service only when SapaService.mInstance is set and the native library is
 * loaded. Otherwise they return false.
 */
public class SapaGhost
{
  public static boolean KillAllClientAndDaemon()
  {
    return (SapaService.mInstance != null) && (Sapa.hasJni) && (SapaServiceInternal.native_sendControlCommand("*1").contentEquals("true"));
  }
  
  public static boolean isNotificationNeed()
  {
    return (SapaService.mInstance != null) && (Sapa.hasJni) && (SapaServiceInternal.native_sendControlCommand("*3").contentEquals("true"));
  }
}
