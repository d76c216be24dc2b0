/*
 * Finishes an XP correction. Once the leaderboard accepts the new total, it clears pendingXp and
 * stores the gained XP and the total as the baseline for the next difference. On any other status
 * nothing changes, so the same XP is counted again next time.
 */
package com.sec.musicstudio.common;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

class XpCorrectionSubmitCallback implements ResultCallback {
    final XpCorrectionCallback callback;
    final SharedPreferences.Editor editor;
    final long xpTotal;

    XpCorrectionSubmitCallback(XpCorrectionCallback callback, SharedPreferences.Editor editor, long xpTotal) {
        this.callback = callback;
        this.editor = editor;
        this.xpTotal = xpTotal;
    }

    @Override
    public void onResult(Result result) {
        onSubmitResult((Leaderboards.SubmitScoreResult) result);
    }

    public void onSubmitResult(Leaderboards.SubmitScoreResult s) {
        if (s.getStatus().getStatusCode() == 0) {
            this.callback.manager.pendingXp = 0;
            this.editor.putLong("submittedXP", this.callback.gainedXp);
            this.editor.putLong("resultScoreLastSubmitted", this.xpTotal);
            this.editor.apply();
        }
    }
}
