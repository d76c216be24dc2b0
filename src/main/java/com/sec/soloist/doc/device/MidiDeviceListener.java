/*
 * Singleton that bridges a USB MIDI watcher to the app's playback target. Creating it through
 * getInstance starts a UsbMidiWatcher, which reports device attach and detach. When an input
 * device attaches, the class notifies a weakly held connection callback and installs the anonymous
 * event listener on that device. The listener forwards note on, note off, control change and pitch
 * wheel to the target channel, and mirrors them to a weakly held input monitor; every other
 * message type is only logged. enablekey guards the enable flag, the target sheet and channel, and
 * the monitor reference, so changing them never interleaves with an event being dispatched.
 */
package com.sec.soloist.doc.device;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import midi.usb.driver.lib.device.MidiInputDevice;
import midi.usb.driver.lib.device.MidiOutputDevice;
import midi.usb.driver.lib.device.UsbMidiWatcher;
import midi.usb.driver.lib.listener.MidiConnectionListener;
import midi.usb.driver.lib.listener.MidiEventListener;
import midi.usb.driver.lib.listener.UsbDeviceListener;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.port.SolLog;

import java.lang.ref.WeakReference;

public class MidiDeviceListener implements MidiConnectionListener, UsbDeviceListener {
    /**
     * Guards the lazy creation in getInstance. sInstance is volatile so that a reference written
     * under this lock is visible to the unlocked read when getInstance returns.
     */
    private static final Object constructkey = new Object();
    private static volatile MidiDeviceListener sInstance;
    /**
     * Dispatch tests only mTargetSheet for null before calling this channel, so a non-null sheet
     * needs a non-null channel; setTargetSheet assigns the two together.
     */
    IChannel mTargetChannel;
    IMidiSheet mTargetSheet;
    /**
     * Raw weak reference to an IUsbInputMonitor, so this singleton does not keep the monitor
     * alive; it is cast on every read.
     */
    WeakReference mUsbInputMonotor;
    String TAG = MidiDeviceListener.class.getSimpleName();
    /**
     * Stays null until setOnMidiDeviceConnectionCallback is called; held weakly like the monitor.
     */
    WeakReference mCallback = null;
    private UsbMidiWatcher mMidiWatcher = null;
    /**
     * Remembers that an input device is attached, so a callback registered later still gets
     * OnAttached. It is a single flag rather than a count, so detaching any input device sets it
     * to false.
     */
    private boolean mIsConnected = false;
    /**
     * When false, events are not forwarded to the channel, but the monitor still receives them.
     */
    boolean mEnable = true;
    /**
     * Defaults to true, so a note on with velocity 0 ends the note instead of starting it.
     */
    boolean mVelocityNoteOff = true;
    static final Object enablekey = new Object();
    /**
     * Installed on each attached input device. Every supported message takes enablekey, so the
     * target and the monitor cannot be swapped in the middle of a dispatch.
     */
    private MidiEventListener mMidiEventListener = new MidiEventListener() {
        @Override
        public void onMidiNoteOn(MidiInputDevice sender, int cable, int channel, int note, int velocity) {
            // A note-on with zero velocity is treated as a note-off when enabled
            if (MidiDeviceListener.this.mVelocityNoteOff && velocity <= 0) {
                // Passes the zero or negative velocity through, so the monitor's onUsbInputNoteOff
                // sees it. The return keeps the note-on path from also running.
                onMidiNoteOff(sender, cable, channel, note, velocity);
                return;
            }
            synchronized (MidiDeviceListener.enablekey) {
                if (MidiDeviceListener.this.mEnable && MidiDeviceListener.this.mTargetSheet != null) {
                    MidiDeviceListener.this.mTargetChannel.noteOn(note, velocity);
                }
                if (MidiDeviceListener.this.mUsbInputMonotor != null) {
                    // get returns null once the monitor has been garbage collected, and the mirror
                    // call is then skipped.
                    IUsbInputMonitor monitor = (IUsbInputMonitor) MidiDeviceListener.this.mUsbInputMonotor.get();
                    if (monitor != null) {
                        monitor.onUsbInputNoteOn(note, velocity);
                    }
                }
            }
        }

        @Override
        public void onMidiNoteOff(MidiInputDevice sender, int cable, int channel, int note, int velocity) {
            synchronized (MidiDeviceListener.enablekey) {
                if (MidiDeviceListener.this.mEnable && MidiDeviceListener.this.mTargetSheet != null) {
                    // The channel's noteOff takes no velocity, so the release velocity reaches
                    // only the monitor.
                    MidiDeviceListener.this.mTargetChannel.noteOff(note);
                }
                if (MidiDeviceListener.this.mUsbInputMonotor != null) {
                    IUsbInputMonitor monitor = (IUsbInputMonitor) MidiDeviceListener.this.mUsbInputMonotor.get();
                    if (monitor != null) {
                        monitor.onUsbInputNoteOff(note, velocity);
                    }
                }
            }
        }

        @Override
        public void onMidiPolyphonicAftertouch(MidiInputDevice sender, int cable, int channel, int note, int pressure) {
            // Polyphonic aftertouch is dropped apart from this log line, and neither the channel
            // nor the monitor hears about it.
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message PolyphonicAftertouch not supported.");
        }

        @Override
        public void onMidiControlChange(MidiInputDevice sender, int cable, int channel, int function, int value) {
            synchronized (MidiDeviceListener.enablekey) {
                if (MidiDeviceListener.this.mEnable && MidiDeviceListener.this.mTargetSheet != null) {
                    // The controller number and value go to the channel unchanged with the NORMAL
                    // play option, and to the monitor as onUsbMidiChange.
                    MidiDeviceListener.this.mTargetChannel.sendControllChange(function, value, IChannel.PLAY_OPTION.NORMAL);
                }
                if (MidiDeviceListener.this.mUsbInputMonotor != null) {
                    IUsbInputMonitor monitor = (IUsbInputMonitor) MidiDeviceListener.this.mUsbInputMonotor.get();
                    if (monitor != null) {
                        monitor.onUsbMidiChange(function, value);
                    }
                }
            }
        }

        @Override
        public void onMidiProgramChange(MidiInputDevice sender, int cable, int channel, int program) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message ProgramChange not supported.");
        }

        @Override
        public void onMidiChannelAftertouch(MidiInputDevice sender, int cable, int channel, int pressure) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message ChannelAftertouch not supported.");
        }

        @Override
        public void onMidiPitchWheel(MidiInputDevice sender, int cable, int channel, int amount) {
            synchronized (MidiDeviceListener.enablekey) {
                if (MidiDeviceListener.this.mEnable && MidiDeviceListener.this.mTargetSheet != null) {
                    int value = amount;
                    // Caps only the upper end at 16383, the largest 14-bit value; negative amounts
                    // are not clamped. For example, 20000 becomes 16383, giving lsb 127 and msb
                    // 127.
                    if (value > 16383) {
                        SolLog.w(MidiDeviceListener.this.TAG, "Pitch bend value exceeds max (actual: " + amount + ", max: 0x3fff)");
                        value = 16383;
                    }
                    // Split the 14-bit value into its 7-bit low and high parts
                    int lsb = value & 127;
                    // For the centre value 8192, this gives lsb 0 and msb 64; for 8300, it gives
                    // lsb 108 and msb 64.
                    int msb = value >> 7;
                    MidiDeviceListener.this.mTargetChannel.sendPitchBend(lsb, msb, IChannel.PLAY_OPTION.NORMAL);
                }
                if (MidiDeviceListener.this.mUsbInputMonotor != null) {
                    IUsbInputMonitor monitor = (IUsbInputMonitor) MidiDeviceListener.this.mUsbInputMonotor.get();
                    if (monitor != null) {
                        // 8192 is the centre (no bend) position
                        if (amount != 8192) {
                            // Uses the raw amount rather than the clamped value, so any value
                            // other than 8192, even an out-of-range one, reports the bend as on.
                            monitor.onPitchOn(true);
                        } else {
                            monitor.onPitchOn(false);
                        }
                    }
                }
            }
        }

        @Override
        public void onMidiSingleByte(MidiInputDevice sender, int cable, int byte2) {
            // This handler and the remaining ones below only log that the message type is not
            // handled.
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message SingleByte not supported.");
        }

        @Override
        public void onMidiTimeCodeQuarterFrame(MidiInputDevice sender, int cable, int timing) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message TimeCodeQuarterFrame not supported.");
        }

        @Override
        public void onMidiSongSelect(MidiInputDevice sender, int cable, int song) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message SongSelect not supported.");
        }

        @Override
        public void onMidiSongPositionPointer(MidiInputDevice sender, int cable, int position) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message SongPositionPointer not supported.");
        }

        @Override
        public void onMidiTuneRequest(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message TuneRequest not supported.");
        }

        @Override
        public void onMidiTimingClock(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message TimingClock not supported.");
        }

        @Override
        public void onMidiStart(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message Start not supported.");
        }

        @Override
        public void onMidiContinue(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message Continue not supported.");
        }

        @Override
        public void onMidiStop(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message Stop not supported.");
        }

        @Override
        public void onMidiActiveSensing(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message ActiveSensing not supported.");
        }

        @Override
        public void onMidiReset(MidiInputDevice sender, int cable) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message Reset not supported.");
        }

        @Override
        public void onMidiRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int type, int value14bits) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message RPNReceived not supported.");
        }

        @Override
        public void onMidiNRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int type, int value14bits) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message NRPNReceived not supported.");
        }

        // Overloads without the type argument are likewise only logged.
        @Override
        public void onMidiRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int value) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message RPNReceived not supported.");
        }

        @Override
        public void onMidiNRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int value) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message NRPNReceived not supported.");
        }

        @Override
        public void onMidiSystemCommonMessage(MidiInputDevice sender, int cable, byte[] bytes) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message SystemCommonMessage not supported.");
        }

        @Override
        public void onMidiSystemExclusive(MidiInputDevice sender, int cable, byte[] systemExclusive) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message SystemExclusive not supported.");
        }

        @Override
        public void onMidiMiscellaneousFunctionCodes(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message MiscellaneousFunctionCodes not supported.");
        }

        @Override
        public void onMidiCableEvents(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {
            SolLog.i(MidiDeviceListener.this.TAG, "Midi message CableEvents not supported.");
        }
    };

    /**
     * Receives mirrored note, controller and pitch events whatever mEnable is. It is called while
     * enablekey is held; because Java locks are reentrant, calling this class's setters from
     * inside a callback on the same thread does not block.
     */
    public interface IUsbInputMonitor {
        void onPitchOn(boolean on);

        void onUsbInputNoteOff(int note, int velocity);

        void onUsbInputNoteOn(int note, int velocity);

        void onUsbMidiChange(int function, int value);
    }

    /**
     * OnAttached and OnDetached follow input-device attach and detach. OnAttached also fires right
     * away on registration if a device is already connected.
     */
    public interface OnSolDocMidiDeviceConnectionCallback {
        void OnAttached();

        void OnDetached();
    }

    /**
     * Passes this object to the watcher both as the connection listener and as the device
     * listener. The watcher starts immediately, so simply obtaining the instance begins USB
     * monitoring.
     */
    private MidiDeviceListener(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.mMidiWatcher = new UsbMidiWatcher(context, usbManager, this, this);
        this.mMidiWatcher.start();
    }

    /**
     * Raw USB attach events carry nothing needed here; only MIDI input devices matter.
     */
    @Override
    public void onDeviceAttached(UsbDevice device) {
    }

    @Override
    public void onMidiInputDeviceAttached(MidiInputDevice device) {
        // The callback runs before mIsConnected is set and before the event listener is installed.
        if (this.mCallback != null && this.mCallback.get() != null) {
            ((OnSolDocMidiDeviceConnectionCallback) this.mCallback.get()).OnAttached();
        }
        this.mIsConnected = true;
        // Events from this device start reaching the dispatch code only from this point.
        device.setEventListener(this.mMidiEventListener);
    }

    @Override
    public void onMidiOutputDeviceAttached(MidiOutputDevice device) {
    }

    @Override
    public void onDeviceDetached(UsbDevice device) {
    }

    @Override
    public void onMidiInputDeviceDetached(MidiInputDevice device) {
        if (this.mCallback != null && this.mCallback.get() != null) {
            ((OnSolDocMidiDeviceConnectionCallback) this.mCallback.get()).OnDetached();
        }
        this.mIsConnected = false;
        // Detaching the event listener stops any further events from the removed device.
        device.setEventListener(null);
    }

    @Override
    public void onMidiOutputDeviceDetached(MidiOutputDevice device) {
    }

    public void setEnable(boolean enable) {
        // Taking enablekey makes this wait for an in-progress dispatch, so the new value applies
        // from the next event.
        synchronized (enablekey) {
            this.mEnable = enable;
            SolLog.i(this.TAG, "Device enable : " + this.mEnable);
        }
    }

    public void setVelocityNoteOff(boolean velocityNoteOff) {
        // Written without the lock; onMidiNoteOn reads it before it takes enablekey.
        this.mVelocityNoteOff = velocityNoteOff;
    }

    public void registerUsbMidiInputMonitor(IUsbInputMonitor monitor) {
        synchronized (enablekey) {
            // Replaces any previous monitor. Passing null stores a reference whose get returns
            // null, which turns off mirroring.
            this.mUsbInputMonotor = new WeakReference(monitor);
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static MidiDeviceListener getInstance(Context context) {
        synchronized (constructkey) {
            if (sInstance == null) {
                sInstance = new MidiDeviceListener(context);
            }
        }
        return sInstance;
    }

    /**
     * Stops the watcher and clears the static reference, so the next getInstance builds and starts
     * a fresh watcher.
     */
    public void deleteInstance() {
        Log.i(this.TAG, "MidiDeviceListener deleteInstance");
        if (this.mMidiWatcher != null) {
            this.mMidiWatcher.stop();
        }
        sInstance = null;
    }

    /**
     * Passing a null sheet stops forwarding to the channel while the monitor keeps receiving
     * events.
     */
    public void setTargetSheet(IMidiSheet sheet, IChannel channel) {
        synchronized (enablekey) {
            this.mTargetSheet = sheet;
            this.mTargetChannel = channel;
        }
    }

    /**
     * Restarts the watcher of the current singleton rather than this object's own. It does nothing
     * after deleteInstance has cleared sInstance.
     */
    public void reConnection() {
        if (sInstance != null) {
            sInstance.mMidiWatcher.restart();
        }
    }

    public void setOnMidiDeviceConnectionCallback(OnSolDocMidiDeviceConnectionCallback cb) {
        this.mCallback = new WeakReference(cb);
        // An attach that has already happened will not be reported again, so a callback registered
        // late is told straight away.
        if (cb != null && this.mIsConnected) {
            cb.OnAttached();
        }
    }
}
