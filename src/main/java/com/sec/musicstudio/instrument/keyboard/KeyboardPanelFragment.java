/*
 * Inflates the keyboard view, binds up to two KeyboardFrame views and acts as their KeyboardHost
 * controller. It keeps pitch, modulation and sustain flags plus a modulation amount. It loads
 * these from extras on the sheet found by the activity's sheet tag and writes them back with
 * saveSheetState. It sends them as control changes on channel 0 of the MIDI sheet and mirrors them
 * onto every frame. Note and control events are posted to the UI thread before frames are touched.
 * refresh depends on frames bound in onCreateView, so it runs from onViewCreated.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dialog.NumericInputDialog;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.ArrayList;

public class KeyboardPanelFragment extends MusicianBaseFragment implements KeyboardHost {

    /**
     * Frame view ids looked up in the inflated layout; the second id reads its own start-key extra
     * in applyStartKeys.
     */
    private static final int[] frameIds = new int[]{
            R.id.keyboard_frame,
            R.id.keyboard_frame_sec
    };
    /**
     * Flags are kept as 0 or 1 so they can multiply a control value: modOn 1 with modValue 80
     * sends 80, and modOn 0 sends 0.
     */
    int pitchOn = 0;
    int modOn = 0;
    private int susOn = 0;
    /**
     * Modulation amount. It starts at 80, is capped at 127 in onControlChange and limited to
     * 0..127 by the dialog. It keeps its value when modulation is switched off, so turning
     * modulation back on resends the old amount.
     */
    int modValue = 80;
    /**
     * Reported by isEditable; it starts false and only setActive changes it.
     */
    private boolean active = false;
    /**
     * Holds only KeyboardFrame views, which is why every loop casts the raw list; bindFrames
     * refills it.
     */
    ArrayList frames = new ArrayList<KeyboardFrame>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity context = getActivity();
        // Inflated without a parent view, so the container's layout params are not applied to the
        // root at this point.
        View root = View.inflate(context, R.layout.keyboard_key_view, null);

        // Frames must be in the list before initFrames, because initFrames works only on the
        // frames already bound.
        bindFrames(root);

        initFrames();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the frames, so refresh reaches every frame.
        refresh();
    }

    /**
     * Does nothing when no document is open; otherwise it reloads the flags, updates start keys
     * from the sheet and then from the sheet extras, and finally reapplies the activity's current
     * skin.
     */
    public void refresh() {
        // sol doc
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        loadSheetState();

        updateFrames();

        // Start keys stored in the sheet extras are applied after each frame's
        // updateStartKeyFromSheet call.
        applyStartKeys();

        ((KeyboardActivity) getActivity()).applySkin(((KeyboardActivity) getActivity()).getSkinType(), false, false, true);
    }

    /**
     * Clearing first keeps a repeated onCreateView from adding frames twice; ids absent from the
     * layout are skipped, so the list holds zero, one or two frames.
     */
    private void bindFrames(View root) {
        frames.clear();
        for (int id : frameIds) {
            KeyboardFrame frame = (KeyboardFrame) root.findViewById(id);
            if (frame != null) {
                frame.setController(this);
                frames.add(frame);
            }
        }
    }

    /**
     * These frame-wide helpers each forward one call to every bound frame in bindFrames order, and
     * do nothing when no frames are bound.
     */
    public void stopFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.enableSelfRefresh();
        }
    }

    public void startFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.disableSelfRefresh();
        }
    }

    public void lockFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.refreshSelf();
        }
    }

    public void unlockFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.onSkinChanged();
        }
    }

    public void setFramesEnabled(boolean flag) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.animateScale(flag);
        }
    }

    public void setFramesNote(int skinType, boolean isEnabled) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setSkinType(skinType, isEnabled);
        }
    }

    public void setFramesTone(int skinTone) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setSkinBackground(skinTone);
        }
    }

    public void resetFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.pauseFragment();
        }
    }

    public void clearFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.resumeFragment();
        }
    }

    public void setFramesOctave(int octave) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.sendNoteToFragment(octave);
        }
    }

    public void initFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setKeyboardMode(0);
        }
    }

    public void updateFrames() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.updateStartKeyFromSheet();
        }
    }

    /**
     * Flags are reset to 0 before reading, so a missing document, sheet or extra leaves them off,
     * and only the exact string "true" turns one on. modValue is not reset and keeps its current
     * value unless Mod_On is "true".
     */
    private void loadSheetState() {
        pitchOn = 0;
        modOn = 0;
        susOn = 0;

        // sol doc
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        // sheet
        String tag = ((KeyboardActivity) getActivity()).getSheetTag();
        ISheet sheet = solDoc.findSheetFromTag(tag);
        if (sheet == null) {
            return;
        }

        // Extras
        String buffer = sheet.getExtra("Pitch_On");
        if ((buffer != null) && (buffer.equals("true"))) {
            pitchOn = 1;
        }

        buffer = sheet.getExtra("Mod_On");
        if ((buffer != null) && (buffer.equals("true"))) {
            modOn = 1;
            buffer = sheet.getExtra("Mod_Val");
            if (buffer != null) {
                // A Mod_Val that is not a whole number makes parseInt throw NumberFormatException
                // here; the parsed value is not range-checked.
                modValue = Integer.parseInt(buffer);
            } else {
                modValue = 127;
            }
        }

        buffer = sheet.getExtra("Sus_On");
        if ((buffer != null) && (buffer.equals("true"))) {
            susOn = 1;
        }
    }

    /**
     * Each frame gets a start key from the sheet extras. A missing extra falls back to "14".
     */
    public void applyStartKeys() {
        // sol doc
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        // sheet
        String tag = ((KeyboardActivity) getActivity()).getSheetTag();
        ISheet sheet = solDoc.findSheetFromTag(tag);
        if (sheet == null) {
            return;
        }

        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            String key = sheet.getExtra("KeyboardStartKey");
            // The secondary frame reads only its own extra, so if KeyboardStartKeySec is missing
            // it gets "14" even when KeyboardStartKey is set.
            if (frame.getId() == R.id.keyboard_frame_sec) {
                key = sheet.getExtra("KeyboardStartKeySec");
            }
            if (key == null) {
                key = "14";
            }
            frame.setStartKey(key);
        }
    }

    /**
     * Writes each flag as "true" or "false" for loadSheetState to read back. Mod_Val is written
     * only while modulation is on, so turning it off leaves the last stored amount in the sheet.
     */
    public void saveSheetState() {
        // sol doc
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        // sheet
        String tag = ((KeyboardActivity) getActivity()).getSheetTag();
        ISheet sheet = solDoc.findSheetFromTag(tag);
        if (sheet == null) {
            return;
        }

        //save the sheet states
        if (pitchOn == 1) {
            sheet.setExtra("Pitch_On", "true");
        } else {
            sheet.setExtra("Pitch_On", "false");
        }

        if (modOn == 1) {
            sheet.setExtra("Mod_On", "true");
            sheet.setExtra("Mod_Val", String.valueOf(modValue));
        } else {
            sheet.setExtra("Mod_On", "false");
        }

        if (susOn == 1) {
            sheet.setExtra("Sus_On", "true");
        } else {
            sheet.setExtra("Sus_On", "false");
        }
    }

    /**
     * May be called off the UI thread, so marking the key pressed on each frame is posted to the
     * UI thread; the velocity is not passed on.
     */
    public void onNoteEvent(final int note, final int velocity) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
                    frame.setKeyState(note, true);
                }
            }
        });
    }

    /**
     * Counterpart of onNoteEvent: clears the key's pressed state on each frame from the UI thread.
     */
    public void onNoteRelease(final int note, final int velocity) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
                    frame.setKeyState(note, false);
                }
            }
        });
    }

    /**
     * For sustain, any nonzero value counts as on, and checkLock is true, so the frames' lock
     * state is left alone. For modulation, a nonzero value turns it on and is capped: 150 becomes
     * 127. A zero value turns it off but keeps modValue, and updateModUi then resends the control
     * change.
     */
    public void onControlChange(final int controller, final int value) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controller == IChannel.TYPE_CC_SUSTAIN) {
                    if (value != 0) {
                        setSustain(1, true);
                    } else {
                        setSustain(0, true);
                    }
                }

                if (controller == IChannel.TYPE_CC_MODULATION) {
                    if (value != 0) {
                        modOn = 1;
                        modValue = value <= 127 ? value : 127;
                    } else {
                        modOn = 0;
                    }
                    updateModUi();
                }
            }
        });
    }

    /**
     * Changes only the pitch flag and the frames' pitch display on the UI thread; no MIDI is sent.
     */
    public void setPitchOnAsync(final boolean on) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (on) {
                    pitchOn = 1;
                } else {
                    pitchOn = 0;
                }
                updatePitchUi();
            }
        });
    }

    /**
     * The host interface's accessors report the pitch, modulation and sustain flags (0 or 1).
     */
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
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    /**
     * Returns null when the activity's current sheet is not a MIDI sheet; callers skip sending in
     * that case.
     */
    @Override
    public IMidiSheet getMidiSheet() {
        ISheet sheet = ((KeyboardActivity) getActivity()).getCurrentSheet();
        if (sheet instanceof IMidiSheet) {
            return (IMidiSheet) sheet;
        } else {
            return null;
        }
    }

    @Override
    public int getKeyboardMode() {
        return ((KeyboardActivity) getActivity()).getKeyboardMode();
    }

    /**
     * Returns true for the three control ids it handles and false for any other view. Flags flip
     * through (x + 1) % 2, so 0 becomes 1 and 1 becomes 0.
     */
    @Override
    public boolean toggleControl(View view) {
        boolean held = true;
        switch (view.getId()) {
            case R.id.keyboard_pitch:
                pitchOn = (pitchOn + 1) % 2;
                updatePitchUi();
                break;
            case R.id.keyboard_mod:
                modOn = (modOn + 1) % 2;
                updateModUi();
                break;
            case R.id.keyboard_sus_lock:
                // With checkLock false, setSustain updates both the sustain and lock displays.
                // susOn takes its result, which is 0 when a MIDI sheet exists and the font's kit
                // is disabled, even if 1 was requested.
                boolean sustain = setSustain((susOn + 1) % 2, false);
                if (sustain) {
                    susOn = 1;
                } else {
                    susOn = 0;
                }
                break;
            default:
                held = false;
                break;
        }
        return held;
    }

    @Override
    public boolean handleTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch (view.getId()) {
            // The two navigation buttons dim to 0.6 alpha while pressed and return to full alpha
            // on up or cancel, but report the touch as unhandled.
            case R.id.keyboard_navi_l:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1);
                } else {
                    view.setAlpha(0.6f);
                }
                break;
            case R.id.keyboard_navi_r:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1);
                } else {
                    view.setAlpha(0.6f);
                }
                break;
            // Sustain acts as a momentary button that inverts the lock. With susOn 0, pressing
            // sends 1 and release sends 0. With susOn 1, pressing sends 0 and release restores 1.
            // susOn itself is not changed.
            case R.id.keyboard_sus:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setSustain(susOn == 1 ? 1 : 0, true);
                } else {
                    setSustain(susOn == 1 ? 0 : 1, true);
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public boolean isEditable() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Updates only the frames' pitch display; nothing is sent to the MIDI channel.
     */
    final void updatePitchUi() {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setPitchOn(pitchOn);
        }
    }

    /**
     * Sends modOn times modValue on channel 0, for example 1 × 80 = 80 or 0 × 80 = 0. The frames
     * are updated only when a MIDI sheet exists.
     */
    final void updateModUi() {
        IMidiSheet midiSheet = getMidiSheet();
        if (midiSheet != null) {
            midiSheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, getModOn() * modValue, IChannel.PLAY_OPTION.NORMAL);

            for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
                frame.setModOn(modOn);
            }
        }
    }

    /**
     * value is 0 or 1. When there is a MIDI sheet and the instrument's kit is found but disabled,
     * susOn is reset and value forced to 0. The frames show value, and their lock display changes
     * only when checkLock is false. The control value is value × 127, so 1 sends 127. Without a
     * MIDI sheet nothing is sent or shown, and the result is simply whether value was 1.
     */
    public boolean setSustain(int value, boolean checkLock) {
        boolean sustain = false;

        int instrumentId = ((AbstractInstrumentActivity) getActivity()).getFontId();
        KitItemInfo kitItemInfo = FontManager.getInstance().findFontById(instrumentId);

        IMidiSheet midiSheet = getMidiSheet();
        if (midiSheet != null) {
            if (kitItemInfo != null && !kitItemInfo.isEnabled()) {
                setSusValue(0); //reset sustain state when the kit is disabled.
                value = 0;
            }
            for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
                frame.setSusOn(value);
                if (!checkLock) {
                    frame.setSusLockOn(value);
                }
            }

            midiSheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, value * 127, IChannel.PLAY_OPTION.NORMAL);
        }

        if (value == 1) {
            sustain = true;
        }
        return sustain;
    }

    /**
     * Frames with no current fragment are skipped.
     */
    public void setFramesFragmentFlag(boolean disabledState) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            if (frame.getCurFragment() != null) {
                frame.getCurFragment().setDisabledState(disabledState);
            }
        }
    }

    public void setSusValue(int value){
        susOn =value;
    }

    /**
     * Unblocks sustain on the sheet, then resends the stored sustain (susOn × 127) and modulation
     * (modOn × modValue) on channel 0. Unlike syncSheetMidi, it does not update the frames.
     */
    public void restoreSheetMidi() {
        // sol doc
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        // sheet
        String tag = ((KeyboardActivity) getActivity()).getSheetTag();
        IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(tag);
        if (sheet == null) {
            return;
        }
        sheet.setBlockSustaion(false);

        sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, susOn * 127,IChannel.PLAY_OPTION.NORMAL);
        sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION,modOn*modValue,IChannel.PLAY_OPTION.NORMAL);
    }

    /**
     * Like restoreSheetMidi, but it also pushes all flags to every frame, including the lock
     * display. Modulation is sent first, and sustain only after it is unblocked.
     */
    public void syncSheetMidi() {
        // sol doc
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        // sheet
        String tag = ((KeyboardActivity) getActivity()).getSheetTag();
        IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(tag);
        if (sheet == null) {
            return;
        }

        sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION,modOn*modValue,IChannel.PLAY_OPTION.NORMAL);

        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setPitchOn(pitchOn);
            frame.setModOn(modOn);
            frame.setSusOn(susOn);
            frame.setSusLockOn(susOn);
        }

        sheet.setBlockSustaion(false);
        sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, susOn * 127,IChannel.PLAY_OPTION.NORMAL);
    }

    /**
     * Opens a 0..127 dialog that starts at the current modValue and reports modValue back through
     * its callback.
     */
    public void showModDialog() {
        ((KeyboardActivity) getActivity()).showCustomDialog(new NumericInputDialog(getActivity()) {

            @Override
            public String getTitle() {
                return context.getResources().getString(R.string.tts_modulation);
            }

            @Override
            protected int getDefaultValue() {
                return modValue;
            }

            @Override
            protected int getMaxValue() {
                return 127;
            }

            @Override
            protected int getMinValue() {
                return 0;
            }

            // Returns false without a document. Blank input is accepted without changing anything.
            // A valid value equal to modValue sends nothing.
            @Override
            public boolean validate(String input) {
                // sol doc
                ISolDoc solDoc = getSolDoc();
                if (solDoc == null) {
                    return false;
                }

                if (input.trim().length() > 0) {
                    // Out of range, the field is set to the nearest bound, which comes back here.
                    if (!super.validate(input)) {
                        return false;
                    }
                    // A new value is stored even while modulation is off. For example, with
                    // modValue 80, input "100" and modOn 0, it stores 100 and sends nothing until
                    // modulation is turned on. An input of 0 always sends 0, whatever modOn is.
                    if (modValue != Integer.parseInt(input)) {
                        modValue = Integer.parseInt(input);

                        String tag = ((KeyboardActivity) getActivity()).getSheetTag();
                        IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(tag);
                        if (sheet != null) {
                            if (modValue != 0) {
                                if (modOn == 1) {
                                    sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, modValue, IChannel.PLAY_OPTION.NORMAL);
                                }
                            } else {
                                sheet.getChannels()[0].sendControllChange(IChannel.TYPE_CC_MODULATION, 0, IChannel.PLAY_OPTION.NORMAL);
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public EventData getCallback() {
                return new EventData(modValue);
            }
        }, true);
    }

    public void setFramesHeld(boolean isHeld) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setEditMode(isHeld);
        }
    }

    public void setFramesNoteState(int skinType, boolean isEnabled) {
        for (KeyboardFrame frame : (ArrayList<KeyboardFrame>) frames) {
            frame.setPlayModeUi(skinType, isEnabled);
        }
    }
}
