/*
 * Callback the pack manager calls after a pack is installed or removed.
 */
package com.sec.musicstudio.composer.model;

public abstract interface PackListener
{
  public abstract void refresh();
}
