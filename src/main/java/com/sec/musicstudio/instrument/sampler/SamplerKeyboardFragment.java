/*
 * Hosts the sampler's on-screen keyboard and serves as its KeyboardHost. Pitch, modulation and
 * sustain toggles are kept as 0/1 ints and turned into MIDI control changes (CC 1 for modulation,
 * CC 64 for sustain) on channel 0 of the activity's current sheet. The toggles are saved into
 * sheet extras on pause and read back by reloadSheet once the view exists. Incoming control and
 * sustain events are moved to the UI thread before they touch the keyboard frame, and two dialogs
 * let the user pick key width and modulation depth.
 */
package com.sec.musicstudio.instrument.sampler;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.keyboard.KeyWidthPrefs;
import com.sec.musicstudio.instrument.keyboard.KeyboardHost;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

public class SamplerKeyboardFragment extends MusicianBaseFragment implements KeyboardHost {
    /**
     * pitchOn, modOn and susOn each hold 0 or 1; toggleControl flips them with (x + 1) % 2, so 1
     * becomes 0 and 0 becomes 1.
     */
    private int pitchOn = 0;
    int modOn = 0;

    private int susOn = 0;
    /**
     * Modulation depth sent as CC 1 while modOn is 1. It starts at 127 and changes through
     * incoming control changes, the Mod_Val extra or the modulation dialog.
     */
    int modValue = 127;
    private int startOctave = 3;

    private AlertDialog modulationDialog;

    NumberPicker modulationPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set in onCreateView. Apart from applyPlayMode, methods use it without a null check, so they
     * must run after the view is created.
     */
    SamplerKeyboardFrame keyboardFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.sampler_keyboard_view, null);
        keyboardFrame = (SamplerKeyboardFrame) view.findViewById(R.id.keyboard_frame);
        keyboardFrame.setController(this);

        keyboardFrame.setSkinType(startOctave, false);
        initKeyboardMode();
        // False here; setKeyboardPlayable passes true after a key-width change.
        keyboardFrame.animateScale(false);

        Bitmap bgBitmap = ResourceManager.getBitmap(ImageResource.sc_sampler_bottom_bg);
        // Tiles the bottom background to device width by key height, so one drawable spans the
        // keyboard.
        bgBitmap = ImageUtil.tileBitmap(bgBitmap, getResources().getDimensionPixelOffset(R.dimen.device_width), getResources().getDimensionPixelOffset(R.dimen.sampler_keyboard_key_height), 1);
        keyboardFrame.setKeyboardBackground(new BitmapDrawable(getResources(), bgBitmap));
        setPlayModeEnabled(false);
        return view;
    }

    /**
     * Reads the saved toggles, resets the frame's start key from the sheet, reapplies the stored
     * start key and sets play mode from the activity's modulation value. Does nothing without a
     * document, which also keeps loadSheetSettings from using a null document.
     */
    public void reloadSheet() {
        if (getSolDoc() != null) {
            loadSheetSettings();
            resetKeyboard();
            applyStartKey();
            applyPlayMode(((SamplerActivity) getActivity()).getModulation());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so keyboardFrame is already set when reloadSheet uses it.
        reloadSheet();
    }

    @Override
    public void onPause() {
        // Saving here lets the next reloadSheet restore the toggles from the sheet extras.
        saveSheetSettings();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initKeyboardMode() {
        keyboardFrame.setKeyboardMode(1);
    }

    private void resetKeyboard() {
        keyboardFrame.updateStartKeyFromSheet();
    }

    public void applyStartKey() {
        SamplerActivity activity = (SamplerActivity) getActivity();
        ISheet sheet = activity.getCurrentSheet();
        if (sheet != null) {
            String keysStr = sheet.getExtra("KeyboardStartKey");
            // A sheet without a KeyboardStartKey extra falls back to "11"; with no sheet at all,
            // setStartKey is not called.
            if (keysStr == null) {
                keysStr = "11";
            }
            keyboardFrame.setStartKey(keysStr);
        }
    }

    /**
     * runOnUiThread lets callers on any thread use this while the frame is changed only on the UI
     * thread; channel goes through as setKeyState's first argument.
     */
    public void sustainOn(final int channel) {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                keyboardFrame.setKeyState(channel, true);
            }
        });
    }

    public void sustainOff(final int channel) {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                keyboardFrame.setKeyState(channel, false);
            }
        });
    }

    /**
     * Handles only the sustain and modulation controllers. E.g. modulation 200 sets modOn to 1 and
     * modValue to 127. Modulation 0 turns modOn off but keeps the old depth. In both cases
     * applyModulation resends CC 1.
     */
    public void onControlChange(final int controller, final int value) {

        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                if (controller == IChannel.TYPE_CC_SUSTAIN) {
                    if (value != 0) {
                        // Passing touch as true leaves the lock indicator alone, so external
                        // sustain only changes the momentary state and CC 64.
                        setSustain(1, true);
                    } else {
                        setSustain(0, true);
                    }
                }
                if (controller == IChannel.TYPE_CC_MODULATION) {
                    if (value != 0) {
                        modOn = 1;
                        modValue = (value <= 127 ? value : 127);
                    } else {
                        modOn = 0;
                    }
                    applyModulation();
                }
            }
        });
    }

    /**
     * Updates the frame, then sends CC 64 on the sheet's first channel with 127 * on: 127 when on
     * is 1 and 0 when on is 0. The lock indicator follows only when touch is false, which in this
     * class only toggleControl passes. Nothing happens when the current sheet is not a MIDI sheet.
     */
    public void setSustain(int on, boolean touch) {
        IMidiSheet sheet = getMidiSheet();
        if (sheet != null) {
            int cc = 64;
            int value = 127;
            keyboardFrame.setSusOn(on);
            if (!touch) {
                keyboardFrame.setSusLockOn(on);
            }
            sheet.getChannels()[0].sendControllChange(cc, value * on, IChannel.PLAY_OPTION.NORMAL);
        }
    }

    private void applyPitch() {
        keyboardFrame.setPitchOn(pitchOn);
    }

    /**
     * Sends CC 1 with the current depth and updates the frame's modulation indicator; both steps
     * are skipped when there is no MIDI sheet.
     */
    final void applyModulation() {
        IMidiSheet sheet = getMidiSheet();
        if (sheet != null) {
            int cc = 1;
            // getModOn returns modOn, so with modValue 100 this sends 100 when modulation is
            // on and 0 when it is off.
            int value = modValue * getModOn();
            sheet.getChannels()[0].sendControllChange(cc, value, IChannel.PLAY_OPTION.NORMAL);
            keyboardFrame.setModOn(modOn);
        }
    }

    /**
     * Resets the three flags to 0, then sets each to 1 only when its extra is exactly "true"; a
     * missing sheet leaves all three at 0. modValue is read only when Mod_On is "true": it
     * defaults to 127 without Mod_Val and otherwise keeps its old value. A non-numeric Mod_Val
     * makes parseInt throw. doc must be non-null.
     */
    private void loadSheetSettings() {
        pitchOn = 0;
        modOn = 0;
        susOn = 0;
        SamplerActivity activity = (SamplerActivity) getActivity();
        ISolDoc doc = getSolDoc();
        // Looked up by the activity's sheet tag, the same key saveSheetSettings uses.
        ISheet sheet = doc.findSheetFromTag(activity.getSheetTag());
        if (sheet != null) {
            String pitchOnString = sheet.getExtra("Pitch_On");
            if (pitchOnString != null) {
                if (pitchOnString.equals("true")) {
                    pitchOn = 1;
                }
            }
            String modOnString = sheet.getExtra("Mod_On");
            if (modOnString != null) {
                if (modOnString.equals("true")) {
                    modOn = 1;
                    modOnString = sheet.getExtra("Mod_Val");
                    if (modOnString != null) {
                        modValue = Integer.parseInt(modOnString);
                    } else {
                        modValue = 127;
                    }
                }
            }
            String susOnString = sheet.getExtra("Sus_On");
            if (susOnString != null) {
                if (susOnString.equals("true")) {
                    susOn = 1;
                }
            }
        }
    }

    /**
     * Writes each flag as "true" or "false". Mod_Val is written only while modulation is on, so
     * switching it off keeps the last stored depth for the next load. Skipped without a document
     * or without a sheet for the tag.
     */
    private void saveSheetSettings() {
        ISheet sheet;
        SamplerActivity activity = (SamplerActivity) getActivity();
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            sheet = doc.findSheetFromTag(activity.getSheetTag());
            if (sheet != null) {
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
        }
    }

    /**
     * Preselects Narrow (index 1) when KeyWidthPrefs reports narrow for 3, and Wide (index 0)
     * otherwise. Picking the other item stores the choice under the same 3 and calls
     * setKeyboardPlayable(true). Picking the current item only closes the dialog.
     */
    public void showKeyWidthDialog() {

        final int pos = KeyWidthPrefs.isKeyWidthNarrow(getActivity(),
                3) ? 1 : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.keywidth))
        .setSingleChoiceItems(new String[] {
                getString(R.string.wide), getString(R.string.narrow)
        }, pos, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                if (pos != which) {
                    KeyWidthPrefs.setKeyWidthNarrow(getActivity(),
                            3, which != 0);
                    setKeyboardPlayable(true);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.key_width_item;
            }

            @Override
            protected EventData getEventData(DialogInterface dialog, int which) {
                // Analytics data is "a" for Wide and "b" for any other index.
                if (which == 0) {
                    return new EventData("a");
                }
                return new EventData("b");
            }
        });

        builder.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
            // AlertDialog dismisses itself when a button is pressed, so Cancel needs no action
            // here.
            @Override
            public void onAction(DialogInterface dialog, int which) {
                // do nothing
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

    private void setKeyboardPlayable(boolean support) {
        keyboardFrame.animateScale(support);
    }

    public void setPlayModeEnabled(boolean recording) {
        keyboardFrame.setEditMode(recording);

    }

    /**
     * Builds a wrapping 0–999 picker seeded with modValue and clamps typed values to 0–127. On
     * Done it stores the picker value in modValue and sends CC 1 on channel 0: the value itself
     * when it is nonzero and modulation is on, 0 when the value is zero, and nothing for a nonzero
     * value with modulation off.
     */
    public void showModulationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with AppTheme applied, so the dialog content uses that theme.
        View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.modulation_dialog, null);

        modulationPicker = (NumberPicker) view.findViewById(R.id.module_picker);
        modulationPicker.setMaxValue(999);
        modulationPicker.setMinValue(0);
        modulationPicker.setValue(modValue);
        modulationPicker.setWrapSelectorWheel(true);
        // Stops at the first EditText child, the picker's input field, so only one watcher is
        // attached.
        for (int i = 0; i < modulationPicker.getChildCount(); i++) {
            if (modulationPicker.getChildAt(i) instanceof EditText) {
                final EditText childAt = (EditText) modulationPicker.getChildAt(i);
                // No extract UI keeps the IME from covering the screen with a separate edit box,
                // e.g. in landscape.
                childAt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                childAt.setPrivateImeOptions("inputType=NumberPicker_edittext");

                childAt.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        String text = s.toString();

                        // Returning on empty text also keeps parseInt from throwing while the
                        // field is being cleared.
                        if (text.equals("")) {
                            return;
                        }

                        // 48 is the character '0', so "05" becomes "5". setText fires this watcher
                        // again with the new text, while this pass goes on checking "05", which
                        // parses as 5.
                        if (text.charAt(0) == 48) {
                            childAt.setText(text.substring(1));
                        }

                        String toastMsg = String.format(getResources().getString(R.string.allowed_range_modulation), 0, 127);
                        // E.g. typing "300" shows the allowed-range toast and sets both the picker
                        // and the field to 127, with the cursor moved to the end.
                        if (Integer.parseInt(text) > 127) {
                            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
                            modulationPicker.setValue(127);
                            childAt.setText(String.valueOf(127));
                            childAt.setSelection(childAt.length());
                        }
                        if (Integer.parseInt(text) < 0) {
                            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
                            modulationPicker.setValue(0);
                            childAt.setText(String.valueOf(0));
                            childAt.setSelection(childAt.length());
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                break;
            }
        }

        modulationPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue,
                                      int newValue) {
                if ((oldValue > newValue) && (newValue < 0)) {
                    modulationPicker.setValue(127);
                }
                if ((newValue == 127) && (oldValue == 127)) {
                    modulationPicker.setValue(0);
                }
            }
        });

        builder.setView(view).setTitle(getResources().getString(R.string.tts_modulation));
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ISolDoc solDoc = getSolDoc();
                if (solDoc != null) {
                    // Clearing focus commits any text still being typed in the field to the picker
                    // before getValue reads it.
                    modulationPicker.clearFocus();
                    modValue = modulationPicker.getValue();
                    // The tagged sheet is cast to IMidiSheet without a check, so it must be a MIDI
                    // sheet.
                    IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(((SamplerActivity) getActivity()).getSheetTag());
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
        });
        modulationDialog = builder.create();
        modulationDialog.setCanceledOnTouchOutside(true);
        modulationDialog.show();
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
    public int getKeyboardMode() {
        return 0;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public IMidiSheet getMidiSheet() {
        SamplerActivity activity = (SamplerActivity) getActivity();
        ISheet sheet = activity.getCurrentSheet();
        if (sheet instanceof IMidiSheet) {
            return ((IMidiSheet) sheet);
        } else {
            return null;
        }
    }

    @Override
    public boolean isEditable() {
        // True only between onResume and onPause.
        return this.isResumed();
    }

    /**
     * Flips the control's flag and applies it: pitch updates the frame, modulation resends CC 1,
     * and sus lock sends CC 64 and sets the lock indicator. Returns false for any other view id.
     */
    @Override
    public boolean toggleControl(View v) {
        boolean ret = true;
        switch (v.getId()) {
            case R.id.keyboard_pitch:
                pitchOn = (pitchOn + 1) % 2;
                applyPitch();
                break;

            case R.id.keyboard_mod:
                modOn = (modOn + 1) % 2;
                applyModulation();
                break;

            case R.id.keyboard_sus_lock:
                susOn = (susOn + 1) % 2;
                setSustain(susOn, false);
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Checks keyboardFrame, so it may be called before the view exists; the value goes straight to
     * setPlayMode.
     */
    public void applyPlayMode(int pitch) {
        if (keyboardFrame != null) {
            keyboardFrame.setPlayMode(pitch);
        }
    }

    /**
     * Momentary sustain: pressing sends the opposite of the lock state, and release or cancel
     * returns to it. E.g. with susOn 0, a press sends 127 on CC 64 and release sends 0. With the
     * lock on, a press lifts sustain until the finger is released.
     */
    @Override
    public boolean handleTouch(View v, MotionEvent event) {
        boolean ret = true;
        switch (v.getId()) {
            case R.id.keyboard_sus:
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setSustain(susOn == 1 ? 1 : 0, true);
                } else {
                    setSustain(susOn != 1 ? 1 : 0, true);
                }
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }
}
