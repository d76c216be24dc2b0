/*
 * Turns a chunk's MIDI source events into one batched driver command per pass and sends it. start
 * fills a fresh SequencerThread with the chunk, the bpm and the sustain-blocking flag, then runs
 * the work either on the calling thread or on that new thread. stop sets a volatile flag that is
 * checked before each event and drops the thread reference. Each pass shifts events from source
 * time into sheet time, keeps those inside the chunk window, and queues control change, program
 * change, pitch wheel or note on/off messages at absolute ticks. Looping chunks repeat the pass,
 * advanced by the source length.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Midi$ControlChangeQue;
import com.sec.soloist.driver.Message$Midi$NoteOffQue;
import com.sec.soloist.driver.Message$Midi$NoteOnQue;
import com.sec.soloist.driver.Message$Midi$PitchWheelQue;
import com.sec.soloist.driver.Message$Midi$ProgramChangeQue;

import java.util.List;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Command$Builder;

class NoteSequencer {
    private SequencerThread mThread;

    NoteSequencer(MidiReceiver controller) {
    }

    /**
     * Any previous SequencerThread is not stopped here; its reference is simply replaced. When
     * sync is true, startSeq runs on the calling thread and the Thread object is never started.
     */
    void start(IChunk chunk, boolean sync, int bpm,  boolean ccBlockSustain) {
        mThread = new SequencerThread();
        mThread.mStop = false;

        mThread.mChunk = chunk;
        mThread.mBpm = bpm;
        mThread.mCCBlockSustain = ccBlockSustain;
        if (sync)
            mThread.startSeq();
        else
           mThread.start();
    }

    /**
     * Takes effect only at the next per-event check. Commands already sent in earlier passes stay
     * queued in the driver.
     */
    void stop() {
        if (mThread != null) {
            mThread.mStop = true;
            mThread = null;
        }
    }

    private static class SequencerThread extends Thread {
        /**
         * Volatile so that a write from stop on another thread is seen by the loop.
         */
        volatile boolean mStop = false;

        IChunk mChunk;

        int mBpm;

        boolean mCCBlockSustain;

        private MidiInfo mSource;

        private Message$Command$Builder mCommandBuilder;

        @SuppressWarnings("unchecked")
        final void startSeq() {
            // All positions are fetched using mBpm, so notes and chunk bounds are compared in the
            // same unit.
            mSource = (MidiInfo) mChunk.getSource();
            float originLen = mChunk.getLength(mBpm);
            float originStartPos = mChunk.getSourceStartPos(mBpm);
            float wholeLen = mChunk.getSourceLength(mBpm);
            float chunkStartPos = mChunk.getStartPos(mBpm);
            float chunkEndPos = chunkStartPos + originLen;

            // Runs once, then repeats only while the chunk loops and chunkStartPos, advanced by
            // wholeLen, stays before the fixed chunkEndPos. Example: chunk start 1000, source
            // start 200, source length 800, chunk length 1200, so the end is 2200. A source note
            // at 500 lands at 1300. The second pass starts at 1800 and places the note at 2100,
            // which is still queued. A third pass would start at 2600, so the loop ends.
            do {
                // A new builder for each pass means each command carries only that pass's events.
                mCommandBuilder = Message$Command.newBuilder().setType(Message$Command$Cmd.MULTI_MIDI);
                for (NoteEvent note : (List<NoteEvent>) mSource.getNotes()) {

                    // Returning here drops the partly built command for the current pass unsent.
                    if (mStop) {
                        return;
                    }
                    float originNoteStart = note.getStartPos(mBpm);
                    float duration = note.getDuration(mBpm);

                    originNoteStart -= originStartPos;

                    float sourceRemainLen = wholeLen - originStartPos;
                    float targetNoteStart = chunkStartPos + originNoteStart;

                    // skip notes outside the source range or starting at/after the chunk end
                    if (originNoteStart >= 0 && originNoteStart < wholeLen) {
                        if (targetNoteStart < chunkEndPos) {
                            // Aftertouch and channel pressure events are dropped.
                            switch (note.getType()) {
                                case INoteEvent.AFTER_TOUCH:
                                case INoteEvent.CHANNEL_PRESSURE:
                                    break;

                                case INoteEvent.CONTROL_CHANGE:
                                    // continue skips to the next event in the for loop, so blocked
                                    // sustain messages are not queued.
                                    if (INoteEvent.SUSTAIN == note.getVal1() && mCCBlockSustain) {
                                        continue;
                                    }
                                    mCommandBuilder.addMultiMidi(Message$Midi.newBuilder()
                                            .setType(Message$Midi$Cmd.CONTROL_CHANGE_QUE)
                                            .setControlChangeQue(Message$Midi$ControlChangeQue.newBuilder()
                                                    .setTrack(note.mChannel.getTrack().getId())
                                                    .setCh(note.mChannel.getCh())
                                                    .setControl(note.getVal1())
                                                    .setVal(note.getVal2())
                                                    .setIsMixerCC(false)
                                                    .setTick((long) targetNoteStart)));

                                    break;

                                case INoteEvent.PROGRAM_CHANGE:
                                    mCommandBuilder.addMultiMidi(Message$Midi.newBuilder()
                                            .setType(Message$Midi$Cmd.PROGRAM_CHANGE_QUE)
                                            .setProgramChangeQue(Message$Midi$ProgramChangeQue.newBuilder()
                                                    .setTrack(note.mChannel.getTrack().getId())
                                                    .setCh(note.mChannel.getCh())
                                                    .setVal(note.getVal1())
                                                    .setTick((long) targetNoteStart)));
                                    break;

                                case INoteEvent.PITCH_WHEEL:
                                    mCommandBuilder.addMultiMidi(Message$Midi.newBuilder()
                                            .setType(Message$Midi$Cmd.PITCH_WHEEL_QUE)
                                            .setPitchWheelQue(Message$Midi$PitchWheelQue.newBuilder()
                                                    .setTrack(note.mChannel.getTrack().getId())
                                                    .setCh(note.mChannel.getCh())
                                                    .setVal1(note.getVal1())
                                                    .setVal2(note.getVal2())
                                                    .setTick((long) targetNoteStart)));
                                    break;

                                default:
                                    // Any other type is treated as a note, with val1 as the note
                                    // number and val2 as the velocity. Float ticks are truncated
                                    // toward zero by the cast.
                                    mCommandBuilder.addMultiMidi(Message$Midi.newBuilder()
                                            .setType(Message$Midi$Cmd.NOTE_ON_QUE)
                                            .setNoteOnQue(Message$Midi$NoteOnQue.newBuilder()
                                                    .setTrack(note.mChannel.getTrack().getId())
                                                    .setCh(note.mChannel.getCh())
                                                    .setNote(note.getVal1())
                                                    .setVel(note.getVal2())
                                                    .setTick((int) targetNoteStart)));

                                    // A zero-length note still gets a note-off at the same tick. A
                                    // negative duration, such as INFINITY, gets none.
                                    if ( duration >= 0 ) {
                                        mCommandBuilder.addMultiMidi(Message$Midi.newBuilder()
                                                .setType(Message$Midi$Cmd.NOTE_OFF_QUE)
                                                .setNoteOffQue(Message$Midi$NoteOffQue.newBuilder()
                                                        .setTrack(note.mChannel.getTrack().getId())
                                                        .setCh(note.mChannel.getCh())
                                                        .setNote(note.getVal1())
                                                        .setTick((int) (targetNoteStart + duration))));
                                    }
                                    break;
                            }
                        }
                    }
                }

                // A pass with nothing queued sends no command.
                if ( mCommandBuilder.getMultiMidiCount() > 0 )  {
                    SolDriver.getInst().sendCommand(mCommandBuilder.build().toByteArray());
                }

            } while (mChunk.isLoop() && (chunkStartPos += wholeLen) < chunkEndPos);
        }

        @Override
        public void run() {
            // With no Runnable target, Thread.run does nothing more after startSeq returns.
            startSeq();

            super.run();
        }
    }
}
