/*
 * A sampler LCD menu bar: it inflates a fixed layout, wires a back button and five edit buttons
 * (save, crop, ADSR, record, library), and switches between a "no sample" prompt and a titled edit
 * view. setMode drives everything. It picks which edit button to tint with the selected slot's
 * color, refreshes the title from the sample registry, and shows the prompt texts (mode 0) or the
 * title and right container (any other mode), either at once or with 200 ms cross-fades. Button
 * clicks and the final mode are both reported to the ViewEventListener set through
 * setLCDInterface. The constructor inflates the menu, so the view fields are bound before any
 * setMode call.
 */
package com.sec.musicstudio.instrument.sampler;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.analytics.AbstractClickListener;

import java.util.ArrayList;

/**
 * Holds exactly one child, the inflated menu view, which replaces anything the layout inflater
 * added.
 */
public class LCDMenu extends FrameLayout {

    /**
     * These four views are looked up in bindViews and stay null if the layout lacks their ids;
     * setMode checks all four before touching visibility.
     */
    TextView title;
    TextView selectSampleText;
    TextView defaultEditText;
    View rightContainer;

    private static final String LOG_TAG = "br:l " + LCDMenu.class.getSimpleName();
    /**
     * Starts at -1 so that the first setMode call with any real mode, including 0, differs and
     * takes effect.
     */
    int mode = -1;
    private View menuView;
    /**
     * Raw list of the edit buttons in bind order (save, crop, adsr, record, library), holding only
     * those found in the layout; the back button is not included, so updateButtonIcons and
     * setEditBtnEnable never touch it.
     */
    private ArrayList buttons = new ArrayList<View>();
    /**
     * May be null; every use is guarded, so clicks and position updates are simply dropped until a
     * listener is set.
     */
    ViewEventListener lcdInterface;

    /**
     * One listener shared by the back button and all edit buttons; the listener tells them apart
     * by the clicked view.
     */
    private OnClickListener clickListener = new AbstractClickListener() {
        @Override
        public void onAction(View view) {
            dispatchClick(view);
        }
    };

    // Dims a button while it is pressed
    private OnTouchListener touchListener = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            } else {
                v.setAlpha(0.6f);
            }
            // Returning false leaves the event unconsumed, so the same button's click listener
            // still fires.
            return false;
        }
    };

    public LCDMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateMenu();

    }

    public void inflateMenu() {
        // Inflated with a null root, so the layout's root layout_ attributes are not applied;
        // addView below gives it FrameLayout's default parameters.
        menuView = View.inflate(this.getContext(), R.layout.sampler_lcd_expand_menu, null);
        this.bindViews(menuView);
        // Clears any children first so the menu view is the only child.
        this.removeAllViews();
        this.addView(menuView);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode, boolean withAni) {
        // Setting the current mode again does nothing, so the listener is not notified twice.
        if (this.mode != mode) {
            Log.d(LOG_TAG, "setMode " + mode + " withAni : " + withAni);
            this.mode = mode;
            // Mode 0 and values outside 1 to 5 leave the button icons as they are.
            switch (this.mode) {
            case 1:
                updateButtonIcons(R.id.sampler_save, true);
                break;
            case 2:
                updateButtonIcons(R.id.sampler_crop, true);
                break;
            case 3:
                updateButtonIcons(R.id.sampler_adsr, true);
                break;
            case 4:
                // Unlike the other buttons, the record icon fades only when the mode change itself
                // is not animated; with withAni true it is tinted at once.
                updateButtonIcons(R.id.sampler_record, !withAni);
                break;
            case 5:
                updateButtonIcons(R.id.sampler_library, true);
                break;
            }
            // Runs before the null check below, so the title refreshes even when the layout lacks
            // some views.
            updateTitle();
            // On this early return the new mode is already stored but the listener never gets
            // setPosition.
            if (rightContainer == null || selectSampleText == null || title == null || defaultEditText == null) {
                return;
            }
            if (withAni) {
                // Mode 0: the two prompt texts fade in while the title and right container fade
                // out, all over 200 ms.
                if (this.mode == 0) {
                    selectSampleText.setVisibility(View.VISIBLE);
                    selectSampleText.setAlpha(0);
                    // setListener(null) clears any listener left on this view's animator by an
                    // earlier setMode call; without it an old end callback could run again.
                    selectSampleText.animate().alpha(1f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null)
                            .start();
                    defaultEditText.setVisibility(View.VISIBLE);
                    defaultEditText.setAlpha(0);
                    defaultEditText.animate().alpha(1f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null)
                            .start();
                    rightContainer.setVisibility(View.VISIBLE);
                    rightContainer.setAlpha(1f);
                    rightContainer.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null)
                            .start();
                    title.setVisibility(View.VISIBLE);
                    title.setAlpha(1f);
                    // Only the title's fade carries a listener, so the final visibility and the
                    // setPosition call happen once, after it ends.
                    title.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The container becomes INVISIBLE and keeps its space in the
                                    // layout, while the title becomes GONE.
                                    rightContainer.setVisibility(View.INVISIBLE);
                                    selectSampleText.setVisibility(View.VISIBLE);
                                    selectSampleText.setAlpha(1f);
                                    defaultEditText.setVisibility(View.VISIBLE);
                                    defaultEditText.setAlpha(1f);
                                    title.setVisibility(View.GONE);

                                    if (lcdInterface != null) {
                                        // Reads the field rather than a captured value, so if
                                        // setMode ran again during the fade, the newest mode is
                                        // reported.
                                        lcdInterface.setPosition(LCDMenu.this.mode);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }
                            }).start();
                } else {
                    // Any other mode runs the reverse: the title and container fade in while the
                    // prompt texts fade out; the prompt texts' fade carries the end listener.
                    title.setVisibility(View.VISIBLE);
                    title.setAlpha(0);
                    title.animate().alpha(1f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
                    rightContainer.setVisibility(View.VISIBLE);
                    rightContainer.setAlpha(0f);
                    rightContainer.animate().alpha(1f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null)
                            .start();
                    defaultEditText.setVisibility(View.VISIBLE);
                    defaultEditText.setAlpha(1f);
                    defaultEditText.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null)
                            .start();
                    selectSampleText.setVisibility(View.VISIBLE);
                    selectSampleText.setAlpha(1f);
                    selectSampleText.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Final state for an edit mode: both prompt texts are removed
                                    // from layout and the title and container are fully opaque.
                                    defaultEditText.setVisibility(View.GONE);
                                    selectSampleText.setVisibility(View.GONE);
                                    title.setVisibility(View.VISIBLE);
                                    rightContainer.setVisibility(View.VISIBLE);
                                    rightContainer.setAlpha(1f);
                                    title.setAlpha(1f);
                                    if (lcdInterface != null) {
                                        lcdInterface.setPosition(LCDMenu.this.mode);
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }
                            }).start();
                }
            } else {
                // Without animation the same end states are set at once and the listener is
                // notified right away.
                if (mode == 0) {
                    rightContainer.setVisibility(View.INVISIBLE);
                    title.setVisibility(View.GONE);
                    selectSampleText.setVisibility(View.VISIBLE);
                    selectSampleText.setAlpha(1f);
                    defaultEditText.setVisibility(View.VISIBLE);
                    defaultEditText.setAlpha(1f);
                } else {
                    rightContainer.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    selectSampleText.setVisibility(View.GONE);
                    defaultEditText.setVisibility(View.GONE);
                }
                if (lcdInterface != null) {
                    lcdInterface.setPosition(this.mode);
                }
            }
        }
    }

    public void updateTitle() {
        if (title == null)
            return;
        // The title always shows the registry's selected sample; with no selection or no name, the
        // old text stays.
        SampleInfo sample = SampleSlotRegistry.getInstance().getSelectedSample();
        if (sample == null)
            return;
        String name = sample.getName();
        if (name == null)
            return;
        // Show only the file name part of the path
        title.setText(name.substring(name.lastIndexOf("/") + 1));
        // The selected state is what lets a marquee-ellipsized TextView scroll a long name.
        title.setSelected(true);
    }

    /**
     * Does nothing if the view with viewId is missing
     * or is not an ImageView. Otherwise every button is redrawn from a freshly decoded bitmap: the
     * others get the default LCD color and the matching one gets the selected slot's color.
     */
    public void updateButtonIcons(int viewId, boolean isAni) {
        if (menuView == null)
            return;

        // viewId must name an ImageView inside the menu; the buttons list is assumed to hold
        // ImageViews, as the casts below require.
        View view = menuView.findViewById(viewId);

        if (view == null || !(view instanceof ImageView))
            return;

        // Each call decodes a fresh bitmap for every button, so no tinted bitmap is shared between
        // buttons or calls.
        for (int i = 0; i < buttons.size(); i++) {
            Bitmap bitmap = null;
            switch (((View) buttons.get(i)).getId()) {
            case R.id.sampler_adsr:
                // Every branch sets hover popup type 1 on the button before choosing its icon.
                SamsungApiDelegate.getInstance().setHoverPopupType((View) buttons.get(i), 1);
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_sampler_lcd_btn_adsr);
                break;
            case R.id.sampler_crop:
                SamsungApiDelegate.getInstance().setHoverPopupType((View) buttons.get(i), 1);
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_sampler_lcd_btn_crop);
                break;
            case R.id.sampler_save:
                SamsungApiDelegate.getInstance().setHoverPopupType((View) buttons.get(i), 1);
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_sampler_lcd_btn_download);
                break;
            case R.id.sampler_library:
                SamsungApiDelegate.getInstance().setHoverPopupType((View) buttons.get(i), 1);
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_sampler_lcd_btn_library);
                break;
            case R.id.sampler_record:
                SamsungApiDelegate.getInstance().setHoverPopupType((View) buttons.get(i), 1);
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_sampler_lcd_btn_record);
                break;
            // An unknown button id falls back to the library icon.
            default:
                SamsungApiDelegate.getInstance().setHoverPopupType((View) buttons.get(i), 1);
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_sampler_lcd_btn_library);
                break;
            }
            // Buttons other than viewId always get the default LCD color, so earlier highlights
            // are cleared.
            if (((View) buttons.get(i)).getId() != viewId) {
                ((ImageView) buttons.get(i)).setImageDrawable(new BitmapDrawable(getResources(), ImageUtil.applyColorFilter(
                        bitmap, getContext().getResources().getColor(com.sec.musicstudio.R.color.sampler_lcd_btn_color))));
            } else {
                // With no selected slot (-1), the matching button keeps whatever drawable it had.
                if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
                    if (isAni) {
                        // Fade the selected button from the default color to the slot color
                        Drawable[] layers = new Drawable[2];
                        layers[0] = new BitmapDrawable(getResources(), ImageUtil.applyColorFilter(bitmap, getContext()
                                .getResources().getColor(com.sec.musicstudio.R.color.sampler_lcd_btn_color)));
                        layers[1] = new BitmapDrawable(getResources(), ImageUtil.applyColorFilter(bitmap, getContext()
                                .getResources().getColor(SampleSlotRegistry.slotColors[SampleSlotRegistry.getInstance().getSelectedSlot()])));
                        // Layer 0 is the default-tinted icon and layer 1 the slot-tinted one, so
                        // the transition fades from default to slot color.
                        TransitionDrawable td = new TransitionDrawable(layers);
                        ((ImageView) buttons.get(i)).setImageDrawable(td);
                        // The 200 ms transition matches the view fades in setMode.
                        td.startTransition(200);
                    } else {
                        ((ImageView) buttons.get(i)).setImageDrawable(new BitmapDrawable(getResources(), ImageUtil.applyColorFilter(
                                bitmap,
                                getContext().getResources().getColor(SampleSlotRegistry.slotColors[SampleSlotRegistry.getInstance().getSelectedSlot()]))));
                    }
                }
            }
        }
    }

    /**
     * Stores the button's drawable from layout time as its tag; it is set only once, before any
     * recoloring.
     */
    private void setTag(View button) {
        if (button instanceof ImageView) {
            button.setTag(((ImageView) button).getDrawable());
        }
    }

    private void bindViews(View v) {
        // The back button gets the click and press-dim handling but is not added to the buttons
        // list.
        View button = v.findViewById(R.id.sampler_back);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            setTag(button);
        }
        // These four lookups are cast without a null check; a missing id leaves the field null.
        rightContainer = v.findViewById(R.id.sampler_default_right_container);
        title = (TextView) v.findViewById(R.id.menu_title);
        selectSampleText = (TextView) v.findViewById(R.id.select_a_sample);
        defaultEditText = (TextView) v.findViewById(R.id.default_edit);

        // Each edit button gets the same click and touch listeners and is appended only if
        // present, which fixes the list order.
        button = v.findViewById(R.id.sampler_save);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            setTag(button);
            buttons.add(button);
        }
        button = v.findViewById(R.id.sampler_crop);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            setTag(button);
            buttons.add(button);
        }
        button = v.findViewById(R.id.sampler_adsr);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            setTag(button);
            buttons.add(button);
        }
        button = v.findViewById(R.id.sampler_record);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            setTag(button);
            buttons.add(button);
        }

        button = v.findViewById(R.id.sampler_library);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnTouchListener(this.touchListener);
            setTag(button);
            buttons.add(button);
        }
    }

    /**
     * Dims disabled buttons to 0.4. Android skips a disabled view's touch listener, so the
     * press-dim code cannot reset this alpha until the buttons are enabled again.
     */
    public void setEditBtnEnable(boolean enable) {
        for (int i = 0; i < buttons.size(); i++) {
            View v = ((View) buttons.get(i));
            if (v != null) {
                v.setEnabled(enable);
                if (enable) {
                    v.setAlpha(1f);
                } else {
                    v.setAlpha(0.4f);
                }
            }
        }
    }

    /**
     * The listener receives every button click through attachView and the final mode through
     * setPosition.
     */
    public void setLCDInterface(ViewEventListener listener) {
        this.lcdInterface = listener;
    }

    /**
     * Passes the clicked view itself, back button included, so the listener must tell buttons
     * apart by id.
     */
    final void dispatchClick(View view) {
        if (lcdInterface != null) {
            lcdInterface.attachView(view);
        }
    }
}
