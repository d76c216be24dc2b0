/*
 * Keeps a looper's tempo and relays metronome events between the driver and app listeners.
 * Set-BPM, reset and transport-sync commands are built as looper messages tagged with the looper
 * id. They are sent as bytes through the driver singleton. Driver text messages arrive through a
 * listener registered under a per-looper key and are dispatched to tick, beat or observer
 * callbacks. The listener sets and the driver listener are transient, so after deserialization
 * onLoad must run to rebuild them, and clear unregisters the key.
 */
package com.sec.soloist.doc.instruments.looper;

import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ILooper.IMetronome;
import com.sec.soloist.doc.iface.ILooper.IMetronome.BeatListener;
import com.sec.soloist.doc.iface.ILooper.IMetronome.Observer;
import com.sec.soloist.doc.iface.ILooper.IMetronome.TickListener;
import com.sec.soloist.doc.iface.ILooper.IMetronome.TickType;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$Builder;
import com.sec.soloist.driver.Message$Looper$Cmd;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Command$Builder;

@SuppressWarnings("rawtypes")
class Metronome implements ILooper.IMetronome, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The accepted tempo range is inclusive at both ends; setBPM and incoming BPM changes outside
	 * it are rejected.
	 */
	private static final int MIN_BPM = 60;
	private static final int MAX_BPM = 240;
	private static final int DEFAULT_BPM = 120;

	/**
	 * These are null after deserialization until onLoad calls init again. They hold
	 * CopyOnWriteArraySet instances, so adding a listener twice does nothing, and each callback
	 * loop iterates over a snapshot.
	 */
	private transient Set mTickListeners;
	private transient Set mBeatListeners;
	private transient Set mObservers;
	private transient ISolDriver$OnMessageReceivedListener mMessageListener;

	private final int mId;
    /**
     * Consulted by setBPM and reset before any command is sent.
     */
    private final ChangeCondition mChangeCondition;
	private int mBPM;


	Metronome(int looperId, ChangeCondition cond) {
        mId = looperId;
		mChangeCondition = cond;
		setDefaults();
		init();
	}



	/**
	 * Restores state after deserialization. init rebuilds the transient sets and the driver
	 * registration but also resets the tempo to the default, so the serialized mBPM is saved
	 * first, put back, then resent so the driver matches it.
	 */
	void onLoad() {
		final int savedBPM = mBPM;
		init();
		mBPM = savedBPM;

		sendSetBPMCommand(mBPM);
	}


	void clear() {
		SolDriver.getInst().unregisterMessageListener(getMessageKey());
	}


	private void init() {
		mTickListeners = new CopyOnWriteArraySet<ILooper.IMetronome.TickListener>();
		mBeatListeners = new CopyOnWriteArraySet<ILooper.IMetronome.BeatListener>();
		mObservers = new CopyOnWriteArraySet<IMetronome.Observer>();
		mMessageListener = createMessageListener();
		// The key ties this listener to one looper; clear must unregister with the same key.
		SolDriver.getInst().registerMessageListener(getMessageKey(), mMessageListener);
		setDefaults();
	}


	private void setDefaults() {
		mBPM = DEFAULT_BPM;
	}


	public int getBPM() {
		return mBPM;
	}


	/**
	 * Returns false and sends nothing when bpm is outside 60..240 or the change condition refuses;
	 * otherwise it sends the command and updates the local value at once. For example, setBPM(100)
	 * from 120 notifies observers with 120; a later driver report of 100 finds no change and does
	 * not notify again.
	 */
	public boolean setBPM(int bpm) {
		boolean result = isValidBPM(bpm) && mChangeCondition.canChangeMetronome();
		if (result) {
			sendSetBPMCommand(bpm);

			// Optimistically notify
			setBPMAndNotify(bpm);
		}
		return result;
	}


	private void sendSetBPMCommand(int bpm) {
		Message$Looper$Builder loopBuilder = Message$Looper.newBuilder();
		loopBuilder.setId(mId).setType(Message$Looper$Cmd.SET_BPM).setBpm(bpm);

		Message$Command$Builder builder = Message$Command.newBuilder();
		builder.setType(Message$Command$Cmd.LOOPER).setLooper(loopBuilder);
		Message$Command msg = builder.build();

		SolDriver.getInst().sendCommand(msg.toByteArray());
	}


	/**
	 * Sends only the reset command; the local tempo is left as it is and changes only if the
	 * driver reports a new BPM.
	 */
	public boolean reset() {
		boolean result = mChangeCondition.canChangeMetronome();
		if (result) {
			sendResetCommand();
		}
		return result;
	}


	private void sendResetCommand() {
		Message$Looper$Builder loopBuilder = Message$Looper.newBuilder();
		loopBuilder.setId(mId).setType(Message$Looper$Cmd.RESET_METRONOME);

		Message$Command$Builder builder = Message$Command.newBuilder();
		builder.setType(Message$Command$Cmd.LOOPER).setLooper(loopBuilder);
		Message$Command msg = builder.build();

		SolDriver.getInst().sendCommand(msg.toByteArray());
	}


	/**
	 * At the default 120 BPM this gives 60/120*1000 = 500 ms; a bar is taken as four beats, so
	 * 2000 ms.
	 */
	public float getBeatDurationMs() {
		return (60.0f / getBPM()) * 1000.0f;
	}


	public float getBarDurationMs() {
		return getBeatDurationMs() * 4;
	}


	public boolean registerTickListener(TickListener listener) {
		return mTickListeners.add(listener);
	}


	public boolean removeTickListener(TickListener listener) {
		return mTickListeners.remove(listener);
	}


	public boolean addBeatListener(BeatListener listener) {
		return mBeatListeners.add(listener);
	}


	public boolean removeBeatListener(BeatListener listener) {
		return mBeatListeners.remove(listener);
	}


	public boolean addObserver(Observer observer) {
		return mObservers.add(observer);
	}


	public boolean removeObserver(Observer observer) {
		return mObservers.remove(observer);
	}

	/**
	 * Unlike setBPM and reset, this is sent without asking the change condition.
	 */
	@Override
	public void setTransportSyncEnabled(boolean enable) {
		Message$Looper$Builder loopBuilder = Message$Looper.newBuilder();
		loopBuilder.setId(mId).setType(Message$Looper$Cmd.TRANSPORT_SYNC).setEnableTransportSync(enable);

		Message$Command$Builder builder = Message$Command.newBuilder();
		builder.setType(Message$Command$Cmd.LOOPER).setLooper(loopBuilder);
		Message$Command msg = builder.build();

		SolDriver.getInst().sendCommand(msg.toByteArray());
	}

	private ISolDriver$OnMessageReceivedListener createMessageListener() {
		return new ISolDriver$OnMessageReceivedListener() {
			public void OnMessageReceived(String msg) {
				// Messages are space-separated: the second token is the event name and, for the
				// BPM and beat-index events, the third is its number. At least two tokens are
				// expected, and unknown event names are ignored.
				final String[] tokens = msg.split(" ");
				final String event = tokens[1]; // event name
				// Filter events by name:
				if (event.equals("metro_on_half_beat")) {
					notifyListenersOnTick(TickType.HALF_BEAT);
				} else if (event.equals("metro_on_beat")) {
					notifyListenersOnTick(TickType.BEAT);
				} else if (event.equals("metro_on_bar")) {
					notifyListenersOnTick(TickType.BAR);
				} else if (event.equals("metro_on_change_bpm")) {
					// Integer.decode also accepts a 0x or # prefix; an out-of-range value is
					// dropped, so mBPM stays within 60..240.
					final int bpm = Integer.decode(tokens[2]);
					if (isValidBPM(bpm)) {
						setBPMAndNotify(bpm);
					}
				} else if (event.equals("metro_on_beat_idx")) {
					final int idx = Integer.valueOf(tokens[2]);
					notifyBeatListeners(idx);
				}
			}
		};
	}


	@SuppressWarnings("unchecked")
	private void notifyObservers(int key, Object value) {
		for (final IMetronome.Observer observer : (Set<IMetronome.Observer>) mObservers) {
			observer.update(key, value);
		}
	}


	@SuppressWarnings("unchecked")
	final void notifyListenersOnTick(TickType tickType) {
		for (final TickListener listener : (Set<TickListener>) mTickListeners) {
			listener.onTick(tickType);
		}
	}


	@SuppressWarnings("unchecked")
	final void notifyBeatListeners(int beat) {
		for (final BeatListener listener : (Set<BeatListener>) mBeatListeners) {
			listener.onBeat(beat);
		}
	}


	/**
	 * For looper id 2 this is "Looper2Metronome".
	 */
	private String getMessageKey() {
		return "Looper" + mId + "Metronome";
	}


	/**
	 * oldValue is unboxed for the comparison, so observers hear only of real changes and receive
	 * the previous BPM as the value.
	 */
	final void setBPMAndNotify(int bpm) {
		Integer oldValue = mBPM;
		mBPM = bpm;

		if (oldValue != mBPM) {
			// The value is the previous BPM
			notifyObservers(Observer.ACTION_BPM_CHANGED, oldValue);
		}
	}


	final boolean isValidBPM(int bpm) {
		return bpm >= MIN_BPM && bpm <= MAX_BPM;
	}


	/**
	 * Lets the owner veto tempo changes; it is Serializable because it is held in a non-transient
	 * field of this serializable class.
	 */
	interface ChangeCondition extends Serializable {
		boolean canChangeMetronome();
	}

}
