/*
 * Tags each registered connection; findConnection matches on it together with the sheet.
 */
package com.sec.musicstudio.bridge;

public enum ActivationInfo$ConnectionInfo$Type {
	Ins,
	Eff1,
	Eff2
}
