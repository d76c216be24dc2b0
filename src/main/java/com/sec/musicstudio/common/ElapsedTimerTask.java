/*
 * Runs on the Timer's own thread. Each run formats the time since the owner's recordStartTime as
 * mm:ss and hands it to the owner's timeHandler, which updates the text on its own thread. The run
 * that falls in second 20:00 gets code 2, and every other run gets code 1.
 */
package com.sec.musicstudio.common;

import android.os.Message;

import java.util.Locale;
import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask {
    ElapsedTimerTask(ScreenRecordingView owner) {
        this.owner = owner;
    }
    final ScreenRecordingView owner;
    @Override
    public void run() {
        long elapsedMills = System.currentTimeMillis() - owner.recordStartTime;
        long sec = elapsedMills / 1000 % 60;
        long min = elapsedMills / 1000 / 60;
        String elapsedTime = String.format(Locale.ROOT, "%02d:%02d", min, sec);
        Message msg = Message.obtain();
        // For example, 1,200,400 ms is 20:00 and gets code 2, while 1,201,500 ms is 20:01 and gets
        // code 1; minutes are not capped at 59.
        if(min == 20 && sec == 0) {
            msg.what = 2;
            msg.obj = elapsedTime;
        } else {
            msg.what = 1;
            msg.obj = elapsedTime;
        }
        owner.timeHandler.sendMessage(msg);
    }
}
