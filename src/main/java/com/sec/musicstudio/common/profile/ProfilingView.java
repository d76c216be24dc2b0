/*
 * Shows live profiling from the audio driver while attached: attaching turns profiling on and
 * subscribes to profile and xrun messages, and detaching turns it off and unsubscribes. Driver
 * callbacks are posted through ProfilingHandler and handled in handleCommand, which feeds profile
 * times to the graph view and the graph's returned peaks to the remark view, and flashes the graph
 * on an xrun. The child views are looked up in onFinishInflate, so they must exist in the inflated
 * layout before any message arrives.
 */
package com.sec.musicstudio.common.profile;

import com.sec.soloist.doc.iface.ISolDriver$OnDataReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Command$Profiling;
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.driver.Message$NCommand$JCProfile;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.driver.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProfilingView extends LinearLayout implements ISolDriver$OnDataReceivedListener {
  private ProfilingHandler handler = new ProfilingHandler(this);
  /**
   * Name-to-time map refilled in place for each profile message; the graph keeps this same object
   * as its current times.
   */
  private HashMap jcTimes = new HashMap();
  private ProcessingGraphView graphView;
  private ProcessingRemarkView remarkView;

  public ProfilingView(Context context) {
    super(context);
  }

  public ProfilingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.graphView = ((ProcessingGraphView) findViewById(R.id.graph_view));
    this.remarkView = ((ProcessingRemarkView) findViewById(R.id.remark_view));
  }

  public void setProfilingEnabled(boolean enable) {
    Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.PROFILING)
        .setProfiling(Message$Command$Profiling.newBuilder().setEnable(enable).build()).build();
    SolDriver.getInst().sendCommand(command.toByteArray());

    if (enable) {
      SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.JC_PROFILE, this);
      SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.JC_XRUN, this);
    } else {
      SolDriver.getInst().unregisterDataListener(Message$NCommand$Cmd.JC_PROFILE);
      SolDriver.getInst().unregisterDataListener(Message$NCommand$Cmd.JC_XRUN);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    setProfilingEnabled(true);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    setProfilingEnabled(false);
  }

  void handleCommand(Message$NCommand ctrlMessage) {
    List profileList = ctrlMessage.getJcProfileList();

    switch (ctrlMessage.getType()) {
    case JC_PROFILE:
      HashMap map = null;
      this.jcTimes.clear();

      Iterator iter = profileList.iterator();
      while (iter.hasNext()) {
        Message$NCommand$JCProfile item = (Message$NCommand$JCProfile) iter.next();
        this.jcTimes.put(item.getCName(), item.getTime());
      }

      // The result is null unless a peak rose, and the remark view ignores null, so its text
      // changes only then.
      map = this.graphView.updateTimes(this.jcTimes);
      this.remarkView.setData(map);
      break;
    case JC_XRUN:
      this.graphView.flash();
      break;
    default:
      break;
    }
  }

  @Override
  public void OnDataReceived(Message$NCommand ctrlMessage) {
    // Posting hands the message to the handler's thread, where handleCommand touches the views.
    this.handler.obtainMessage(0, ctrlMessage).sendToTarget();
  }

}
