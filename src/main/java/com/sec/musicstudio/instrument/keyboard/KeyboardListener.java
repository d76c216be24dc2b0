/*
 * Empty interface for keyboard listeners; it declares no methods an implementer must provide.
 */
package com.sec.musicstudio.instrument.keyboard;

public interface KeyboardListener {

}
