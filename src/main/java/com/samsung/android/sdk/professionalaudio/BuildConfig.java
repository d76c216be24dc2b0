package com.samsung.android.sdk.professionalaudio;

public final class BuildConfig
{
  public static final String APPLICATION_ID = "com.samsung.android.sdk.professionalaudio";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "ghost";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "3.0.17.004";
}
