/*
 * Click handler that opens the kit store through the held activity. It is debounced by a timestamp
 * kept on the activity, not on this listener.
 */
package com.sec.musicstudio.instrument.looper;

import android.os.SystemClock;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class KitSelectActivity$KitStoreClickListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$KitStoreClickListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // Ignore repeated clicks within 1.5 seconds
    if (SystemClock.elapsedRealtime() - this.activity.lastClickTime < 1500L) {
      return;
    }
    // The time is stored before openKitStore, so a second click 1000 ms later is ignored while one
    // 1600 ms later passes.
    this.activity.lastClickTime = SystemClock.elapsedRealtime();
    this.activity.openKitStore();
  }
}
