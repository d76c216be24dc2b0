/*
 * Per-pass timing values; stepSize also sizes ActionArranger's window and ChallengeStrategy's
 * countdown.
 */
package com.sec.musicstudio.instrument.looper.action;

class ActionContext {
    PathSettings settings;
    float windowSize = 2000.0f;
    int tempo = 120;
    float stepSize = 500.0f;

    ActionContext() {
    }
}
