/*
 * Result panel filled in two steps: setContext inflates the layout and finds its child views once,
 * then showResult writes the game's texts and makes the panel visible. Rank, the rank row and
 * level are set by separate calls, and every level call goes to the embedded FinalUserInfoLayout.
 * setContext must run before any other method, since the child views are only looked up there.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;

/**
 * Result panel of a looper game: score, max combo, grade, the user's rank and level.
 */
public class FinalScoreView extends RelativeLayout {
    /**
     * Grade letters indexed by rank: rank 0 gives 'S', rank 4 gives 'D'.
     */
    private static final String GRADES = "SABCD";

    private TextView packText;
    private TextView userText;
    private TextView scoreText;
    private TextView comboText;
    private TextView gradeText;
    private TextView rankText;
    private View rankInfo;
    private FinalUserInfoLayout userInfo;
    /**
     * Set by showResult and never cleared here; the OK button only hides the panel, so
     * isResultShown stays true afterwards.
     */
    private boolean resultShown = false;

    public FinalScoreView(Context context) {
        super(context);
    }

    public FinalScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContext(Context context) {
        // scoreText doubles as the inflated-already flag, so a second call skips inflation and
        // only passes the context on to userInfo.
        if (scoreText == null) {
            inflate(context, R.layout.final_score_layout, this);
            packText = (TextView) findViewById(R.id.final_score_pack);
            userText = (TextView) findViewById(R.id.final_score_user);
            scoreText = (TextView) findViewById(R.id.final_score_text);
            comboText = (TextView) findViewById(R.id.final_score_combo);
            gradeText = (TextView) findViewById(R.id.final_score_grade);
            rankText = (TextView) findViewById(R.id.final_score_rank);
            rankInfo = findViewById(R.id.final_score_rank_info);
            userInfo = (FinalUserInfoLayout) findViewById(R.id.final_score_user_info);
            // OK closes the result, back to the game's Play and Reset under it (the next game's end
            // shows its own)
            findViewById(R.id.final_score_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVisibility(GONE);
                }
            });
        }
        userInfo.setContext(context);
    }

    /**
     * Shows the panel with the game's result. gameLevel is the game's difficulty, userLevel the
     * user's level after the game.
     */
    public void showResult(ScoreInfo scoreInfo, String packName, int gameLevel, String userName, int userLevel) {
        packText.setText(packName);
        userText.setText(userName);
        scoreText.setText(String.valueOf(scoreInfo.getFinalScore()));
        comboText.setText(String.valueOf(scoreInfo.getMaxCombo()));
        // Ranks past the last letter are clamped: rank 2 gives 'B', rank 6 gives min(6, 4) = 4,
        // which is 'D'.
        gradeText.setText(String.valueOf(GRADES.charAt(Math.min(scoreInfo.getRank(), GRADES.length() - 1))));
        userInfo.setUserLevelInfo(userLevel);
        setVisibility(VISIBLE);
        resultShown = true;
    }

    public boolean isResultShown() {
        return resultShown;
    }

    /**
     * A rank below 1 is not known (yet) and shows "-".
     */
    public void setRank(int rank) {
        rankText.setText(rank > 0 ? String.valueOf(rank) : "-");
    }

    public void showRankInfo() {
        rankInfo.setVisibility(VISIBLE);
    }

    public void hideRankInfo() {
        rankInfo.setVisibility(GONE);
    }

    public void showLevelUp(int oldLevel, int newLevel) {
        // Progress is set from the old to the new level before the level info shows the new level.
        userInfo.setLevelProgress(oldLevel, newLevel);
        userInfo.setUserLevelInfo(newLevel);
    }

    public void setTotalExpInfo(int userLevel) {
        userInfo.setUserLevelInfo(userLevel);
    }

    public void animateExp(int userLevel) {
        userInfo.setUserLevelInfo(userLevel);
        // Unlike setTotalExpInfo, this also plays userInfo's scale animation after updating the
        // level.
        userInfo.playScaleAnimation(true);
    }
}
