/*
 * Read-only event: start position, optionally per BPM, a payload and two integer parameters.
 */
package com.sec.soloist.doc.iface;

import java.io.Serializable;

public interface IEvent {

    long getEventStartPos();

    long getEventStartPos(int bpm);

    Serializable getObject();

    int getParam1();

    int getParam2();

}
