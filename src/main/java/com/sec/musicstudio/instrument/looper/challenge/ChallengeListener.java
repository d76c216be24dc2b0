/*
 * Declares no methods; MyPageAdapter only stores the instance it is given.
 */
package com.sec.musicstudio.instrument.looper.challenge;

public interface ChallengeListener {
}
