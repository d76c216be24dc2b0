/*
 * Shows the player's level, experience totals and next reward on a final score screen, and runs
 * the level-up and reward animations. The caller first sets the flags with setLevelProgress, then
 * calls setUserLevelInfo, which reads those flags to pick the icon, reward image and label.
 * finishLevelAnimation then pulses the label and either runs playLevelUpSequence, which swaps the
 * icon while it is scaled to zero, or has the gauge animate the level change. Icon and reward art
 * are chosen by ten-level band, and level 51 and up shares the last icon.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sec.musicstudio.R;

/**
 * Initially, the next item bubble is hidden.
 * setLevelProgress() sets the level-up flags used by the animations
 * setUserLevelInfo() sets user's level text, icon and next item (if level is max, next item part is hidden and the level container is moved)
 * finishLevelAnimation() is trigger point to start animation
 */
public class FinalUserInfoLayout extends RelativeLayout {

    private TextView totalExpText;
    private TextView currentExpText;
    TextView userLevelText;
    RelativeLayout userLevelContainer;
    LottieAnimationView currentLevelAnimation;
    ImageView nextItemImage;
    RelativeLayout nextItemBubbleLayout;
    TextView nextLevel100Text;
    TextView nextItemBubbleText;
    TypedArray nextItemArray;
    private Drawable[] nextItemDrawables;
    private UserExpGaugeView expGauge;

    private RelativeLayout nextItemLayout;
    private AnimatorSet levelUpSet;

    /**
     * This is the boundary between the banded levels and the higher ones. setLevelProgress counts
     * level 51 itself as banded; setUserLevelInfo and playLevelUpSequence treat 51 and up as high.
     */
    private final int levelThreshold = 51;
    int userLevel;
    /**
     * The level shown before the animations run. The label and gauge start here and then move to
     * userLevel.
     */
    private int pendingLevel;
    boolean nextItemPending = false;
    private boolean levelUp = false;

    private Context context;

    /**
     * Indexed by (level - 1) / 10, so levels 1 to 10 use entry 0 and levels 41 to 50 use entry 4.
     * The last entry serves level 51 and up as well as the max level.
     */
    String[] iconFileNames = {"icon_00.json", "icon_01.json", "icon_02.json", "icon_03.json", "icon_04.json", "icon_05.json"};

    OnFinishListener callback;

    public FinalUserInfoLayout(Context context) {
        super(context);
        this.context = context;
        inflateLayout(context);
    }

    public FinalUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Adds the inflated layout as a child. onFinishInflate, which the framework calls after this
     * view is inflated from XML, can then find these views by id.
     */
    private void inflateLayout(Context context) {
        addView(View.inflate(context, R.layout.final_score_user_info_layout, null));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nextItemBubbleLayout = (RelativeLayout) findViewById(R.id.next_item_bubble_layout);
        // The bubble stays hidden until playLevelUpSequence shows it.
        nextItemBubbleLayout.setVisibility(GONE);

        userLevelContainer = (RelativeLayout) findViewById(R.id.user_level_text_container);
        userLevelContainer.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap replays the scale pulse at once and does not call the finish
                        // callback.
                        playScaleAnimation(true);
                    }
                });

        nextItemLayout = (RelativeLayout) findViewById(R.id.next_item_layout);
        nextItemLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap replays the level-up sequence only while a reward is pending. The
                        // sequence itself ignores calls until its icon expand has ended.
                        if (nextItemPending) {
                            playLevelUpSequence();
                        }
                    }
                });
        totalExpText = (TextView) findViewById(R.id.total_exp);
        currentExpText = (TextView) findViewById(R.id.current_exp);
        userLevelText = (TextView) findViewById(R.id.user_level);
        nextLevel100Text = (TextView) findViewById(R.id.next_level_100);
        nextItemBubbleText = (TextView) findViewById(R.id.next_item_bubble_text);
        currentLevelAnimation = (LottieAnimationView) findViewById(R.id.current_level);
        nextItemImage = (ImageView) findViewById(R.id.next_item);
        expGauge = (UserExpGaugeView) findViewById(R.id.exp_gage);

        // Each drawable is copied out before recycle(), which hands back the TypedArray and leaves
        // it unusable.
        nextItemArray = getResources().obtainTypedArray(R.array.looper_game_final_score_next_item);
        nextItemDrawables = new Drawable[nextItemArray.length()];
        for (int i = 0; i < nextItemDrawables.length; i++) {
            nextItemDrawables[i] = nextItemArray.getDrawable(i);
        }
        nextItemArray.recycle();
    }

    /**
     * pending level : level shown before the level animation
     * current level : current user level
     */
    public void setLevelProgress(int pendingLevel, int currentLevel) {
        nextItemPending = false;
        levelUp = false;
        this.pendingLevel = pendingLevel;

        // A reward is earned when the shown level and the reached level fall in different
        // ten-level bands. Pending 10 and current 11 give bands 0 and 1, so nextItemPending is
        // set. Within one band, as with 12 and 15, levelUp is set instead, even when the two
        // levels are equal.
        if (currentLevel <= levelThreshold) {
            if ((pendingLevel - 1) / 10 != (currentLevel - 1) / 10) {
                nextItemBubbleText.setText("I GOT IT!");
                nextItemPending = true;
            } else {
                levelUp = true;
            }
        } else {
            // Above the threshold, a level counts as a level-up only where current % 5 == 1, such
            // as 56 or 61. Other levels leave both flags false.
            if (currentLevel % 5 == 1) {
                levelUp = true;
            }

            // Past level 99 the reward area and the gauge are hidden straight away.
            if (currentLevel > 99) {
                showMaxLevel();
            }
        }
    }

    /**
     * If there is no level up, only final user level is showed.
     *
     * @param userLevel : set level result
     */
    public void setUserLevelInfo(int userLevel) {
        this.userLevel = userLevel; //set final user level

        // With a reward pending, playLevelUpSequence sets the icon and reward images itself, so
        // they are left alone here.
        if (!nextItemPending) {
            if (this.userLevel > 99) {
                showMaxLevel();
            } else if (this.userLevel < levelThreshold) {
                // Levels 1 to 50 show the icon and reward for their band (0 to 4). Level 51 and up
                // takes the next branch.
                currentLevelAnimation.setAnimation(iconFileNames[(userLevel - 1) / 10]);
                nextItemImage.setBackground(nextItemDrawables[(userLevel - 1) / 10]);
                nextItemImage.setVisibility(View.VISIBLE);
                nextLevel100Text.setVisibility(View.GONE);
            } else {
                currentLevelAnimation.setAnimation(iconFileNames[iconFileNames.length - 1]);
                nextItemImage.setVisibility(View.GONE);
                nextLevel100Text.setVisibility(View.VISIBLE);
            }
        }

        // The level is zero-padded, so level 7 reads LV 07. When an animation is due, the label
        // and gauge start at pendingLevel, and playPulseAnimation later writes userLevel into the
        // label.
        String levelTextString = String.format("%02d", userLevel);
        if (levelUp || nextItemPending) {
            levelTextString = String.format("%02d", pendingLevel);
            expGauge.showLevel(pendingLevel, userLevel);
        } else {
            expGauge.showLevel(userLevel, userLevel);
        }
        userLevelText.setText("LV " + levelTextString);
    }

    public void showMaxLevel() {
        // Hides the reward area and the gauge. The level container is then resized and centered
        // below the current exp text, and the icon is centered inside it.
        nextItemLayout.setVisibility(GONE);
        expGauge.setVisibility(GONE);
        currentLevelAnimation.setAnimation(iconFileNames[iconFileNames.length - 1]);

        int LVContainerW_dimen = getResources().getDimensionPixelSize(R.dimen.looper_gamemode_final_score_user_level_layout_w);
        int LVContainerH_dimen = getResources().getDimensionPixelSize(R.dimen.looper_gamemode_final_score_user_level_layout_h);
        RelativeLayout.LayoutParams LVLayoutParams = new RelativeLayout.LayoutParams(LVContainerW_dimen, LVContainerH_dimen);
        LVLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LVLayoutParams.addRule(RelativeLayout.BELOW, currentExpText.getId());
        userLevelContainer.setLayoutParams(LVLayoutParams);

        int LVIconW_dimen = getResources().getDimensionPixelSize(R.dimen.looper_gamemode_final_score_user_current_level_image_w);
        int LVIconH_dimen = getResources().getDimensionPixelSize(R.dimen.looper_gamemode_final_score_user_current_level_image_w);

        RelativeLayout.LayoutParams LVIconParams = new RelativeLayout.LayoutParams(LVIconW_dimen, LVIconH_dimen);
        LVIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        currentLevelAnimation.setLayoutParams(LVIconParams);
    }

    public void playLevelIcon() {
        currentLevelAnimation.playAnimation();
    }

    /**
     * Call this only after setLevelProgress and setUserLevelInfo, because both branches read
     * pendingLevel, userLevel and nextItemPending.
     */
    public void finishLevelAnimation() {
        playPulseAnimation();
        if (nextItemPending) {
            playLevelUpSequence();
        } else {
            expGauge.animateLevelUp(pendingLevel, userLevel);
        }
    }

    public void playPulseAnimation() {
        // The label dims to 0.2 from 1500 to 1700 ms and returns to full from 1700 to 1900 ms. Its
        // text switches to userLevel as the fade-in starts, while the label is at its dimmest.
        ObjectAnimator fadeout = alphaAnimator(userLevelContainer, new float[]{1f, 0.2f}, 200, 1500);
        ObjectAnimator fadein = alphaAnimator(userLevelContainer, new float[]{0.2f, 1f}, 200, 1700);

        fadein.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                String levelTextString = String.format("%02d", userLevel);
                userLevelText.setText("LV " + levelTextString);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Both fades and the scale start together here. Their start delays set the order, not the
        // order of these calls.
        playScaleAnimation(false);
        fadeout.start();
        fadein.start();
    }

    public void playScaleAnimation(boolean immediately) {
        // The delayed form begins at 2000 ms, after the pulse's fade-in has ended at 1900 ms.
        int delayTime = immediately ? 0 : 2000;

        //scale 1f ~ 1.2f, pulse 0.2f ~ 1.0f
        AnimatorSet set = scaleAnimator(userLevelContainer, new float[]{1f, 1.2f}, new float[]{1f, 1.2f}, 250, delayTime);
        set.setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 0.83f, 0.83f));

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This is the second half of the pulse, from 1.2 back to 1 in 100 ms, so a full
                // pulse lasts 350 ms.
                AnimatorSet set2 = scaleAnimator(userLevelContainer, new float[]{1.2f, 1f}, new float[]{1.2f, 1f}, 100, 0);
                set2.setInterpolator(PathInterpolatorCompat.create(0.33f, 0.33f, 0.2f, 1f));
                set2.start();

                // Only the delayed pulse started by playPulseAnimation reports completion, about
                // 2250 ms after it starts. setCallback must have been called by then.
                if (!immediately) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        set.start();
    }

    final void playLevelUpSequence() {
        // levelUpSet holds the icon expand, which is among the last steps to end. Any call made
        // before it finishes therefore does nothing.
        if (levelUpSet == null || !levelUpSet.isStarted()) {
            // Item bubble animation
            /*
             * 1. shrink & expand level icon
             * 2. change level icon & next item
             */

            //update data background here before animation start
            //<2> updated expGage
            expGauge.showLevel(pendingLevel, userLevel);

            //<1> updated currentIcon
            currentLevelAnimation.setAnimation(iconFileNames[(pendingLevel - 1) / 10]);
            // The reward image is set to the pending level's band before anything moves, so the
            // shrink steps show the old art before the swap.
            nextItemImage.setBackground(nextItemDrawables[(pendingLevel - 1) / 10]);
            // For level 51 and up, the reward image may be hidden or left at scale 0. It is reset
            // to visible at full size so it can shrink like the icon.
            if (userLevel >= levelThreshold) {
                nextItemImage.setVisibility(View.VISIBLE);
                nextItemImage.setScaleX(1f);
                nextItemImage.setScaleY(1f);
                nextLevel100Text.setVisibility(View.GONE);
            }
            nextItemBubbleText.setText("I GOT IT!");

            //<1> first show item bubble
            AnimatorSet itemBubbleEnter = scaleAnimator(nextItemBubbleLayout, new float[]{0f, 1.15f}, new float[]{0f, 1.15f}, 217, 0);
            // Timeline from the start calls: the bubble grows to 1.15 over 0 to 217 ms, then
            // settles to 1 in 67 ms. From 500 to 1000 ms the icon, reward and bubble shrink to 0.
            // From 1000 to 1500 ms they grow back to 1.
            itemBubbleEnter.setInterpolator(PathInterpolatorCompat.create(0.33f, 0.33f, 0.2f, 1f));

            //<2> after show item bubble, shrink level and next item
            AnimatorSet levelShrink = scaleAnimator(currentLevelAnimation, new float[]{1f, 0f}, new float[]{1f, 0f}, 500, 500);
            AnimatorSet nextItemShrink = scaleAnimator(nextItemImage, new float[]{1f, 0f}, new float[]{1f, 0f}, 500, 500);
            AnimatorSet itemBubbleExit = scaleAnimator(nextItemBubbleLayout, new float[]{1f, 0f}, new float[]{1f, 0f}, 500, 500);

            //<3> expand updated icon and next item
            levelUpSet = scaleAnimator(currentLevelAnimation, new float[]{0f, 1f}, new float[]{0f, 1f}, 500, 1000);
            AnimatorSet nextItemExpand;
            // For level 51 and up, the expand targets the next-level-100 text, which takes the
            // reward image's place at the swap.
            if (userLevel < levelThreshold) {
                nextItemExpand = scaleAnimator(nextItemImage, new float[]{0f, 1f}, new float[]{0f, 1f}, 500, 1000);
            } else {
                nextItemExpand = scaleAnimator(nextLevel100Text, new float[]{0f, 1f}, new float[]{0f, 1f}, 500, 1000);
            }
            AnimatorSet itemBubbleExpand = scaleAnimator(nextItemBubbleLayout, new float[]{0f, 1f}, new float[]{0f, 1f}, 500, 1000);

            itemBubbleEnter.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    nextItemBubbleLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    //bounding
                    AnimatorSet bounding = scaleAnimator(nextItemBubbleLayout, new float[]{1.15f, 1f}, new float[]{1.15f, 1f}, 67, 0);
                    bounding.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            levelShrink.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // This runs at 1000 ms, while the icon is at scale 0. The Lottie playback
                    // stops, and the icon, reward and bubble text switch to the reached level out
                    // of sight.
                    currentLevelAnimation.cancelAnimation();
                    nextItemBubbleText.setText("NEXT ITEM");

                    if (userLevel < levelThreshold) {
                        //update data background
                        currentLevelAnimation.setAnimation(iconFileNames[(userLevel - 1) / 10]);
                        nextItemImage.setBackground(nextItemDrawables[(userLevel - 1) / 10]);
                    } else {
                        // For level 51 and up, the reward image and bubble are hidden, so only the
                        // icon and the next-level-100 text grow back.
                        currentLevelAnimation.setAnimation(iconFileNames[iconFileNames.length - 1]);
                        nextItemImage.setVisibility(View.GONE);
                        nextLevel100Text.setVisibility(View.VISIBLE);
                        nextItemBubbleLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });


            levelUpSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The new icon animation plays only once the icon is back at full size, at
                    // 1500 ms.
                    currentLevelAnimation.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            //expGauge
            expGauge.animateLevelUp(pendingLevel, userLevel);

            //animation set start
            levelShrink.start();
            nextItemShrink.start();
            itemBubbleExit.start();

            levelUpSet.start();
            nextItemExpand.start();
            itemBubbleExpand.start();

            // The bubble's enter step has no delay, so it runs first even though it is started
            // last.
            itemBubbleEnter.start();
        }
    }

    private ObjectAnimator alphaAnimator(View target, float[] alphaValues, long duration, long startDelay) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", alphaValues);
        fadeOut.setStartDelay(startDelay);
        fadeOut.setDuration(duration);

        return fadeOut;
    }

    /**
     * Scales X and Y together with one duration and one start delay. The set is returned unstarted
     * so callers can add listeners and interpolators first.
     */
    final AnimatorSet scaleAnimator(View target, float[] x, float[] y, long duration, long startDelay) {
        AnimatorSet scale = new AnimatorSet();
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(target, "scaleX", x);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(target, "scaleY", y);
        scale.play(scaleAnimX).with(scaleAnimY);
        scale.setDuration(duration);
        scale.setStartDelay(startDelay);

        return scale;
    }

    public void setCurrentExp(String currentExp) {
        currentExpText.setText(currentExp);
    }

    public void setTotalExp(String totalExp) {
        totalExpText.setText(totalExp);
    }

    public CharSequence getUserLevelText() {
        return userLevelText.getText();
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setBubbleLayoutVisible(int visible) {
        nextItemBubbleLayout.setVisibility(visible);
    }

    public boolean isLevelUp() {
        return levelUp;
    }

    public boolean isGetNextItem() {
        return nextItemPending;
    }

    /**
     * These setters overwrite the flags that setLevelProgress derives, which changes the path
     * setUserLevelInfo and finishLevelAnimation take.
     */
    public void setIsLevelUp(boolean isLevelUp) {
        levelUp = isLevelUp;
    }

    public void setIsGetNextItem(boolean isGetNextItem) {
        nextItemPending = isGetNextItem;
    }

    public void setCallback(OnFinishListener cb) {
        this.callback = cb;
    }
}
