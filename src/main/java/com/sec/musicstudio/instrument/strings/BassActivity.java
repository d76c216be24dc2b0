/*
 * Hosts the bass instrument screen. On creation it restores fret position and orientation from the
 * current sheet's extras, loads the fret width choice from preferences, and installs the melody
 * fragment over a scaled background taken from BassInstrumentData. Menu items open dialogs whose
 * listeners write back into the capo, fretMute and orientation fields, or call applyFretType and
 * setViewMode, which forward changes to the registered listeners. onPause stores the settings back
 * into the sheet, and onDestroy releases the shared instrument data.
 */
package com.sec.musicstudio.instrument.strings;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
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
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;
import com.sec.musicstudio.instrument.strings.bass.BassInstrumentData;
import com.sec.musicstudio.instrument.strings.bass.BassMelodyFragment;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class BassActivity extends AbstractInstrumentActivity {

    private final String tag = BassActivity.class.getSimpleName();
    /**
     * Read from the shared BassInstrumentData before any font is loaded. setupFragment later
     * replaces it with the timbre type of the loaded data.
     */
    private int stringCount = BassInstrumentData.getInstance().getTimbreType();
    /**
     * Staged capo value. CapoSeekBarListener writes it as the bar moves, and CapoDoneClickListener
     * copies it to ChordGenerator2 only when Done is pressed.
     */
    int capo = 0;
    /**
     * Set by MuteChoiceClickListener. false corresponds to the first choice in the mute dialog.
     */
    boolean fretMute = false;

    private MovableView bassBackground;
    private PositionListener modeListener;
    FretWidthListener fretListener;

    /**
     * Index of the view dialog choice: 0 for table top and 1 for handheld. It is also stored in
     * the sheet extras as "orientation".
     */
    private int orientation = 0;
    private int fretPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist while the base class
        // runs its own creation.
        setContentView(R.layout.bass_activity_main);
        super.onCreate(savedInstanceState);

        setSessionCode("195");

        loadSheetSettings();

        FretWidthUtil.loadFromPreferences(this, tag);
        setupFragment();

        // The capo is reset to 0 on every creation and is not restored from the sheet.
        ChordGenerator2.getInstance().setCapo(0);
        SurveyLogger.insertUsageLog(this, "SCBS", null, -1L);
    }

    private void loadSheetSettings() {
        ISheet sheetMain = getCurrentSheet();
        if (sheetMain != null) {
            String extra = sheetMain.getExtra("fret_position");
            if (extra != null) {
                // saveSheetSettings stores these extras as decimal strings. A missing extra leaves
                // the default of 0, and a non-numeric one makes Integer.valueOf throw
                // NumberFormatException.
                fretPosition = Integer.valueOf(extra);
            }

            String o = sheetMain.getExtra("orientation");
            if (o != null) {
                orientation = Integer.valueOf(o);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public int getViewMode() {
        return orientation;
    }

    private void setStringCount(int count) {
        stringCount = count;
    }

    public int getStringCount() {
        return stringCount;
    }

    private void setupFragment() {
        // applyFontSelection calls this again, so replace swaps out any earlier melody fragment.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BassMelodyFragment bassFragment = new BassMelodyFragment();
        ft.replace(R.id.bass_fragment_place, bassFragment, "Fragment_Bass_Mode");
        addMusicianFragmentTag("Fragment_Bass_Mode");
        ft.commitAllowingStateLoss();

        // setup Background
        bassBackground = (MovableView) findViewById(R.id.bass_bg_view);
        if (bassBackground != null) {
            // The singleton is loaded for the current fontId before its timbre type and background
            // are read.
            BassInstrumentData data = BassInstrumentData.getInstance();
            data.load(fontId);
            setStringCount(data.getTimbreType());
            bassBackground.setBitmap(scaleBackground(data.getInstrumentBackground(this)));
            // The fragment is registered for the background's animation events before the
            // background is moved to the position for the current string count.
            bassBackground.setOnMovableViewAnimationListener(bassFragment);
            bassBackground.invalidate();
            bassBackground.moveTo(stringCount, false);
        }
        // The touch manager mode is set even when the layout has no background view.
        StringTouchManager.getInstance().setMode(getStringCount());
    }

    /**
     * Scales the bitmap to width base while keeping its aspect ratio, then crops a centred band of
     * min rows if the result is taller. For example, 800x600 scaled to base 1600 gives 1600x1200,
     * and with min 1000 the offset is 100, keeping rows 100 to 1099. A shorter result is stretched
     * to base by min instead, and a null input returns null.
     */
    private Bitmap scaleBackground(Bitmap b) {
        Bitmap bg = null;
        if (b != null) {
            int height = b.getHeight();
            int width = b.getWidth();
            int base = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_guitar_bg_width);
            int min = GlobalResources.getResources().getDimensionPixelOffset(R.dimen.string_bg_height);
            // Float division keeps the width ratio exact until the final truncation to int.
            int target = (int) (height * ((float) base / (float) width));

            if (target > min) {
                // crop the scaled image to the target height around its vertical centre
                int offset;
                Bitmap scaled = Bitmap.createScaledBitmap(b, base, target, false);
                offset = (target - min) / 2;
                bg = Bitmap.createBitmap(scaled, 0, offset, base, min);
            } else {
                bg = Bitmap.createScaledBitmap(b, base, min, false);
            }
        }
        return bg;
    }

    @Override
    public IChannel[] openOptionsDialog() {
        ISheet sheet = getCurrentSheet();
        // Channels exist only for a MIDI sheet. Any other sheet, or no sheet, yields null.
        return (sheet instanceof IMidiSheet) ? ((IMidiSheet) sheet).getChannels() : null;
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected void onSessionReady() {
        // change icon
        ((ImageView) findViewById(R.id.menu_instrument))
                .setImageResource(R.drawable.sc_ic_action_bar_guitar);

        // Editing, monitoring and undo/redo controls are hidden for this instrument.
        findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Items are made visible only once a document is open. Soundfont import additionally
        // depends on GlobalResources.isHdmeExists().
        if (getSolDoc() != null) {
            menu.findItem(R.id.menu_view).setVisible(true);
            menu.findItem(R.id.menu_fret_narrow).setVisible(true);
            menu.findItem(R.id.menu_import_midi).setVisible(true);
            menu.findItem(R.id.menu_help).setVisible(true);
            menu.findItem(R.id.menu_import_soundfont).setVisible(
                    GlobalResources.isHdmeExists());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        // Every item, handled here or not, is also passed to the superclass, and its result is
        // returned.
        switch (item.getItemId()) {
        case R.id.menu_view:
            showViewDialog();
            break;
        case R.id.menu_fret_narrow:
            showFretWidthDialog();
            break;
        case R.id.menu_fret_mute:
            showMuteDialog();
            break;
        case R.id.menu_capo:
            showCapoDialog();
            break;
        case R.id.menu_help:
            // Help is opened through isFunctionKeyHandled, which starts HelpActivity with the FROM
            // and HELP_TYPE extras.
            isFunctionKeyHandled();
            break;
        default:
            break;
        }
        return super.handleMenuItem(item);
    }

    @Override
    public boolean isFunctionKeyHandled() {
        Intent intent = new Intent(BassActivity.this, HelpActivity.class);
        intent.putExtra("FROM", 121);
        intent.putExtra("HELP_TYPE", 0);
        startMusicianActivity(intent);
        return true;
    }

    private void showCapoDialog() {
        capo = ChordGenerator2.getInstance().getCapo();
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder dialog = new AlertDialog.Builder(BassActivity.this);
        View customLayout = inflater.inflate(R.layout.capo_dialog, null);
        TextView capoText = (TextView) customLayout.findViewById(R.id.capo_text);
        SeekBar seekbar = (SeekBar) customLayout.findViewById(R.id.capo_seekbar);
        ImageView capoDialogPlus = (ImageView) customLayout.findViewById(R.id.capo_dialog_plus);
        ImageView capoDialogMinus = (ImageView) customLayout.findViewById(R.id.capo_dialog_minus);

        // The seek bar is offset by 7, so capo 0 sits at progress 7 and capo -3 at progress 4. The
        // text is set directly because the change listener is attached only afterwards and does
        // not see this call.
        seekbar.setProgress(capo + 7);
        capoText.setText(String.format("%d", capo));
        capoDialogPlus.setOnClickListener(new CapoPlusClickListener(this, seekbar));
        capoDialogMinus.setOnClickListener(new CapoMinusClickListener(this, seekbar));
        seekbar.setOnSeekBarChangeListener(new CapoSeekBarListener(this, capoText));

        dialog.setTitle(R.string.capo);
        dialog.setView(customLayout);
        dialog.setPositiveButton(getString(R.string.done), new CapoDoneClickListener(this));
        // Cancel has no listener, so the staged capo is simply not applied. The next dialog
        // reloads it from ChordGenerator2.
        dialog.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }

    private void showViewDialog() {
        int currentOrientationType = getViewMode();
        AlertDialog.Builder listBuilder = new AlertDialog.Builder(BassActivity.this);
        // The order of the choices fixes the orientation values: 0 for table top and 1 for
        // handheld.
        listBuilder.setTitle(
                getString(R.string.view))
                .setSingleChoiceItems(
                        new String[] { getString(R.string.table_top_view), getString(R.string.handheld_view) },
                        currentOrientationType, new ViewChoiceClickListener(this))
                .setNegativeButton(R.string.cancel, null);
        AlertDialog alertDialog = listBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void showMuteDialog() {
        // Checks choice 1 when fretMute is true, matching MuteChoiceClickListener, which turns any
        // non-zero index into true.
        int currentMuteType = (fretMute) ? (1) : (0);
        AlertDialog.Builder listBuilder = new AlertDialog.Builder(BassActivity.this);
        listBuilder.setTitle(
                getString(R.string.fret_mute))
                .setSingleChoiceItems(new String[] { getString(R.string.mute_off), getString(R.string.mute_on) },
                        currentMuteType, new MuteChoiceClickListener(this)).setNegativeButton(R.string.cancel, null);
        AlertDialog alertDialog = listBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Sends the new orientation to the background and then to the single registered
     * PositionListener. setModeListener replaces any previous listener.
     */
    void setViewMode(int mode) {
        orientation = mode;
        if (bassBackground != null) {
            bassBackground.setViewMode(orientation);
        }
        if (modeListener != null) {
            modeListener.onPositionChanged(orientation);
        }
    }

    public void setModeListener(PositionListener listener) {
        modeListener = listener;
    }

    @Override
    protected void applyFontSelection(int newFontId, Intent aIntent) {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(sheetTag);
            // The sheet is marked dirty only when the new font differs from its current one, and
            // this happens before super.applyFontSelection runs.
            if ((FontManager.getInstance()
                    .getFontIdForSheet(sheet) != newFontId)
                    && (sheet != null)) {
                sheet.setDirty();
            }
        }

        super.applyFontSelection(newFontId, aIntent);

        // Rebuilds the fragment and background so they reflect the newly selected font.
        setupFragment();
    }

    @Override
    protected int getDefaultFontId() {
        // 6000 is the same instrument id that getInstrumentId returns.
        return FontManager.getInstance().getDefaultFontId(6000);
    }

    @Override
    protected int getInstrumentId() {
        return 6000;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The stored orientation is reapplied to the background on every focus change, whether
        // focus is gained or lost.
        if (bassBackground != null) {
            bassBackground.setViewMode(orientation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the singleton's data after the base class has finished its own teardown.
        BassInstrumentData.getInstance().release();
    }

    public void setFretPosition(int position) {
        fretPosition = position;
    }

    public int getFretPosition() {
        return fretPosition;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because saving happens on every pause, loadSheetSettings later reads the values that
        // were current when the activity last left the foreground.
        saveSheetSettings();
    }

    private void saveSheetSettings() {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(sheetTag);
            if (sheet != null) {

                sheet.setExtra("fret_position", String.valueOf(fretPosition));

                sheet.setExtra("orientation", String.valueOf(orientation));
                // Besides the two values read back at creation, the sheet also records the string
                // type and the fret and line counts from the loaded data.
                sheet.setExtra("string_type", "bass");
                sheet.setExtra("fret_count", String.valueOf(BassInstrumentData.getInstance().getFretCount()));
                sheet.setExtra("string_count", String.valueOf(BassInstrumentData.getInstance().getLineCount()));
            }
        }
    }

    private void showFretWidthDialog() {
        // Choice indices double as fret type ids, so the ids must run 0, 1, 2 in the order
        // standard, narrow, equal interval.
        int currentFretType = FretWidthUtil.getCurrentType().getId();
        AlertDialog.Builder listBuilder = new AlertDialog.Builder(BassActivity.this);
        listBuilder.setTitle(
                getString(R.string.fret_width))

                .setSingleChoiceItems(
                        new String[] { getString(R.string.fret_type_standard), getString(R.string.fret_type_narrow),
                                getString(R.string.fret_type_equal_interval) },
                        currentFretType, new FretWidthChoiceListener(this))
                .setNegativeButton(R.string.cancel, new FretWidthCancelListener(this));
        AlertDialog alertDialog = listBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    boolean applyFretType(int type) {
        // Preferences are written only when the type changes, but the listener is notified even
        // when it is unchanged. The method returns false either way.
        if (FretWidthUtil.getCurrentType().getId() != type) {
            FretWidthUtil.setCurrentType(FretWidthUtil.fromId(type));
            FretWidthUtil.saveToPreferences(this, tag);
        }
        if (fretListener != null) {
            fretListener.onFretWidthChanged(FretWidthUtil.getCurrentType());
        }
        return false;
    }

    /**
     * Only one FretWidthListener is kept, and setting another replaces it.
     */
    public void setFretListener(FretWidthListener listener) {
        fretListener = listener;
    }
}
