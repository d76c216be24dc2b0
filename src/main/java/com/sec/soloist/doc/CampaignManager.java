package com.sec.soloist.doc;

/**
 * The trial (campaign) limit of playback: a partial document whose length passes the trial
 * duration plays only up to that duration.
 */
final class CampaignManager {

    private static final long MAX_TRIAL_DURATION = 60 * 1000; // ms

    private CampaignManager() {
    }

    static boolean isCampaignDuration(long duration) {
        return duration > MAX_TRIAL_DURATION;
    }

    static long getMaxTrialDuration() {
        return MAX_TRIAL_DURATION;
    }
}
