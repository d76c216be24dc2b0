package com.sec.musicstudio.composer.drawing.SectionInfoView;

/**
 * Section's Progress State
 */
enum SectionState
{
    /**
     * Normal state. Usually progress bar is not displayed in this state
     */
    STATE_NONE,

    /**
     * State indicating that this section has been passed.
     */
    STATE_PASSED,

    /**
     * State indicating that current playback is progressing in this section
     */
    STATE_PROGRESSING,

    /**
     * State indicating that this section is waiting for the playback.
     */
    STATE_WAITING,
}
