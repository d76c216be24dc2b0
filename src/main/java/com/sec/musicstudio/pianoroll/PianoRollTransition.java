/*
 * Animates the piano roll activity in from the previous screen and zooms it back out before
 * finishing. On a first run flagged by the intent, cached snapshots are shown and the real views
 * start at alpha 0. After the first layout, animateIntoPlace fades the snapshots, grows the note
 * and keyboard containers from the chunk's on-screen bounds, and then zooms horizontally from the
 * saved zoom to 2 around the touch point. savedZoom, zoomAnimator and animationDone connect that
 * entry to animateOutAndFinish. setupFakeImages assigns the image fields that restoreViews and
 * animateIntoPlace use, so it must run first.
 */
package com.sec.musicstudio.pianoroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.util.BitmapUtils;

/**
 * Animates the transition into the piano roll and back out of it.
 */
final class PianoRollTransition {
    PianoRollActivity activity;
    /**
     * Horizontal zoom when the entry animation began; the exit animation returns to it.
     */
    float savedZoom;
    /**
     * Created only once the scale-in has finished; animateOutAndFinish cancels it.
     */
    ValueAnimator zoomAnimator;

    /**
     * Set once the entry zoom animation has finished.
     */
    boolean animationDone = false;

    /* Fake images -------------------- */
    ImageView actionBarFakeImage;
    ImageView instrumentsFakeImage;
    ImageView tracksFakeImage;


    ImageView bottomFakeImage;

    /* Views -------------------- */
    View bottomPanel;
    View regionBar;

    public PianoRollTransition(PianoRollActivity activity) {
        super();
        this.activity = activity;
        bottomPanel = this.activity.findViewById(R.id.pianoroll_bottom_panel_layout);
        regionBar = this.activity.findViewById(R.id.pianoroll_region_bar);
    }

    void setupFakeImages() {
        Intent intent = activity.getIntent();

        boolean hasFirstRun = intent.getBooleanExtra("first_run", false);

        actionBarFakeImage = (ImageView) activity.findViewById(R.id.fakeActionBarButtonImage);
        instrumentsFakeImage = (ImageView) activity.findViewById(R.id.fakeInstrumentsImage);
        tracksFakeImage = (ImageView) activity.findViewById(R.id.fakeTracksImage);
        bottomFakeImage = (ImageView) activity.findViewById(R.id.fakeBottomImage);
        if (hasFirstRun) {
            // Show the cached snapshots of the previous screen
            actionBarFakeImage.setImageDrawable(BitmapUtils.loadCachedDrawable(activity,
                    "tmpActionBarFakeImage"));
            instrumentsFakeImage.setImageDrawable(BitmapUtils.loadCachedDrawable(activity,
                    "tmpIntrumentsFakeImage"));
            tracksFakeImage.setImageDrawable(BitmapUtils.loadCachedDrawable(activity,
                    "tmpTracksFakeImage"));
            bottomFakeImage.setImageDrawable(BitmapUtils.loadCachedDrawable(activity,
                    "tmpBottomPanelFakeImage"));;
        /* Hide the real views until the animation runs -------------------- */
            View multiTrackChunk_select = activity.getController().findViewById(R.id.menu_multitrack);
            // The menu view may be absent, so it is faded only when found.
            if (multiTrackChunk_select != null) {
                multiTrackChunk_select.setAlpha(0f);
            }
            regionBar.setAlpha(0f);
            activity.keyboardContainer.setAlpha(0f);
            activity.notesContainer.setAlpha(0f);
            bottomPanel.setAlpha(0f);
            activity.verticalScrollBar.setAlpha(0f);

        } else {
            // With no first-run flag there is nothing to animate, so the real views are shown at
            // once.
            restoreViews();
        }
    }

    /** Hides the fake images and shows the real views. */
    void restoreViews() {
        // GONE also removes the snapshots from layout, not just from view.
        actionBarFakeImage.setVisibility(View.GONE);
        instrumentsFakeImage.setVisibility(View.GONE);
        tracksFakeImage.setVisibility(View.GONE);
        bottomFakeImage.setVisibility(View.GONE);
        regionBar.setAlpha(1f);
        activity.keyboardContainer.setAlpha(1f);
        activity.notesContainer.setAlpha(1f);
        bottomPanel.setAlpha(1f);
        activity.verticalScrollBar.setAlpha(1f);
    }

    /**
     * Restores the saved zoom around the center of the viewport.
     */
    void applyZoom() {
        int centerOffset = getCenterOffset();
        // Zooms back to savedZoom while keeping the viewport centre in place.
        activity.scrollSync.zoomXAround(savedZoom, centerOffset);
    }

    /** Zooms back to the saved zoom and finishes the activity. */
    void animateOutAndFinish() {
        // The exit zoom runs only while the entry zoom is running or after it has finished;
        // otherwise the activity finishes at once. Listeners are removed before cancel, so
        // cancelling does not mark the entry done or apply one more frame around the touch point.
        if (zoomAnimator != null && (zoomAnimator.isRunning() || animationDone)) {
            zoomAnimator.removeAllListeners();
            zoomAnimator.removeAllUpdateListeners();
            zoomAnimator.cancel();
        } else {
            activity.finish();
            return;
        }

        ValueAnimator z = ValueAnimator.ofFloat(activity.scrollSync.getZoomX(), savedZoom);

        // Computed once, so every frame zooms around the same point even if the viewport width
        // changes.
        final int centerOffset = getCenterOffset();

        z.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        z.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float zoom = ((Float)animation.getAnimatedValue()).floatValue();
                activity.scrollSync.zoomXAround(zoom, centerOffset);
            }
        });

        z.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                activity.finish();
            }
        });

        // The activity finishes only when this 600 ms zoom ends.
        z.setDuration(600L).start();
    }

    /**
     * Animates the fake images away and scales the piano roll from the chunk position into place,
     * then zooms in around the touch point.
     */
    final void animateIntoPlace() {
        Intent intent = activity.getIntent();
        // Each missing extra reads as 0.
        float heightAtStart = intent.getFloatExtra("chunk_top_position", 0f);
        float heightAtEnd = intent.getFloatExtra("chunk_bottom_position", 0f);
        float left = intent.getFloatExtra("chunk_left_position", 0f);
        float right = intent.getFloatExtra("chunk_right_position", 0f);
        PointF touchpt = intent.getParcelableExtra("ChunkTouchPoint");
        // Fall back to the chunk center when no touch point was passed
        final float touchX = touchpt != null? touchpt.x : (left + right)/2f;


        actionBarFakeImage.animate().alpha(0f).setDuration(200L).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        View multiTrackChunk_select = activity.getController().findViewById(R.id.menu_multitrack);
        if (multiTrackChunk_select != null) {
            multiTrackChunk_select.animate().alpha(1f)
                    .setDuration(200L).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
                    .setStartDelay(200L);
        }


        bottomFakeImage.animate().alpha(0f).setDuration(300L).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        bottomPanel.animate().alpha(1f).setDuration(300L).setStartDelay(300L)
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

        regionBar.animate().alpha(1f).setDuration(300L).setStartDelay(300L)
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

        activity.verticalScrollBar.animate().alpha(1f).setDuration(300L).setStartDelay(300L)
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

        // Height of the chunk on the previous screen, in the same pixel space as the snapshots.
        float recordingHeight = heightAtEnd - heightAtStart;

        // Scaling by image height over chunk height stretches the chunk's strip to fill the image.
        // The pivot at the chunk's bottom keeps that edge anchored while the image fades.
        float instrumentsScale = instrumentsFakeImage.getHeight() / recordingHeight;
        float instrumentsY = instrumentsFakeImage.getHeight() - heightAtEnd;
        instrumentsFakeImage.setPivotY(heightAtEnd);
        instrumentsFakeImage.animate().scaleY(instrumentsScale).alpha(0f).translationY(instrumentsY)
                .setDuration(600L).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

        tracksFakeImage.setPivotY(heightAtEnd);
        tracksFakeImage.animate().scaleY(instrumentsScale).alpha(0f).translationY(instrumentsY)
                .setDuration(600L).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

        // The containers start squeezed to the chunk's height. Example: a chunk 100 high and a
        // container 800 high gives 0.125, which grows back to 1.
        float scale = recordingHeight / activity.notesContainer.getHeight();
        float pivotY = activity.notesContainer.getHeight();
        // With the pivot on the container's bottom, scaling keeps that edge fixed, so only
        // translationY moves the container. It starts at this offset (chunk bottom less region bar
        // and container heights) and animates back to 0.
        float fromY = heightAtEnd - regionBar.getHeight() - activity.notesContainer.getHeight();

        // Remember the zoom to return to when leaving
        savedZoom = activity.scrollSync.getZoomX();

        activity.notesContainer.setPivotY(pivotY);
        activity.notesContainer.setTranslationY(fromY);
        activity.notesContainer.setScaleY(scale);

        activity.keyboardContainer.setPivotY(pivotY);
        activity.keyboardContainer.setTranslationY(fromY);
        activity.keyboardContainer.setScaleY(scale);

        activity.notesContainer.animate().scaleY(1f).alpha(1f).setDuration(600L)
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator()).translationY(0);

         // Only the keyboard animation carries a listener. Both containers use the same 600 ms
         // timing, so its end stands for both.
         activity.keyboardContainer.animate().scaleY(1f).alpha(1f).setDuration(600L)
         .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator()).translationY(0)
         .setListener(new AnimatorListenerAdapter() {
             @Override
             public void onAnimationEnd(Animator animation) {
                 super.onAnimationEnd(animation);
                 // The zoom-in is skipped if the keyboard is no longer shown or the activity is
                 // exiting.
                 if (activity.keyboardContainer!= null && activity.keyboardContainer.isShown() && !activity.exiting) {
                     // Zooms from the zoom saved before the scale-in up to 2, keeping the touched
                     // x position fixed.
                     zoomAnimator = ValueAnimator.ofFloat(savedZoom, 2.0f);
                     zoomAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
                     zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                         @Override
                         public void onAnimationUpdate(ValueAnimator animation) {
                             float zoom = ((Float) animation.getAnimatedValue()).floatValue();
                             activity.scrollSync.zoomXAround(zoom, touchX);
                         }
                     });

                     zoomAnimator.addListener(new AnimatorListenerAdapter() {
                         @Override
                         public void onAnimationEnd(Animator animation) {
                             animationDone = true;
                             super.onAnimationEnd(animation);
                         }
                     });

                     zoomAnimator.setDuration(600L).start();
                 }
             }
         });
    }

    void handleFirstRun() {
        // Animate into place.
        Intent intent = activity.getIntent();

        if (intent.getBooleanExtra("first_run", false)) {
            final View view = activity.findViewById(R.id.activity_piano_roll);
            // getHeight is 0 before layout, so the animation waits for the first pre-draw, when
            // sizes are known.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the animation starts only once; returning true lets the
                    // frame draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateIntoPlace();
                    return true;
                }
            });

            // Clears the flag so later calls on the same intent take the restore path instead of
            // replaying the animation.
            intent.putExtra("first_run", false);
        } else {
            restoreViews();

            // Resets the containers' scale in case an entry animation left them squeezed, and
            // marks the entry done.
            if (!animationDone) {
                activity.notesContainer.setScaleY(1f);
                activity.keyboardContainer.setScaleY(1f);
                animationDone = true;
            }
        }
    }

    public void clearAnimations() {
        regionBar.clearAnimation();
        activity.keyboardContainer.clearAnimation();
        activity.notesContainer.clearAnimation();
        activity.verticalScrollBar.clearAnimation();
        bottomPanel.clearAnimation();
    }

    /**
     * Horizontal center of the viewport, used as the zoom focus.
     */
    private int getCenterOffset() {
        // Integer division rounds down: a width of 1081 gives 540.
        return activity.scrollSync.getViewportWidth() / 2;
    }
}
