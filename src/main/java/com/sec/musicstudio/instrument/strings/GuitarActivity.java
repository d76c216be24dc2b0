/*
 * Hosts the guitar instrument screen: it restores guitar settings stored as string extras on the
 * current sheet, shows a chord or melody fragment over a movable background, and writes the
 * settings back when paused. onCreate loads the sheet extras before building views, so initViews
 * and switchMode create the fragment for the restored play mode. Later mode-button callbacks go
 * through onFretModeChanged into the same switchMode path. Options-menu dialogs change view mode,
 * fret width, palm mute and capo, and push each choice into the shared singletons
 * StringTouchManager, ChordGenerator2 and FretWidthUtil, or into registered listeners. onPause
 * persists the same keys that loadSheetSettings reads.
 */
package com.sec.musicstudio.instrument.strings;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.UiVisibilityObserver;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractSeekBarListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;
import com.sec.musicstudio.instrument.strings.guitar.ChordEditActivity;
import com.sec.musicstudio.instrument.strings.guitar.ChordFragment;
import com.sec.musicstudio.instrument.strings.guitar.GuitarBaseFragment;
import com.sec.musicstudio.instrument.strings.guitar.GuitarLayoutConfig;
import com.sec.musicstudio.instrument.strings.guitar.GuitarModeButton;
import com.sec.musicstudio.instrument.strings.guitar.MelodyFragment;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class GuitarActivity extends AbstractInstrumentActivity implements UiVisibilityObserver,
        com.sec.musicstudio.instrument.strings.guitar.FretModeListener {

    /**
     * These tags must match the tags used in switchMode, because prepareOptionsMenu looks the mode
     * fragments up by them to forward menu preparation.
     */
    private static final String[] MODE_FRAGMENT_TAGS = new String[] { "Fragment_Guitar_Chord_Mode",
            "Fragment_Guitar_Melody_Mode",
    };
    /**
     * Background image that is moved to a position keyed by playMode and told the current view
     * mode; every use is null-checked because the layout may not contain it.
     */
    private MovableView backgroundView;
    private GuitarModeButton modeButton;
    /**
     * Registered from outside through setViewListener and notified with the new value whenever the
     * view dialog changes viewMode.
     */
    private ValueChangeListener viewListener;

    // 100 = chords mode, 200 = melody mode
    private int playMode = 100;
    /**
     * Notified with the current play mode after a font change rebuilds the views.
     */
    private StateListener modeListener;
    /**
     * Chord data as loaded from the sheet; null when the sheet had none or it was too short, and
     * saveSheetSettings compares against it to decide whether the sheet is dirty.
     */
    private String chordsInfo;
    private final String simpleName = GuitarActivity.class.getSimpleName();

    /**
     * Working value for the capo dialog; it is reloaded from ChordGenerator2 each time the dialog
     * opens and reaches the generator only through the Done button.
     */
    int capo = 0;
    /**
     * Mirrors the palm-mute state pushed to StringTouchManager, so it can be saved as the
     * "fret_mute" extra.
     */
    boolean fretMute = false;
    /**
     * Index of the chosen view-dialog item (0 or 1); it feeds the background, the session code and
     * the "orientation" extra.
     */
    private int viewMode = 0;
    FretWidthListener viewModeListener;
    /**
     * Set from outside through setFretPosition and only stored and saved here, as the
     * "fret_position" extra.
     */
    private int fretPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.guitar_activity_main);
        super.onCreate(savedInstanceState);

        // Must run before initViews, since initViews switches to whatever playMode and viewMode
        // the sheet restored.
        loadSheetSettings();

        // Restores the saved fret-width type under this class's simple name before any fragment is
        // created.
        FretWidthUtil.loadFromPreferences(this, simpleName);
        initViews();
        SurveyLogger.insertUsageLog(this, "SCGT", null, -1L);
    }

    /**
     * Reads the guitar extras of the current sheet into fields and singletons. With no sheet, all
     * defaults stay and the singletons are not reset, so state from a previous guitar session can
     * carry over.
     */
    private void loadSheetSettings() {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            String playModeString = sheet.getExtra("play_mode");
            if (playModeString != null) {
                // Any stored value other than exactly "100" selects melody mode (200), so an
                // unknown string never leaves playMode at an undefined mode.
                playMode = playModeString.equals(Integer.toString(100)) ? 100
                        : 200;
            }
           String viewModeString  = sheet.getExtra("orientation");
            if(viewModeString != null)
            {
                // Integer.valueOf throws NumberFormatException on a non-numeric stored value; the
                // same holds for "fret_position" below.
                viewMode = Integer.valueOf(viewModeString);
            }

            String fretPositionString = sheet.getExtra("fret_position");
            if (fretPositionString != null) {
                fretPosition = Integer.valueOf(fretPositionString);
            }

            String chordsInfoString = sheet.getExtra("chords_info");
            // A chords string of 10 characters or fewer is treated as absent, and the shared
            // generator is reset instead of loaded, so chords from another sheet do not leak in.
            if (chordsInfoString != null && chordsInfoString.length() > 10) {
                chordsInfo = chordsInfoString;
                ChordGenerator2.getInstance().loadChords(chordsInfo);
            } else {
                ChordGenerator2.reset();
            }
            String fretMute = sheet.getExtra("fret_mute");
            // Boolean.valueOf returns true only for "true", ignoring case. Any other value resets
            // the shared touch manager rather than just clearing the mute flag.
            if (fretMute != null && Boolean.valueOf(fretMute) == true) {
                this.fretMute = true;
                StringTouchManager.getInstance().setPalmMuted(this.fretMute);
            } else {
                StringTouchManager.reset();
            }
        }
    }

    /**
     * Picks one of four session codes from the two-way play mode and the two-way view mode. For
     * example, melody mode (200) with viewMode 1 gives "183".
     */
    private void updateInstrumentIcon() {
        String sCode;

        if (playMode == 100) {
            sCode = viewMode == 0 ? "180" : "181";
        } else {
            sCode = viewMode == 0 ? "182" : "183";
        }
        setSessionCode(sCode);

    }

    /**
     * Replaces the fragment in guitar_fragment_place with the one for the mode and records its
     * tag. It then tells the touch manager and background about the mode and refreshes the session
     * code.
     */
    private void switchMode(int modeId) {
        this.playMode = modeId;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        GuitarBaseFragment fragment = null;
        if (modeId == 100) {
            fragment = new ChordFragment();
            transaction.replace(R.id.guitar_fragment_place, fragment, "Fragment_Guitar_Chord_Mode");
            addMusicianFragmentTag("Fragment_Guitar_Chord_Mode");
        } else if (modeId == 200) {
            fragment = new MelodyFragment();
            transaction.replace(R.id.guitar_fragment_place, fragment, "Fragment_Guitar_Melody_Mode");
            addMusicianFragmentTag("Fragment_Guitar_Melody_Mode");
        } else {
            // For any id other than 100 or 200, no replace is added, so the transaction commits
            // empty and the old fragment stays. The new base fragment only becomes the
            // background's animation listener.
            fragment = new GuitarBaseFragment();
        }

        StringTouchManager.getInstance().setMode(modeId);

        // commitAllowingStateLoss lets this run even after the activity state was saved, such as
        // from applyFontSelection, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();

        if (backgroundView != null) {
            backgroundView.setOnMovableViewAnimationListener(fragment);
        }
        updateInstrumentIcon();
    }

    /**
     * Animates the background to the position for the current play mode; moveTo is called with
     * false, without animation, only during initViews.
     */
    private void refreshBackgroundView() {
        if (backgroundView != null) {
            backgroundView.moveTo(playMode, true);
        }
    }

    /**
     * Builds or rebuilds the screen for the current playMode. It is called from onCreate and again
     * after a font change, so each call creates a fresh mode fragment and reloads the background
     * for the current fontId.
     */
    private void initViews() {
        backgroundView = (MovableView) findViewById(R.id.guitar_bg_view);
        modeButton = (GuitarModeButton) findViewById(R.id.guitar_mode_button);
        switchMode(playMode);
        updateChordsEditVisibility(playMode);
        if (modeButton != null) {
            modeButton.invalidate();

            // The activity is the mode button's listener, so presses arrive in onFretModeChanged.
            modeButton.setOnGuitarModeButtonListener(this);

            modeButton.setMode(playMode);
        }

        if (backgroundView != null) {
            // The layout config must be loaded for the font before the background bitmap is
            // requested from it.
            GuitarLayoutConfig.getInstance().load(fontId);
            Bitmap bitmap = GuitarLayoutConfig.getInstance().getInstrumentBackground(this);
            if (bitmap != null) {
                bitmap = scaleBackground(bitmap);
                backgroundView.setBitmap(bitmap);
                backgroundView.invalidate();
            }
            backgroundView.moveTo(playMode, false);
        }
    }

    /**
     * Scales the bitmap to the dimension-defined width, keeping its aspect ratio. When the result
     * is taller than the view height, it crops equally from top and bottom; otherwise it stretches
     * the height to the view height. Example: a 500x400 source with a target width of 1000 and a
     * view height of 600 scales by 2.0 to 1000x800, blankPx is 200, and the crop starts at y=100
     * with height 600.
     */
    private Bitmap scaleBackground(Bitmap bitmap) {
        Bitmap scaledBitmap = null;
        Bitmap croppedBitmap = null;

        if (bitmap == null)
            return null;

        int orgHeight = bitmap.getHeight();
        int orgWidth = bitmap.getWidth();

        int targetWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_guitar_bg_width);
        int viewHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_bg_height);

        float scale = (float) targetWidth / orgWidth;
        int scaledHeight = (int) (orgHeight * scale);
        if (scaledHeight > viewHeight) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, scaledHeight, false);

            int blankPx = scaledHeight - viewHeight;
            // scaledHeight - blankPx equals viewHeight, so the crop is always exactly the view
            // height. When blankPx is odd, integer division leaves the extra pixel at the bottom.
            croppedBitmap = Bitmap.createBitmap(scaledBitmap, 0, blankPx / 2, targetWidth, scaledHeight - blankPx);
        } else {
            // This branch does not keep the aspect ratio: a shorter scaled image is stretched
            // vertically to fill viewHeight.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, viewHeight, false);
            croppedBitmap = scaledBitmap;
        }

        return croppedBitmap;
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected void onSessionReady() {
        ((ImageView) findViewById(R.id.menu_instrument)).setImageResource(R.drawable.sc_ic_action_bar_guitar);
        findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
        findViewById(R.id.menu_chords_edit).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionMenuSelected(View view) {
        super.onActionMenuSelected(view);
        switch (view.getId()) {
            case R.id.menu_chords_edit:
                openChordEdit();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instrument, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The view and MIDI-import items are shown only once a document exists; the soundfont
        // import also depends on isHdmeExists.
        if (getSolDoc() != null) {
            menu.findItem(R.id.menu_view).setVisible(true);
            menu.findItem(R.id.menu_import_midi).setVisible(true);
            if (GlobalResources.isHdmeExists()) {
                menu.findItem(R.id.menu_import_soundfont).setVisible(true);
            } else {
                menu.findItem(R.id.menu_import_soundfont).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_help:
                showHelp();
                break;
            case R.id.menu_view:
                showViewDialog();
                break;
            case R.id.menu_fret_narrow:
                showFretWidthDialog();
                break;
            case R.id.menu_fret_mute:
                showFretMuteDialog();
                break;
            case R.id.menu_capo:
                showCapoDialog();
                break;
            default:
                break;
        }
        // The selected item is still passed on to the superclass after the local dialog is opened,
        // so base-class handling also runs.
        return super.handleMenuItem(item);
    }

    private void showFretWidthDialog() {
        // The type id is used as the checked list position, and the chosen position is passed back
        // to fromId. The order of the three strings must therefore match the FretWidthUtil type
        // ids.
        int checkedItem = FretWidthUtil.getCurrentType().getId();
        AlertDialog.Builder settingDialog = new AlertDialog.Builder(this);
        settingDialog
                .setTitle(getString(R.string.fret_width))
                .setSingleChoiceItems(new String[] { getString(R.string.fret_type_standard),
                        getString(R.string.fret_type_narrow), getString(R.string.fret_type_equal_interval), },
                        checkedItem, new AbstractDialogClickListener() {
                            @Override
                            public void onAction(DialogInterface dialog, int selectedNum) {
                                setFretWidth(selectedNum);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
                    @Override
                    public void onAction(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog dialog = settingDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Saves the new type only when it differs from the current one. The listener is notified in
     * every case, so re-selecting the same width still triggers a redraw.
     */
    private boolean setFretWidth(final int mode) {
        if (FretWidthUtil.getCurrentType().getId() != mode) {
            FretWidthUtil.setCurrentType(FretWidthUtil.fromId(mode));
            FretWidthUtil.saveToPreferences(this, simpleName);
        }
        if (viewModeListener != null) {
            viewModeListener.onFretWidthChanged(FretWidthUtil.getCurrentType());
        }
        return false;
    }

    public void setViewModeListener(FretWidthListener listener) {
        this.viewModeListener = listener;
    }

    @Override
    public boolean showHelp() {
        Intent help = new Intent(GuitarActivity.this, HelpActivity.class);
        help.putExtra("FROM", 120);
        // Only melody mode gets its own help type; chord mode and any other value use the default
        // type.
        if (playMode == 200) {
            help.putExtra("HELP_TYPE", 133);
        } else {
            help.putExtra("HELP_TYPE", 120);
        }
        startMusicianActivity(help);
        return true;
    }

    private void openChordEdit() {
        Intent chordEdit = new Intent(GuitarActivity.this, ChordEditActivity.class);
        // The chord editor receives the current view mode and the sheet tag, so it can work on the
        // same sheet in the same orientation.
        chordEdit.putExtra("currentViewMode", getViewMode());
        chordEdit.putExtra("parent_tag", sheetTag);
        startMusicianActivity(chordEdit);
    }

    private void showCapoDialog() {
        // Starts from the generator's capo each time, so a value left in the field by a cancelled
        // dialog is discarded.
        capo = ChordGenerator2.getInstance().getCapo();

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View capoView = inflater.inflate(R.layout.capo_dialog, null);
        final TextView capoText = (TextView) capoView.findViewById(R.id.capo_text);
        final SeekBar capoSeekBar = (SeekBar) capoView.findViewById(R.id.capo_seekbar);
        ImageView incBtn = (ImageView) capoView.findViewById(R.id.capo_dialog_plus);
        ImageView decBtn = (ImageView) capoView.findViewById(R.id.capo_dialog_minus);
        incBtn.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View view) {
                // SeekBar clamps progress to 0..max, so the plus and minus buttons cannot push the
                // capo out of the layout's range. The change still fires onProgressChanged, which
                // updates the field and the label.
                capoSeekBar.incrementProgressBy(1);

            }
        });
        decBtn.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View view) {
                capoSeekBar.incrementProgressBy(-1);
            }
        });

        capoSeekBar.setProgress(capo);
        capoText.setText(String.format("%d", capo));
        capoSeekBar.setOnSeekBarChangeListener(new AbstractSeekBarListener() {

            @Override
            public void onAction(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates only the local field and label while dragging; the capo reaches
                // ChordGenerator2 only on Done.
                capo = progress;
                capoText.setText(String.format("%d", capo));
            }

        });
        builder.setTitle(R.string.capo);
        builder.setView(capoView);
        builder.setPositiveButton(getString(R.string.done), new AbstractDialogClickListener() {

            @Override
            public void onAction(DialogInterface dialog, int which) {
                ChordGenerator2.getInstance().setCapo(capo);
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_positive_btn;
            }

            @Override
            protected EventData getEventData(DialogInterface dialog, int which) {
                // The chosen capo value is attached to the analytics event for the Done button.
                return new EventData(capo);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new AbstractDialogClickListener() {

            @Override
            public void onAction(DialogInterface dialog, int which) {
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_negative_btn;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showViewDialog() {
        // viewMode doubles as the checked item, so the values 0 and 1 line up with the table-top
        // and handheld entries in this order.
        int checkedItem = getViewMode();
        AlertDialog.Builder settingDialog = new AlertDialog.Builder(this);
        settingDialog
                .setTitle(getString(R.string.view))
                .setSingleChoiceItems(
                        new String[] { getString(R.string.table_top_view), getString(R.string.handheld_view), },
                        checkedItem, new AbstractDialogClickListener() {
                            @Override
                            public void onAction(DialogInterface dialog, int selectedNum) {
                                setViewMode(selectedNum);
                                dialog.dismiss();
                            }

                            @Override
                            protected int getEventId(DialogInterface dialog, int selectedNum) {
                                return R.id.orientation_item;
                            }

                            @Override
                            protected EventData getEventData(DialogInterface dialog, int selectedNum) {
                                if (selectedNum == 0) {
                                    // The analytics payload encodes item 0 as "a" and any other
                                    // item as "b"; the fret-mute dialog below uses the same
                                    // scheme.
                                    return new EventData("a");
                                } else {
                                    return new EventData("b");
                                }
                            }
                        }).setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
                    @Override
                    public void onAction(DialogInterface dialog, int id) {
                    }

                    @Override
                    protected int getEventId(DialogInterface dialog, int id) {
                        return R.id.orientation_cancel;
                    }
                });
        AlertDialog dialog = settingDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showFretMuteDialog() {
        int checkedItem;
        // Reads the mute state back from the shared touch manager rather than the fretMute field,
        // so the dialog shows what is actually in effect.
        if (StringTouchManager.getInstance().isPalmMuted()) {
            checkedItem = 1;
        } else {
            checkedItem = 0;
        }
        AlertDialog.Builder settingDialog = new AlertDialog.Builder(this);
        settingDialog
                .setTitle(getString(R.string.fret_mute))
                .setSingleChoiceItems(new String[] { getString(R.string.mute_off), getString(R.string.mute_on), },
                        checkedItem, new AbstractDialogClickListener() {
                            @Override
                            public void onAction(DialogInterface dialog, int selectedNum) {
                                // Item 0 is "mute off" and item 1 is "mute on". The field is
                                // updated along with the touch manager, so saveSheetSettings
                                // writes the new value.
                                fretMute = selectedNum == 0 ? false : true;
                                StringTouchManager.getInstance().setPalmMuted(fretMute);
                                dialog.dismiss();
                            }

                            @Override
                            protected int getEventId(DialogInterface dialog, int selectedNum) {
                                return R.id.fret_mute_item;
                            }

                            @Override
                            protected EventData getEventData(DialogInterface dialog, int selectedNum) {
                                if (selectedNum == 0) {
                                    return new EventData("a");
                                } else {
                                    return new EventData("b");
                                }
                            }
                        }).setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
                    @Override
                    public void onAction(DialogInterface dialog, int id) {
                    }

                    @Override
                    protected int getEventId(DialogInterface dialog, int id) {
                        return R.id.fret_mute_cancel;
                    }
                });
        AlertDialog dialog = settingDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Pushes the new view mode to the background and the registered listener, then recomputes the
     * session code, since that code depends on viewMode.
     */
    private void setViewMode(final int mode) {

        viewMode = mode;
        if (backgroundView != null) {
            backgroundView.setViewMode(viewMode);
        }
        if (viewListener != null) {
            viewListener.onValueChanged(viewMode);
        }
        updateInstrumentIcon();
    }

    public int getViewMode() {
        return viewMode;
    }

    @Override
    protected void prepareOptionsMenu(Menu menu) {
        super.prepareOptionsMenu(menu);
        // Forwards menu preparation only to a mode fragment that is found by tag and currently
        // resumed, so a fragment that was just replaced is skipped.
        for (String tag : MODE_FRAGMENT_TAGS) {
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isResumed()) {
                fragment.onPrepareOptionsMenu(menu);
            }
        }
    }

    public void setViewListener(ValueChangeListener listener) {
        this.viewListener = listener;
    }

    @Override
    public void onUiVisibilityChanged(int visibility) {
        refreshBackgroundView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with setAudioMuted(false) in onPause, so the muted state is set only while this
        // screen is in the foreground.
        setAudioMuted(true);
    }

    @Override
    protected int getInstrumentId() {
        return 4000;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies the view mode whenever focus changes, so the background keeps the orientation
        // after dialogs close or the window returns.
        if (backgroundView != null) {
            backgroundView.setViewMode(viewMode);
        }

    }

    @Override
    public void onFretModeChanged(int mode) {
        // Rebuilds the fragment only on a real change; a repeated press on the current mode does
        // nothing.
        if (playMode != mode) {
            switchMode(mode);
            refreshBackgroundView();
            updateChordsEditVisibility(mode);
        }
    }

    /**
     * The chords-edit menu entry exists only in chord mode (100); any other mode hides it.
     */
    private void updateChordsEditVisibility(int mode) {
        if (mode == 100) {
            findViewById(R.id.menu_chords_edit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.menu_chords_edit).setVisibility(View.GONE);
        }
    }

    @Override
    protected void applyFontSelection(int fontId, Intent data) {
        ISheet sheet = getCurrentSheet();
        // The sheet is marked dirty only when the chosen font differs from the one it already
        // uses; picking the same font leaves it clean.
        if (FontManager.getInstance().getFontIdForSheet(sheet) != fontId && sheet != null) {
            sheet.setDirty();
        }
        super.applyFontSelection(fontId, data);
        // initViews reloads the layout config and background for the new font and recreates the
        // mode fragment. modeListener is then told the current mode so it can resync.
        initViews();
        if (modeListener != null) {
            modeListener.onStateChanged(getPlayMode());
        }
    }

    @Override
    protected int getDefaultFontId() {
        return FontManager.getInstance().getDefaultFontId(4000);
    }

    public int getPlayMode() {
        return playMode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared layout config only after the superclass teardown has run.
        GuitarLayoutConfig.getInstance().release();
    }

    public void setModeListener(StateListener listener) {
        this.modeListener = listener;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Sheet extras are written on every pause, so settings survive leaving the screen without
        // an explicit save.
        saveSheetSettings();
        setAudioMuted(false);
    }

    /**
     * Writes the keys that loadSheetSettings reads, plus string type, fret count and string count
     * from the layout config. It looks the sheet up by sheetTag rather than through
     * getCurrentSheet.
     */
    private void saveSheetSettings() {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(sheetTag);

            if (sheet != null) {

                // Any playMode other than 200 is stored as "100", matching the load side, which
                // maps everything but "100" to 200.
                if (playMode == 200)
                    sheet.setExtra("play_mode", String.valueOf(200));
                else
                    sheet.setExtra("play_mode", String.valueOf(100));

                sheet.setExtra("fret_position", String.valueOf(fretPosition));

                String newChordsInfo = ChordGenerator2.getInstance().toChordsInfo();
                // The dirty flag is raised only when chords were loaded from the sheet and have
                // since changed; if none were loaded, new chords are saved without marking the
                // sheet dirty.
                if (chordsInfo != null && !chordsInfo.equals(newChordsInfo)) {
                    sheet.setDirty();
                }
                sheet.setExtra("chords_info", newChordsInfo);
                sheet.setExtra("fret_mute", String.valueOf(fretMute));
                sheet.setExtra("orientation", String.valueOf(viewMode));

                sheet.setExtra("string_type", "guitar");
                sheet.setExtra("fret_count", String.valueOf(GuitarLayoutConfig.getInstance().getFretCount()));
                sheet.setExtra("string_count", String.valueOf(GuitarLayoutConfig.getInstance().getLineCount()));

            }
        }
    }

    public void setFretPosition(int position)
    {
        this.fretPosition = position;
    }

    public int getFretPosition()
    {
        return this.fretPosition;
    }
}
