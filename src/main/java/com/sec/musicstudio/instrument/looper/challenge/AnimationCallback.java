/*
 * Declares two callbacks: one for when a count starts and one for when it ends.
 */
package com.sec.musicstudio.instrument.looper.challenge;

public interface AnimationCallback
{
    void onCountEnd();

    void onCountStart();
}
