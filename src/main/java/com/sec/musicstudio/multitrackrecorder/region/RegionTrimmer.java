/*
 * Tracks a region's position while the user drags its edges or moves it. It keeps the committed
 * chunk values (startPos, end, length) apart from preview values (viewStart, viewLength). load
 * must run first: it copies the chunk and zeroes the drag offsets. Each drag method adds dX to an
 * offset and rebuilds the preview from the committed origin, snapping through ZoomController when
 * StudioSettings is enabled. A trim that would leave less than one beat, or pass a bound, is
 * undone by subtracting dX again.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.IChunk;

public class RegionTrimmer {

    long end = -1; // Region 종료지점
    long startPos = -1; // Region 시작지점
    long length = -1; // Region 길이

    long viewEnd = 0; // End Point 위치
    long viewStart = 0; // Start Point 위치
    long viewLength = 0; // 조정된 Region 길이

    long endDragOffset = -1; // End Point를 Drag한 거리
    long startDragOffset = -1; // Start Point를 Drag한 거리

    /**
     * How far the accepted trimmed start lies from the committed start.
     */
    long startDelta = 0;

    long sourceStartPos = -1;
    long sourceLength = -1;
    long tempo = 120;

    public void load(IChunk chunk, int tempo) {
        this.startPos = chunk.getStartPos();
        this.end = this.startPos + chunk.getLength();
        this.length = chunk.getLength();
        this.sourceStartPos = chunk.getSourceStartPos();
        this.sourceLength = chunk.getSourceLength();

        this.startDragOffset = 0;
        this.endDragOffset = 0;

        this.viewStart = this.startPos;
        this.viewEnd = this.end;
        this.viewLength = this.length;

        this.tempo = tempo;
    }

    /**
     * Unlike the trims, this applies no bounds; canMove tests the same offset sum against the
     * limits.
     */
    public void moveStart(long dX) {
        startDragOffset += dX;
        viewStart = startPos + startDragOffset;

        if (StudioSettings.getInstance().isEnabled()) {
            viewStart = (long) ZoomController.getInstance().snapPosition(viewStart);
        }
    }

    public void trimStart(long dX, boolean isRecord) {
        startDragOffset += dX;
        long newStart = startPos + startDragOffset;

        if (StudioSettings.getInstance().isEnabled()) {
            newStart = (long) ZoomController.getInstance().snapPosition(newStart);
        }

        long newLength = end - newStart;

        // Accepts only if at least one beat remains and the start is not negative. With end 1000,
        // beat length 480 and newStart 600, the length would be 400, so the offset is rolled back.
        if (StudioSettings.getInstance().getBeatLength() <= newLength && newStart >= 0) {
            viewStart = newStart;
            viewLength = newLength;

            startDelta = viewStart - startPos;
        } else {
            startDragOffset -= dX;
        }
    }

    public void trimEnd(long dX, boolean isRecord) {
        endDragOffset += dX;
        long newEnd = end + endDragOffset;

        // The end limit scales with tempo: 1,200,000 at 120 and 600,000 at 60.
        long maxEndPoint = (1200000 * tempo) / 120;

        if (StudioSettings.getInstance().isEnabled()) {
            newEnd = (int) ZoomController.getInstance().snapPosition(newEnd);
        }

        // This clamps the committed end itself, not just the preview.
        if (end > maxEndPoint) {
            end = maxEndPoint;
        }

        if (newEnd - startPos < StudioSettings.getInstance().getBeatLength()) {
            endDragOffset -= dX;
        } else if (newEnd > maxEndPoint) {
            endDragOffset -= dX;
        } else {
            // The preview length is measured from the committed startPos, not from a trimmed
            // viewStart.
            viewLength = newEnd - startPos;
        }
    }

    public boolean canMove(long dX) {

        final boolean leftSuccess = startPos + startDragOffset + dX >= 0;
        // Uses the same tempo-scaled limit as trimEnd, applied to the moved start plus the current
        // preview length.
        final boolean rightSuccess = startPos + startDragOffset + dX + viewLength <= (1200000 * tempo) / 120;

        return leftSuccess && rightSuccess;
    }
}
