package com.sec.musicstudio.pianoroll.model;

/**
 * Tempo and time signature that the piano roll snaps and draws its bars by.
 */
public class MetronomeSettings {

    private final int tempo;
    private final int numerator;
    private final int denominator;

    public MetronomeSettings(int tempo, int numerator, int denominator) {
        this.tempo = tempo;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getTempo() {
        return tempo;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }
}
