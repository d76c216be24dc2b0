/*
 * Forwards each posted driver message to a ProfilingView on the thread whose looper this handler
 * was created with.
 */
package com.sec.musicstudio.common.profile;

import android.os.Handler;
import android.os.Message;

import com.sec.soloist.driver.Message$NCommand;

import java.lang.ref.WeakReference;

class ProfilingHandler extends Handler {
  /**
   * Weak so a pending message does not keep a detached view alive.
   */
  private WeakReference viewRef;

  ProfilingHandler(ProfilingView view) {
    this.viewRef = new WeakReference(view);
  }

  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    ProfilingView view = (ProfilingView) this.viewRef.get();
    if (view != null) {
      view.handleCommand((Message$NCommand) msg.obj);
    }
  }
}
