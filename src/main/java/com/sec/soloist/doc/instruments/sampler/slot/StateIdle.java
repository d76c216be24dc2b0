/*
 * Handles a sample slot that holds audio and is doing nothing else. It accepts preview, save, crop
 * and clear requests, sends the matching command through the slot, and hands control to the
 * saving, processing or empty state. Engine replies arrive as space-separated messages in
 * onMessageReceived, where the second word picks the action.
 */
package com.sec.soloist.doc.instruments.sampler.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.port.Log;

import java.io.File;
import java.io.IOException;

public class StateIdle extends StateAbsIdle {
    private static final String TAG = "sc:j:" + StateIdle.class.getSimpleName();

    protected StateIdle() {

    }

    @Override
    public void init(SampleSlot slot) {
        super.init(slot);
    }

    @Override
    public void onMessageReceived(String msg) {
        // Word 1 is the message type and word 2 is its argument. For cycle_slot_changed the
        // argument goes through Integer.decode, so any nonzero value such as 1 or 0x1 activates
        // the cycle and 0 deactivates it.
        String[] parts = msg.split(" ");
        String msgType = parts[1];

        if (msgType.equals("cycle_slot_changed")) {
            mSlot.onCycleActivated(Integer.decode(parts[2]) != 0);
        } else if (msgType.equals("slot_preview_stopped")) {
            mSlot.onPreviewStopped();
        }
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        mSlot.sendClearCmd();
        mSlot.cleanup();
        mSlot.setEmptyState();
        Log.d(TAG, "Clearing finished");
    }

    @Override
    public boolean save(String path, IAudioSlot.OnResult listener) {
        try {
            String dst;

            // The saved copy keeps the extension of the requested path, so "take.wav" gives the
            // suffix ".wav". A path without a dot gets ".spl".
            int ext = path.lastIndexOf('.');
            if (ext != -1) {
                dst = FileUtils.getNewWorkspaceFilePath(mSlot.getWaveFilePrefix() + "_saved", path.substring(ext));
            } else {
                dst = FileUtils.getNewWorkspaceFilePath(mSlot.getWaveFilePrefix() + "_saved", ".spl");
            }

            FileUtils.createNewFile(dst);
            // The saving state gets the requested path as its final target and dst as the
            // temporary file it waits for. It is installed before the save command is sent, and
            // the result of sending is what save returns.
            mSlot.setSavingState(path, dst, listener);
            return mSlot.sendSaveFileCmd(dst);
        } catch (IOException e) {
            Log.e(TAG, String.format("Unable to create file %s for saving!", path), e);
            if (listener != null) {
                listener.onError();
            }
        }
        return false;
    }

    @Override
    public ISampleSlot$State getState() {
        return ISampleSlot$State.IDLE;
    }

    @Override
    public void playOnce() {
        mSlot.sendPlayPreviewCmd();
    }

    @Override
    public void stopOncePlayback() {
        mSlot.sendStopPreviewCmd();
    }

    @Override
    public boolean crop(long start, long end, IAudioSlot.OnResult listener) {
        String originWave = mSlot.getOriginalWaveFile();

        if (originWave == null) {
            return false;
        }

        // Rejects an empty or reversed range, and one longer than the original. With an original
        // length of 400, start 0 and end 500 fails because 500 is above 400.
        if (start >= end || end - start > mSlot.getOriginalFileLength()) {
            Log.e(TAG, String.format("Unable to perform cropping with specified parameters: begin %d, end %d", start, end));
            return false;
        }

        try {
            File dst = FileUtils.createNewWorkspaceFile(mSlot.getWaveFilePrefix() + "_cropped");
            String dstPath = dst.getPath();

            mSlot.setProcessingState(dstPath, start, end, listener);
            mSlot.sendCropCmd(originWave, dstPath, start, end);

            return true;
        } catch (IOException e) {
            Log.e(TAG, "Unable to create new file for import.", e);
            if (listener != null) {
                listener.onError();
            }
        }

        return false;
    }

    @Override
    public void onExit() {
        stopOncePlayback();
    }
}
