/*
 * Completes a syncXp submit. On status 0 it zeroes pendingXp and saves the submitted XP and the
 * total through the editor passed in; these are the baseline for the next XP difference. Any other
 * status leaves them, so the gain is counted again on the next sync.
 */
package com.sec.musicstudio.common;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

class XpSubmitCallback implements ResultCallback {
    final XpLoadCallback callback;
    final SharedPreferences.Editor editor;
    final long xpTotal;

    XpSubmitCallback(XpLoadCallback callback, SharedPreferences.Editor editor, long xpTotal) {
        this.callback = callback;
        this.editor = editor;
        this.xpTotal = xpTotal;
    }

    @Override
    public void onResult(Result result) {
        onSubmitResult((Leaderboards.SubmitScoreResult) result);
    }

    public void onSubmitResult(Leaderboards.SubmitScoreResult s) {
        int status = s.getStatus().getStatusCode();
        if (status == 0) {
            this.callback.manager.pendingXp = 0;
            this.editor.putLong("submittedXP", this.callback.xp);
            this.editor.putLong("resultScoreLastSubmitted", this.xpTotal);
            this.editor.apply();
        }
    }
}
