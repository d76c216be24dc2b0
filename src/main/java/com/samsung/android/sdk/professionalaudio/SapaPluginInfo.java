package com.samsung.android.sdk.professionalaudio;

public final class SapaPluginInfo
{
  String entryClass;
  String libraryName;
  private String name;
  private String packageName;
  private int versionCode;
  private String versionName;
  
  /**
   * paramString6 is not kept by this object. entryClass and libraryName are package-visible and
   * have no getters.
   */
  SapaPluginInfo(String paramString1, int paramInt, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    this.name = paramString1;
    this.versionCode = paramInt;
    this.versionName = paramString2;
    this.packageName = paramString3;
    this.entryClass = paramString4;
    this.libraryName = paramString5;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getPackageName()
  {
    return this.packageName;
  }
  
  public int getVersionCode()
  {
    return this.versionCode;
  }
  
  public String getVersionName()
  {
    return this.versionName;
  }
}
