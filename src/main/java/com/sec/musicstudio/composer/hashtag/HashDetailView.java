/*
 * Shows one pack's details in a panel that slides up over the screen, with a preview player and a
 * button to choose the pack. setInfo fills the texts, image and instrument icons from a PackInfo
 * and stops any preview that is running. animateVisibility slides the whole view between its shown
 * position and the device height while fading the inner container, and tells the listener once the
 * hide fade ends. The play button, startPlaying, stopPlaying and the completion callback share the
 * mediaPlayer field and the playing flag. The listener decides whether a preview may play and
 * receives the id of the chosen pack.
 */
package com.sec.musicstudio.composer.hashtag;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.theme.ThemeResources;
import com.sec.musicstudio.theme.ThemeDrawable;
import com.sec.musicstudio.theme.instrument.InstrumentManager;
import com.sec.musicstudio.common.animation.FadeInterpolator;
import com.sec.musicstudio.common.animation.SlideInterpolator;
import com.sec.musicstudio.common.hover.HoverHelper;
import com.sec.musicstudio.common.view.CustomTextView;
import com.sec.musicstudio.composer.pack.PackInfo;
import com.sec.musicstudio.composer.pack.PackManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class HashDetailView extends RelativeLayout {

    View itemContainer;
    private View backgroundView;
    private ImageView packImage;
    private TextView packName;
    private LinearLayout instrumentLayout;
    private CustomTextView packSelect;
    private TextView detailInfo;
    private TextView bpmInfo;
    private ImageView playButton;
    private PackInfo pack;
    private ProgressBar progressBar;
    private MediaPlayer mediaPlayer;
    private int[] genreBgColors;
    private TypedArray instrumentIcons;
    PackSelectListener packSelectListener;
    private float deviceHeight = 0;
    private float shownY = 0;
    boolean playing = false;
    /**
     * Keys are 10000 plus 1000 times the icon index in the resource array.
     */
    private HashMap instrumentDrawables = new HashMap(); // For caching
    private Context context;


    /**
     * Dims the touched view to 0.6 while the touch is in progress and restores full opacity on UP
     * or CANCEL. It returns false so the view's own click handling still runs.
     */
    OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if ((event.getAction() != MotionEvent.ACTION_CANCEL) && (event.getAction() != MotionEvent.ACTION_UP)) {
                v.setAlpha(0.6f);
            } else {
                v.setAlpha(1f);
            }

            return false;
        }
    };

    public HashDetailView(Context context) {
        super(context);
        initViews();
        this.context = context;
    }

    public HashDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        this.context = context;
    }

    public void initViews() {
        // The layout is inflated without a parent and then added as this view's only child, so
        // findViewById below searches inside it.
        addView(View.inflate(getContext(), R.layout.hash_detail_view, null));
        itemContainer = findViewById(R.id.item_container);
        backgroundView = findViewById(R.id.bg);
        packImage = (ImageView) findViewById(R.id.pack_image);
        packName = (TextView) findViewById(R.id.packname);
        instrumentLayout = (LinearLayout) findViewById(R.id.ins_layout);
        packSelect = (CustomTextView) findViewById(R.id.pack_select);
        packSelect.setOnTouchListener(touchListener);
        packSelect.initStyle();
        detailInfo = (TextView) findViewById(R.id.pack_detail_info);
        bpmInfo = (TextView) findViewById(R.id.pack_bpm_info);
        playButton = (ImageView) findViewById(R.id.pack_play);
        playButton.setBackground(ThemeResources.getDrawable(ThemeDrawable.composer_play));
        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The playing flag alone decides whether a tap starts or stops the preview.
                if (playing) {
                    stopPlaying();
                } else {
                    startPlaying();
                }
            }
        });
        packSelect.setVisibility(View.VISIBLE);
        packSelect.setContentDescription(getResources().getString(R.string.next));
        HoverHelper.getInstance().setHoverPopupType(packSelect, 1);
        packSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                // stopPlaying runs first so no preview keeps sounding after the listener moves on
                // to the chosen pack.
                notifyPackSelected();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.detail_progress);
        HoverHelper.getInstance().setHoverPopupType(packImage, 1);
        HoverHelper.getInstance().setHoverPopupType(playButton, 1);
        // Set from the inflated name text before any pack is shown. setInfo updates it per pack.
        packImage.setContentDescription(packName.getText().toString());
        playButton.setContentDescription(getResources().getString(R.string.tts_play));

        // Dim the pack image
        packImage.setAlpha(0.5f);

        // Cache colors and drawables
        genreBgColors = getResources().getIntArray(R.array.composer_genre_bg_array);
        instrumentIcons = getResources().obtainTypedArray(R.array.composer_instrument_icon_array);

        // Each drawable is stored before recycle releases the TypedArray. For example, index 0
        // maps to key 10000 and index 2 maps to key 12000.
        for (int i = 0; i < instrumentIcons.length(); i++) {
            instrumentDrawables.put(10000 + i * 1000, instrumentIcons.getDrawable(i));
        }
        instrumentIcons.recycle();
    }

    /**
     * Set detail information
     * @param pack source pack to read information from
     */
    public void setInfo(PackInfo pack) {
        this.pack = pack;
        packImage.setBackground(PackManager.getInstance().getPackImage(pack));
        packName.setText(pack.getName());
        packImage.setContentDescription(packName.getText().toString());
        // Keeps the play button drawn above the pack image after the image background changes.
        playButton.bringToFront();
        detailInfo.setText(pack.getDetailInfo());
        // The BPM text is the number followed by " BPM", for example 120 gives "120 BPM".
        bpmInfo.setText(pack.getBpm() + " BPM");
        showInstruments(this.pack.getInstruments());

        // Stop any running preview
        stopPlaying();
    }

    /**
     * Translation 0 is the shown position and the device-height dimension is the hidden position
     * below the screen. With animate false, only the visibility changes and the translation is
     * left as it was.
     */
    public void animateVisibility(final int visibility, boolean animate) {
        if (animate) {
            setVisibility(View.VISIBLE);

            // Cancelling both running animators first lets a reverse request start from the fixed
            // positions set below instead of racing the previous animation.
            animate().cancel();
            itemContainer.animate().cancel();

            deviceHeight = getResources()
                    .getDimensionPixelSize(R.dimen.device_height);
            shownY = 0;

            if (visibility == View.VISIBLE) {
                // The panel jumps below the screen before sliding up, so each show starts from the
                // same place whatever state it was left in.
                setTranslationY(deviceHeight);
                animate().translationY(shownY).setDuration(333)
                        .setInterpolator(new SlideInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // A ViewPropertyAnimator keeps its listener for later animate()
                                // calls on the same view, so the listener clears itself when the
                                // animation ends or is cancelled.
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
                // The content fades in 200 ms after the slide starts, so the panel appears before
                // its contents do.
                itemContainer.setAlpha(0);
                itemContainer.animate().setDuration(333).setStartDelay(200).alpha(1)
                        .setInterpolator(new FadeInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                itemContainer.animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                itemContainer.animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
            } else {
                setTranslationY(shownY);
                // The preview stops before the slide-out so sound does not continue after the
                // panel hides.
                stopPlaying();
                animate().translationY(deviceHeight).setDuration(333)
                        .setInterpolator(new SlideInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
                itemContainer.setAlpha(1);
                itemContainer.animate().setDuration(333).setStartDelay(200).alpha(0)
                        .setInterpolator(new FadeInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Visibility is applied only when the delayed fade finishes, after
                                // 200 + 333 = 533 ms, so the view stays visible for the whole
                                // slide. A cancelled fade never reaches this point, so neither the
                                // visibility change nor onDetailHidden happens.
                                setVisibility(visibility);
                                packSelectListener.onDetailHidden();
                                itemContainer.animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                itemContainer.animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
            }
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * Show instrument thumbnails
     * @param instruments
     *             List of instruments to show
     */
    public void showInstruments(Integer[] instruments) {
        // Thumbnails from the previous pack are cleared so repeated calls do not add more icons.
        instrumentLayout.removeAllViews();

        // The caller's array is sorted in place, so the caller sees the new order. For example,
        // {3, 12, 7} becomes {12, 7, 3}.
        Arrays.sort(instruments, new Comparator() {

            public int compare(Object o1, Object o2) {
                // descending
                return compareReversed((Integer) o1, (Integer) o2);
            }

            public int compareReversed(Integer o1, Integer o2) {
                return o2.compareTo(o1);
            }

        });

        // Each thumbnail has a fixed width from a dimension, fills the row's height, and gets a
        // right margin so the icons sit side by side.
        for (int i = 0; i < instruments.length; i++) {
            ImageView instrumentThumbnail = new ImageView(context);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.hash_detailview_instrument_w),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setMargins(
                    0,
                    0,
                    getResources().getDimensionPixelSize(
                            R.dimen.hash_detailview_instrument_margin_r), 0);

            Drawable drawable = getResources().getDrawable(
                    InstrumentManager.getInstance().getInstrument(instruments[i]).getIconResId());
            // SRC_IN keeps only the icon's shape and paints it in the near-white color, whatever
            // the icon's own colors are.
            drawable.setColorFilter(Color.parseColor("#fafafa"),
                    PorterDuff.Mode.SRC_IN);
            instrumentThumbnail.setBackground(drawable);
            instrumentLayout.addView(instrumentThumbnail, linearLayout);
        }
    }

    /**
     * Sets the listener notified when a pack is selected
     */
    public void setPackSelectListner(PackSelectListener Listener) {
        packSelectListener = Listener;
    }

    void notifyPackSelected() {
        if (packSelectListener != null) {
            // The id comes from the pack passed to the last setInfo call.
            packSelectListener.onPackSelected(pack.getId());
        }
    }

    /**
     * The select button is hidden while progress shows, so it cannot be tapped again during
     * loading. hideProgress reverses both changes.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        packSelect.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        packSelect.setVisibility(View.VISIBLE);
    }

    final void startPlaying() {
        // Any earlier player is released first, so at most one preview player exists at a time.
        releasePlayer();

        final File packFile = PackManager.getInstance().getPreviewFile(pack);
        // Playback starts only when the pack has a preview file on disk and the listener allows
        // playing. Otherwise no new player is created.
        if (packFile != null && packFile.exists() && canPlay()) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(packFile.getAbsolutePath());
                // prepare() runs synchronously, so start() can follow at once without waiting for
                // a prepared callback.
                mediaPlayer.prepare();

                mediaPlayer.start();
                playing = true;

                playButton.setBackground(ThemeResources.getDrawable(ThemeDrawable.composer_pause));

                // Completion only resets the button. The player stays allocated until stopPlaying
                // or the next startPlaying releases it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        resetPlayButton();
                    }

                });
            } catch (IOException e) {
                // An unprepared player cannot be stopped, only released.
                mediaPlayer.release();
                mediaPlayer = null;
                // On a failed load the button returns to the play icon and the playing flag
                // becomes false.
                resetPlayButton();
            }
        }
    }

    private boolean canPlay() {
        // The listener decides whether a preview may start. startPlaying calls this only after the
        // file checks pass.
        return packSelectListener.isPlayAllowed();
    }

    /**
     * Called on completion, on stop and on load failure. It clears the flag and shows the play
     * icon again, so the next tap starts a preview.
     */
    final void resetPlayButton() {
        playing = false;

        if (playButton != null) {
            playButton.setBackground(ThemeResources.getDrawable(ThemeDrawable.composer_play));
        }
    }

    /**
     * Stops and releases the player. The next startPlaying creates a new one.
     */
    public void stopPlaying() {
        releasePlayer();

        resetPlayButton();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // stop() comes before release(). Clearing the field marks that no player exists for
            // the next start or stop.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The position indexes the genre color array and must be within its range. The same color is
     * used for the select text and, through SRC_IN, for its background.
     */
    public void setTextColor(int position) {
        if (packSelect != null) {
            packSelect.setTextColor(genreBgColors[position]);
            Drawable background = packSelect.getBackground();
            if (background != null) {
                background.setColorFilter(genreBgColors[position], PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
