package com.sec.musicstudio.composer.chord;

/**
 * Direction of a note's pitch relative to the previous note
 */
enum PitchDirection {
    /**
     * NONE means no comparison has been made yet, as for the first notes of a sequence.
     */
    NONE, UP, EQUAL, DOWN;
}
