/*
 * Port activation whose MIDI input and left and right audio inputs are SolClient ports prefixed
 * with Config.PACKAGE_NAME_SHORT, so activated apps' output ports connect to them.
 */
package com.sec.musicstudio.activation;

import android.content.Context;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISheet;

/**
 * This class sets up the SolClient input ports.
 * 
 */
public class SolClientInputActivation extends AbstractPortActivation {

	public SolClientInputActivation(Context context, ISheet sheet) {
		super(context, sheet);

		setInPort(Config.PACKAGE_NAME_SHORT + "SolClient:in");
		setLeftInPort(Config.PACKAGE_NAME_SHORT + "SolClient:leftIn");
		setRightInPort(Config.PACKAGE_NAME_SHORT + "SolClient:rightIn");
	}
}
