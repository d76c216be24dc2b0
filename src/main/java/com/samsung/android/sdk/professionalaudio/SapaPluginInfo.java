/*
 * Holds the descriptive values of one plugin: its name, package, version code and version name,
 * plus an entry class and library name that other package code reads directly. Instances are
 * created only inside the package, and the getters only read.
 */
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
   * description is not kept by this object. entryClass and libraryName are package-visible and
   * have no getters.
   */
  SapaPluginInfo(String name, int versionCode, String versionName, String packageName, String entryClass, String libraryName, String description)
  {
    this.name = name;
    this.versionCode = versionCode;
    this.versionName = versionName;
    this.packageName = packageName;
    this.entryClass = entryClass;
    this.libraryName = libraryName;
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
