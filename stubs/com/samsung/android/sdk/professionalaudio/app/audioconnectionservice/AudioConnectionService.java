// Stand-in for the device's Audio Connection Service (package
// com.samsung.android.sdk.professionalaudio.app.audioconnectionservice) that SapaAppService binds
// by default: it behaves as the copy of the service the app carries. It also plays the part of the
// other Professional Audio app that an activation starts: the app publishes the ports its info
// declares (named APPNAME:audio_out_1, APPNAME:midi_in_1, ...) and is then active.
package com.samsung.android.sdk.professionalaudio.app.audioconnectionservice;

import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

public class AudioConnectionService extends com.samsung.sconnectionservice.AudioConnectionService {
    @Override
    protected String activateApp(SapaAppInfo info) {
        // the declared counts, read before the first port added resets them to count the ports
        int[] counts = {info.getAudioInputPortCount(), info.getAudioOutputPortCount(),
                info.getMidiInputPortCount(), info.getMidiOutputPortCount()};
        addPorts(info, "audio_in_", SapaPort.SIGNAL_TYPE_AUDIO, SapaPort.INOUT_TYPE_IN, counts[0]);
        addPorts(info, "audio_out_", SapaPort.SIGNAL_TYPE_AUDIO, SapaPort.INOUT_TYPE_OUT, counts[1]);
        addPorts(info, "midi_in_", SapaPort.SIGNAL_TYPE_MIDI, SapaPort.INOUT_TYPE_IN, counts[2]);
        addPorts(info, "midi_out_", SapaPort.SIGNAL_TYPE_MIDI, SapaPort.INOUT_TYPE_OUT, counts[3]);
        return super.activateApp(info);
    }

    private static void addPorts(SapaAppInfo info, String name, int signal, int direction, int count) {
        for (int i = 1; i <= count; i++) {
            info.addPort(new SapaPort(info.getName() + ":" + name + i, signal, direction));
        }
    }
}
