/*
 * Gathers the attribute arrays of the custom views in one class. Each constant is the same array
 * object that R.styleable holds.
 */
package com.sec.musicstudio;

/**
 * The attribute sets of the custom views, as declared in res/values/attrs.xml.
 */
public final class Styleables {
    /**
     * These fields reference the R arrays, not copies, so writing into them changes R's arrays
     * too.
     */
    public static final int[] AudioRecorderKnob = R.styleable.AudioRecorderKnob;
    public static final int[] DrumRelativeLayout = R.styleable.DrumRelativeLayout;
    public static final int[] KeyboardFxKnob = R.styleable.KeyboardFxKnob;
    public static final int[] MetronomeKnob = R.styleable.MetronomeKnob;
    public static final int[] NotesContainerView = R.styleable.NotesContainerView;
    public static final int[] ScalableRelativeLayout = R.styleable.ScalableRelativeLayout;
    public static final int[] SpinnerPreference = R.styleable.SpinnerPreference;
    public static final int[] VerticalSeekBar = R.styleable.VerticalSeekBar;

    /**
     * Private, so no instance can be made; the class holds only constants.
     */
    private Styleables() {
    }
}
