/*
 * Reacts to external MIDI ports appearing and disappearing by mapping or unmapping every MIDI
 * channel of the current document to that port, and it shows or cancels a network MIDI
 * notification. Each system callback only posts work to the supplied handler, so all handling runs
 * in order on that handler's thread. The handlers read the host's connection selection when they
 * run, not when the callback fires. Inputs matter only with an INPUT selection and outputs only
 * with an OUTPUT one, and no port is mapped or unmapped while the type is NONE.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.device.externalmidi.ExtMidiInput;
import com.sec.soloist.doc.device.externalmidi.ExtMidiManager;
import com.sec.soloist.doc.device.externalmidi.ExtMidiOutput;
import com.sec.soloist.doc.device.externalmidi.ExtMidiPort;
import com.sec.soloist.doc.device.externalmidi.ExtMidiSource;
import com.sec.soloist.doc.device.externalmidi.listeners.ExtMidiSysListener;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;

public class MidiDeviceListener2 implements ExtMidiSysListener {
    static final String TAG = "sc:j:" + MidiDeviceListener2.class.getSimpleName();
    final Context context;
    final StateHost owner;
    private final Handler handler;
    private final SoloistDocProvider docProvider;
    private final ExtMidiManager midiManager;

    /**
     * The caller supplies every collaborator, and the handler decides which thread runs the handle
     * methods.
     */
    public MidiDeviceListener2(SoloistDocProvider docProvider, Context context,
                               ExtMidiManager midiManager, StateHost owner, Handler handler) {
        this.docProvider = docProvider;
        this.context = context;
        this.midiManager = midiManager;
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void extMidiInputDetected(final ExtMidiInput inPort) {
        // Posting defers the work, so the selection checked later may differ from the one in force
        // when the port appeared.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleInputDetected(inPort);
            }
        });
    }

    private void handleInputDetected(ExtMidiInput inPort) {
        // The document is fetched again for each event, so the channel list reflects the channels
        // present when the handler runs.
        final ISolDoc doc = docProvider.getDoc();
        IChannel[] channels = NetworkHelper.getMidiChannels(doc);
        Log.d(TAG, "extMidiInputDetected");

        ConnectionSelection selection = owner.getSelection();
        // Mapping needs four conditions: a chosen transport, input direction, a port that suits
        // that transport and direction, and at least one MIDI channel; otherwise the port is
        // ignored.
        if (selection.type != ConnectionType.NONE &&
                selection.direction == Direction.INPUT &&
                NetworkHelper.isPortValid(inPort, selection.type, selection.direction) &&
                channels != null && channels.length > 0) {
            // Only the first channel's track is looked up, and only for the log line.
            ITrack track = channels[0].getTrack();
            Log.d(TAG, "map input port " + inPort.getDeviceName() + " to track "
                    + (track != null ? Integer.toString(track.getId()) : "null"));
            for (IChannel channel : channels) {
                // Each channel keeps its own number on the port; for example, a channel whose
                // getCh() is 3 maps as MidiChannel.fromInt(3).
                midiManager.mapChannelToInput(channel, inPort, ExtMidiManager.MidiChannel.fromInt(channel.getCh()));
            }
        }
    }

    @Override
    public void extMidiOutputDetected(final ExtMidiOutput outPort) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleOutputDetected(outPort);
            }
        });
    }

    private void handleOutputDetected(ExtMidiOutput outPort) {
        final ISolDoc doc = docProvider.getDoc();
        IChannel[] channels = NetworkHelper.getMidiChannels(doc);
        Log.d(TAG, "extMidiOutputDetected");

        ConnectionSelection selection = owner.getSelection();
        if (selection.type != ConnectionType.NONE && selection.direction == Direction.OUTPUT) {
            // The notification appears for any detected output while an output selection is
            // active, before the port validity and channel checks below and whatever they decide.
            NetworkHelper.showNetworkNotification(context,
                    context.getString(R.string.midi_notification_title),
                    context.getString(R.string.network_midi_input_output_out_item_value));
            if (NetworkHelper.isPortValid(outPort, selection.type, selection.direction) &&
                    channels != null && channels.length > 0) {
                ITrack track = channels[0].getTrack();
                Log.d(TAG, "map output port " + outPort.getDeviceName() + " to track "
                        + (track != null ? Integer.toString(track.getId()) : "null"));
                for (IChannel channel : channels) {
                    midiManager.mapChannelToOutput(channel, outPort, ExtMidiManager.MidiChannel.fromInt(channel.getCh()));
                }
            }
        }
    }

    @Override
    public void extMidiInputGone(final ExtMidiInput inPort) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleInputGone(inPort);
            }
        });
    }

    private void handleInputGone(ExtMidiInput inPort) {
        final ISolDoc doc = docProvider.getDoc();

        IChannel[] channels = NetworkHelper.getMidiChannels(doc);
        Log.d(TAG, "extMidiInputGone");

        ConnectionSelection selection = owner.getSelection();
        // No port validity check is made on removal, so every channel is unmapped from the
        // departing port whenever an input selection is active.
        if (selection.type != ConnectionType.NONE &&
                selection.direction == Direction.INPUT &&
                channels != null && channels.length > 0) {
            ITrack track = channels[0].getTrack();
            Log.d(TAG, "unmap input port " + inPort.getDeviceName() + " from "
                    + (track != null ? Integer.toString(track.getId()) : "null"));
            for (IChannel channel : channels) {
                midiManager.unmapChannelFromInput(channel, inPort);
            }
        }
    }

    @Override
    public void extMidiOutputGone(final ExtMidiOutput outPort) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleOutputGone(outPort);
            }
        });
    }

    private void handleOutputGone(ExtMidiOutput outPort) {
        final ISolDoc doc = docProvider.getDoc();

        IChannel[] channels = NetworkHelper.getMidiChannels(doc);
        Log.d(TAG, "extMidiOutputGone");

        ConnectionSelection selection = owner.getSelection();
        if (selection.type != ConnectionType.NONE && selection.direction == Direction.OUTPUT &&
                channels != null && channels.length > 0) {
            // Keep the notification while any valid output port remains.
            boolean anyValidMidiPortCheckFlag = false;
            // Each port the manager reports is cast to ExtMidiOutput and tested against the
            // current type and direction, and the loop stops at the first match.
            for (Object port : midiManager.getAllOutputPorts()) {
                ExtMidiOutput output = (ExtMidiOutput) port;
                if (NetworkHelper.isPortValid(output, selection.type, selection.direction)) {
                    anyValidMidiPortCheckFlag = true;
                    break;
                }
            }
            if (!anyValidMidiPortCheckFlag) {
                NetworkHelper.cancelNetworkNotification(context);
            }
            // Unmapping runs after the notification check and covers every channel, whether or not
            // the port would pass validity.
            ITrack track = channels[0].getTrack();
            Log.d(TAG, "unmap output port " + outPort.getDeviceName() + " from "
                    + (track != null ? Integer.toString(track.getId()) : "null"));
            for (IChannel channel : channels) {
                midiManager.unmapChannelFromOutput(channel, outPort);
            }
        }
    }

    /**
     * Generic port detection does nothing; only the typed input and output callbacks drive
     * mapping.
     */
    @Override
    public void extMidiPortDetected(ExtMidiPort midiPort) {
        // Ignore
    }

    @Override
    public void extMidiSourceEnabled(ExtMidiSource source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The type is not checked here; an INPUT direction alone is enough to show the
                // input notification.
                if (owner.getSelection().direction == Direction.INPUT) {
                    NetworkHelper.showNetworkNotification(context,
                            context.getString(R.string.midi_notification_title),
                            context.getString(R.string.network_midi_input_output_in_item_value));
                }
            }
        });
    }

    @Override
    public void extMidiSourceDisabled(ExtMidiSource source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "extMidiSourceDisabled()");
                // Cancels the notification whatever the current selection is.
                NetworkHelper.cancelNetworkNotification(context);
            }
        });
    }
}
