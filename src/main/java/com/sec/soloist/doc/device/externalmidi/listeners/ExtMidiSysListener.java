/*
 * Callback interface for changes in the set of external MIDI endpoints. It reports a port, output
 * or input being detected, an output or input going away, and a source being enabled or disabled,
 * passing the affected object.
 */
package com.sec.soloist.doc.device.externalmidi.listeners;

import com.sec.soloist.doc.device.externalmidi.ExtMidiInput;
import com.sec.soloist.doc.device.externalmidi.ExtMidiOutput;
import com.sec.soloist.doc.device.externalmidi.ExtMidiPort;
import com.sec.soloist.doc.device.externalmidi.ExtMidiSource;

public interface ExtMidiSysListener {
    void extMidiPortDetected(ExtMidiPort port);

    void extMidiOutputDetected(ExtMidiOutput output);

    void extMidiInputDetected(ExtMidiInput input);

    void extMidiOutputGone(ExtMidiOutput output);

    void extMidiInputGone(ExtMidiInput input);

    void extMidiSourceEnabled(ExtMidiSource source);

    void extMidiSourceDisabled(ExtMidiSource source);
}
