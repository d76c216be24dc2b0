/*
 * Picks the grade badge image a challenge result shows, from a play mode, an achievement value and
 * a grade index. Each instance loads 24 drawables up front into six arrays of four, ordered S, A,
 * B, C, so updateBadge only has to index into them. The hard empty image is the exception: it is
 * loaded again on each call that needs it.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.sec.musicstudio.R;

public class BadgeImageView extends AppCompatImageView {
    /**
     * Field initializers run after the superclass constructor, so getResources() is already usable
     * here. The index equals the grade, so S is 0 and C is 3.
     */
    private Drawable[] hardBadges = new Drawable[] {
            getResources().getDrawable(R.drawable.grade_badge_hard_s, null),    //S
            getResources().getDrawable(R.drawable.grade_badge_hard_a, null),    //A
            getResources().getDrawable(R.drawable.grade_badge_hard_b, null),    //B
            getResources().getDrawable(R.drawable.grade_badge_hard_c, null),    //C
    };
    private Drawable[] normalBadges = new Drawable[] {
            getResources().getDrawable(R.drawable.grade_badge_normal_s, null),    //S
            getResources().getDrawable(R.drawable.grade_badge_normal_a, null),    //A
            getResources().getDrawable(R.drawable.grade_badge_normal_b, null),    //B
            getResources().getDrawable(R.drawable.grade_badge_normal_c, null),    //C
    };
    private Drawable[] easyBadges = new Drawable[] {
            getResources().getDrawable(R.drawable.grade_badge_easy_s, null),    //S
            getResources().getDrawable(R.drawable.grade_badge_easy_a, null),    //A
            getResources().getDrawable(R.drawable.grade_badge_easy_b, null),    //B
            getResources().getDrawable(R.drawable.grade_badge_easy_c, null),    //C
    };


    /**
     * The sc_ sets serve every mode other than 0 and 1.
     */
    private Drawable[] scHardBadges = new Drawable[] {
            getResources().getDrawable(R.drawable.sc_grade_badge_hard_s, null),    //S
            getResources().getDrawable(R.drawable.sc_grade_badge_hard_a, null),    //A
            getResources().getDrawable(R.drawable.sc_grade_badge_hard_b, null),    //B
            getResources().getDrawable(R.drawable.sc_grade_badge_hard_c, null),    //C
    };
    private Drawable[] scNormalBadges = new Drawable[] {
            getResources().getDrawable(R.drawable.sc_grade_badge_normal_s, null),    //S
            getResources().getDrawable(R.drawable.sc_grade_badge_normal_a, null),    //A
            getResources().getDrawable(R.drawable.sc_grade_badge_normal_b, null),    //B
            getResources().getDrawable(R.drawable.sc_grade_badge_normal_c, null),    //C
    };
    private Drawable[] scEasyBadges = new Drawable[] {
            getResources().getDrawable(R.drawable.sc_grade_badge_easy_s, null),    //S
            getResources().getDrawable(R.drawable.sc_grade_badge_easy_a, null),    //A
            getResources().getDrawable(R.drawable.sc_grade_badge_easy_b, null),    //B
            getResources().getDrawable(R.drawable.sc_grade_badge_easy_c, null),    //C
    };

    public BadgeImageView(Context context) {
        super(context);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * grade indexes the arrays directly, so only 0 to 3 pick a badge. A grade of 4 or more takes
     * the final branch, and a negative grade would throw. achieve is matched only against 100, 10
     * and 0.
     */
    public void updateBadge(int mode, int achieve, int grade) {
        if (grade < 4) {
            // Mode 0 has a single tier: achieve 100 shows the hard badge and any other value shows
            // the hard empty image. So grade 2 with achieve 10 shows the empty frame, not a blank
            // view.
            if (mode == 0) {
                if (achieve == 100)
                    setImageDrawable(hardBadges[grade]);
                else
                    setImageDrawable(getResources().getDrawable(R.drawable.grade_badge_hard_empty, null));
            } else if (mode == 1) {
                // Mode 1 maps achieve 100, 10 and 0 to the hard, normal and easy sets, and any
                // other value clears the image. For example, achieve 10 with grade 1 shows the
                // normal A badge.
                if (achieve == 100)
                    setImageDrawable(hardBadges[grade]);
                else if (achieve == 10)
                    setImageDrawable(normalBadges[grade]);
                else if (achieve == 0)
                    setImageDrawable(easyBadges[grade]);
                else
                    setImageBitmap(null);
            } else {    // sc_ badges
                if (achieve == 100)
                    setImageDrawable(scHardBadges[grade]);
                else if (achieve == 10)
                    setImageDrawable(scNormalBadges[grade]);
                else if (achieve == 0)
                    setImageDrawable(scEasyBadges[grade]);
                else
                    setImageBitmap(null);
            }
        } else {
            // Grades past C show the empty hard frame in mode 0 and nothing in every other mode.
            if (mode == 0)
                setImageDrawable(getResources().getDrawable(R.drawable.grade_badge_hard_empty, null));
            else
                setImageBitmap(null);
        }
    }
}
