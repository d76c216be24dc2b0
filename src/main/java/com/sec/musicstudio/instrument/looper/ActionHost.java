/*
 * Gives an ActionListener, through setIAction, access to an ActionDispatcher.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;

public interface ActionHost
{
    ActionDispatcher getPosition();
}
