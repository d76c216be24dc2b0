/*
 * Receives the new enabled state; StudioSettings calls it only when the state actually changes.
 */
package com.sec.musicstudio.common;

public abstract interface EnabledListener
{
  public abstract void onEnabledChanged(boolean enabled);
}
