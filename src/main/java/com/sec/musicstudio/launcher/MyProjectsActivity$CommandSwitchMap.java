package com.sec.musicstudio.launcher;

import com.sec.soloist.suf.MusicianAppContext;

class MyProjectsActivity$CommandSwitchMap
{
  /**
   * Indexed by Command ordinal; only CMD_MTR_IS_LAUNCHED gets a nonzero entry (1), and every other
   * command maps to 0.
   */
  static final int[] casesByCommand = new int[MusicianAppContext.Command.values().length];

  static
  {
    try
    {
      casesByCommand[MusicianAppContext.Command.CMD_MTR_IS_LAUNCHED.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
      // the constant may be missing from the enum at runtime
    }
  }
}
