/*
 * Collects slot play, stop and swap requests and sends them to the driver as one BATCH looper
 * command through the owning Looper. The play, stop and swap methods only append to lists and
 * return this, so calls can be chained. execute then copies every queued entry into the batch
 * message: plays first, then stops, then swaps.
 */
package com.sec.soloist.doc.instruments.looper;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$Batch;
import com.sec.soloist.driver.Message$Looper$Batch$Builder;
import com.sec.soloist.driver.Message$Looper$Batch$SlotSwap;
import com.sec.soloist.driver.Message$Looper$Cmd;

import java.util.ArrayList;
import java.util.Collection;

public class Looper$BatchBuilderImpl implements ILooper.BatchBuilder {

    final Looper looper;
    /**
     * These are raw collections. mToPlay and mToStop hold ILoopSlot objects and mToSwap holds
     * Looper$SwapSlot entries, and the casts in execute rely on that.
     */
    Collection mToPlay, mToStop, mToSwap;

    public Looper$BatchBuilderImpl(Looper looper) {
        this.looper = looper;
        mToPlay = new ArrayList();
        mToStop = new ArrayList();
        mToSwap = new ArrayList();
    }

    @Override
    public void execute() {
        Log.v(Looper.TAG, "BatchBuilder.execute()");

        // When nothing is queued, no message is sent. The lists are not cleared after sending, so
        // a second execute sends the same batch again.
        if (mToPlay.size() == 0 && mToStop.size() == 0 && mToSwap.size() == 0) {
            Log.w(Looper.TAG, "Batch command requested without data: ignoring");
        } else {
            Message$Looper$Batch$Builder pack = Message$Looper$Batch.newBuilder();

            for (ILoopSlot s : (Collection<ILoopSlot>) mToPlay) {
                Log.v(Looper.TAG, "BatchBuilder.execute: to play: " + s.getId());
                pack.addSlotsToPlay(s.getId());
            }

            for (ILoopSlot s : (Collection<ILoopSlot>) mToStop) {
                Log.v(Looper.TAG, "BatchBuilder.execute: to stop: " + s.getId());
                pack.addSlotsToStop(s.getId());
            }

            // Swap entries already hold slot ids, read when swap was called, while play and stop
            // entries hold slots whose ids are read here.
            for (Looper$SwapSlot s : (Collection<Looper$SwapSlot>) mToSwap) {
                Log.v(Looper.TAG, "BatchBuilder.execute: to swap: " + s.toPlay);
                pack.addSlotsToSwap(Message$Looper$Batch$SlotSwap.newBuilder()
                        .setToPlay(s.toPlay)
                        .addAllToStop(s.toStop));
            }

            looper.sendLooperCmd(Message$Looper.newBuilder().setId(looper.getId())
                    .setType(Message$Looper$Cmd.BATCH)
                    .setBatchCommand(pack));
        }
    }

    @Override
    public ILooper.BatchBuilder play(ILoopSlot slot) {
        mToPlay.add(slot);
        return this;
    }

    @Override
    public ILooper.BatchBuilder stop(ILoopSlot slot) {
        mToStop.add(slot);
        return this;
    }

    @Override
    public ILooper.BatchBuilder swap(ILoopSlot toPlay, Collection toStop) {
        mToSwap.add(new Looper$SwapSlot(toPlay, toStop));
        return this;
    }
}
