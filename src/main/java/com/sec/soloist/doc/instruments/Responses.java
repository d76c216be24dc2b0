/*
 * Names of driver response messages, compared with the response token of incoming driver messages,
 * as AbstractAudioSlot does for ACID_INFO. Fields of an interface are implicitly public static
 * final, so these are compile-time string constants.
 */
package com.sec.soloist.doc.instruments;

public interface Responses
{
    String PLAY="set_playing";

    String STOP="set_stopped";

    String PAUSE="set_paused";

    String PLAYBACK_SCHEDULED="set_scheduled";

    String PLAYBACK_UNSCHEDULED="set_unscheduled";

    String PLAYBACK_FINISHED="play_finished";

    String PLAYBACK_RETRIGGERED="slot_retriggered";

    String PLAYBACK_RETRIGGER_SCHEDULED="slot_retrigger_sched";

    String RECORD_RMS="recording_rms";

    String RECORD_FAIL="recording_failed";

    String RECORD_START="recording_started";
    
    String RECORD_SUCCESS="recording_success";
    
    String PLAYBACK_PROGRESS="playback_progress";
    
    String RECORD_LIMIT_REACHED="recording_limit_reached";
    
    String MEMORY_LIMIT_REACHED="memory_limit_reached";
    
    String CYCLE_SLOT_CHANGED="cycle_slot_changed";
    
    String LOADED_TO_MEM="loaded_to_mem";

    String UNLOADED_FROM_MEM="unloaded_from_mem";
    
    String METRONOME_ON_BEAT="metro_on_beat";

    String METRONOME_ON_HALF_BEAT="metro_on_half_beat";

    String METRONOME_ON_BAR="metro_on_bar";

    String METRONOME_ON_BEAT_IDX="metro_on_beat_idx";

    String METRONOME_ON_BPM_CHANGE="metro_on_change_bpm";
    
    String STRETCH_SUCCESS="stretch_success";
    
    String CROP_SUCCESS="crop_success";

    /**
     * Failure names follow no single pattern: CROP_ERROR is crop_failed while STRETCH_ERROR is
     * stretch_error, so match on the constants rather than on a suffix.
     */
    String CROP_ERROR="crop_failed";
    
    String STRETCH_ERROR="stretch_error";

    String SAVE_SUCCESS="save_success";

    String SAVE_ERROR="save_failed";

    String IMPORT_SUCCESS="import_success";

    String IMPORT_ERROR="import_error";

    String IMPORT_PROGRESS="import_progress";

    String FILE_UNKNOWN_ERROR="file_unknown_error";

    String FILE_ACCESS_ERROR="file_access_error";

    String FILE_TOO_LONG="file_too_long";

    String PREVIEW_ERROR="preview_error";

    String PREVIEW_STARTED="preview_started";

    String PREVIEW_STOPPED="preview_stopped";

    String PREVIEW_LOADED="preview_loaded";

    /**
     * A message with this name carries a file path followed by ten space-separated values, which
     * AbstractAudioSlot turns into an ACIDInfo when the path matches its playback file.
     */
    String ACID_INFO="acid_info";

    String SLOT_PREVIEW_STOPPED="slot_preview_stopped";
}
