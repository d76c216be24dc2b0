/*
 * Chooses and starts a professional audio framework for the app: either a native library loaded
 * into the process (prebuilt) or a separately installed service package (installable). initialize
 * checks the context and the RECORD_AUDIO permission, then reads a preference from the service's
 * setting provider and meta-data. It then runs initPrebuilt and/or initInstallable in the order
 * that preference gives. All state is static and shared by every instance: hasJni, mIsInitialized,
 * the feature source mFeature, the preference and a weak context. getFrameworkVersionCode and
 * isFeatureEnabled read that state, so they return 0 or false before a successful initialize.
 */
package com.samsung.android.sdk.professionalaudio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

import com.samsung.android.sdk.SdkSupport;
import com.samsung.android.sdk.SsdkUnsupportedException;
import junit.framework.Assert;

public final class Sapa
{
  public static final int SUPPORT_BOOST_MODE = 7;
  public static final int SUPPORT_CAPTURE_DEVICE = 4;
  public static final int SUPPORT_DUMMY = 5;
  public static final int SUPPORT_HIGH_LATENCY = 3;
  public static final int SUPPORT_IDLE_POWER_SAVING_MODE = 11;
  /**
   * isFeatureEnabled answers this id from mFrameworkPrefer, not from mFeature.
   */
  public static final int SUPPORT_INSTALLABLE_FRAMEWORK = 13;
  public static final int SUPPORT_INTERNAL_CLIENT = 12;
  public static final int SUPPORT_IN_OUT_PORTS = 10;
  public static final int SUPPORT_LOW_LATENCY = 1;
  public static final int SUPPORT_MID_LATENCY = 2;
  public static final int SUPPORT_PLAYBACK_DEVICE = 6;
  static final int SUPPORT_RESERVED = 0;
  public static final int SUPPORT_SAMPLE_RATE_44100 = 9;
  public static final int SUPPORT_SAMPLE_RATE_48000 = 8;
  static final String TAG = "SAPA";
  /**
   * True once apa_jni has loaded in this process. This class only ever sets it to true, so every
   * later call treats the prebuilt path as taken.
   */
  static boolean hasJni = false;
  /**
   * Outcome of the last framework selection, read by getFrameworkVersionCode and isFeatureEnabled.
   */
  static boolean mIsInitialized = false;
  /**
   * Weak, so keeping it does not hold the context alive. getContext returns null before initialize
   * or after the context is collected.
   */
  private static WeakReference mContext = null;
  /**
   * Set by whichever init path succeeds. While it is null, isFeatureEnabled returns false for
   * every id except SUPPORT_INSTALLABLE_FRAMEWORK.
   */
  private static FeatureSupportChecker mFeature = null;
  static Sapa$FrameworkPrefer mFrameworkPrefer = Sapa$FrameworkPrefer.DEFAULT;
  
  static Context getContext()
  {
    return mContext != null ? (Context)mContext.get() : null;
  }
  
  /**
   * Any positive level is accepted. A missing APILEVEL key reads as 0 from the Bundle and is
   * rejected.
   */
  private boolean isApiCompatible(int apiLevel)
  {
    return apiLevel > 0;
  }
  
  private static boolean isJackdInstalled(Context context)
  {
    return new File("/system/bin/jackd").exists();
  }
  
  // loads the native framework; with failQuietly set, a missing framework yields false instead of an exception
  private boolean initPrebuilt(Context context, boolean failQuietly)
    throws SsdkUnsupportedException
  {
    Log.i("SAPA", "Searching the prebult professional audio");
    try
    {
      // loadLibrary reports a missing library as UnsatisfiedLinkError. The three catches below
      // treat every failure the same way.
      System.loadLibrary("apa_jni");
      // Set before the API-level check, so a rejected level still leaves hasJni true, and
      // initInstallable will refuse to run afterwards.
      hasJni = true;
    }
    catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
    {
      if (!failQuietly) {
        throw new SsdkUnsupportedException("Not support Professional Audio", 1);
      }
      return false;
    }
    catch (Exception localException)
    {
      if (!failQuietly) {
        throw new SsdkUnsupportedException("Not support Professional Audio", 1);
      }
      return false;
    }
    catch (Throwable localThrowable)
    {
      if (!failQuietly) {
        throw new SsdkUnsupportedException("Not support Professional Audio", 1);
      }
      return false;
    }
    // The library loaded, but the native side may still refuse API level 1. That case always
    // throws, even when failQuietly asks for a soft failure.
    if ((hasJni) && (!SapaServicePrebuilt.isApiLevelAllowed(1))) {
      throw new SsdkUnsupportedException("Your sdk version is NOT allowed", 1);
    }
    // mIsInitialized may still be false here, so the reader takes the native allowed API level
    // directly.
    mFeature = new SapaFeatureReader(SapaServicePrebuilt.getHighestAllowedApiLevel());
    return true;
  }
  
  private static boolean hasInstallableMetaData(Context context)
  {
    boolean supported = false;
    try
    {
      // Any failure, including a missing meta-data bundle, leaves the result false.
      Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      supported = metaData.getBoolean("supportinstallableprofessionalaudio");
    }
    catch (Exception localException) {}
    return supported;
  }
  
  // uses the installed service package; with failQuietly set, failures yield false instead of an exception
  private boolean initInstallable(Context context, boolean failQuietly)
    throws SsdkUnsupportedException
  {
    boolean initialized = false;
    Log.i("SAPA", "Searching the installable professional audio");
    // Once the native library is loaded in this process, the installable path cannot be used. This
    // throws regardless of failQuietly.
    if (hasJni) {
      throw new IllegalArgumentException("Your app process is not vaild anymore. Please restart the process.");
    }
    // The app must opt in through its own meta-data. Without it this returns false even when
    // failQuietly is false, so no exception is thrown.
    if (!hasInstallableMetaData(context))
    {
      Log.e("SAPA", "The app [" + context.getPackageName() + "] is NOT support the installable framework.");
      return initialized;
    }
    try
    {
      context.getPackageManager();
      // A missing service package lands in the NameNotFoundException handler below.
      int apiLevel = context.getPackageManager().getApplicationInfo("com.samsung.sprofessionalaudioservice", PackageManager.GET_META_DATA).metaData.getInt("APILEVEL");
      if (!isApiCompatible(apiLevel))
      {
        if (!failQuietly) {
          throw new SsdkUnsupportedException("ProfessionalAudioService Api Level[" + apiLevel + "] is not compatible with the SDK. Please update the ProfessionalAudioService apk from the store or use the suitable SDK with the installed service.", 1);
        }
        return initialized;
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      if (!failQuietly) {
        throw new SsdkUnsupportedException("ProfessionalAudioService is not installed. Please install the package from the store.", 1);
      }
      return initialized;
    }
    // Reached only when the app has opted in, the service is installed and its API level is
    // positive.
    mFeature = new SapaFeatureFlags(context);
    initialized = true;
    return initialized;
  }
  
  // checks the service's setting provider first, then its meta-data
  private static boolean isInstallableOnly(Context context)
  {
    Cursor localCursor = null;
    try
    {
      Uri localUri = Uri.parse("content://com.samsung.sprofessionalaudioservice.settingprovider/installableOnly");
      // An unknown provider gives a null cursor or an exception; both fall through to the
      // meta-data check below.
      localCursor = context.getContentResolver().query(localUri, null, null, null, null);
      if ((localCursor != null) && (localCursor.getCount() > 0))
      {
        localCursor.moveToFirst();
        int installableOnlyModeValue = localCursor.getInt(0);
        Log.i("SAPA", "installableOnlyModeValue " + installableOnlyModeValue);
        // A value other than 1 does not settle the answer, because the service meta-data below can
        // still return true.
        if (installableOnlyModeValue == 1) {
          return true;
        }
      }
    }
    catch (Exception localException) {}
    finally
    {
      // Runs on every path, including the early return of true.
      if (localCursor != null) {
        localCursor.close();
      }
    }
    try
    {
      // Every failure here, including a missing service package, is swallowed and gives false.
      if ((context != null) && (context.getPackageManager() != null))
      {
        ApplicationInfo localApplicationInfo = context.getPackageManager().getApplicationInfo("com.samsung.sprofessionalaudioservice", PackageManager.GET_META_DATA);
        if (localApplicationInfo != null)
        {
          Bundle localBundle = localApplicationInfo.metaData;
          if (localBundle != null)
          {
            return localApplicationInfo.metaData.getBoolean("useinstallableprofessionalaudioonly");
          }
        }
      }
    }
    catch (Exception localException1) {}
    return false;
  }
  
  private static boolean isPrebuiltPreferred(Context context)
  {
    try
    {
      if ((context != null) && (context.getPackageManager() != null))
      {
        ApplicationInfo localApplicationInfo = context.getPackageManager().getApplicationInfo("com.samsung.sprofessionalaudioservice", PackageManager.GET_META_DATA);
        if (localApplicationInfo != null)
        {
          Bundle localBundle = localApplicationInfo.metaData;
          if (localBundle != null)
          {
            return localApplicationInfo.metaData.getBoolean("preferprebuiltprofessionalaudio");
          }
        }
      }
    }
    catch (Exception localException) {}
    return false;
  }
  
  private static boolean isInstallablePreferred(Context context)
  {
    try
    {
      if ((context != null) && (context.getPackageManager() != null))
      {
        ApplicationInfo localApplicationInfo = context.getPackageManager().getApplicationInfo("com.samsung.sprofessionalaudioservice", PackageManager.GET_META_DATA);
        if (localApplicationInfo != null)
        {
          Bundle localBundle = localApplicationInfo.metaData;
          if (localBundle != null)
          {
            return localApplicationInfo.metaData.getBoolean("preferinstallableprofessionalaudio");
          }
        }
      }
    }
    catch (Exception localException) {}
    return false;
  }
  
  private static Sapa$FrameworkPrefer getFrameworkPreference(Context context)
  {
    // The first match wins. For example, a service whose meta-data sets both
    // preferinstallableprofessionalaudio and preferprebuiltprofessionalaudio yields
    // INSTALLABLE_PREFER, and the installableOnly check overrides both.
    if (isInstallableOnly(context)) {
      return Sapa$FrameworkPrefer.INSTALLABLE_ONLY;
    }
    if (isInstallablePreferred(context)) {
      return Sapa$FrameworkPrefer.INSTALLABLE_PREFER;
    }
    if (isPrebuiltPreferred(context)) {
      return Sapa$FrameworkPrefer.PREBUILT_PREFER;
    }
    return Sapa$FrameworkPrefer.DEFAULT;
  }
  
  private void selectFramework(Context context)
    throws SsdkUnsupportedException
  {
    // Kept statically so that isFeatureEnabled can report it later.
    mFrameworkPrefer = getFrameworkPreference(context);
    switch (mFrameworkPrefer)
    {
    case DEFAULT: 
    default: 
      // DEFAULT tries only the native library and throws when it cannot be loaded.
      mIsInitialized = initPrebuilt(context, false);
      return;
    case PREBUILT_PREFER: 
      // A quiet failure happens only when the library did not load, which leaves hasJni false, so
      // initInstallable below does not refuse.
      mIsInitialized = initPrebuilt(context, true);
      if (!mIsInitialized)
      {
        Log.i("SAPA", "The device doesn't have prebuilt professional audio. As your app setting, Try to search the installable professional audio.");
        // The fallback runs strictly: its failure throws, except that a missing opt-in in the
        // app's meta-data just leaves mIsInitialized false.
        mIsInitialized = initInstallable(context, false);
        return;
      }
      break;
    case INSTALLABLE_PREFER: 
      // This returns false on a missing opt-in, a missing service or a non-positive level. The
      // prebuilt fallback then throws if it fails too.
      mIsInitialized = initInstallable(context, true);
      if (!mIsInitialized)
      {
        Log.i("SAPA", "The device doesn't have installalbe professional audio. As your app setting, Try to search the prebuilt professional audio.");
        mIsInitialized = initPrebuilt(context, false);
        return;
      }
      break;
    case INSTALLABLE_ONLY: 
      // There is no fallback here. Failure throws, except that a missing opt-in just leaves
      // mIsInitialized false.
      mIsInitialized = initInstallable(context, false);
      return;
    }
  }
  
  private void reportUsageSurvey(Context context)
  {
    if (SdkSupport.isSurveyEnabled()) {
      try
      {
        // initialize calls this before selectFramework, so the report goes out while nothing is
        // initialized. A repeat initialize after a success sends nothing.
        if (!mIsInitialized) {
          UsageSurvey.report(this, context, null);
        }
        return;
      }
      catch (SecurityException localSecurityException)
      {
        // The replacement message names the permission the survey write needs.
        throw new SecurityException("com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY permission is required.");
      }
    }
  }
  
  private void startJamMonitor(Context context)
  {
    try
    {
      // Starts the monitor by explicit component. Every failure, including an absent package, is
      // swallowed, so initialize still completes.
      ComponentName localComponentName = new ComponentName("com.samsung.android.sdk.professionalaudio.utility.jammonitor", "com.samsung.android.sdk.professionalaudio.utility.jammonitor.JamMonitorService");
      Intent localIntent = new Intent().setComponent(localComponentName).setAction("com.samsung.android.sdk.professionalaudio.action.START_MONITOR");
      context.startService(localIntent);
      return;
    }
    catch (Exception localException) {}catch (Throwable localThrowable) {}
  }
  
  public int getFrameworkVersionCode()
  {
    int versionCode;
    if (!mIsInitialized) {
      versionCode = 0;
    } else if (hasJni) {
      versionCode = SapaServicePrebuilt.getHighestAllowedApiLevel();
    } else {
      versionCode = SapaServiceInstallable.getFrameworkVersionCode();
    }
    return versionCode;
  }
  
  public int getVersionCode()
  {
    // A fixed SDK value, independent of which framework was selected.
    return 5;
  }
  
  public String getVersionName()
  {
    return "3.0.17.004";
  }
  
  public void initialize(Context context)
    throws SsdkUnsupportedException
  {
    if (context == null) {
      throw new IllegalArgumentException("The context is not vaild parameter");
    }
    // The permission is checked before anything is reported or loaded, so a missing permission
    // leaves all static state untouched.
    if (context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED)
    {
      Log.e("SAPA", "RECORD_AUDIO permission required. Please add or enable it.");
      throw new SecurityException("android.permission.RECORD_AUDIO permission is required.");
    }
    reportUsageSurvey(context);
    // May throw SsdkUnsupportedException; mContext is then not updated and the jam monitor is not
    // started.
    selectFramework(context);
    mContext = new WeakReference(context);
    if (hasJni) {
      // Only the prebuilt path starts the monitor.
      startJamMonitor(context);
    }
  }
  
  public boolean isFeatureEnabled(int feature)
  {
    boolean enabled = false;
    if (feature == SUPPORT_INSTALLABLE_FRAMEWORK)
    {
      if (!mIsInitialized) {
        // junit's Assert.fail throws AssertionFailedError, so calling this before initialize fails
        // at once instead of returning false.
        Assert.fail("Please call Sapa.isFeatureEnabled() after calling Sapa.initialize().");
      }
      // any preference other than the default allows the installable framework
      if (mFrameworkPrefer != Sapa$FrameworkPrefer.DEFAULT) {
        enabled = true;
      }
    }
    else if (mFeature != null)
    {
      // Other ids go to the feature source of the selected framework.
      enabled = mFeature.isSupported(feature);
    }
    return enabled;
  }
  
  public int isSProfessionalAudioServiceUsed()
  {
    // The result is 1 whenever the native library is not loaded, including before initialize.
    if (hasJni) {
      return 0;
    }
    return 1;
  }
}
