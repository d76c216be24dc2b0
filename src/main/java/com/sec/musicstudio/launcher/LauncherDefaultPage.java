/*
 * Shows the launcher's default page: a layout with composer and looper cards, their new badges and
 * a looper help bubble, plus two instrument views added by setLauncherAssist. initViews must run
 * before the view is attached, because onAttachedToWindow moves the cards through fields set
 * there. Closing the bubble is stored in the musicstudio_ver preferences and read back by
 * getWillShowLooperHelp, so after that the bubble stays hidden across launches. The badge methods
 * read kit and music pack counts from shared singletons.
 */
package com.sec.musicstudio.launcher;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.instrument.looper.LooperUtils;

public class LauncherDefaultPage extends RelativeLayout {

    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout composerCard;
    private RelativeLayout looperCard;
    private ImageView looperNewBadge;
    private ImageView composerNewBadge;
    LinearLayout bubblePopupContainer;
    private LinearLayout bubbleCancelLayout;

    public LauncherDefaultPage(Context context) {
        super(context);
        this.context = context;
    }

    public void setLauncherAssist(LauncherHost assistant) {
        // Each instrument view is added as it is created; when this runs before initViews, as in
        // LauncherPagerAdapter, both come before the inflated layout in child order.
        addView(LauncherInsView.makeInsView(getContext(), LauncherLooperView.class, assistant));
        addView(LauncherInsView.makeInsView(getContext(), LauncherComposerView.class, assistant));
    }

    public void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.launcher_default_view, null));
        composerCard = (RelativeLayout) findViewById(R.id.smart_composer_card);
        looperCard = (RelativeLayout) findViewById(R.id.looper_card);
        looperNewBadge = (ImageView) findViewById(R.id.looper_new_badge);
        composerNewBadge = (ImageView) findViewById(R.id.composer_new_badge);
        bubblePopupContainer = (LinearLayout) findViewById(R.id.bubble_popup_container);
        bubbleCancelLayout = (LinearLayout) findViewById(R.id.bubble_cancel_layout);

        bubbleCancelLayout.setClickable(true);
        bubbleCancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the fade starts, so getWillShowLooperHelp returns false
                // from now on whatever happens to the animation.
                SharedPreferences prefs = getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("looper_help_bubble_enabled", false);
                editor.apply();

                // Fades over 300 ms; visibility becomes GONE on both end and cancel, so a
                // cancelled fade does not leave the bubble in the layout.
                bubblePopupContainer.animate()
                        .setDuration(300L)
                        .alpha(0.0F)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                bubblePopupContainer.setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                bubblePopupContainer.setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .start();
            }
        });
    }

    public boolean getWillShowLooperHelp() {
        SharedPreferences prefs = getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        // True only while the stored flag is missing or true and the looper has never run; if
        // either condition fails, the bubble is hidden.
        return prefs.getBoolean("looper_help_bubble_enabled", true) && LooperUtils.isLooperGameFirstExecution();
    }

    /**
     * Updates the visibility of the looper help bubble.
     */
    public void updateBubbleVisibility() {
        if (getWillShowLooperHelp()) {
            bubblePopupContainer.setVisibility(VISIBLE);
        } else {
            bubblePopupContainer.setVisibility(GONE);
        }
    }

    public void updateLooperBadge() {
        int freeLooper = KitManager.getInstance().countFreeLooperKits();
        int paidLooper = KitManager.getInstance().countPaidLooperKits();
        int freeSampled = KitManager.getInstance().countFreeSampleKits();
        int paidSampled = KitManager.getInstance().countPaidSampleKits();
        // Shown when the looper has not run yet or when any free or paid looper or sample kit
        // count is positive; e.g. counts 0, 0, 1, 0 show it.
        if (LooperUtils.isLooperGameFirstExecution() || (freeLooper+paidLooper+freeSampled+paidSampled) > 0) {
            looperNewBadge.setVisibility(VISIBLE);
        } else {
            looperNewBadge.setVisibility(GONE);
        }
    }

    public void updateComposerBadge() {
        // Visible only when the store count is above zero.
        if (MusicPackManager.getInstance().getStoreCount() > 0) {
            composerNewBadge.setVisibility(VISIBLE);
        } else {
            composerNewBadge.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Cards are placed from the design size, not from this view's measured size, so the
        // margins are in ScreenDpiScaler's design coordinates.
        PointF designSize = ScreenDpiScaler.getDesignSize();

        RelativeLayout.LayoutParams composerLayoutParams = (RelativeLayout.LayoutParams) composerCard
                .getLayoutParams();

        // Centers the composer vertically; e.g. a design height of 1080 and a card height of 400
        // give a top margin of 540 minus 200, which is 340.
        composerLayoutParams.topMargin = (int) (designSize.y / 2
                - getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_h) / 2.0F);

        // The composer ends overlap pixels past the horizontal center: its start is half the
        // width, minus the card width, plus the overlap.
        composerLayoutParams.setMarginStart((int) (designSize.x / 2)
                - getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_w)
                + getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_overlap_size));

        composerCard.setLayoutParams(composerLayoutParams);

        RelativeLayout.LayoutParams looperLayoutParams = (RelativeLayout.LayoutParams) looperCard
                .getLayoutParams();

        // The looper reuses the composer's height dimension, so both cards get the same top
        // margin.
        looperLayoutParams.topMargin = (int) (designSize.y / 2
                - getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_h) / 2.0F);

        // The looper starts overlap pixels before the center, so the two cards overlap by twice
        // that amount; e.g. a width of 1920 and an overlap of 20 put its start at 940.
        looperLayoutParams.setMarginStart((int) (designSize.x / 2)
                - getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_overlap_size));

        looperCard.setLayoutParams(looperLayoutParams);

    }

}
