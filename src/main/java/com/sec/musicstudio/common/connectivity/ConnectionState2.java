/*
 * Base class for the network MIDI connection state machine: each subclass holds one
 * ConnectionSelection and reacts to the events below by asking the StateHost to install a new
 * state object. The constructor copies the host's context, MIDI manager and handler so subclasses
 * can use them directly. Events that a state does not override are ignored, except that reset,
 * onError and onFailed fall back to a DisabledState that keeps the current direction. The
 * protected switchTo helpers are the only paths the shown states use to move between states.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sec.soloist.doc.device.externalmidi.EnableException;
import com.sec.soloist.doc.device.externalmidi.ExtMidiManager;
import com.sec.soloist.doc.iface.IChannel;

abstract class ConnectionState2 {
	private static final String TAG = "sc:j:" + ConnectionState2.class.getSimpleName();
	protected final StateHost host;
	protected final ExtMidiManager midiManager;
	protected final Context context;
	protected final Handler handler;
	/**
	 * Set by every subclass constructor; reset, onError and onFailed read its direction, so a
	 * subclass that left it null would fail there.
	 */
	protected ConnectionSelection state; // {connection state; connection type; direction}

	public ConnectionState2(StateHost host) {
		this.host = host;
		context = this.host.getContext();
		midiManager = this.host.getMidiManager();
		handler = this.host.getHandler();
	}

	public ConnectionSelection getSelection() {
		return state;
	}

	/**
	 * Default for states that cannot start a new connection: the request is only logged.
	 */
	public void enable(ConnectionType type, Direction direction) {
		Log.d(TAG, String.format("Ignoring enable(%s %s)", type, direction));
	}

	public void reset() {
		switchToDisabled(state.direction);
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public void onCheck() {
	}

	public void onStop() {
	}

	public void reroute(IChannel[] fromChns, IChannel[] toChns) {
	}
	
	public void onConnected() {
	}
	
	public void onDisconnected() {
	}
	
	public void onDisabled() {
	}
	
	public void onWifiLost() {
	}
	
	public void onBackground() {
	}
	
	public void onForeground() {
	}
	
	public void onWifiDirectEnabled() {
	}
	
	public void onIdle() {
	}
	
	public void onError() {
		switchToDisabled(state.direction);
	}
	
	public void onFailed() {
		switchToDisabled(state.direction);
	}
	
	public void onResume() {
	}
	
	public void onWifiDirectConnected() {
	}
	
	public void onWifiDirectLost() {
	}

	abstract String getName();

	/**
	 * Turns NMJ MIDI off with adapter 0; a failure is only logged and the current state is kept.
	 */
	protected final void disableMidi() {
		try {
			midiManager.switchNmjMidi(false, 0);
		} catch (EnableException e) {
			Log.e(TAG, "switchNmjMidi() failed", e);
		}
	}

	protected final void switchToEnabled(ConnectionType type, Direction direction) {
		setState(new EnabledState(host, type, direction));
	}

	protected final void switchToDisabled(Direction direction) {
		setState(new DisabledState(host, direction));
	}

	/**
	 * WIFI and WIFIDIRECT start their own enabling state, and NONE leads straight to
	 * DisabledState.
	 */
	protected final void switchToEnabling(ConnectionType type, Direction direction) {
		switch (type) {
		case WIFI:
			setState(new WifiEnablingState(host, direction));
			break;
		case WIFIDIRECT:
			setState(new WifiDirectEnablingState(host, direction));
			break;
		case NONE:
			setState(new DisabledState(host, direction));
		default:
			break;
		}
	}

	protected final void setState(ConnectionState2 state) {
		host.setState(state);
	}

	/**
	 * Two states are equal when they are the same concrete class, whatever type or direction they
	 * hold.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ConnectionState2) {
			ConnectionState2 other = (ConnectionState2) o;
			return other.getClass().equals(this.getClass());
		}
		return super.equals(o);
	}
}
