/*
 * Exposes a native file decode and loads its library when the class loads.
 */
package com.sec.soloist.doc.cmd;

public class ISuperpowered {

	public static native int onDecode(String inPath, String outPath);

	static {
		System.loadLibrary("SuperpoweredManager");
	}
}
