package com.sec.musicstudio.composer.model;

/**
 * One repository row, filled by MusicPackManager.loadPackInfos.
 */
public class PackInfo {
  int id;
  String name;
  String packageName;
  String packPath;
  int bpm;
  String producer;
  boolean installed;
  // Pack is a file under packPath instead of an installed application
  boolean noneApk;
  /**
   * Web packs take their icon from the store badge provider.
   */
  boolean web;
  /**
   * Null when the repository row has no instruments value.
   */
  Integer[] instruments;

  public int getId()
  {
    return this.id;
  }

  public String getPackageName() {
    return this.packageName;
  }

  public String getName() {
    return this.name;
  }

  public int getBpm() {
    return this.bpm;
  }

  public String getProducer() {
    return this.producer;
  }

  public Integer[] getInstruments() {
    return this.instruments;
  }

  public boolean isInstalled() {
    return this.installed;
  }

  /**
   * Names the pack in usage logs.
   */
  public String getLogValue() {
    return this.packageName;
  }
}
