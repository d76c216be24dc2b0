/*
 * Runs the on-screen keyboard screen for one MIDI sheet, looked up by sheetTag, and drives up to
 * two KeyboardFrame views from shared pitch, modulation and sustain flags. Touch controls, USB
 * MIDI input and the options menu all change these flags, which are pushed both to the frames and
 * to the sheet's first channel as MIDI controller messages: 1 for modulation and 64 for sustain.
 * The flags and the skin are read from the sheet's extras when the document loads and written back
 * on pause. The skin index picks the sound program, and the instrument picker screen can change
 * it.
 */
package com.sec.musicstudio.instrument;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.instrument.keyboard.KeyboardFrame;
import com.sec.musicstudio.instrument.keyboard.KeyboardListener;
import com.sec.musicstudio.instrument.keyboard.KeyboardPrefs;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;
import java.util.Iterator;

public class KeyboardActivity extends BaseInstrumentActivity implements KeyboardListener {

    /**
     * Layout ids of the keyboard frames; a layout that lacks one of them simply yields fewer
     * frames.
     */
    private final static int[] frameIds = {
            R.id.keyboard_frame, R.id.keyboard_frame_sec
    };

    /**
     * Request code for the instrument picker, checked again in onActivityResult.
     */
    private final int instrumentRequestCode = 0x99;

    /**
     * Skin index, used directly to index programIds, so it must stay within 0..2. Skin 2 also
     * blocks sustain on the sheet.
     */
    private int skinMode = 0;

    /**
     * Program ids indexed by skin: skin 0 selects program 1, skin 1 selects 3, skin 2 selects 5.
     */
    private int[] programIds = {
            1, 3, 5
    };

    private Handler handler = new Handler();
    /**
     * Holds only KeyboardFrame instances; every loop below casts its elements to that type.
     */
    private ArrayList frames = new ArrayList();

    /**
     * Each of these three flags is 0 or 1 and is used as a multiplier, so 0 sends controller value
     * 0 and 1 sends the full value.
     */
    private int pitchOn = 0;
    int modOn = 0;
    private int susOn = 0;
    /**
     * Modulation depth sent with controller 1 when modOn is 1, for example 1 * 80 = 80.
     */
    int modValue = 80;

    private AlertDialog modulationDialog;
    private ProgressDialog progressDialog;
    NumberPicker modulationPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated and the frames collected before applySkin and resetFrames
        // run, because both only iterate the frames list.
        setContentView(R.layout.keyboard_main);
        initFrames();

        // Apply skin
        Intent intent = getIntent();
        if (intent != null) {
            String skinmode = intent.getStringExtra("user.cmd.skin_mode");
            if (skinmode != null) {
                // Integer.parseInt throws NumberFormatException on a non-numeric extra, and an
                // index above 2 will later overflow programIds.
                this.skinMode = Integer.parseInt(skinmode);
            }
        }
        // At this point the sheet may not be set yet; if getMidiSheet returns null, applyProgram
        // returns early and only the frames get the skin.
        applySkin(skinMode, false, false);

        this.resetFrames();

        super.onCreate(savedInstanceState);
    }

    private void initFrames() {
        for (int id : frameIds) {
            KeyboardFrame frame = (KeyboardFrame) findViewById(id);
            if (frame != null) {
                frame.setKeyboardListener(this);
                this.frames.add(frame);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ISolDoc solDoc = getSolDoc();
        // The sheet can be removed while the screen is hidden, so the screen closes once the
        // loaded document no longer has it. With no document loaded, it stays open.
        if (solDoc != null && solDoc.findSheetFromTag(sheetTag) == null) {
            finish();
        }
    }

    private boolean resumed = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Set true here and cleared in onPause; isActive reports this flag to the frames.
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so no window outlives the activity.
        if (modulationDialog != null) {
            modulationDialog.dismiss();
            modulationDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void connectUsb() {
        doConnectUsb();
    }

    @Override
    protected void disconnectUsb() {
        doDisconnectUsb();
    }

    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();
        // Each step below depends on the sheet: loadSheetState overwrites the flags and skinMode
        // from the sheet extras, then the frames are redrawn, start keys restored and the skin and
        // program reapplied with the loaded skin.
        ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
        if (sheet == null) {
            finish();
            return;
        }

        setSheet(sheet);

        loadSheetState();
        redrawFrames();

        applyStartKeys();
        applySkin(skinMode, false, false);
        invalidateOptionsMenu();
    }

    @Override
    public void onPlaybackStart() {
        ISolDoc solDoc = getSolDoc();
        // Ignores a start notification when the document is already playing, so frames are not
        // started twice.
        if (solDoc == null || solDoc.isPlaying()) {
            return;
        }
        super.onPlaybackStart();
        // Empty-bodied loop: the update expression calls onPlaybackStart on each frame in turn.
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).onPlaybackStart()) ;
        // Playback start and stop resend the controller values, so the channel matches the current
        // flags.
        syncControllers();
    }

    @Override
    public void onPlaybackStop() {
        if (getSolDoc() == null) {
            return;
        }
        super.onPlaybackStop();
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).onPlaybackStop()) ;
        invalidateOptionsMenu();
        syncControllers();
    }

    @Override
    public void onSheetUpdate() {
        if (getSolDoc() == null) {
            return;
        }
        super.onSheetUpdate();
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).onSheetUpdate()) ;
        syncControllers();
    }

    @Override
    public void onTick(long systemTimeNanos) {
        super.onTick(systemTimeNanos);
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).onTick()) ;
        (new Handler()).postDelayed(new KeyboardTickRunnable(this), 20L);
    }

    /**
     * Sends the current sustain and modulation controller values to channel 0 without touching the
     * frames. It returns quietly when no document or sheet exists.
     */
    public void syncControllers() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }
        IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(sheetTag);
        if (sheet == null) {
            return;
        }

        if (skinMode != 2) {
            // Sustain is unblocked before the value is sent. Example: susOn 1 sends controller 64
            // with 127.
            sheet.setBlockSustaion(false);
            sheet.getChannels()[0].sendControllChange(64, susOn * 127, 0);
        } else {
            // In skin 2 a release, value 0, is sent while sustain is still unblocked, and only
            // then is sustain blocked.
            sheet.getChannels()[0].sendControllChange(64, 0, 0);
            sheet.setBlockSustaion(true);
        }

        sheet.getChannels()[0].sendControllChange(1, modOn * modValue, 0);
    }

    @Override
    public void onActionMenuSelected(View v) {
        switch (v.getId()) {
            case R.id.menu_instrument:
                final Intent intent = new Intent(this, TimberActivity.class);
                intent.putExtra("ID_INSTRUMENT", 0);
                intent.putExtra("SKIN_NUM", skinMode);
                startMusicianActivityForResult(intent, instrumentRequestCode);
                break;
            default:
                super.onActionMenuSelected(v);
        }
    }

    @Override
    protected void configureActionBar() {
        ((ImageView) findViewById(R.id.menu_instrument)).setImageResource(R.drawable.sc_ic_action_bar_keyboard);

        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);

        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);

        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0xffffffff is -1, the value of Activity.RESULT_OK. The skin is reapplied only when the
        // picker returns a different skin.
        if (resultCode == 0xffffffff && requestCode == instrumentRequestCode && data != null) {
            int newSkinMode = data.getIntExtra("SKIN_NUM", 0);
            if (newSkinMode != skinMode) {
                skinMode = newSkinMode;
                Bundle extras = getIntent().getExtras();
                // The sheet is marked dirty only when the activity was opened with "from" set to
                // "mtr"; otherwise applySkin ends up passing false to setDirty.
                applySkin(newSkinMode, true, extras != null && "mtr".equals(extras.getString("from")));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void refreshFrames() {
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).refresh()) ;
    }

    private void applySkin(int skinMode, boolean isChangeKey, boolean isMtrData) {
        Iterator iterator = frames.iterator();
        while (iterator.hasNext()) {
            ((KeyboardFrame) iterator.next()).applySkin(skinMode, isChangeKey);
        }

        // Frames are reskinned first, then applyProgram changes the sound and redraws them.
        applyProgram(skinMode, isMtrData);
    }

    private void applyProgram(int skinMode, boolean isMtrData) {
        IMidiSheet sheet = getMidiSheet();
        if (sheet == null) {
            return;
        }

        // programIds[skinMode] throws ArrayIndexOutOfBoundsException for a skin outside 0..2.
        sheet.getChannels()[0].changeProgramId(programIds[skinMode]);
        // Stores the field, not the parameter, so callers must assign this.skinMode before
        // calling, as onActivityResult does.
        sheet.setExtra("Timber", Integer.toString(this.skinMode));
        sheet.setDirty(isMtrData);
        refreshFrames();
        // Posts a SkinChangeRunnable 500 ms later on the activity's shared handler.
        handler.postDelayed(new SkinChangeRunnable(this), 500);
    }

    private void resetFrames() {
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).init(0)) ;
    }

    private void redrawFrames() {
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ((KeyboardFrame) iterator.next()).redraw()) ;
    }

    /**
     * Like syncControllers, but it also pushes all three flags to every frame. Both the sustain
     * lock display and the sustain display follow susOn.
     */
    final void pushControllerState() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }
        IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(sheetTag);
        if (sheet == null) {
            return;
        }
        sheet.getChannels()[0].sendControllChange(1, modOn * modValue, 0);

        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ) {
            KeyboardFrame frame = (KeyboardFrame) iterator.next();
            frame.setPitchOn(pitchOn);
            frame.setModOn(modOn);
            frame.setSusOn(susOn);
            frame.setSusLockOn(susOn);
        }

        if (skinMode != 2) {
            sheet.setBlockSustaion(false);
            sheet.getChannels()[0].sendControllChange(64, susOn * 127, 0);
        } else {
            sheet.getChannels()[0].sendControllChange(64, 0, 0);
            sheet.setBlockSustaion(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            menu.findItem(R.id.menu_keywidth).setVisible(true);

            menu.findItem(R.id.menu_export).setVisible(false);
            menu.findItem(R.id.menu_modulation).setVisible(true);

            // Ticks the metronome item to match the document's current setting.
            menu.findItem(R.id.menu_metronome_check).setVisible(true).setChecked(solDoc.isMetronomeEnabled());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_keywidth:
                showKeyWidthDialog();
                break;
            case R.id.menu_help:
                final Intent intent = new Intent(this, HelpActivity.class);
                // The help screen gets a caller code and the current skin, so help can differ per
                // skin.
                intent.putExtra("FROM", 0x71);
                intent.putExtra("HELP_TYPE", skinMode);
                startMusicianActivity(intent);
                break;
            case R.id.menu_modulation:
                showModulationDialog();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Saves the flags before pausing, so loadSheetState on the next document load can restore
        // them.
        saveSheetState();
        this.resumed = false;
        super.onPause();
    }

    @Override
    protected int getMenuType() {
        return 1;
    }

    private void loadSheetState() {
        // Flags reset to off first, so a missing or non-"true" extra leaves that control off.
        pitchOn = 0;
        modOn = 0;
        susOn = 0;

        ISheet sheet = getSheet();
        if (sheet == null) {
            return;
        }
        String pitchState = sheet.getExtra("Pitch_On");
        if (pitchState != null && pitchState.equals("true")) {
            pitchOn = 1;
        }
        String modState = sheet.getExtra("Mod_On");
        if (modState != null && modState.equals("true")) {
            modOn = 1;

            String valueModulation = sheet.getExtra("Mod_Val");
            if (valueModulation != null) {
                // Mod_Val is parsed only when Mod_On is "true"; a stored but missing value falls
                // back to 127, not to the field's starting value of 80.
                modValue = Integer.parseInt(valueModulation);
            } else {
                modValue = 127;
            }
        }

        String sustainState = sheet.getExtra("Sus_On");
        if (sustainState != null && sustainState.equals("true")) {
            susOn = 1;
        }

        String skinmode = sheet.getExtra("user.cmd.skin_mode");
        if (skinmode != null) {
            // This skin from the sheet overrides the one from the launching intent, because
            // onSolDocLoaded reapplies the skin after this call.
            skinMode = Integer.parseInt(skinmode);
        }
    }

    private void applyStartKeys() {
        ISheet sheet = getSheet();
        if (sheet == null) {
            return;
        }

        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ) {
            KeyboardFrame frame = (KeyboardFrame) iterator.next();

            // The primary start key is read for every frame. The secondary frame instead reads its
            // own extra and falls back to "14" when that is absent, not to the primary value.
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

    private void saveSheetState() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        ISheet sheet = solDoc.findSheetFromTag(sheetTag);
        if (sheet == null) {
            return;
        }
        if (pitchOn == 1) {
            sheet.setExtra("Pitch_On", "true");
        } else {
            sheet.setExtra("Pitch_On", "false");
        }
        if (modOn == 1) {
            sheet.setExtra("Mod_On", "true");
            // Mod_Val is written only while modulation is on, so turning it off keeps the last
            // stored depth.
            sheet.setExtra("Mod_Val", String.valueOf(modValue));
        } else {
            sheet.setExtra("Mod_On", "false");
        }
        if (susOn == 1) {
            sheet.setExtra("Sus_On", "true");
        } else {
            sheet.setExtra("Sus_On", "false");
        }
        // Saved under the same key that loadSheetState reads and that onCreate reads from the
        // intent.
        sheet.setExtra("user.cmd.skin_mode", String.valueOf(skinMode));
    }

    private void showKeyWidthDialog() {
        int checkedItem;
        // Choice index 0 is wide and 1 is narrow, matching the order of the item array below. The
        // listener also receives the current choice.
        if (KeyboardPrefs.isNarrowKey(this, 0)) {
            checkedItem = 1;
        } else {
            checkedItem = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.keywidth))
                .setSingleChoiceItems(new String[]{
                        getString(R.string.wide), getString(R.string.narrow)
                }, checkedItem, new KeyWidthClickListener(this, checkedItem))
                .setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public int getPitchOn() {
        return pitchOn;
    }

    @Override
    public int getModOn() {
        return modOn;
    }

    @Override
    public int getSusOn() {
        return susOn;
    }

    @Override
    public FragmentManager getFragManager() {
        return getFragmentManager();
    }

    @Override
    public IMidiSheet getMidiSheet() {
        return (IMidiSheet) getSheet();
    }

    @Override
    public void onUsbInputNoteOn(int pitch) {
        Iterator iterator = frames.iterator();
        while (iterator.hasNext()) {
            KeyboardFrame frame = (KeyboardFrame) iterator.next();
            frame.setNotePressed(pitch, true);
        }
    }

    @Override
    public void onUsbInputNoteOff(int pitch) {
        Iterator iterator = frames.iterator();
        while (iterator.hasNext()) {
            KeyboardFrame frame = (KeyboardFrame) iterator.next();
            frame.setNotePressed(pitch, false);
        }
    }

    @Override
    public void onUsbMidiChange(int status, int value) {
        // status carries the controller number: 64 is sustain and 1 is modulation. Any non-zero
        // sustain value counts as pressed.
        if (status == 64) {
            if (value != 0) {
                setSustain(1, true);
            } else {
                setSustain(0, true);
            }
        }
        if (status == 1) {
            if (value != 0) {
                // Values above 127 are clamped, for example 200 becomes 127; 0 turns modulation
                // off but keeps the last depth.
                if (value > 127) {
                    value = 127;
                }
                modOn = 1;
                modValue = value;
            } else {
                modOn = 0;
            }
            applyModToFrames();
        }
    }

    @Override
    public void onPitchOn(int pitch) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            // Control index 1 receives the pitch value on every frame.
            frame.updateControl(1, pitch);
        }
    }

    private void showModulationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.modulation_dialog, null);
        modulationPicker = (NumberPicker) view.findViewById(R.id.module_picker);
        // The picker allows 0..999, wider than the 0..127 clamp applied to USB input. setValue
        // starts it at the current depth.
        modulationPicker.setMaxValue(999);
        modulationPicker.setMinValue(0);
        modulationPicker.setValue(modValue);

        modulationPicker.setWrapSelectorWheel(true);
        // Only the first EditText child gets the IME options and the text watcher.
        for (int i = 0; i < modulationPicker.getChildCount(); i++) {
            if (modulationPicker.getChildAt(i) instanceof EditText) {
                EditText numTextView = ((EditText) modulationPicker.getChildAt(i));
                numTextView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                numTextView.setPrivateImeOptions("inputType=NumberPicker_edittext");
                numTextView.addTextChangedListener(new ModulationTextWatcher(this, numTextView));
                break;
            }
        }

        modulationPicker.setOnValueChangedListener(new ModulationValueListener(this));
        builder.setView(view).setTitle(getResources().getString(R.string.tts_modulation));
        builder.setPositiveButton(R.string.done, new ModulationOkListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        modulationDialog = builder.create();
        modulationDialog.setCanceledOnTouchOutside(true);
        modulationDialog.show();
    }

    @Override
    public boolean onKeyboardClick(View view) {
        boolean result = true;
        switch (view.getId()) {
            case R.id.keyboard_mod:
                // (1 + x) % 2 toggles between 0 and 1: 0 becomes 1, and 1 becomes 0.
                modOn = (1 + modOn) % 2;
                applyModToFrames();
                break;
            case R.id.keyboard_sus_lock:
                susOn = (1 + susOn) % 2;
                // showButton false also updates the sustain lock display on every frame.
                setSustain(susOn, false);
                break;
            case R.id.keyboard_pitch:
                pitchOn = (1 + pitchOn) % 2;
                applyPitchToFrames();
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public boolean onSustainTouch(View view, MotionEvent event) {
        boolean result = true;
        switch (view.getId()) {
            case R.id.keyboard_sus:
                // The momentary pedal inverts the latched state. With susOn 0, pressing sends 1
                // and releasing sends 0; with susOn 1, pressing sends 0 and releasing restores 1.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setSustain(susOn == 1 ? 1 : 0, true);
                } else {
                    setSustain(susOn == 1 ? 0 : 1, true);
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public boolean isActive() {
        return resumed;
    }

    private void applyPitchToFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setPitchOn(pitchOn);
        }
    }

    private void applyModToFrames() {
        IMidiSheet midiSheet = getMidiSheet();
        if (midiSheet == null) {
            return;
        }

        // Controller 1 gets modOn * modValue, for example 1 * 80 = 80 or 0 * 80 = 0.
        midiSheet.getChannels()[0].sendControllChange(1, getModOn() * modValue, 0);

        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setModOn(modOn);
        }
    }

    /**
     * isOn must be 0 or 1, since it scales 127. With no sheet, neither the frames nor the channel
     * are updated. Only the sustain display changes unless showButton is false, which also moves
     * the lock display; susOn itself is never modified here.
     */
    public void setSustain(int isOn, boolean showButton) {
        IMidiSheet midiSheet = getMidiSheet();
        if (midiSheet == null) {
            return;
        }

        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setSusOn(isOn);
            if (!showButton) {
                frame.setSusLockOn(isOn);
            }
        }

        midiSheet.getChannels()[0].sendControllChange(64, isOn * 127, 0);
    }
}
