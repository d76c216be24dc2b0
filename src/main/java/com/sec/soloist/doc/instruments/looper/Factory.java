/*
 * Creates a looper for the given id, returned as an ILooper.
 */
package com.sec.soloist.doc.instruments.looper;

import com.sec.soloist.doc.iface.ILooper;

public class Factory {
	public static ILooper createInstance(int id) {
		return new Looper(id);
	}
}
