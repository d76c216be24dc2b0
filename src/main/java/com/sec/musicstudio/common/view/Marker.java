/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.sec.musicstudio.common.view;

public interface Marker {
}
