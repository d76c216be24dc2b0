package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sec.musicstudio.R;

/**
 * Game section header renderer. Nothing is bound, so the layout shows its own content unchanged.
 */
class KitSelectActivity$GameHeaderRenderer
  implements SectionRenderer
{
  final KitSelectActivity owner;
  
  KitSelectActivity$GameHeaderRenderer(KitSelectActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public KitViewHolder createHolder(ViewGroup group)
  {
    // Uses the game header layout rather than the shared select header.
    return new KitViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.looper_kit_game_header, group, false));
  }
  
  @Override
  public void bindHolder(KitViewHolder holder, Cursor cursor, int position) {}
}
