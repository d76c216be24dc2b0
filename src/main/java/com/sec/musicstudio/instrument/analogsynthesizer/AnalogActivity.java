/*
 * Hosts the analog synthesizer screen, made of keyboard frames, a control fragment and the MIDI
 * sheet found by the activity's sheet tag. Pitch, modulation and sustain switches are kept as 0/1
 * ints and toggled from on-screen controls, USB MIDI input or the modulation dialog. Their states
 * are mirrored onto every frame and sent as controller changes on channel 0. They are read from
 * the sheet's extras by applySheetState during creation and written back in onPause, so the sheet
 * keeps them between visits. The chosen font's list position selects one of three frame skins
 * through instrumentModeMap.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;
import com.sec.musicstudio.instrument.keyboard.KeyWidthPrefs;
import com.sec.musicstudio.instrument.keyboard.KeyboardHost;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;

public class AnalogActivity extends AbstractInstrumentActivity implements KeyboardHost {
    /**
     * Only frames whose ids are found in the inflated layout are added to frames, so a layout may
     * carry either or both of them.
     */
    private static final int[] analogFrameIds = {R.id.analog_frame, R.id.keyboard_frame_sec};
    /**
     * Maps a font's list position to the skin mode passed to the frames. Positions that are not
     * listed read as 0, so position 16 gives mode 2 and position 5 gives 0.
     */
    private static SparseIntArray instrumentModeMap = new SparseIntArray();
    private ProgressDialog progressDialog2;
    private View controlFrame;
    private int composerId;
    /**
     * Skin mode of the current font, which is also passed to help as HELP_TYPE.
     */
    private int instrumentMode = 0;
    private Handler handler = new Handler();
    ArrayList<AnalogKeyboardFrame> frames = new ArrayList<>();
    /**
     * Switch states are 0 or 1 so they can multiply controller values directly, as in susOn * 127.
     */
    private int pitchOn = 0;
    int modOn = 0;
    private int susOn = 0;
    /**
     * Modulation depth sent while modOn is 1. It keeps its value when modulation is switched off,
     * and loadSheetFlags sets it to 127 when the sheet has modulation on but no stored depth.
     */
    int modValue = 80;
    /**
     * True between onPostResume and onPause, and isEditable reports it.
     */
    private boolean resumed = false;

    static {
        instrumentModeMap.append(1, 0);
        instrumentModeMap.append(2, 1);
        instrumentModeMap.append(16, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Frames are bound and set to keyboard mode 2 before super.onCreate runs. Sheet state is
        // read only after it, and then the control fragment is added.
        setContentView(R.layout.analogactivity);
        bindKeyboardFrames();
        initFrames();
        super.onCreate(savedInstanceState);
        applySheetState();
        setupFromIntent(savedInstanceState);
        SurveyLogger.insertUsageLog(this, "SCKB", null, -1L);
    }

    private void setupFromIntent(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry extras, and mtrcomposer reads as 0 when that
        // key is absent.
        this.composerId = bundle.getInt("mtrcomposer");
        FragmentManager manager = getFragmentManager();
        String tagControl = "Fragment_Analogsynth_Control";
        // The fragment is added only when none with this tag exists, so a recreated activity
        // reuses the one the FragmentManager restored instead of stacking a second copy.
        if (manager.findFragmentByTag(tagControl) == null) {
            AnalogControlFragment fragment = new AnalogControlFragment();
            manager.beginTransaction().add(R.id.analogControlFrame_first, fragment, tagControl).commit();
        }
    }

    private void bindKeyboardFrames() {
        for (int id : analogFrameIds) {
            AnalogKeyboardFrame frame = (AnalogKeyboardFrame) findViewById(id);
            if (frame != null) {
                frame.setController(this);
                this.frames.add(frame);
            }
        }
        this.controlFrame = findViewById(R.id.analogControlFrame_first);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ISolDoc doc = getSolDoc();
        // If the sheet was removed while the screen was away, the screen closes. With no document
        // at all, it still reapplies the start keys.
        if (doc != null && doc.findSheetFromTag(this.sheetTag) == null) {
            finish();
        } else {
            applyStartKeys();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.resumed = true;
    }

    @Override
    protected void onDestroy() {
        if (this.progressDialog2 != null) {
            this.progressDialog2.dismiss();
            this.progressDialog2 = null;
        }
        super.onDestroy();
    }

    /**
     * Order matters here. The switch flags and instrumentMode are loaded first, then the frames
     * reread their start keys, and the skin for fontId is applied last without notifying and
     * without marking the sheet dirty.
     */
    public void applySheetState() {
        loadSheetFlags();
        resetFrames();
        applyStartKeys();
        applySheetInstrument(this.fontId, false, false);
        invalidateOptionsMenu();
    }

    @Override
    public boolean startPlaybackCheck() {
        ISolDoc doc = getSolDoc();
        if (doc == null || doc.isPlaying()) {
            return false;
        }
        boolean playResult = super.startPlaybackCheck();
        if (playResult) {
            for (AnalogKeyboardFrame frame : this.frames) {
                frame.enableSelfRefresh();
            }
            sendControllers();
        }
        return playResult;
    }

    @Override
    public void releaseScreenLock() {
        // Everything, including the base call, is skipped when there is no document.
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            super.releaseScreenLock();
            for (AnalogKeyboardFrame frame : this.frames) {
                frame.disableSelfRefresh();
            }
            invalidateOptionsMenu();
            sendControllers();
        }
    }

    @Override
    public void releaseScreenOn() {
        // Unlike releaseScreenLock, this calls sendControllers even without a document, and
        // sendControllers then does nothing.
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            super.releaseScreenOn();
            for (AnalogKeyboardFrame frame : this.frames) {
                frame.refreshSelf();
            }
        }
        sendControllers();
    }

    @Override
    public void keepScreenOn(long startPos) {
        super.keepScreenOn(startPos);
        for (AnalogKeyboardFrame frame : this.frames) {
            frame.onSkinChanged();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalogActivity.this.sendControllers();
            }
        }, 20L);
    }

    /**
     * Clears the sheet's sustain block, then sends sustain as 0 or 127 and modulation as modOn
     * times modValue on channel 0, for example 1 × 80 = 80. It does nothing if the document or the
     * sheet is missing.
     */
    public void sendControllers() {
        IMidiSheet sheet;
        ISolDoc doc = getSolDoc();
        if (doc != null && (sheet = (IMidiSheet) doc.findSheetFromTag(this.sheetTag)) != null) {
            sheet.setBlockSustaion(false);
            // Controller 64 is the sustain pedal, controller 1 the modulation wheel
            sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, this.susOn * 127, IChannel.PLAY_OPTION.NORMAL);
            sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, this.modOn * this.modValue, IChannel.PLAY_OPTION.NORMAL);
        }
    }

    @Override
    protected void onSessionReady() {
        // Hides the menu buttons of the base screen that this instrument does not offer.
        findViewById(R.id.menu_instrument).setVisibility(View.GONE);
        findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
        findViewById(R.id.menu_option).setVisibility(View.GONE);
    }

    @Override
    protected void applyFontSelection(int fontId, Intent data) {
        KitItemInfo item = FontManager.getInstance().findFontById(fontId);
        if (item != null) {
            int position = item.getPosition();
            int newInstrument = instrumentModeMap.get(position, 0);
            if (newInstrument != this.instrumentMode || !item.getFontPath().equals(getCurrentFontFile())) {
                super.applyFontSelection(fontId, data);
                this.instrumentMode = newInstrument;
                Bundle bundle = getIntent().getExtras();
                // The sheet is marked dirty only when the launching extras say from is mtr.
                boolean fromMtr = bundle != null && bundle.getString("from").equals("mtr");
                applySheetInstrument(fontId, true, fromMtr);
            }
        }
    }

    @Override
    protected int getDefaultFontId() {
        // 1000 is the same instrument id that getInstrumentId returns.
        return FontManager.getInstance().getDefaultFontId(1000);
    }

    @Override
    protected int getInstrumentId() {
        return 1000;
    }

    final void applyToFrames(boolean needAnimation) {
        for (AnalogKeyboardFrame frame : this.frames) {
            frame.animateScale(needAnimation);
        }
    }

    /**
     * An unknown font falls back to the mode for position 1, which is 0. The third argument is
     * passed on to decide whether the sheet is marked dirty.
     */
    private void applySheetInstrument(int fontId, boolean shouldNotify, boolean shouldStopKeepScreenOn) {
        int mode;
        KitItemInfo item = FontManager.getInstance().findFontById(fontId);
        if (item == null) {
            mode = instrumentModeMap.get(1);
        } else {
            mode = instrumentModeMap.get(item.getPosition());
        }
        applyModeToFrames(mode, shouldNotify);
        applyInstrument(shouldStopKeepScreenOn);
    }

    private void applyModeToFrames(int mode, boolean shouldNotify) {
        for (AnalogKeyboardFrame frame : this.frames) {
            frame.setSkinType(mode, shouldNotify);
        }
    }

    private void applyInstrument(boolean shouldStopKeepScreenOn) {
        IMidiSheet sheet = getMidiSheet();
        if (sheet != null) {
            if (shouldStopKeepScreenOn) {
                sheet.setDirty();
            }
            // Frames are rescaled at once without animation, but switch states reach the frames
            // and channel 0 only 0.5 s later, through syncSustainState.
            applyToFrames(false);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnalogActivity.this.syncSustainState();
                }
            }, 500L);
        }
    }

    private void initFrames() {
        for (AnalogKeyboardFrame frame : this.frames) {
            frame.setKeyboardMode(2);
        }
    }

    private void resetFrames() {
        for (AnalogKeyboardFrame frame : this.frames) {
            frame.updateStartKeyFromSheet();
        }
    }

    /**
     * Resends modulation and sets all four indicators on every frame from the stored switches,
     * with the sustain lock following susOn. Only after that does it clear the sustain block and
     * send sustain.
     */
    final void syncSustainState() {
        IMidiSheet sheet;
        ISolDoc doc = getSolDoc();
        if (doc != null && (sheet = (IMidiSheet) doc.findSheetFromTag(this.sheetTag)) != null) {
            sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, this.modOn * this.modValue, IChannel.PLAY_OPTION.NORMAL);
            for (AnalogKeyboardFrame frame : this.frames) {
                frame.setPitchOn(this.pitchOn);
                frame.setModOn(this.modOn);
                frame.setSusOn(this.susOn);
                frame.setSusLockOn(this.susOn);
            }
            sheet.setBlockSustaion(false);
            sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, this.susOn * 127, IChannel.PLAY_OPTION.NORMAL);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            // Menu visibility is adjusted only when a document exists; otherwise the inflated
            // defaults stand.
            menu.findItem(R.id.menu_keywidth).setVisible(true);
            menu.findItem(R.id.menu_export).setVisible(false);
            menu.findItem(R.id.menu_modulation).setVisible(true);
            menu.findItem(R.id.menu_import_soundfont).setVisible(GlobalResources.isHdmeExists());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        boolean result = true;
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.menu_help:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra("FROM", 113);
                intent.putExtra("HELP_TYPE", this.instrumentMode);
                startMusicianActivity(intent);
                break;
            case R.id.menu_keywidth:
                showKeyWidthDialog();
                break;
            case R.id.menu_modulation:
                showModulationDialog();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                // Items not handled here go to the base class, and its result is returned.
                result = super.handleMenuItem(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Switch states are written to the sheet extras each time the screen pauses, so
        // loadSheetFlags can restore them on the next visit.
        saveSheetFlags();
        this.resumed = false;
        super.onPause();
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    private void loadSheetFlags() {
        // All switches reset to 0 first, so an extra that is missing, or that holds anything other
        // than the exact string true, leaves its switch off.
        this.pitchOn = 0;
        this.modOn = 0;
        this.susOn = 0;
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            String pitchOnFlag = sheet.getExtra("Pitch_On");
            if (pitchOnFlag != null && pitchOnFlag.equals("true")) {
                this.pitchOn = 1;
            }
            String modOnFlag = sheet.getExtra("Mod_On");
            if (modOnFlag != null && modOnFlag.equals("true")) {
                this.modOn = 1;
                // The depth is read only when modulation is on. A missing Mod_Val gives 127, and
                // with modulation off modValue keeps its current value.
                String modValFlag = sheet.getExtra("Mod_Val");
                if (modValFlag != null) {
                    this.modValue = Integer.parseInt(modValFlag);
                } else {
                    this.modValue = 127;
                }
            }
            String susOnFlag = sheet.getExtra("Sus_On");
            if (susOnFlag != null && susOnFlag.equals("true")) {
                this.susOn = 1;
            }
            int fontId = FontManager.getInstance().getFontIdForSheet(sheet);
            KitItemInfo item = FontManager.getInstance().findFontById(fontId);
            // The skin mode comes from the font assigned to the sheet, and an unknown font gives
            // 0.
            this.instrumentMode = item != null ? instrumentModeMap.get(item.getPosition(), 0) : 0;
        }
    }

    private void applyStartKeys() {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            for (AnalogKeyboardFrame frame : this.frames) {
                // The frame with id keyboard_frame_sec reads its own extra, and the others read
                // the shared one. A missing value starts the frame at key 14.
                String startKey = sheet.getExtra("KeyboardStartKey");
                if (frame.getId() == R.id.keyboard_frame_sec) {
                    startKey = sheet.getExtra("KeyboardStartKeySec");
                }
                if (startKey == null) {
                    startKey = "14";
                }
                frame.setStartKey(startKey);
            }
        }
    }

    private void saveSheetFlags() {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(this.sheetTag);
            if (sheet != null) {
                if (this.pitchOn == 1) {
                    sheet.setExtra("Pitch_On", "true");
                } else {
                    sheet.setExtra("Pitch_On", "false");
                }
                if (this.modOn == 1) {
                    sheet.setExtra("Mod_On", "true");
                    // Mod_Val is written only when modulation is on, matching loadSheetFlags,
                    // which reads it only then.
                    sheet.setExtra("Mod_Val", String.valueOf(this.modValue));
                } else {
                    sheet.setExtra("Mod_On", "false");
                }
                if (this.susOn == 1) {
                    sheet.setExtra("Sus_On", "true");
                } else {
                    sheet.setExtra("Sus_On", "false");
                }
            }
        }
    }

    private void showKeyWidthDialog() {
        // Choice 0 is wide and choice 1 is narrow. Key width preference slot 0 is used for both
        // reading and writing.
        int selected = KeyWidthPrefs.isKeyWidthNarrow(this, 0) ? 1 : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.keywidth)).setSingleChoiceItems(new String[]{getString(R.string.wide), getString(R.string.narrow)}, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the choice that is already selected leaves the dialog open. Another
                // choice saves the preference and rescales the frames with animation.
                if (selected != which) {
                    KeyWidthPrefs.setKeyWidthNarrow(AnalogActivity.this, 0, which != 0);
                    AnalogActivity.this.applyToFrames(true);
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onUsbInputNoteOn(final int key, int velocity) {
        // Key states are changed on the UI thread through runOnUiThread. Velocity is ignored, and
        // every frame shows the key.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AnalogKeyboardFrame frame : AnalogActivity.this.frames) {
                    frame.setKeyState(key, true);
                }
            }
        });
    }

    @Override
    public void onUsbInputNoteOff(final int key, int velocity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AnalogKeyboardFrame frame : AnalogActivity.this.frames) {
                    frame.setKeyState(key, false);
                }
            }
        });
    }

    @Override
    public void onUsbMidiChange(final int type, final int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sustain from USB drives the held-pedal state without touching the lock
                // indicator, and any nonzero value counts as down.
                if (type == 64) {
                    if (value != 0) {
                        setSustain(1, true);
                    } else {
                        setSustain(0, true);
                    }
                }
                // A nonzero modulation value turns modulation on with that depth capped at 127, so
                // 200 becomes 127. Zero turns modulation off but keeps the last depth.
                if (type == 1) {
                    if (value != 0) {
                        AnalogActivity.this.modOn = 1;
                        int modValNew = value;
                        AnalogActivity.this.modValue = modValNew > 127 ? 127 : modValNew;
                    } else {
                        AnalogActivity.this.modOn = 0;
                    }
                    AnalogActivity.this.sendModulation();
                }
            }
        });
    }

    private void showModulationDialog() {
        // The dialog edits modValue directly and sends the new depth itself.
        ModulationDialog dialog = new ModulationDialog(this, this);
        showCustomDialog(dialog, true);
    }

    @Override
    public int getPitchOn() {
        return this.pitchOn;
    }

    @Override
    public int getModOn() {
        return this.modOn;
    }

    @Override
    public int getSusOn() {
        return this.susOn;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public IMidiSheet getMidiSheet() {
        ISheet sheet = getCurrentSheet();
        if (sheet instanceof IMidiSheet) {
            return (IMidiSheet) sheet;
        }
        return null;
    }

    @Override
    public boolean toggleControl(View v) {
        switch (v.getId()) {
            case R.id.keyboard_pitch:
                this.pitchOn = (this.pitchOn + 1) % 2;
                setPitchOnAll();
                return true;
            case R.id.keyboard_mod:
                this.modOn = (this.modOn + 1) % 2;
                sendModulation();
                return true;
            case R.id.keyboard_sus_lock:
                this.susOn = (this.susOn + 1) % 2;
                setSustain(this.susOn, false);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean handleTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.keyboard_sus:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setSustain(this.susOn == 1 ? 1 : 0, true);
                    return true;
                }
                setSustain(this.susOn != 1 ? 1 : 0, true);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isEditable() {
        return this.resumed;
    }

    @Override
    public int getKeyboardMode() {
        return 0;
    }

    private void setPitchOnAll() {
        for (AnalogKeyboardFrame frame : this.frames) {
            frame.setPitchOn(this.pitchOn);
        }
    }

    final void sendModulation() {
        IMidiSheet sheet = getMidiSheet();
        if (sheet != null) {
            sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, getModOn() * this.modValue, IChannel.PLAY_OPTION.NORMAL);
            for (AnalogKeyboardFrame frame : this.frames) {
                frame.setModOn(this.modOn);
            }
        }
    }

    /**
     * Shows sustain on every frame and sends it as 0 or 127 on channel 0, also updating the lock
     * indicator when disableSustainLock is false. susOn is not changed here, so callers that
     * toggle the lock set it first.
     */
    public void setSustain(int sustain, boolean disableSustainLock) {
        IMidiSheet sheet = getMidiSheet();
        if (sheet != null) {
            for (AnalogKeyboardFrame frame : this.frames) {
                frame.setSusOn(sustain);
                if (!disableSustainLock) {
                    frame.setSusLockOn(sustain);
                }
            }
            sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, sustain * 127, IChannel.PLAY_OPTION.NORMAL);
        }
    }

    public String getSheetTag() {
        return this.sheetTag;
    }

    public int getComposerId() {
        return this.composerId;
    }
}
