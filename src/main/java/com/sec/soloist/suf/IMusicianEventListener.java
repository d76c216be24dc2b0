/*
 * Receives events that fragments send to their host activity and returns a result to the sender.
 */
package com.sec.soloist.suf;

interface IMusicianEventListener {
	boolean onReceiveEvent(String tag, int cmd, Object data1, Object data2);
}
