/*
 * Callback that draws an element in place of its own onDraw.
 */
package com.sec.musicstudio.instrument.keyboard.element;

import android.graphics.Canvas;

public interface DrawListener {

    void onDraw(Canvas canvas, Element2 element);

}
