package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sec.musicstudio.R;

/**
 * Section header renderer that labels its section with the library string, whatever the cursor
 * holds.
 */
class KitSelectActivity$LibraryHeaderRenderer
  implements SectionRenderer
{
  final KitSelectActivity owner;
  
  KitSelectActivity$LibraryHeaderRenderer(KitSelectActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public KitViewHolder createHolder(ViewGroup group)
  {
    // Inflated with attachToRoot false, so the adapter attaches the view itself.
    return new KitViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.looper_kit_select_header, group, false));
  }
  
  @Override
  public void bindHolder(KitViewHolder holder, Cursor cursor, int position)
  {
    // Cursor and position are ignored, so every header gets the same text.
    holder.appName.setText(this.owner.getResources().getString(R.string.library));
  }
}
