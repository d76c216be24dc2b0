package com.sec.musicstudio.pianoroll.action;

/*
 * Types of piano roll actions.
 */

public enum ActionType {
    /**
     * Only COPY changes MoveCopyTask's behaviour: its original notes are kept.
     */
    COPY, MOVE, EXTEND_LEFT, EXTEND_RIGHT, DRAW
}
