/*
 * Callbacks that set a numeric position and attach a view.
 */
package com.sec.musicstudio.instrument.sampler;

import android.view.View;

public interface ViewEventListener {
    public void setPosition(int num);

    public void attachView(View linView);
}
