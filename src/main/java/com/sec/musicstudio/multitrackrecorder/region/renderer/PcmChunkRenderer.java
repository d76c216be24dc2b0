/*
 * Paints an audio chunk, one loop pass per call, as a zigzag waveform built from the source's
 * frame gains. Frames at even indices are log-scaled, alternated in sign and joined to the
 * previous point. X is the frame index times 20, converted through the zoom and scaled by bpm/120,
 * then shifted by loop position, source start and actualPos. Flat centre lines fill the gap before
 * a negative source start and the tail after the last point. It returns true when the pass reaches
 * the canvas edge.
 */
package com.sec.musicstudio.multitrackrecorder.region.renderer;

import android.graphics.Canvas;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IPCMInfo;

public class PcmChunkRenderer extends ChunkRenderer {

    private final int signalMargin = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_region_signal_margin);

    public PcmChunkRenderer(IChunk pcmChunk) {
        super(pcmChunk);
    }

    @Override
    protected boolean drawChunk(Canvas canvas, float loopOffset, float actualPos) {
        IPCMInfo pcmInfo = (IPCMInfo) chunk.getSource();
        long[] frames = pcmInfo.getFrameGains();
        long lastPcmDrawGain = 0;

        int bpm = StudioSettings.getInstance().getBpm();

        float valueCenterY = ((float) signalHeight / 2);
        float startX = ZoomController.getInstance().toPixels((float) chunk.getSourceStartPos(bpm)) * bpm / 120f;
        float signalLength = ZoomController.getInstance().toPixels((float) chunk.getSourceLength()) * bpm / 120f;

        float posX = ZoomController.getInstance().toPixels(loopOffset) * bpm / 120f;


        // With no frame data nothing is drawn and false is returned, so a looping chunk still gets
        // its further passes.
        if (frames == null) return false;

        float gainLastX, gainLastY = valueCenterY, gainCurX = 0, gainCurY;
        float endX;

        boolean isChunkDrawn;

        // Shift by loop position and start pos
        float offsetX = posX - startX - actualPos;

        endX = chunk.isLoop() ? posX + signalLength : canvas.getWidth();

        // Runs only when the source start is negative, filling from the pass start to the shifted
        // origin.
        if (0 < -startX) {
            canvas.drawLine(posX, valueCenterY, offsetX, valueCenterY, paint);
        }

        float gainLastXScaled = 0;
        int sideIndex = 0;
        for (int i = 0; i < frames.length; i += 2) {
            long gain = frames[i];
            // Gain 0 maps to 0 and gain 990 maps to log10(1000) * 1000 - 1000 = 2000.
            lastPcmDrawGain = (long) ((Math.log10(Math.abs(gain) + 10) * 1000) - 1000);

            if (sideIndex % 2 == 0) {
                lastPcmDrawGain = (long) (lastPcmDrawGain * -1f);
            }

            // Unlike the centre lines, points add signalMargin, so they sit in the padded band.
            gainCurY = (float) lastPcmDrawGain * signalHeight / 2278f + valueCenterY + signalMargin;

            // Frame index 4 gives 80 before zoom and tempo scaling.
            float gainCurXScaled = scaleFrame(i);
            gainLastX = ZoomController.getInstance().toPixels(gainLastXScaled) * bpm / 120f + offsetX;
            gainCurX = ZoomController.getInstance().toPixels(gainCurXScaled) * bpm / 120f + offsetX;

            if (gainLastX >= posX && Math.abs(gainCurX - gainLastX) < 100) { // Wave를 아예 안 그려버림
                canvas.drawLine(gainLastX, gainLastY, gainCurX, gainCurY, paint);
            }

            // The loop stops at the first point past the pass end, after that point's segment has
            // already been considered for drawing.
            isChunkDrawn = gainCurX <= endX;
            if (!isChunkDrawn) {
                break;
            }

            gainLastY = gainCurY;
            gainLastXScaled = gainCurXScaled;
            sideIndex++;
        }
        // Draws a flat line from the last point reached to the pass end.
        canvas.drawLine(gainCurX, valueCenterY, endX, valueCenterY, paint);

        return endX >= canvas.getWidth();
    }

    private float scaleFrame(long coordinate) {
        return (coordinate * 20f);
    }
}
