/*
 * Turns one chunk into PLAY_WAVE driver commands and stops a client with STOP_WAVE. start stores
 * the client index in mClientHandle before playWave runs, and sendCommand reads that field, so
 * sendCommand relies on a start call having set it. stop takes its index as an argument and names
 * no chunk or file.
 */
package com.sec.soloist.doc.cmd;

import android.util.Log;

import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$WaveOut;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand$PlayWave;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$WaveOut$Cmd;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand$Cmd;

public class WaveSequencer {
    private static final String TAG = "WaveSequencer";
    private int mClientHandle;

    private void playWave(IChunk chunk, int index) {
        IPCMInfo source = (IPCMInfo) chunk.getSource();
        long startPos = chunk.getStartPos(index);
        long duration = chunk.getLength(index);
        long endPos = startPos + duration;
        long chunkStartTime = chunk.getSourceStartPos(index);
        long sourceDuration = chunk.getSourceLength(index);
        long fadeIn = chunk.getFadeInOffset();
        long fadeOut = chunk.getFadeOutOffset();

        // A looped chunk sends one command per pass over the source. If the source is 400 long and
        // the chunk runs from 0 to 1000, it sends passes of 400, 400 and 200 at positions 0, 400
        // and 800.
        if (chunk.isLoop()) {
            long leftPos;
            // repeat the source until the end of the chunk, without fades
            do {
                if ((startPos + sourceDuration) <= endPos) {
                    leftPos = sourceDuration;
                } else {
                    leftPos = endPos - startPos;
                }
                // Each pass restarts at the same source offset. The source duration sent is what
                // remains after that offset.
                sendCommand(startPos, chunkStartTime, leftPos, chunkStartTime, (sourceDuration - chunkStartTime), 0, 0, source.getPathName());
                startPos += leftPos;
            } while (startPos < endPos);
        } else {
            sendCommand(startPos, chunkStartTime, duration, chunkStartTime, sourceDuration, fadeIn, fadeOut, source.getPathName());
        }
    }

    /*
     * Sends a PLAY_WAVE command for the given wave file to the driver.
     */
    void sendCommand(long startPos, long duration, long chunkStartTime, long sourceStartPos, long sourceDuration, long fadeInOffset, long fadeOutOffset, String pathName) {
        // By argument position, the second argument becomes the message's start position, the
        // third its duration, and the fourth its chunk start time.
        Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_OUT)
                .setWaveOut(Message$WaveOut.newBuilder().setType(Message$WaveOut$Cmd.WAVE_COMMAND)
                        .setWaveCommand(Message$WaveOut$WaveCommand.newBuilder().setIndex(mClientHandle)
                                .setType(Message$WaveOut$WaveCommand$Cmd.PLAY_WAVE)
                                .setPlayWave(Message$WaveOut$WaveCommand$PlayWave.newBuilder().setTick(startPos).setStartPos(duration)
                                        .setDuration(chunkStartTime).setChunkStartTime(sourceStartPos)
                                        .setSourceDuration(sourceDuration).setFadeInOffset(fadeInOffset)
                                        .setFadeOutOffset(fadeOutOffset).setPath(pathName)))).build();

        SolDriver.getInst().sendCommand(command.toByteArray());
        Log.i("WaveSequencer", String.format("Play wave chunk : %s, %d, %d", pathName, sourceStartPos, sourceDuration));
    }

    /**********************
     * Play File
     **********************/
    void start(int clientIndex, IChunk chunk, int index) {
        // Stored for sendCommand, which reads it for every message this playWave call sends.
        mClientHandle = clientIndex;
        playWave(chunk, index);
    }

    void stop(int clientIndex, IChunk chunk) {
        Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_OUT)
                .setWaveOut(Message$WaveOut.newBuilder().setType(Message$WaveOut$Cmd.WAVE_COMMAND)
                        .setWaveCommand(Message$WaveOut$WaveCommand.newBuilder().setIndex(clientIndex)
                                .setType(Message$WaveOut$WaveCommand$Cmd.STOP_WAVE))).build();

        // Carries only the client index, so it applies to the whole client rather than to the
        // given chunk.
        SolDriver.getInst().sendCommand(command.toByteArray());
    }
}
