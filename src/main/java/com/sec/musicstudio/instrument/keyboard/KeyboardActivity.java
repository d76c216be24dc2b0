/*
 * Runs a keyboard instrument screen built from two tagged fragments: a KeyboardPanelFragment under
 * "Fragment_Keyboard_Key" and a SoundModuleFragment under "Fragment_Keyboard_Sound_Module". Nearly
 * every method looks these up by tag and drives them. An integer keyboardMode (7, 6 or 8) is set
 * by menu actions, playback and recording and goes through startChangeMode, which reorders and
 * slides views, sets the stopped flag and passes the mode to both fragments, with separate
 * branches for small and large screens. A persisted skin type (0, 1, 2 or 5) picks background
 * drawables from static maps, the activity mode used for colours, and the help type. Playback,
 * screen-lock and USB MIDI callbacks go to the panel fragment, except controllers 20 to 27, which
 * go to the sound module.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class KeyboardActivity extends AbstractInstrumentActivity {

    public static final String TAG = KeyboardActivity.class.getSimpleName();

    /**
     * Read once when the class loads, and used as the duration of each slide animation of the
     * sound module container in startChangeMode.
     */
    public static final int lcdOpenAniDuration = GlobalResources.getResources().getInteger(R.integer.sampler_lcd_open_ani_duration);

    /**
     * The menu ids that applyThemeColors tints, in this order, with the current tint colour.
     */
    public static final int[] menuItemIds = {R.id.menu_return, R.id.menu_stop,
            R.id.menu_play, R.id.menu_pause, R.id.menu_loop,
            R.id.menu_goto, R.id.menu_multitrack,
            R.id.menu_mixer, R.id.menu_keyboard_timbre_edit,
            R.id.menu_goto_keyboardedit, R.id.menu_metronome,
            R.id.menu_option};

    /**
     * Maps a tone position to a skin index (1 to 0, 2 to 1, 16 to 2). It is filled in the static
     * block, read only by applyFontSelection, and shared by all instances.
     */
    private static SparseIntArray modeToSkinIndex = new SparseIntArray();
    /**
     * Maps a string resource id to a skin type, in insertion order. That order (synthesizer,
     * electric, grand, organ) becomes the order of choices in showSkinDialog.
     */
    private static Map skinNameIds = new LinkedHashMap();
    /**
     * Maps a skin type to the drawable for switchFragmentBg, keyed by 0, 1, 2 and 5; applySkin
     * casts the looked-up value to Integer.
     */
    public static Map skinTopBackgrounds = new LinkedHashMap();
    /**
     * Uses the same keys as skinTopBackgrounds and gives the drawable for switchFragmentLine.
     */
    public static Map skinBottomBackgrounds = new LinkedHashMap();

    private View switchFragmentView;
    private View switchFragmentLine;
    View switchFragmentDivider;
    View switchFragmentBg;
    /**
     * On small screens startChangeMode slides this container by translationY, between 0 and the
     * keyboard_with_controller_when_keyboard_mode_trans_y offset.
     */
    View switchFragmentBgContainer;
    View keyboardFragmentView;
    /**
     * Set in setupFragments to either the existing or a new SoundModuleFragment. The small-screen
     * mode 6 branch of startChangeMode reads its mode through this field, not through a tag
     * lookup.
     */
    private Fragment soundModuleFragment;

    /**
     * Mirrors the value last written through setSkinType, which also persists it.
     */
    private int skinType;

    private ProgressDialog progressDialog4;
    /**
     * Holds the "mtrcomposer" extra; the value 2 puts a newly created sound module into restricted
     * mode 2.
     */
    private int composerSource;

    /**
     * Used only by refreshSheet for its delayed sync; the other delayed tasks each create their
     * own Handler.
     */
    private Handler handler = new Handler();
    /**
     * Mode 7 is the starting mode unless setupFragments restores a saved mode.
     */
    public int keyboardMode = 7;

    protected long pendingTimestamp = 0;

    /**
     * Becomes true only when setupFragments creates a new sound module with font id -2 or
     * mtrcomposer 2. It then hides the edit menus, skips setSoundModuleIndex in
     * onActionMenuSelected and selects help type 135.
     */
    private boolean restrictedMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.keyboard_main);

        super.onCreate(savedInstanceState);

        // This is mode 7's session code; startChangeMode sets it again on every small-screen
        // switch to mode 7.
        setSessionCode("120");

        switchFragmentView = findViewById(R.id.switch_fragment);
        keyboardFragmentView = findViewById(R.id.keyboard_fragment);
        switchFragmentLine = findViewById(R.id.switch_fragment_line);
        switchFragmentDivider = findViewById(R.id.switch_fragment_divider);
        switchFragmentBg = findViewById(R.id.switch_fragment_bg);

        switchFragmentBgContainer = findViewById(R.id.switch_fragment_bg_container);
        // Starts the container at the offset that mode 7 slides it to, before startChangeMode
        // runs.
        switchFragmentBgContainer.setTranslationY(getResources().getDimensionPixelSize(R.dimen.keyboard_with_controller_when_keyboard_mode_trans_y));

        // Should return true to block event
        switchFragmentBgContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // setupFragments ends by calling startChangeMode without animation, so the mode layout is
        // in place before the skin is reloaded.
        setupFragments(savedInstanceState);
        // Loads the persisted skin type and invalidates the options menu, so onPrepareOptionsMenu
        // runs again.
        reloadSkinType();

        SurveyLogger.insertUsageLog(this, "SCKB", null, -1L);
    }

    @Override
    public int getFontId() {
        return fontId;
    }

    public String getSheetTag() {
        return sheetTag;
    }

    /**
     * Adds each fragment only when no fragment with its tag exists, so a recreated activity keeps
     * the instances the FragmentManager restored. A new sound module takes its mode from the font:
     * id -2 gives mode 3 (restricted), mtrcomposer 2 gives mode 2 (restricted), a known font gives
     * mode 1 with the font's kind, and anything else gives mode 0. For example, fontId -2 gives
     * mode 3 even when mtrcomposer is 2.
     */
    private void setupFragments(Bundle savedInstanceState) {

        // Precondition: the launching intent must carry extras, because getExtras() is
        // dereferenced directly.
        composerSource = getIntent().getExtras().getInt("mtrcomposer");
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag("Fragment_Keyboard_Key") == null) {
            transaction.replace(R.id.keyboard_fragment, new KeyboardPanelFragment(), "Fragment_Keyboard_Key");
        }
        // Because the assignment sits inside the condition, soundModuleFragment is set in both
        // branches: to the existing fragment, or below to a new one.
        if ((soundModuleFragment = fragmentManager.findFragmentByTag("Fragment_Keyboard_Sound_Module")) == null) {
            soundModuleFragment = new SoundModuleFragment();
            if (getFontId() == -2) {
                restrictedMode = true;
                ((SoundModuleFragment)soundModuleFragment).setMode(3);
            } else {
                KitItemInfo fontInfo = FontManager.getInstance().findFontById(fontId);

                if (composerSource == 2) {
                    restrictedMode = true;
                    ((SoundModuleFragment)soundModuleFragment).setMode(2);
                } else if (fontInfo != null) {
                    ((SoundModuleFragment)soundModuleFragment).setModeAndValue(1, fontInfo.getKind());
                } else {
                    ((SoundModuleFragment)soundModuleFragment).setMode(0);
                }
            }

            transaction.replace(R.id.switch_fragment, soundModuleFragment, "Fragment_Keyboard_Sound_Module");
        }
        // The commit goes through even after state is saved. Commits run asynchronously, so on a
        // first launch the tag lookups in startChangeMode may find nothing yet, and their null
        // checks then skip those calls.
        transaction.commitAllowingStateLoss();

        // Restores the mode saved in onSaveInstanceState; without a saved state the default 7 is
        // used.
        if (savedInstanceState != null) {
            setKeyboardMode(savedInstanceState.getInt("savedKeyboardMode"));
        }

        // Applied without animation, so the views jump straight to the mode's layout.
        startChangeMode(getKeyboardMode(), false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupFragments reads this back when the activity is recreated.
        outState.putInt("savedKeyboardMode", getKeyboardMode());
    }

    /**
     * Records the mode first, then arranges the views. On small screens, mode 6 hides the keys and
     * slides the container up to 0, mode 7 shows the keys and slides it back to the resource
     * offset, and mode 8 raises the sound module. On large screens there is no slide; the
     * background and divider are toggled instead. Both paths end by passing the mode to the sound
     * module; any other mode value only reaches the fragments.
     */
    public void startChangeMode(int mode, boolean withAni) {
        Log.d(TAG, "startChangeMode : " + mode + " withAni : " + withAni);
        setKeyboardMode(mode);

        if (!GlobalResources.isLargeScreen()) {
            switch (mode) {
                case 6:
                    // The session code depends on the sound module's own mode. Mode 1 gives "121";
                    // mode 0 with chorus, delay and reverb all unselected gives "122"; anything
                    // else leaves the code unchanged.
                    if (((SoundModuleFragment) soundModuleFragment).getMode() == 1) {
                        setSessionCode("121");
                    } else if (((SoundModuleFragment) soundModuleFragment).getMode() == 0
                            && !((SoundModuleFragment) soundModuleFragment).isChorusSelected()
                            && !((SoundModuleFragment) soundModuleFragment).isDelaySelected()
                            && !((SoundModuleFragment) soundModuleFragment).isReverbSelected()) {
                        setSessionCode("122");
                    }
                    hideKeyFragmentKeys();
                    setKeyFragmentVisibility(View.GONE);
                    // Modes 6 and 8 mark StudioSettings as stopped; only mode 7 clears the flag.
                    StudioSettings.getInstance().setStopped(true);
                    // The order of the bringToFront calls sets the z-order: the container first,
                    // then the sound module view above it.
                    switchFragmentBgContainer.bringToFront();
                    switchFragmentView.bringToFront();
                    if (withAni) {
                        switchFragmentBgContainer.animate().translationY(0).setDuration(lcdOpenAniDuration).setListener(null).start();
                    } else {
                        // Without animation the container moves at once. Mode 8 has no such
                        // branch, so without animation its translation stays as it was.
                        switchFragmentBgContainer.setTranslationY(0);
                    }
                    break;
                case 7:
                    setSessionCode("120");
                    showKeyFragmentKeys();
                    setKeyFragmentVisibility(View.VISIBLE);
                    StudioSettings.getInstance().setStopped(false);
                    if (withAni) {
                        switchFragmentBgContainer
                                .animate()
                                .translationY(
                                        getResources().getDimensionPixelSize(R.dimen.keyboard_with_controller_when_keyboard_mode_trans_y))
                                .setDuration(lcdOpenAniDuration).setListener(null).start();

                        // The container and keyboard view are raised only after 280 ms, so the
                        // sound module stays on top while the container slides down. A new Handler
                        // posts to the current thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchFragmentBgContainer.bringToFront();
                                keyboardFragmentView.bringToFront();
                            }
                        }, 280);
                    } else {
                        switchFragmentBgContainer.bringToFront();
                        keyboardFragmentView.bringToFront();
                        // This is the same offset that onCreate sets at start-up.
                        switchFragmentBgContainer.setTranslationY(getResources().getDimensionPixelSize(R.dimen.keyboard_with_controller_when_keyboard_mode_trans_y));
                    }
                    break;
                case 8:
                    StudioSettings.getInstance().setStopped(true);
                    switchFragmentBgContainer.bringToFront();
                    switchFragmentView.bringToFront();
                    if (withAni) {
                        switchFragmentBgContainer.animate().translationY(0).setDuration(lcdOpenAniDuration).setListener(null).start();
                    }
                    break;
                default:
                    // Intentionally empty
                    break;
            }

            // Small screens pass only the animation flag to the keyboard panel, while large
            // screens pass the mode through setFramesNoteState.
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
            if (fragment != null) {
                ((KeyboardPanelFragment) fragment).setFramesHeld(withAni);
            }
            fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
            if (fragment != null) {
                ((SoundModuleFragment)fragment).setPanelVisible(mode, withAni);
            }
        } else {
            // On large screens views are never translated; the visibility of switchFragmentBg and
            // switchFragmentDivider, plus the z-order, express the mode.
            switch (mode) {
                case 6:
                    hideKeyFragmentKeys();
                    switchFragmentBg.setVisibility(View.VISIBLE);
                    switchFragmentDivider.setVisibility(View.VISIBLE);
                    switchFragmentBgContainer.bringToFront();
                    keyboardFragmentView.bringToFront();
                    // In mode 6 the sound module view, and then the divider, end up above the
                    // keyboard view.
                    switchFragmentView.bringToFront();
                    switchFragmentDivider.bringToFront();
                    break;
                case 7:
                    showKeyFragmentKeys();
                    switchFragmentBgContainer.bringToFront();
                    keyboardFragmentView.bringToFront();
                    switchFragmentView.bringToFront();
                    if (withAni) {
                        // When animating, the background and divider are hidden after 280 ms.
                        // Without animation they are not touched here and keep whatever visibility
                        // they had.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchFragmentBgContainer.bringToFront();
                                keyboardFragmentView.bringToFront();
                                switchFragmentBg.setVisibility(View.GONE);
                                switchFragmentDivider.setVisibility(View.GONE);
                            }
                        }, 280);
                    } else {
                        switchFragmentBgContainer.bringToFront();
                        keyboardFragmentView.bringToFront();
                    }
                    break;
                case 8:
                    // Mode 8 hides the keys but leaves the background and divider visibility
                    // unchanged.
                    hideKeyFragmentKeys();
                    switchFragmentBgContainer.bringToFront();
                    switchFragmentView.bringToFront();
                    break;
                default:
                    // Intentionally empty
                    break;
            }

            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
            if (fragment != null) {
                ((KeyboardPanelFragment) fragment).setFramesNoteState(mode, withAni);
            }
            fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
            if (fragment != null) {
                ((SoundModuleFragment)fragment).setPanelVisible(mode, withAni);
            }
        }
    }

    /**
     * Passes the view id to the sound module's clickView, and does nothing if no fragment has that
     * tag.
     */
    public void clickSoundModuleButton(int viewId) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
        if (fragment != null) {
            ((SoundModuleFragment) fragment).clickView(viewId);
        }
    }

    public int getKeyboardMode() {
        return keyboardMode;
    }

    /**
     * Only stores the value; startChangeMode or switchMode must be called to update the views.
     */
    public void setKeyboardMode(int mode) {
        keyboardMode = mode;
    }

    @Override
    protected void onResume() {
        super.onResume();

        ISolDoc doc = getSolDoc();
        // Closes the screen when the document no longer has a sheet with this activity's tag. With
        // no document the check is skipped and resume continues.
        if (doc != null && doc.findSheetFromTag(sheetTag) == null) {
            finish();
            return;
        }
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).applyStartKeys();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Colours the ruler after the base class's onPostCreate. The same colour is then passed to
        // reportMenuAction.
        applyRulerColors();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        // Paired with setActive(false) in onPause.
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).setActive(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and its reference dropped before super.onDestroy runs.
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
            progressDialog4 = null;
        }

        super.onDestroy();
    }

    /**
     * Reads the persisted type and writes it back through setSkinType, which persists it again.
     */
    public void reloadSkinType() {
        setSkinType(KeyboardSkinPrefs.loadSkinType());
        invalidateOptionsMenu();
    }

    /**
     * Returns false without asking the base class when there is no document or it is already
     * playing. When the base check passes, the screen returns to mode 7 with animation, the
     * panel's frames are stopped and the sheet MIDI is restored.
     */
    @Override
    public boolean startPlaybackCheck() {
        ISolDoc doc = getSolDoc();
        boolean result = false;
        if (doc != null && !doc.isPlaying()) {
            result = super.startPlaybackCheck();
            if (result) {
                if (getKeyboardMode() != 7) {
                    switchMode(7);
                }
                Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
                if (fragment != null) {
                    ((KeyboardPanelFragment) fragment).stopFrames();
                    ((KeyboardPanelFragment) fragment).restoreSheetMidi();
                }
            }
        }
        return result;
    }

    @Override
    public void requestRecording() {
        super.requestRecording();

        // A record request also returns to mode 7.
        if (getKeyboardMode() != 7) {
            // Runs after the base class has handled the request, whatever that did, and switches
            // back to mode 7 with animation.
            switchMode(7);
        }
    }

    /**
     * Font add and remove events go to the sound module as notification 1. Every command,
     * including those two, still goes to the base class, and its result is returned.
     */
    @Override
    public boolean onReceiveContextEvent(String path, MusicianAppContext.Command command, Object sender, Object args) {
        switch (command) {
            case CMD_FONT_ADDED:
            case CMD_FONT_REMOVED:
                notify("Fragment_Keyboard_Sound_Module", 1, sender, args);
                break;
            default:
                // Intentionally empty
                break;
        }
        return super.onReceiveContextEvent(path, command, sender, args);
    }

    /**
     * With no document this returns before the base class runs. Otherwise, after the base class
     * releases the lock, the frames restart, sheet MIDI is restored and the options menu is
     * rebuilt.
     */
    @Override
    public void releaseScreenLock() {
        ISolDoc doc = getSolDoc();
        if (doc == null) {
            return;
        }

        super.releaseScreenLock();

        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).startFrames();
            ((KeyboardPanelFragment) fragment).restoreSheetMidi();
        }

        invalidateOptionsMenu();
    }

    /**
     * Mirrors releaseScreenLock, but locks the frames and does not invalidate the menu.
     */
    @Override
    public void releaseScreenOn() {
        ISolDoc doc = getSolDoc();
        if (doc == null) {
            return;
        }

        super.releaseScreenOn();

        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).lockFrames();
            ((KeyboardPanelFragment) fragment).restoreSheetMidi();
        }
    }

    /**
     * The frames are unlocked at once, but restoreSheetMidi is posted 20 ms later; the fragment
     * reference is final so the runnable can use it.
     */
    @Override
    public void keepScreenOn(long pos) {
        super.keepScreenOn(pos);
        final Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).unlockFrames();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((KeyboardPanelFragment) fragment).restoreSheetMidi();
                }
            }, 20);
        }
    }

    @Override
    protected void onSessionReady() {
        // Hides the views this instrument does not use and shows the keyboard entries. Each id
        // must exist in the activity's layout, because setVisibility is called on the findViewById
        // result without a check.
        findViewById(R.id.menu_instrument).setVisibility(View.GONE);
        findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);

        findViewById(R.id.menu_goto_keyboard).setVisibility(View.VISIBLE);
        findViewById(R.id.menu_goto_keyboardedit).setVisibility(View.VISIBLE);
        findViewById(R.id.menu_keyboard_timbre).setVisibility(View.VISIBLE);
        findViewById(R.id.menu_keyboard_timbre_edit).setVisibility(View.VISIBLE);
    }

    /**
     * Applies a new font only when it changes the skin index or the font file. In that case the
     * sheet is marked dirty if its current font id differs from the new one, and then the base
     * class applies the selection.
     */
    @Override
    protected void applyFontSelection(int newFontId, Intent intent) {
        KitItemInfo tone = FontManager.getInstance().findFontById(newFontId);
        ISheet sheet = getCurrentSheet();
        int currentFontId = FontManager.getInstance().getFontIdForSheet(sheet);

        // The selection is applied only when the skin index mapped from the tone position differs
        // from the current skin type, or the tone's font path differs from getCurrentFontFile(). A null
        // tone looks up key 1, giving 0, and unmapped positions default to 0. For example,
        // position 16 maps to 2, position 5 maps to 0. When neither condition holds, even the base
        // class is not called.
        if (modeToSkinIndex.get(tone == null ? 1 : tone.getPosition(), 0) != getSkinType()
                || (tone != null && tone.getFontPath() != null && !tone.getFontPath().equals(getCurrentFontFile()))) {

            // The sheet is marked dirty only for a real change of font id, and only when a sheet
            // is present.
            if (currentFontId != newFontId && sheet != null) {
                sheet.setDirty();
            }

            super.applyFontSelection(newFontId, intent);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.getString("from").equals("mtr")) {
            }
        }
    }

    @Override
    protected int getDefaultFontId() {
        // This must use the same category, 1000, as getInstrumentId.
        return FontManager.getInstance().getDefaultFontId(1000);
    }

    @Override
    protected int getInstrumentId() {
        // This is the category that getDefaultFontId also passes to FontManager.
        return 1000;
    }

    /**
     * refreshSheet calls this with false before its delayed sync; the key-width dialog calls it
     * with true after a change.
     */
    final void setKeyFragmentEnabled(boolean enabled) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).setFramesEnabled(enabled);
        }
    }

    /**
     * index must be a key of skinTopBackgrounds and skinBottomBackgrounds (0, 1, 2 or 5).
     * Backgrounds and theme colours are applied first. Then either the panel's note frames are set
     * (useNoteMode, with daity), or its tone frames are set and the sound module gets
     * onModeChanged. Ruler colours follow, and refreshSheet marks the sheet dirty when changeMode
     * is true.
     */
    public void applySkin(int index, boolean daity, boolean changeMode, boolean useNoteMode) {
        switchFragmentBg.setBackground(getResources().getDrawable((Integer)skinTopBackgrounds.get(index)));
        switchFragmentLine.setBackground(getResources().getDrawable((Integer)skinBottomBackgrounds.get(index)));
        // Raises the line above its siblings after its background changes.
        switchFragmentLine.bringToFront();

        applyThemeColors();

        if (useNoteMode) {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
            if (fragment != null) {
                ((KeyboardPanelFragment) fragment).setFramesNote(index, daity);
            }
        } else {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
            if (fragment != null) {
                ((KeyboardPanelFragment) fragment).setFramesTone(index);
            }

            // Only the tone path tells the sound module about the new index.
            fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
            if (fragment != null) {
                ((SoundModuleFragment)fragment).onModeChanged(index);
            }
        }

        applyRulerColors();
        refreshSheet(changeMode);
    }

    private void applyRulerColors() {
        // colorFor(getActivityMode()) gives one colour for the bar lines, beat lines and text. If
        // rulerView is null, only reportMenuAction runs.
        final int mode = getController().colorFor(getActivityMode());
        if (rulerView != null) {
            rulerView.setRulerBarLineColor(mode);
            rulerView.setRulerBeatLineColor(mode);
            rulerView.setRulerTextColor(mode);
            rulerView.invalidate();
        }

        reportMenuAction(mode);
    }

    /**
     * startChangeMode calls this for mode 7 on both screen sizes.
     */
    public void showKeyFragmentKeys() {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).resetFrames();
        }
    }

    /**
     * Called for mode 6 on both screen sizes, and for mode 8 on large screens only.
     */
    public void hideKeyFragmentKeys() {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).clearFrames();
        }
    }

    /**
     * The View visibility constant is passed straight to setFramesOctave. Only the small-screen
     * modes use it: mode 6 with GONE and mode 7 with VISIBLE.
     */
    private void setKeyFragmentVisibility(int visibility) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).setFramesOctave(visibility);
        }
    }

    // Tints the action menu items with the colour of the current mode
    public void applyThemeColors() {
        // setTintColor runs before the loop, which reads the tint back through getTintColor for
        // each id in menuItemIds.
        final int mode = getController().colorFor(getActivityMode());
        getController().setTintColor(mode);

        for (int menuId : menuItemIds) {
            getController().tintMenuItem(getController().getTintColor(), menuId);
        }

        // Sets the title again to the colour the controller already reports.
        getController().setTitleColor(getController().getTitleColor());
    }

    /**
     * Each call also persists the type through KeyboardSkinPrefs, so reloadSkinType can read it
     * back later.
     */
    public void setSkinType(int type) {
        skinType = type;
        KeyboardSkinPrefs.saveSkinType(skinType);
    }

    public int getSkinType() {
        return skinType;
    }

    /**
     * Does nothing without a document or without a sheet tagged getSheetTag(). Otherwise the panel
     * is disabled at once and syncSheetMidi runs 500 ms later on the activity's handler. The
     * runnable looks the fragment up again, so a fragment gone by then is skipped.
     */
    private void refreshSheet(final boolean isSkinTypeChanged) {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(getSheetTag());
            if (sheet != null) {
                if (isSkinTypeChanged) {
                    sheet.setDirty();
                }
                setKeyFragmentEnabled(false);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
                        if (fragment != null) {
                            ((KeyboardPanelFragment) fragment).syncSheetMidi();
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The keyboard items are adjusted only while a document exists; otherwise the inflated
        // defaults stay.
        if (getSolDoc() != null) {
            menu.findItem(R.id.menu_keywidth).setVisible(true);
            menu.findItem(R.id.menu_export).setVisible(false);
            menu.findItem(R.id.menu_modulation).setVisible(true);
            menu.findItem(R.id.menu_import_soundfont).setVisible(GlobalResources.isHdmeExists());
            menu.findItem(R.id.menu_change_skin).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Home finishes the activity. Menu ids not listed here fall through to the base class, and its
     * result is returned.
     */
    @Override
    public boolean handleMenuItem(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            case R.id.menu_keywidth:
                showKeyWidthDialog();
                retValue = true;
                break;
            case R.id.menu_help:
                showHelp();
                retValue = true;
                break;
            case R.id.menu_modulation:
                Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
                if (fragment != null) {
                    ((KeyboardPanelFragment) fragment).showModDialog();
                }
                retValue = true;
                break;
            case R.id.menu_change_skin:
                showSkinDialog();
                retValue = true;
                break;
            default:
                retValue = super.handleMenuItem(item);
                break;
        }
        return retValue;
    }

    @Override
    protected void onPause() {
        // The sheet state is saved and the panel deactivated before the base onPause runs.
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).saveSheetState();
            ((KeyboardPanelFragment) fragment).setActive(false);
        }
        super.onPause();
    }

    /**
     * Skin type 5 gives activity mode 2, and types 0, 1 and 2 give 3. This value drives the
     * colours in applyRulerColors and applyThemeColors, and the navigation bar theme after a skin
     * change.
     */
    @Override
    protected int getActivityMode() {
        return getSkinType() == 5 ? 2 : 3;
    }

    @Override
    public void onPitchOn(boolean octSet) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).setPitchOnAsync(octSet);
        }
    }

    @Override
    public void onUsbInputNoteOn(int pitch, int velocity) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).onNoteEvent(pitch, velocity);
        }
    }

    @Override
    public void onUsbInputNoteOff(int pitch, int velocity) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        if (fragment != null) {
            ((KeyboardPanelFragment) fragment).onNoteRelease(pitch, velocity);
        }
    }

    @Override
    public void onUsbMidiChange(int controller, int value) {
        // Controllers 0x14 to 0x1B (20 to 27, eight numbers) go to the sound module as parameter
        // changes. All others, for example 1 or 64, go to the panel's onControlChange.
        if (controller >= 0x14 && controller <= 0x1B) {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
            if (fragment != null) {
                ((SoundModuleFragment) fragment).postParamChange(controller, value);
            }
        } else {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
            if (fragment != null) {
                ((KeyboardPanelFragment) fragment).onControlChange(controller, value);
            }
        }
    }

    static {
        // Runs once when the class loads. The maps are static, so all instances share them, and
        // the insertion order of skinNameIds fixes the dialog order.
        modeToSkinIndex.append(1, 0);
        modeToSkinIndex.append(2, 1);
        modeToSkinIndex.append(16, 2);
        skinNameIds.put(R.string.synthesizer, 5);
        skinNameIds.put(R.string.electric_skin, 1);
        skinNameIds.put(R.string.grand_skin, 0);
        skinNameIds.put(R.string.organ_skin, 2);

        skinTopBackgrounds.put(5, R.drawable.sc_module_edit_deafault_bg);
        skinTopBackgrounds.put(0, R.drawable.sc_module_edit_play_mode_bg_grand);
        skinTopBackgrounds.put(1, R.drawable.sc_module_edit_bg_electro_pattern_repeat);
        skinTopBackgrounds.put(2, R.drawable.sc_module_edit_play_mode_bg_organ);

        skinBottomBackgrounds.put(5, R.drawable.sc_module_play_mode_bg_default_bottom);
        skinBottomBackgrounds.put(0, R.drawable.sc_module_play_mode_bg_grand_bottom);
        skinBottomBackgrounds.put(1, R.drawable.sc_module_play_mode_bg_electro_bottom);
        skinBottomBackgrounds.put(2, R.drawable.sc_module_play_mode_bg_organ_bottom);
    }

    /**
     * Builds parallel arrays from skinNameIds in insertion order: choice 0 is skin 5, 1 is skin 1,
     * 2 is skin 0 and 3 is skin 2. position marks the current skin and stays 0 if no entry
     * matches. For example, skinType 0 preselects index 2.
     */
    private void showSkinDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Set set = skinNameIds.entrySet();
        final String[] skinNames = new String[skinNameIds.size()];
        final Integer[] skinTypes = new Integer[skinNameIds.size()];
        Iterator it = set.iterator();
        int index = 0;
        int position = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            skinNames[index] = getString((Integer) entry.getKey());
            skinTypes[index] = (Integer) entry.getValue();
            // Checked for every entry; since the values are distinct, at most one entry matches.
            position = ((Integer)entry.getValue()).intValue() == getSkinType() ? index : position;
            index++;
        }
        builder.setTitle(getString(R.string.keyboard_change_skin))
            .setSingleChoiceItems(skinNames, position, new AbstractDialogClickListener(){

                @Override
                public void onAction(DialogInterface dialog, int which) {
                    // Persists the choice, applies it with changeMode true so the sheet is marked
                    // dirty, then updates the navigation bar for the new activity mode.
                    setSkinType(skinTypes[which]);
                    applySkin(skinTypes[which], false, true, false);
                    SamsungApiDelegate.getInstance().setNavigationBarTheme(getActivityMode(), getWindow());
                    onExtraInit();
                    dialog.dismiss();
                }

                @Override
                protected int getEventId(DialogInterface dialog, int which) {
                    return R.id.change_skin_item;
                }

                @Override
                protected EventData getEventData(DialogInterface dialog, int which) {
                    // Indexes 3 and above all map to "d".
                    if (which == 0) {
                        return new EventData("a");
                    } else if (which == 1) {
                        return new EventData("b");
                    } else if (which == 2) {
                        return new EventData("c");
                    } else {
                        return new EventData("d");
                    }
                }
            })
            .setNegativeButton(R.string.cancel, new AbstractDialogClickListener(){

                @Override
                public void onAction(DialogInterface dialog, int which) {
                    // intentionally empty
                }

                @Override
                protected int getEventId(DialogInterface dialog, int which) {
                    return R.id.change_skin_cancel;
                }
            });
        AlertDialog dialog = builder.create();
        // Touching outside the dialog closes it without calling either listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showKeyWidthDialog() {
        // Index 1 (narrow) when the prefs say narrow for slot 0, otherwise index 0 (wide).
        int currented = 0;
        if (KeyWidthPrefs.isKeyWidthNarrow(this, 0)) {
            currented = 1;
        }
        final int currentIndex = currented;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.keywidth))
        .setSingleChoiceItems(new String[]{getString(R.string.wide), getString(R.string.narrow)}, currented,
                new AbstractDialogClickListener(){

                    @Override
                    public void onAction(DialogInterface dialog, int which) {
                        // Choosing the width already selected only closes the dialog. A different
                        // choice stores narrow when which is 1, and re-enables the panel.
                        if (currentIndex != which) {
                            KeyWidthPrefs.setKeyWidthNarrow(KeyboardActivity.this, 0, which != 0);
                            setKeyFragmentEnabled(true);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    protected int getEventId(DialogInterface dialog, int which) {
                        return R.id.key_width_item;
                    }

                    @Override
                    protected EventData getEventData(DialogInterface dialog, int which) {
                        if (which == 0) {
                            return new EventData("a");
                        } else {
                            return new EventData("b");
                        }
                    }
                })
        .setNegativeButton(R.string.cancel, new AbstractDialogClickListener(){

            @Override
            public void onAction(DialogInterface dialog, int which) {
                // intentionally empty
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.key_width_cancel;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActionMenuSelected(View view) {
        // The base class handles the view first. In restrictedMode the sound module keeps the mode
        // set at creation, but the screen still switches to mode 6.
        super.onActionMenuSelected(view);
        switch (view.getId()) {
            case R.id.menu_keyboard_timbre:
            case R.id.menu_goto_keyboard: {
                switchMode(7);
                break;
            }
            case R.id.menu_keyboard_timbre_edit: {
                if (!restrictedMode) {
                    setSoundModuleIndex(1);
                }
                switchMode(6);
                break;
            }
            case R.id.menu_goto_keyboardedit: {
                SurveyLogger.insertUsageLog(this, "SCKE", null, -1L);
                if (!restrictedMode) {
                    setSoundModuleIndex(0);
                }
                switchMode(6);
                break;
            }
            default:
                // Intentionally empty
                break;
        }
    }

    /**
     * The animated form of startChangeMode, followed by an update of the four keyboard menu
     * buttons for the new mode.
     */
    public void switchMode(int mode) {
        startChangeMode(mode, true);
        updateMenuVisibility();
    }

    public void setSoundModuleIndex(int index) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
        if (fragment != null) {
            ((SoundModuleFragment) fragment).setMode(index);
        }
    }

    /**
     * Returns 0 when no sound module fragment is found, which updateMenuVisibility then treats
     * like sound module mode 0.
     */
    public int getSoundModuleState() {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
        return fragment != null ? ((SoundModuleFragment) fragment).getMode() : 0;
    }

    @Override
    protected void refreshMetronomeButton() {
        super.refreshMetronomeButton();

        // Also refreshes the keyboard buttons so they match the current mode.
        updateMenuVisibility();
    }

    /**
     * Returns without changes unless all four menu views exist. Mode 7 shows the two edit entries,
     * or none when restricted. Modes 6 and 8 show goto_keyboard and timbre_edit when the sound
     * module mode is 0, otherwise keyboardedit and timbre, and nothing when restricted. For
     * example, when unrestricted, menu_goto_keyboardedit sets mode 0 and switches to 6, so
     * goto_keyboard and timbre_edit appear.
     */
    private void updateMenuVisibility() {
        final View keyboard = getController().findMenuView(R.id.menu_goto_keyboard);
        final View keyboardEdit = getController().findMenuView(R.id.menu_goto_keyboardedit);
        final View keyboardTimbre = getController().findMenuView(R.id.menu_keyboard_timbre);
        final View keyboardTimbreEdit = getController().findMenuView(R.id.menu_keyboard_timbre_edit);

        if (keyboard == null || keyboardEdit == null || keyboardTimbre == null || keyboardTimbreEdit == null) {
            return;
        }
        switch (keyboardMode) {
            case 7:
                keyboard.setVisibility(View.GONE);
                keyboardTimbre.setVisibility(View.GONE);
                keyboardTimbreEdit.setVisibility(View.VISIBLE);
                keyboardEdit.setVisibility(View.VISIBLE);
                if (restrictedMode) {
                    keyboardTimbreEdit.setVisibility(View.GONE);
                    keyboardEdit.setVisibility(View.GONE);
                }
                break;
            case 6:
            case 8:
                if (restrictedMode) {
                    keyboard.setVisibility(View.GONE);
                    keyboardEdit.setVisibility(View.GONE);
                    keyboardTimbre.setVisibility(View.GONE);
                    keyboardTimbreEdit.setVisibility(View.GONE);
                    break;
                }
                if (getSoundModuleState() == 0) {
                    keyboard.setVisibility(View.VISIBLE);
                    keyboardEdit.setVisibility(View.GONE);
                    keyboardTimbre.setVisibility(View.GONE);
                    keyboardTimbreEdit.setVisibility(View.VISIBLE);
                } else {
                    keyboard.setVisibility(View.GONE);
                    keyboardEdit.setVisibility(View.VISIBLE);
                    keyboardTimbre.setVisibility(View.VISIBLE);
                    keyboardTimbreEdit.setVisibility(View.GONE);
                }
                break;
            default:
                // Intentionally empty
                break;
        }
    }

    @Override
    public boolean showHelp() {
        // The help type is 135 when restricted; otherwise it is -1 in mode 6 and the skin type (0,
        // 1, 2 or 5) in other modes.
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("FROM", 113);
        if (restrictedMode) {
            intent.putExtra("HELP_TYPE", 135);
        } else {
            if (6 != getKeyboardMode()) {
                intent.putExtra("HELP_TYPE", getSkinType());
            } else {
                intent.putExtra("HELP_TYPE", -1);
            }
        }
        startMusicianActivity(intent);
        return true;
    }

}
