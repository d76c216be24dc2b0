/*
 * Full-screen help overlay. onCreate reads the FROM and HELP_TYPE extras and inflates a help
 * layout for that screen and type, choosing the variant ending in 2 when the device has a
 * permanent menu key. After the first layout pass, positionHelpOverlays moves the looper help text
 * onto the views it describes. It then paints a background bitmap in the help color and cuts
 * transparent rectangles or circles where a HelpPunchContainer lists highlighted views. The same
 * pass is posted again on every UI visibility change, and closing always ends with a fade-out.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.view.HelpPunchContainer;
import com.sec.musicstudio.common.view.HelpPunchItem;
import com.sec.musicstudio.common.view.PunchEntry;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity implements ScaledWindowHost, UiVisibilityObserver {
    public static final String TAG = HelpActivity.class.getSimpleName();
    /**
     * Code of the screen that opened help, taken from the FROM extra; it selects the layout in
     * onCreate and decides whether looper overlays are placed.
     */
    private int fromScreen;
    /**
     * Help variant taken from HELP_TYPE; it is -1 only until onCreate reads it, because
     * Bundle.getInt returns 0, not -1, for an absent key.
     */
    private int helpType = -1;
    /**
     * Root of the inflated help layout, used again by positionHelpOverlays and
     * onUiVisibilityChanged after onCreate.
     */
    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getIntent().getExtras();
        // Without extras there is no screen code to choose a layout from, so the activity closes,
        // and the return keeps setContentView from running.
        if (bundle == null) {
            finish();
            return;
        }

        fromScreen = bundle.getInt("FROM");
        helpType = bundle.getInt("HELP_TYPE");

        LayoutInflater inflater = (LayoutInflater) this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (fromScreen) {
            case 113: {
                if (helpType != -1) {
                    ViewConfiguration config = ViewConfiguration.get(getApplication());

                    // Devices with a permanent menu key get the layout variant ending in 2; the
                    // same choice is made for the drum, guitar, bass, audio track, looper and
                    // sampler help.
                    if (config.hasPermanentMenuKey()) {
                        contentView = inflater.inflate(R.layout.help_keyboard2, null);
                    } else {
                        contentView = inflater.inflate(R.layout.help_keyboard, null);
                    }

                    TextView helpMinikeyboard = (TextView) contentView.findViewById(R.id.help_keyboard_mini_keyboard_text);
                    Drawable d1 = getDrawable(R.drawable.sc_help_grand_btn_01);
                    Drawable d2 = getDrawable(R.drawable.sc_help_grand_btn_02);
                    // Shows the scroll hint with the two button images drawn over its %1$s and
                    // %2$s placeholders; see createIconText.
                    helpMinikeyboard.setText(createIconText(getResources().getString(R.string.help_keyboard_tap_or_swipe_to_scroll), d1, d2));

                    // Keyboard help of type 135 hides its timbre and edit sections.
                    if (helpType == 135) {
                        RelativeLayout timbreLayout = (RelativeLayout) contentView.findViewById(R.id.keyboard_timbre_layout);
                        RelativeLayout editLayout = (RelativeLayout) contentView.findViewById(R.id.keyboard_edit_layout);
                        timbreLayout.setVisibility(View.GONE);
                        editLayout.setVisibility(View.GONE);
                    }
                } else {
                    contentView = inflater.inflate(R.layout.help_default_actionbar, null);
                }
            }
            break;

            case 116:
                ViewConfiguration config = ViewConfiguration.get(getApplication());
                if (config.hasPermanentMenuKey()) {
                    contentView = inflater.inflate(R.layout.help_drum_no_goto2, null);
                } else {
                    contentView = inflater.inflate(R.layout.help_drum_no_goto, null);
                }
                break;

            case 114:
                contentView = inflater.inflate(R.layout.help_multitrack, null);
                break;

            case 115:
                contentView = inflater.inflate(R.layout.help_mixer, null);
                break;

            case 117:
                contentView = inflater.inflate(R.layout.help_pianoroll, null);
                TextView helpTxtOverlayCueScroll = (TextView) contentView.findViewById(R.id.help_overlay_cue_scroll);
                helpTxtOverlayCueScroll.setText(getString(R.string.help_pianoroll_overlay_cue_scroll));
                break;

            case 120:
                if (helpType != -1) {
                    // Type 133 selects the fret help layouts; any other type gets the standard
                    // guitar layouts.
                    if(helpType == 133) {
                        ViewConfiguration configGFV = ViewConfiguration.get(getApplication());
                        if (configGFV.hasPermanentMenuKey()) {
                            contentView = inflater.inflate(R.layout.help_guitar_fret2, null);
                        } else {
                            contentView = inflater.inflate(R.layout.help_guitar_fret, null);
                        }
                    } else {
                        ViewConfiguration configGPV = ViewConfiguration.get(getApplication());
                        if (configGPV.hasPermanentMenuKey()) {
                            contentView = inflater.inflate(R.layout.help_guitar2, null);
                        } else {
                            contentView = inflater.inflate(R.layout.help_guitar, null);
                        }
                    }
                }
                break;

            case 121:
                ViewConfiguration configBass = ViewConfiguration.get(getApplication());
                if (configBass.hasPermanentMenuKey()) {
                    contentView = inflater.inflate(R.layout.help_bass2, null);
                } else {
                    contentView = inflater.inflate(R.layout.help_bass, null);
                }

                break;

            case 118:
                ViewConfiguration configRecord = ViewConfiguration.get(getApplication());
                if (configRecord.hasPermanentMenuKey())
                    contentView = inflater.inflate(R.layout.help_audiotrack2, null);
                else
                    contentView = inflater.inflate(R.layout.help_audiotrack, null);

                // Audio track help shows the peak text and a peak image backed by the red recorder
                // drawable from ResourceManager.
                TextView pt = (TextView) contentView.findViewById(R.id.peak_text);
                pt.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) contentView.findViewById(R.id.help_audio_recorder_peak_image);
                iv.setBackground(ResourceManager.getDrawable(ImageResource.sc_recorder_img_red));
                iv.setVisibility(View.VISIBLE);
                break;

            case 119: {
                if (helpType != -1) {
                    // Looper types 119, 129, 128 and 134 each have their own layout, and any other
                    // type gets the default action-bar help; positionHelpOverlays branches on the
                    // same types.
                    if (helpType == 119) {
                        ViewConfiguration configLooper = ViewConfiguration.get(getApplication());
                        if (configLooper.hasPermanentMenuKey()) {
                            contentView = inflater.inflate(R.layout.help_looper2, null);
                        } else {
                            contentView = inflater.inflate(R.layout.help_looper, null);
                        }
                    } else if(helpType == 129) {
                      contentView = inflater.inflate(R.layout.help_looper_fx, null);
                    } else if(helpType == 128) {
                        contentView = inflater.inflate(R.layout.help_looper_for_song_mode, null);
                    } else if(helpType == 134) {
                        contentView = inflater.inflate(R.layout.help_looper_for_game_mode, null);
                    } else {
                        contentView = inflater.inflate(R.layout.help_default_actionbar, null);
                    }
                }
            }
            break;


            case 130:
                if (helpType != -1) {
                    // Sampler help uses type 131; other types fall back to the default action-bar
                    // help.
                    if (helpType == 131) {
                        ViewConfiguration configSampler = ViewConfiguration.get(getApplication());
                        if (configSampler.hasPermanentMenuKey()) {
                            contentView = inflater.inflate(R.layout.help_sampler2, null);
                        } else {
                            contentView = inflater.inflate(R.layout.help_sampler, null);
                        }
                    } else {
                        contentView = inflater.inflate(R.layout.help_default_actionbar, null);
                    }
                }
                break;

        }

        setContentView(contentView);

        // Only layouts that contain help_ok_button get a close action; findViewById returns null
        // for the others.
        TextView helpOkButton = (TextView) contentView.findViewById(R.id.help_ok_button);
        if (helpOkButton != null) {
            helpOkButton.setSoundEffectsEnabled(false); // prevent touch sounds
            helpOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // View positions and sizes are only valid after layout, so the overlay pass waits for the
        // first global layout; Bitmap.createBitmap would throw on a zero width or height.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                positionHelpOverlays();
                // Removing the listener makes this a one-time pass, so later layouts do not
                // rebuild the bitmap; later repositioning comes from onUiVisibilityChanged.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /*
     * Positions the looper help overlays on top of the views they describe and
     * punches the highlighted views out of the help background.
     */
    final void positionHelpOverlays() {
        // Only the looper screen moves overlays; every other screen goes straight to the punch-out
        // step below.
        if (fromScreen == 119) {
            // Looper help screens are specific to each type and place the help screen
            // text on top of the designated Looper view.
            if (helpType != -1) {
                // Window position of the help root; subtracting it turns each view's window
                // coordinates into coordinates inside the help layout.
                int[] helpViewPos = new int[2];
                contentView.getLocationInWindow(helpViewPos);

                if (helpType == 119) {
                    View overlappedView = contentView.findViewById(R.id.looper_control);
                    if (overlappedView != null) {
                        View helpText = contentView.findViewById(R.id.looper_help_container);
                        // Moves the help container left by the looper control's x and down by its
                        // y; both values are relative to the control's parent.
                        helpText.setTranslationX(-1 * overlappedView.getX());
                        helpText.setTranslationY(overlappedView.getY());
                    }
                } else if (helpType == 129) {
                    // Inverse scale factors: multiplying by them divides window offsets by the
                    // ScreenDpiScaler scale, so an offset of 200 px at scale 2.0 becomes 100.
                    float scaleX = (1.0f / ScreenDpiScaler.getScaleX());
                    float scaleY = (1.0f / ScreenDpiScaler.getScaleY());
                    View overrlaedView = contentView.findViewById(R.id.help_looper_effects_container);
                    if (overrlaedView != null) {
                        View helpContainer = contentView.findViewById(R.id.effects_container);
                        //get a position of the view to which it is appended.
                        int[] viewXY = new int[2];
                        overrlaedView.getLocationInWindow(viewXY);

                        //left align and correct for scaling
                        viewXY[0] = (int) ((viewXY[0] - helpViewPos[0]) * scaleX);
                        viewXY[1] = (int) ((viewXY[1] - helpViewPos[1]) * scaleY);

                        helpContainer.setTranslationX(viewXY[0]);
                        // Aligns the bottom of the effects help with the bottom of the effects
                        // view. With a relative y of 400, a view height of 150 and a help height
                        // of 120, the translation is 400 + 150 - 120 = 430.
                        helpContainer.setTranslationY(viewXY[1] + overrlaedView.getHeight() - helpContainer.getHeight());
                        Log.d(TAG, "effectsContainer X : " + viewXY[0] + " Y : " + (viewXY[1] + overrlaedView.getHeight() - helpContainer.getHeight()));
                    }

                    // The right-side container anchors the filter help, and its position is
                    // converted the same way.
                    overrlaedView = contentView.findViewById(R.id.right_container);
                    if (overrlaedView != null) {
                        View helpContainer = contentView.findViewById(R.id.filter_container);
                        //get a position of the view to which it is appended.
                        int[] viewXY = new int[2];
                        overrlaedView.getLocationInWindow(viewXY);

                        //left align and correct for scaling
                        viewXY[0] = (int) ((viewXY[0] - helpViewPos[0]) * scaleX);
                        viewXY[1] = (int) ((viewXY[1] - helpViewPos[1]) * scaleY);

                        // X is moved left by the left margin. Y is the anchor's bottom minus the
                        // design height from ScreenDpiScaler, plus the top margin, using the
                        // scaled offsets computed above.
                        PointF size = ScreenDpiScaler.getDesignSize();
                        helpContainer.setTranslationX(viewXY[0] - getResources().getDimensionPixelSize(R.dimen.help_looper_filter_margin_l));
                        helpContainer.setTranslationY(viewXY[1] + overrlaedView.getHeight() - size.y + getResources().getDimensionPixelSize(R.dimen.help_looper_filter_margin_t));
                        Log.d(TAG, "filterContainer X : " + (viewXY[0] - getResources().getDimensionPixelSize(R.dimen.help_looper_filter_margin_l)) + " Y : " + (viewXY[1] + overrlaedView.getHeight() - size.y + getResources().getDimensionPixelSize(R.dimen.help_looper_filter_margin_t)));
                    }


                } else if (helpType == 128 || helpType == 134) {
                    //  Overlap the looper control for the song and game mode help screens
                    View overlappedView = contentView.findViewById(R.id.looper_control);
                    // Song and game mode help use the same shift as type 119 but also tolerate a
                    // layout without the help container.
                    if (overlappedView != null) {
                        View helpText = contentView.findViewById(R.id.looper_help_container);
                        if(helpText != null) {
                            helpText.setTranslationX(-1 * overlappedView.getX());
                            helpText.setTranslationY(overlappedView.getY());
                        }
                    }
                }
            }
        }
        // fill the help background and punch out the highlighted views
        View punched = contentView.findViewById(R.id.help_punch_container);
        // Only layouts with help_punch_container get the punched background; the bitmap matches
        // the container's current size, which is why this pass runs after layout.
        if (punched != null) {
            final Bitmap bitmap = Bitmap.createBitmap(punched.getWidth(), punched.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas clipCanvas = new Canvas(bitmap);
            // Fills the whole bitmap with the help background color before any holes are cleared.
            clipCanvas.drawColor(getResources().getColor(R.color.help_background_color));

            // Holes and the new background are applied only when the container is a
            // HelpPunchContainer, which lists the views to reveal and the shape to cut for each.
            if (punched instanceof HelpPunchContainer) {
                ArrayList<PunchEntry> punchRectIds = ((HelpPunchContainer) punched).getViewIdsForRect();
                for (PunchEntry punchEntry : punchRectIds) {
                    final View view = contentView.findViewById(punchEntry.getViewId());
                    int[] helpViewPos = new int[2];
                    contentView.getLocationInWindow(helpViewPos);
                    // Entries whose view id is not in this layout are skipped.
                    if (view != null) {
                        int[] viewPos = new int[2];
                        view.getLocationInWindow(viewPos);
                        // Hole position relative to the help root, divided by the ScreenDpiScaler
                        // scale like the overlays above; the hole's width and height come from the
                        // view unscaled.
                        int pLeft = (int) ((viewPos[0] - helpViewPos[0]) * 1.0f / ScreenDpiScaler.getScaleX());
                        int pTop = (int) ((viewPos[1] - helpViewPos[1]) * 1.0f / ScreenDpiScaler.getScaleY());
                        Rect punchedRect = new Rect();
                        punchedRect.set(pLeft, pTop, pLeft + view.getWidth(),
                                pTop + view.getHeight());

                        // PUNCH_MODE_NONE clears the view's rectangle; any other mode clears a
                        // circle centred on the view with a radius of half its height. For
                        // example, an 80x60 view at (100, 40) gets a circle at (140, 70) with
                        // radius 30.
                        if (punchEntry.getPunchMode() == HelpPunchItem.PUNCH_MODE_NONE) {
                            ImageUtil.clearRectArea(bitmap, punchedRect);
                        } else {
                            ImageUtil.clearCircle(bitmap, pLeft + view.getWidth() / 2.0f, pTop + view.getHeight() / 2.0f,
                                    view.getHeight() / 2.0f);
                        }
                    }
                }

                ((View) punched).setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Sets the closing transition: no enter animation for the activity underneath and a
        // fade-out for this one; it is called right after super.finish, as
        // overridePendingTransition expects.
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    /**
     * The literal %1$s and %2$s stay in the text but are drawn as d1 and d2. Returns null if the
     * string or either drawable is null, or if either placeholder is missing.
     */
    private SpannableString createIconText(String formatString, Drawable d1, Drawable d2) {
        SpannableString titleBarString = null;
        if (formatString != null && d1 != null && d2 != null && formatString.contains("%1$s") && formatString.contains("%2$s")) {
            titleBarString = new SpannableString(formatString);

            // An ImageSpan measures and draws using the drawable's bounds, so each drawable is
            // sized to its intrinsic width and height.
            d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
            ImageSpan span1 = new ImageSpan(d1, ImageSpan.ALIGN_BASELINE);

            d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
            ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);

            // Only the first occurrence of each placeholder gets a span, covering its four
            // characters.
            int position = formatString.indexOf("%1$s");
            titleBarString.setSpan(span1, position, position + "%1$s".length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            position = formatString.indexOf("%2$s");
            titleBarString.setSpan(span2, position, position + "%2$s".length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return titleBarString;
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected boolean isCustomPosition() {
        return true;
    }

    @Override
    public void onUiVisibilityChanged(int visibility) {
        // re-position the overlay views after the visibility change
        if (contentView != null) {
            // Posting runs the pass later on the UI thread instead of inside this callback; each
            // run rebuilds and replaces the punched background bitmap.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    positionHelpOverlays();
                }
            });
        }
    }
}
