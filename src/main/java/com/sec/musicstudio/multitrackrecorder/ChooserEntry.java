/*
 * One chooser row: the instrument with its icon, title and name, all read once at construction,
 * plus a track number where -1 means a new track.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.graphics.drawable.Drawable;

import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.instrument.Instrument;

class ChooserEntry
{
   Instrument instrument;
   Drawable icon;
   String displayName;
   int trackNumber;
   String packageName;

   ChooserEntry(StudioBaseActivity context, Instrument instrument, int trackNumber)
   {
      this.instrument = instrument;
      this.icon = instrument.getIcon(context);
      this.trackNumber = trackNumber;
      this.displayName = instrument.getTitle(context);
      this.packageName = instrument.getName();
   }
}
