package com.sec.musicstudio.instrument.drum;

/**
 * What DrumActivity asks of the drum fragment on screen, acoustic or electronic.
 */
public interface IndexView {
    void toggleTouchView();

    void noteOn(int note, int velocity);

    void noteOff(int note, int velocity);
}
