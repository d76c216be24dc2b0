/*
 * Builds the keyboard control panel from a layout chosen by the subclass, connects its toggles,
 * navigation arrows and SmartBoard to listeners that forward to the KeyboardHost, and keeps their
 * look in step with the current skin and sound. createFragment is the entry point: it picks a
 * concrete subclass from a skin index and sets the host, key listener, skin flag and board type
 * before the framework calls onCreateView, which reads those fields. onCreateView caches each view
 * it finds, and several later methods such as applySkin, setTextColors, showFontName and
 * updateNaviEnabled use those cached views, so they must run after it. updateSoundName starts the
 * ScrollHintHandler, which switches between the font-name strip and the scroll container. Label
 * colours depend on two fields, lightText and disabledState, that applySkin, setTextColors and
 * setDisabledState all read or write.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseKeyboardFragment extends Fragment {
    /**
     * Host that supplies the pitch, mod and sus flags and receives touches and toggles.
     * createFragment assigns it, and the listeners use it without a null check.
     */
    protected KeyboardHost controller;

    protected ToggleButton pitchButton;
    protected ToggleButton susButton;
    protected ToggleButton modButton;
    protected ImageView naviRightButton;
    protected ImageView naviLeftButton;

    protected ToggleButton susLockButton;
    protected ImageView panelBackground;
    protected KeyboardSkinView skinView;

    protected View scrollContainer;
    protected View fontNameContainer;
    protected ImageView fontImage;
    protected TextView fontNameText;

    protected RelativeLayout middleLayout;

    protected ImageView pitchStateIcon;
    protected ImageView modStateIcon;
    protected ImageView susStateIcon;
    protected TextView pitchLabel;
    protected TextView modLabel;
    protected TextView susLabel;

    /**
     * Passed to the SmartBoard in onCreateView as its key-action listener, so createFragment must
     * set it before the view is built.
     */
    private KeyTouchListener keyListener;

    /**
     * Null when the layout has no R.id.smartboard view. Every method of this class that uses it
     * checks for null first.
     */
    SmartBoard smartBoard;
    /**
     * Set by createFragment to 0, 1 or 2 and passed to SmartBoard.setBoardType in onCreateView.
     */
    private int boardType;
    /**
     * When false, onCreateView hides every control, and applySkinBackground uses
     * secondSkinResources and a fixed skin-view height.
     */
    private boolean defaultSkin = true;

    /**
     * The text shade last chosen by applySkin. setDisabledState(false) applies it again through
     * setTextColors.
     */
    private boolean lightText = true;

    /**
     * Maps a skin index to a background drawable id. The static block fills both tables with the
     * keys 5, 0, 1 and 2, in that insertion order. The second table is used when defaultSkin is
     * false, and key 1 gives the same drawable in both tables.
     */
    public static Map defaultSkinResources = new LinkedHashMap();
    public static Map secondSkinResources = new LinkedHashMap();

    static {
        secondSkinResources.put(5, R.drawable.sc_module_play_mode_bg_default_b);
        secondSkinResources.put(0, R.drawable.sc_module_play_mode_bg_grand_b);
        secondSkinResources.put(1, R.drawable.sc_module_play_mode_bg_electro_pattern);
        secondSkinResources.put(2, R.drawable.sc_module_play_mode_bg_organ_b);

        defaultSkinResources.put(5, R.drawable.sc_module_play_mode_bg_default);
        defaultSkinResources.put(0, R.drawable.sc_module_play_mode_bg_grand);
        defaultSkinResources.put(1, R.drawable.sc_module_play_mode_bg_electro_pattern);
        defaultSkinResources.put(2, R.drawable.sc_module_play_mode_bg_organ);
    }

    /**
     * Kept so that setTextColors can reapply the disabled colour to susLabel after a skin change
     * recolours the labels.
     */
    private boolean disabledState = false;
    /**
     * Elapsed-realtime value of the last accepted click. ThrottledClickListener reads and writes
     * it, so its 200 ms throttle covers every button that shares clickListener.
     */
    long lastClickTime = 0;

    /**
     * Holds only a weak reference back to this fragment, so hint messages still queued do not keep
     * the fragment reachable.
     */
    private ScrollHintHandler hintHandler = new ScrollHintHandler(this);

    public BaseKeyboardFragment() {
        super();
    }

    /**
     * Does nothing before onCreateView or when the layout has no SmartBoard.
     */
    public void refreshSmartBoard() {
        if (smartBoard != null) {
            smartBoard.updateScrollBar(getBoardType());
        }
    }

    /**
     * Returns SmartBoard.isAtEnd(percent), or false when there is no SmartBoard.
     */
    public boolean scrollSmartBoard(float percent) {
        boolean autoScrolling = false;
        if (smartBoard != null) {
            autoScrolling = smartBoard.isAtEnd(percent);
        }
        return autoScrolling;
    }

    /**
     * Accepts the closed range 0 to 5. For example, 0 and 5 give true, while -1 and 6 give false.
     */
    public static boolean isValidSkinIndex(int skin) {
        boolean isValid = false;
        if (skin >= 0
                && skin <= 5) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * This layout must contain R.id.keyboard_smartboard_middle, because onCreateView calls
     * setBackground on that view without a null check.
     */
    abstract int getLayoutRes();

    /**
     * Skin 3 gives SamplerKeyboardSkin with board type 1, and skin 4 gives NullKeyboardEffectPanel
     * with board type 2. Skins 0, 1, 2, 5 and any other value give KeyboardSoundModuleSkin with
     * board type 0. The fields are set directly on the new instance before any lifecycle call, and
     * onCreateView relies on that.
     */
    public static BaseKeyboardFragment createFragment(int skin,
            KeyboardHost controller, KeyTouchListener listener, boolean defaultSkin) {
        BaseKeyboardFragment fragment = new KeyboardSoundModuleSkin();

        int boardType = 0;
        switch (skin) {
            case 0:
            case 1:
            case 2:
            case 5:
                fragment = new KeyboardSoundModuleSkin();
                break;

            default:
                fragment = new KeyboardSoundModuleSkin();
                break;

            case 3:
                boardType = 1;
                fragment = new SamplerKeyboardSkin();
                break;

            case 4:
                boardType = 2;
                fragment = new NullKeyboardEffectPanel();
                break;
        }

        fragment.controller = controller;

        fragment.keyListener = listener;
        fragment.defaultSkin = defaultSkin;
        fragment.boardType = boardType;

        return fragment;
    }

    /**
     * Runs after onCreateView, so the cached views exist when the skin is applied. The skin comes
     * from the activity only when it is a KeyboardActivity; otherwise the views keep their
     * inflated look. updateSoundName then sets the sound name and may start the hint cycle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof KeyboardActivity) {
            applySkin(((KeyboardActivity) getActivity()).getSkinType());
        }
        updateSoundName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(getLayoutRes(), null);

        this.panelBackground = (ImageView) res
                .findViewById(R.id.keyboard_skin_panel_bg);

        if (this.panelBackground != null) {
            this.panelBackground.setBackground(getPanelBackground());
            // ConsumeTouchListener returns true for every event, so presses on the panel
            // background are swallowed here.
            panelBackground.setOnTouchListener(new ConsumeTouchListener(this));
        }

        this.skinView = (KeyboardSkinView) res
                .findViewById(R.id.keyboard_skin_actionbar_bg);

        this.pitchButton = (ToggleButton) res
                .findViewById(R.id.keyboard_pitch);
        // Each toggle and arrow found in the layout gets the same hover popup type, 1. Views
        // missing from the layout are skipped.
        if (pitchButton != null) {
            SamsungApiDelegate
                    .getInstance()
                    .setHoverPopupType(pitchButton, 1);

            pitchButton.setOnClickListener(clickListener);
        }

        susButton = (ToggleButton) res.findViewById(R.id.keyboard_sus);

        if (susButton != null) {
            SamsungApiDelegate
                    .getInstance()
                    .setHoverPopupType(susButton, 1);

            // susButton reacts to raw touches that are forwarded to the host, not to clicks, so it
            // bypasses the 200 ms click throttle.
            susButton.setOnTouchListener(boardTouchListener);
            susButton.setClickable(true);
        }

        modButton = (ToggleButton) res.findViewById(R.id.keyboard_mod);

        if (modButton != null) {
            SamsungApiDelegate
                    .getInstance()
                    .setHoverPopupType(modButton, 1);

            modButton.setOnClickListener(clickListener);
        }

        susLockButton = (ToggleButton) res.findViewById(R.id.keyboard_sus_lock);

        if (susLockButton != null) {
            SamsungApiDelegate
                    .getInstance()
                    .setHoverPopupType(susLockButton, 1);

            susLockButton.setOnClickListener(clickListener);
        }

        pitchStateIcon = (ImageView) res.findViewById(R.id.keyboard_pitch_state);
        modStateIcon = (ImageView) res.findViewById(R.id.keyboard_mod_state);
        susStateIcon = (ImageView) res.findViewById(R.id.keyboard_sus_state);

        pitchLabel = (TextView) res.findViewById(R.id.keyboard_pitch_text);
        modLabel = (TextView) res.findViewById(R.id.keyboard_mod_text);
        susLabel = (TextView) res.findViewById(R.id.keyboard_sus_text);

        naviLeftButton = (ImageView) res.findViewById(R.id.keyboard_navi_l);
        if (naviLeftButton != null) {
            SamsungApiDelegate
                    .getInstance()
                    .setHoverPopupType(naviLeftButton, 1);

            naviLeftButton.setOnClickListener(clickListener);

            // The arrows get both listeners. If the host's handleTouch returns true for a touch,
            // the framework does not deliver the click, so scrolling then depends on the host
            // returning false.
            naviLeftButton.setOnTouchListener(naviTouchListener);
        }

        naviRightButton = (ImageView) res.findViewById(R.id.keyboard_navi_r);
        if (naviRightButton != null) {
            SamsungApiDelegate
                    .getInstance()
                    .setHoverPopupType(naviRightButton, 1);

            naviRightButton.setOnClickListener(clickListener);
            naviRightButton.setOnTouchListener(naviTouchListener);
        }

        smartBoard = (SmartBoard) res.findViewById(R.id.smartboard);

        if (smartBoard != null) {
            smartBoard.setSmartBoardView(res.findViewById(R.id.smartboard_img));
            // The key listener and board type are set before updateScrollBar runs. updateScrollBar
            // is given getBoardType() from the subclass, not the boardType field.
            smartBoard.setOnSmartKeyActionListener(keyListener);
            smartBoard.setBoardType(boardType);
            smartBoard.updateScrollBar(getBoardType());
        }
        middleLayout = (RelativeLayout) res
                .findViewById(R.id.keyboard_smartboard_middle);
        middleLayout.setBackground(getMiddleBackground());

        // Runs after the toggles, icons and labels above have been looked up, because
        // hideAllControls reads those cached fields.
        if (!defaultSkin) {
            hideAllControls();
        }

        // showFontName and showScrollContainer use the two containers without null checks, so the
        // layout must provide them.
        scrollContainer = res.findViewById(R.id.smartboard_scroll_container);
        fontNameContainer = res.findViewById(R.id.smartboard_font_name_container);
        fontImage = (ImageView) res.findViewById(R.id.smartboard_font_image);
        fontNameText = (TextView) res.findViewById(R.id.smartboard_font_name);

        return res;
    }

    /**
     * Chooses the label and icon from the activity's font id. An id of -1 or -2 uses a fixed
     * string and drawable with the black tint. Any other id is looked up in FontManager and uses
     * the font's name, category icon and category tint. Each branch starts the hint cycle only
     * when the views exist, and an id FontManager cannot find changes nothing. The activity must
     * be an AbstractInstrumentActivity because of the cast.
     */
    public void updateSoundName() {
        if (getActivity() != null) {
            int fontId = ((AbstractInstrumentActivity) getActivity()).getFontId();
            if (fontId == -1) {
                if (fontNameText != null && fontImage != null) {
                    fontNameText.setText(R.string.analogsynth);
                    fontImage.setImageResource(R.drawable.sc_keyboard_soundmodule_ic_soundmodule);
                    fontImage.setColorFilter(getResources()
                            .getColor(R.color.default_text_black_color));
                    hintHandler.startHintCycle();
                }
            } else if (fontId == -2) {
                if (fontNameText != null && fontImage != null) {
                    fontNameText.setText(R.string.customsound);
                    fontImage.setImageResource(R.drawable.sc_keyboard_soundmodule_ic_custom);
                    fontImage.setColorFilter(getResources()
                            .getColor(R.color.default_text_black_color));
                    hintHandler.startHintCycle();
                }
            } else {
                KitItemInfo fontInfo = FontManager.getInstance().findFontById(fontId);
                if (fontInfo != null && fontNameText != null && fontImage != null) {
                    fontNameText.setText(fontInfo.getName());
                    fontImage.setImageResource(FontManager.getInstance().getFontCategoryId(fontId));
                    fontImage.setColorFilter(getResources()
                            .getColor(R.color.keyboard_soundmodule_category_image_color));
                    hintHandler.startHintCycle();
                }
            }
        }
    }

    /**
     * Cancels any pending hint messages and queues an immediate switch back to the scroll
     * container.
     */
    public void stopHints() {
        hintHandler.resetHintCycle();
    }

    /**
     * Affects only the four toggle buttons, and all four must exist. Labels and state icons keep
     * their visibility.
     */
    public void setButtonsVisibility(int visibility) {
        pitchButton.setVisibility(visibility);
        modButton.setVisibility(visibility);
        susButton.setVisibility(visibility);
        susLockButton.setVisibility(visibility);
    }

    /**
     * showFontName and showScrollContainer are opposites, so after either call exactly one of the
     * two strips is visible.
     */
    public void showFontName() {
        scrollContainer.setVisibility(View.GONE);
        fontNameContainer.setVisibility(View.VISIBLE);
    }

    public void showScrollContainer() {
        scrollContainer.setVisibility(View.VISIBLE);
        fontNameContainer.setVisibility(View.GONE);
    }

    public void applySkin(int skinType) {
        // The panel background is hidden first so that only skin 1 shows it. Skins 0 and 2 use
        // light text, and skins 1 and 5 use dark text. Any other value leaves lightText and the
        // label colours unchanged, although the background lookup still runs.
        panelBackground.setVisibility(View.INVISIBLE);
        applySkinBackground(skinType);

        switch (skinType) {
            case 0:
            case 2:
                lightText = true;
                setTextColors(lightText);
                break;
            case 1:
                lightText = false;
                panelBackground.setVisibility(View.VISIBLE);
                setTextColors(lightText);
                break;
            case 5:
                lightText = false;
                setTextColors(lightText);
                break;
        }
    }

    public void setSkinViewVisibility(int viewId) {
        // Acts only on large screens. A viewId of 6 hides the skin view, 7 shows it, and any other
        // value is ignored.
        if (!GlobalResources.isLargeScreen()) {
            return;
        }

        switch (viewId) {
            case 6:
                skinView.setVisibility(View.GONE);
                break;
            case 7:
                skinView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * After the three labels are coloured, susLabel is recoloured if the fragment is disabled, so
     * a skin change does not undo the disabled look.
     */
    public void setTextColors(boolean forceLightText) {
        if (forceLightText) {
            pitchLabel.setTextColor(getResources().getColor(
                    R.color.keyboard_skin_text_light_color));
            modLabel.setTextColor(getResources().getColor(
                    R.color.keyboard_skin_text_light_color));
            susLabel.setTextColor(getResources().getColor(
                    R.color.keyboard_skin_text_light_color));
        } else {
            pitchLabel.setTextColor(getResources().getColor(
                    R.color.keyboard_skin_text_black_color));
            modLabel.setTextColor(getResources().getColor(
                    R.color.keyboard_skin_text_black_color));
            susLabel.setTextColor(getResources().getColor(
                    R.color.keyboard_skin_text_black_color));
        }

        if (disabledState) {
            setDisabledState(disabledState);
        }
    }

    /**
     * Disabling recolours only susLabel, and enabling restores all three labels from lightText.
     * The two methods do not loop: setTextColors calls back here only while disabledState is true,
     * and that call takes the disabled branch.
     */
    public void setDisabledState(boolean disabled) {
        this.disabledState = disabled;

        if (disabled) {
            susLabel.setTextColor(getResources().getColor(
                    R.color.parameters_view_disabled_parameter_color));
        } else {
            setTextColors(lightText);
        }
    }

    /**
     * Acts only on large screens. A BitmapDrawable is passed to the skin view as a bitmap with its
     * background cleared. Any other drawable becomes the view background with the bitmap cleared,
     * so only one of the two is ever set. The map value is unboxed, so skinIndex must be one of
     * the keys 0, 1, 2 or 5.
     */
    private void applySkinBackground(int skinIndex) {
        if (!GlobalResources.isLargeScreen()) {
            return;
        }

        Drawable bg = null;
        if (!defaultSkin) {
            bg = getResources().getDrawable(
                    (Integer) secondSkinResources.get(skinIndex));
        } else {
            bg = getResources().getDrawable(
                    (Integer) defaultSkinResources.get(skinIndex));
        }

        if (bg instanceof BitmapDrawable) {
            skinView.setBackground(null);
            skinView.setSkin(((BitmapDrawable) bg).getBitmap());
        } else {
            skinView.setSkin(null);
            skinView.setBackground(bg);
        }

        if (!defaultSkin) {
            // Only the second skin forces the skin view to a fixed height from a dimension
            // resource. The default skin keeps the height from the layout.
            ViewGroup.LayoutParams params = skinView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(
                    R.dimen.keyboard_second_skin_bg_h);
            skinView.setLayoutParams(params);
        }

        skinView.invalidate();
    }

    /**
     * Each toggle, state icon and label that exists is hidden, while the navigation arrows and
     * SmartBoard stay visible.
     */
    private void hideAllControls() {
        if (pitchButton != null) {
            pitchButton.setVisibility(View.GONE);
        }

        if (susButton != null) {
            susButton.setVisibility(View.GONE);
        }

        if (modButton != null) {
            modButton.setVisibility(View.GONE);
        }

        if (susLockButton != null) {
            susLockButton.setVisibility(View.GONE);
        }

        if (pitchStateIcon != null) {
            pitchStateIcon.setVisibility(View.GONE);
        }

        if (modStateIcon != null) {
            modStateIcon.setVisibility(View.GONE);
        }

        if (susStateIcon != null) {
            susStateIcon.setVisibility(View.GONE);
        }

        if (pitchLabel != null) {
            pitchLabel.setVisibility(View.GONE);
        }

        if (modLabel != null) {
            modLabel.setVisibility(View.GONE);
        }

        if (susLabel != null) {
            susLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Pitch and mod follow their flags; both sustain toggles follow the sustain flag.
     */
    public void updateToggleStates() {
        applyLayout(R.id.keyboard_pitch, controller.getPitchOn());
        applyLayout(R.id.keyboard_mod, controller.getModOn());
        applyLayout(R.id.keyboard_sus, controller.getSusOn());
        applyLayout(R.id.keyboard_sus_lock, controller.getSusOn());
    }
    /**
     * Subclasses style a toggle from its id and the int flag read from the host.
     * updateToggleStates calls this once for each of the four toggle ids.
     */
    public abstract void applyLayout(int buttonId, int state);

    /**
     * Recomputes the spoken descriptions of the arrows, SmartBoard and middle area. onResume calls
     * it so a change to the accessibility setting is picked up each time the fragment returns.
     */
    public void refreshAccessibility() {
        setContentDescriptionFor(R.id.keyboard_navi_l, -1);
        setContentDescriptionFor(R.id.keyboard_navi_r, -1);
        setContentDescriptionFor(R.id.smartboard, -1);
        setContentDescriptionFor(R.id.keyboard_smartboard_middle, -1);
    }

    /**
     * A focus value of 0 gives the unfocused colour with a small upward shadow. Any other value,
     * negatives included, gives the focused colour with a wide centred glow.
     */
    protected void styleText(TextView text, int textWithFocus) {
        if (textWithFocus == 0) {
            text.setTextColor(0xffcccccd);
            text.setShadowLayer(3, 0, -2, 0x46ffffff);
            return;
        }

        text.setTextColor(0xffda5252);
        text.setShadowLayer(25, 0, 0, 0xbdff1212);
    }

    /**
     * Each arrow is enabled at full opacity when the SmartBoard can scroll that way, and disabled
     * at 0.3 alpha otherwise. When a SmartBoard exists, both arrows must exist too.
     */
    public void updateNaviEnabled() {
        if (smartBoard != null) {
            if (smartBoard.canScrollRight()) {
                naviRightButton.setEnabled(true);
                naviRightButton.setAlpha(1.0f);
            } else {
                naviRightButton.setEnabled(false);
                naviRightButton.setAlpha(0.3f);
            }

            if (smartBoard.canScrollLeft()) {
                naviLeftButton.setEnabled(true);
                naviLeftButton.setAlpha(1.0f);
            } else {
                naviLeftButton.setEnabled(false);
                naviLeftButton.setAlpha(0.3f);
            }
        }
    }

    /**
     * Refreshes the arrow states and spoken descriptions every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNaviEnabled();
        refreshAccessibility();
    }

    public void scrollBoard(float delta, boolean absolute) {
        if (smartBoard != null) {
            smartBoard.setPosition(delta, absolute);
        }
    }

    public abstract int getBoardType();

    /**
     * These field initialisers run when the fragment is constructed, so the listeners exist before
     * onCreateView attaches them. One instance is shared by all click-wired buttons.
     */
    private View.OnClickListener clickListener = new ThrottledClickListener(this);

    private View.OnTouchListener boardTouchListener = new BoardTouchListener(this);

    private View.OnTouchListener naviTouchListener = new NaviTouchListener(this);

    /**
     * Does nothing without an activity. ACCESSIBILITY_ENABLED is read with a default of 0; only
     * the value 1 puts the scroll-bar phrase, followed by a comma, before the smart-keyboard
     * phrase. The arrow cases always use their fixed octave strings.
     */
    protected void setContentDescriptionFor(int id, int resId) {
        Activity act = getActivity();

        if (act != null) {
            int accessibilitySettingsState = Settings.Secure.getInt(act.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED, 0);
            boolean accessibilitySettingsOn = (accessibilitySettingsState == 1);

            switch (id) {
                case R.id.keyboard_navi_l:
                    naviLeftButton.setContentDescription(getResources()
                            .getString(R.string.tts_prev_octave));
                    break;
                case R.id.keyboard_navi_r:
                    naviRightButton.setContentDescription(getResources()
                            .getString(R.string.tts_next_octave));
                    break;
                case R.id.smartboard:
                    if (smartBoard == null) {
                        break;
                    }
                    if (accessibilitySettingsOn) {
                        smartBoard.setContentDescription(
                                getResources().getString(R.string.tts_scroll_bar) + ", " +
                                getResources().getString(R.string.tts_smart_keyboard_scroll));
                    } else {
                        smartBoard.setContentDescription(
                                getResources().getString(R.string.tts_smart_keyboard_scroll));
                    }
                    break;
                case R.id.keyboard_smartboard_middle:
                    if (accessibilitySettingsOn) {
                        middleLayout.setContentDescription(
                                getResources().getString(R.string.tts_scroll_bar) + ", " +
                                getResources().getString(R.string.tts_smart_keyboard_scroll));
                    } else {
                        middleLayout.setContentDescription(
                                getResources().getString(R.string.tts_smart_keyboard_scroll));
                    }
                    break;
            }
        }
    }

    /**
     * Both backgrounds are read once in onCreateView. The panel background is requested only when
     * its view exists.
     */
    abstract Drawable getPanelBackground();

    abstract Drawable getMiddleBackground();
}
