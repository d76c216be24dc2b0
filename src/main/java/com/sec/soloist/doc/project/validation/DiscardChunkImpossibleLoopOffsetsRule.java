/*
 * Checks the loop bounds of the source that matches the chunk's content type: AUDIO reads
 * audioSource and MIDI reads midiSource. A chunk fails when its loop start is not below its loop
 * end, or when its data start lies past its loop end. The first failing check sets the error
 * message and returns at once, so only one reason is ever recorded. Any other type, or a null
 * matching source, passes untouched.
 */
package com.sec.soloist.doc.project.validation;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.Locale;

/**
 * Any kind of content (audioSource or MIDI) may have it's data
 * played (or looped) in part or whole. The rules are as following:
 * loop start (offset)   < end of loop
 * data start (data) offset   <= end of loop
 * This rule is applied only to audio data and MIDI data that is not NULL.
 */
public class DiscardChunkImpossibleLoopOffsetsRule extends DiscardChunkRule.AbstractBase {

    @Override
    public boolean isChunkAllowed(ChunkModel chunk, TrackModel.ContentType type) {
        // The public entry only delegates, and all checks live in the private method.
        return isChunkAllowedInternal(chunk, type);
    }

    private boolean isChunkAllowedInternal(ChunkModel chunkModel, TrackModel.ContentType type) {
        // A null source is let through rather than rejected; in DiscardRuleBook's DAW read rules
        // the source-null rule comes earlier in the list.
        if (type == TrackModel.ContentType.AUDIO && chunkModel.audioSource != null) {
            // Equal bounds count as impossible: loopStartMs 0 with loopEndMs 0 describes an empty
            // loop and fails.
            if (chunkModel.audioSource.loopStartMs >= chunkModel.audioSource.loopEndMs) {
                String message = String.format(Locale.ROOT,
                        "[AUDIO] loop start (%f) >= loopEnd (%f), chunk = %s",
                        chunkModel.audioSource.loopStartMs,
                        chunkModel.audioSource.loopEndMs,
                        chunkModel.toString());
                setErrorMessage(message);
                return false;
            }

            // The data start may equal the loop end: dataStartMs 4000 with loopEndMs 4000 passes,
            // while 4001 fails.
            if (chunkModel.audioSource.dataStartMs > chunkModel.audioSource.loopEndMs) {
                String message = String.format(Locale.ROOT,
                        "[AUDIO] data start (%f) > loopEnd (%f), chunk = %s",
                        chunkModel.audioSource.dataStartMs,
                        chunkModel.audioSource.loopEndMs,
                        chunkModel.toString());
                setErrorMessage(message);
                return false;
            }
        } else if (type == TrackModel.ContentType.MIDI && chunkModel.midiSource != null) {
            if (chunkModel.midiSource.loopStartMs >= chunkModel.midiSource.loopEndMs) {
                String message = String.format(Locale.ROOT,
                        "[MIDI] loop start (%f) >= loopEnd (%f), chunk = %s",
                        chunkModel.midiSource.loopStartMs,
                        chunkModel.midiSource.loopEndMs,
                        chunkModel.toString());
                setErrorMessage(message);
                return false;
            }

            if (chunkModel.midiSource.dataStartMs > chunkModel.midiSource.loopEndMs) {
                String message = String.format(Locale.ROOT,
                        "[MIDI] data start (%f) > loopEnd (%f), chunk = %s",
                        chunkModel.midiSource.dataStartMs,
                        chunkModel.midiSource.loopEndMs,
                        chunkModel.toString());
                setErrorMessage(message);
                return false;
            }
        }

        // UNKNOWN type also ends up here and passes, leaving it to the type rule.
        return true;
    }
}
