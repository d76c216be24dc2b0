/*
 * Hosts the sampler instrument screen: a keyboard fragment and an edit fragment that share one
 * ISampler taken from the current sheet. onCreate adds both fragments under fixed tags and starts
 * in keyboard mode (5). Later callbacks find the fragments again by those tags and forward
 * document loading, USB MIDI input, pitch, sustain and mode changes to them. The mode field
 * switches between edit (4) and keyboard (5); it moves the keyboard view, updates the action menu
 * and informs both fragments. The sampler field is filled only in onSolDocLoaded, and the
 * threshold dialog reads its gate level.
 */
package com.sec.musicstudio.instrument;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.AppConfig;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ConfigManager;
import com.sec.musicstudio.common.DrawableUtils;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.instrument.sampler.SamplerEditFragment;
import com.sec.musicstudio.instrument.sampler.SamplerKeyboardFragment;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class SamplerActivity extends BaseInstrumentActivity {

    /**
     * Set from the bound sheet's custom instrument in onSolDocLoaded and handed to the edit
     * fragment from there; null until that callback has run.
     */
    ISampler sampler;

    private View switchFragmentView;
    private View keyboardFragmentView;

    private AlertDialog thresholdDialog;

    /**
     * -1 until setupFragments calls setMode(5, false); afterwards 4 (edit) or 5 (keyboard), unless
     * storeMode writes some other value.
     */
    public int mode = -1;
    public boolean sustainOn = false;

    private int helpType = 3;

    /**
     * Only a scratch copy of the sampler's gate level while the threshold dialog is being built;
     * the dialog reads the real value each time it opens.
     */
    int gateLevel = -30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout and the top background are in place before the base class's onCreate runs; if
        // that call ends the activity, the view lookups and fragment setup are skipped.
        setContentView(R.layout.sampler_main);
        findViewById(R.id.sampler_top_layout_bg).setBackground(
                DrawableUtils.getDrawable(this, R.drawable.sc_sampler_top_bg));

        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        switchFragmentView = findViewById(R.id.switch_fragment);
        keyboardFragmentView = findViewById(R.id.keyboard_fragment);

        setupFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The sheet may have been removed while this screen was in the background, so it is looked
        // up again by tag; the edit fragment is refreshed only when the sheet still exists.
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            ISheet sheet = solDoc.findSheetFromTag(sheetTag);
            if (sheet == null) {
                // in case the track was deleted
                finish();
                return;
            } else {
                Fragment frag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
                if (frag instanceof SamplerEditFragment) {
                    SamplerEditFragment editFragment = ((SamplerEditFragment) frag);
                    editFragment.updateViews(false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (thresholdDialog != null && thresholdDialog.isShowing()) {
            thresholdDialog.dismiss();
        }
        thresholdDialog = null;
        super.onDestroy();
    }

    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();

        // getSolDoc() is used without a null check here, unlike in onResume.
        ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
        if (sheet == null) {
            // in case the track was deleted
            finish();
            return;
        } else {
            bindSheet(sheet);
            invalidateOptionsMenu();
        }
        // The sheet must be an IMidiSheet whose custom instrument is an ISampler, or these casts
        // throw ClassCastException.
        sampler = (ISampler) ((IMidiSheet) sheet).getCustomInstrument();

        // The keyboard fragment is only told that loading finished, while the edit fragment
        // receives the sampler reference itself.
        Fragment frag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
        if (frag instanceof SamplerKeyboardFragment) {
            ((SamplerKeyboardFragment) frag).onSamplerLoaded();
        }

        frag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
        if (frag instanceof SamplerEditFragment) {
            SamplerEditFragment editFragment = ((SamplerEditFragment) frag);
            editFragment.setSampler(sampler);
        }
    }

    private void setupFragments() {
        FragmentManager fm = getFragmentManager();
        // Two separate transactions, one per container; both use commitAllowingStateLoss, so the
        // commit does not throw if state has already been saved.
        FragmentTransaction ft = fm.beginTransaction();
        FragmentTransaction ft1 = fm.beginTransaction();

        SamplerKeyboardFragment keyboardFragment = new SamplerKeyboardFragment();
        ft1.replace(R.id.keyboard_fragment, keyboardFragment, "Fragment_Sampler_Keyboard");
        ft1.commitAllowingStateLoss();

        SamplerEditFragment editFragment = new SamplerEditFragment();
        // This runs from onCreate, before onSolDocLoaded has assigned sampler, so whatever is
        // passed here is the field's value at that moment; setSampler supplies the loaded sampler
        // later.
        editFragment.initSampler(sampler);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The optional "Switch_mode" extra is a string that must hold a decimal integer;
            // Integer.parseInt throws NumberFormatException on anything else.
            String temp = b.getString("Switch_mode");
            if (temp != null) {
                editFragment.setSwitchMode(Integer.parseInt(temp));
            }
        }
        ft.replace(R.id.switch_fragment, editFragment, "Fragment_Sampler_Edit");
        ft.commitAllowingStateLoss();

        // Starts in keyboard mode without animation, so the keyboard is placed at once at its
        // keyboard-mode offset.
        setMode(5, false);
    }

    /**
     * Stores the mode on every device type, but only when deviceType is not 1 does it move the
     * keyboard view, set the ConfigManager edit flag and notify both fragments. Any mode other
     * than 4 or 5 skips the translation but still reaches the fragments.
     */
    public void setMode(int mode, boolean animate) {
        this.mode = mode;

        if (AppConfig.getInstance().settings.deviceType != 1) {
            switch (this.mode) {
                // edit mode
                case 4:
                    ConfigManager.getInstance().setEditMode(true);
                    // With animate the keyboard slides to its offset over 300 ms; without it the
                    // translation is applied at once, as in the first setup.
                    if (animate) {
                        keyboardFragmentView
                                .animate()
                                .translationY(
                                        getResources().getDimensionPixelSize(
                                                R.dimen.sampler_keyboard_with_controller_when_edit_mode_trans_y))
                                .setDuration(300).start();
                    } else {
                        keyboardFragmentView
                                .setTranslationY(getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.sampler_keyboard_with_controller_when_edit_mode_trans_y));
                    }
                    break;
                // not edit mode
                case 5:
                    ConfigManager.getInstance().setEditMode(false);
                    if (animate) {
                        keyboardFragmentView
                                .animate()
                                .translationY(
                                        getResources().getDimensionPixelSize(
                                                R.dimen.sampler_keyboard_with_controller_when_keyboard_mode_trans_y))
                                .setDuration(300).start();
                    } else {
                        keyboardFragmentView
                                .setTranslationY(getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.sampler_keyboard_with_controller_when_keyboard_mode_trans_y));
                    }
                    break;
            }
            // Found by tag and cast without a type check; each fragment is notified only if it is
            // present.
            Fragment frag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
            if (frag != null) {
                ((SamplerKeyboardFragment) frag).onModeChanged();
            }
            frag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
            if (frag != null) {
                ((SamplerEditFragment) frag).onModeChanged(this.mode);
            }
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Unlike setMode, only records the value: no view movement, no ConfigManager update and no
     * fragment notification.
     */
    public void storeMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onMenuSetup() {
        super.onMenuSetup();
        updateMenuVisibility();
    }

    /**
     * Shows the button that leads to the other mode and hides the one for the current mode. Does
     * nothing on deviceType 1, where hideUnusedMenuItems hides both buttons, or when mode is
     * neither 4 nor 5.
     */
    protected void updateMenuVisibility() {
        if (AppConfig.getInstance().settings.deviceType != 1) {
            switch (this.mode) {
                // edit mode
                case 4:
                    actionMenu.findItemView(R.id.menu_goto_samplerkeyboard).setVisibility(View.VISIBLE);
                    actionMenu.findItemView(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
                    break;
                case 5:
                    actionMenu.findItemView(R.id.menu_goto_sampleredit).setVisibility(View.VISIBLE);
                    actionMenu.findItemView(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
                    break;
            }
        }
    }

    public String getSheetTag() {
        return sheetTag;
    }

    public ISampler getSampler() {
        return sampler;
    }

    @Override
    protected int getLayoutId() {
        // The layout is set directly with setContentView in onCreate.
        return 0;
    }

    @Override
    protected void hideUnusedMenuItems() {
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_instrument).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
        if (AppConfig.getInstance().settings.deviceType == 1) {
            findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
            findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;

        switch (item.getItemId()) {
        // when pressed back button in ActionBar
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_modulation:
                fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
                if (fragment != null) {
                    ((SamplerKeyboardFragment) fragment).toggleModulation();
                }
                return true;
            case R.id.menu_keywidth:
                fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
                if (fragment != null) {
                    ((SamplerKeyboardFragment) fragment).changeKeyWidth();
                }
                return true;
            case R.id.menu_threshold:
                showThresholdDialog();
                return true;
            case R.id.menu_help:
                Intent intent = new Intent(this, HelpActivity.class);
                // The help screen receives the fixed origin code 119 and this activity's helpType
                // as extras.
                intent.putExtra("FROM", 119);
                intent.putExtra("HELP_TYPE", helpType);
                startMusicianActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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
    public void onBeforePlay() {
        ISolDoc solDoc = getSolDoc();

        // The base handling runs only when a document exists and is not already playing.
        if (solDoc == null || solDoc.isPlaying()) {
            return;
        }

        super.onBeforePlay();

    }

    @Override
    public void onSolDocChanged() {
        // Without a loaded document the change is ignored, including the options menu refresh.
        if (getSolDoc() == null) {
            return;
        }
        super.onSolDocChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void onStopPlayback() {
        if (getSolDoc() == null) {
            return;
        }
        super.onStopPlayback();
    }

    @Override
    public void onActionMenuSelected(View v) {
        super.onActionMenuSelected(v);
        switch (v.getId()) {
            case R.id.menu_goto_samplerkeyboard:
                // Action menu buttons go through switchModeAndRefresh, so the change is animated
                // and the mode buttons swap afterwards.
                switchModeAndRefresh(5);
                break;
            case R.id.menu_goto_sampleredit:
                switchModeAndRefresh(4);
                break;
        }
    }

    private void showThresholdDialog() {
        LayoutInflater li = getLayoutInflater();

        // prepare the alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        View view = li.inflate(R.layout.threshold_dialog, null);

        final TextView thresholdText = (TextView) view.findViewById(R.id.threshold_text);
        final SeekBar thresholdSeekBar = (SeekBar) view.findViewById(R.id.threshold_seekbar);
        // Reads sampler, so it needs onSolDocLoaded to have run first. The gate level is cut to an
        // int and shifted by 42 for the seek bar: a gate of -30 dB gives progress 12, and progress
        // 0 stands for -42 dB.
        gateLevel = (int) sampler.getGateLevel();
        // the seek bar starts at -42 dB
        thresholdSeekBar.setProgress(gateLevel + 42);
        thresholdText.setText(String.valueOf(gateLevel) + " dB");
        thresholdSeekBar
                .setOnSeekBarChangeListener(new ThresholdSeekBarListener(this, thresholdText));

        alertbox.setTitle(R.string.threshold);
        alertbox.setView(view);
        alertbox.setPositiveButton(getString(R.string.save), new ThresholdSaveListener2(this));
        alertbox.setNegativeButton(getString(R.string.cancel), null);

        // Kept in a field so onDestroy can dismiss it if it is still showing.
        thresholdDialog = alertbox.create();
        thresholdDialog.setCanceledOnTouchOutside(true);
        thresholdDialog.show();
    }

    protected void switchModeAndRefresh(int mode) {
        setMode(mode, true);
        // The menu is updated after setMode has written the new mode, since updateMenuVisibility
        // reads the mode field.
        updateMenuVisibility();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ISolDoc solDoc = getSolDoc();
        // The items change only once a document exists; the metronome item's check mark reflects
        // the document's current metronome setting.
        if (solDoc != null) {
            menu.findItem(R.id.menu_keywidth).setVisible(true);

            menu.findItem(R.id.menu_export).setVisible(false);
            menu.findItem(R.id.menu_modulation).setVisible(false);

            menu.findItem(R.id.menu_metronome_check).setVisible(true)
                    .setChecked(solDoc.isMetronomeEnabled());
            menu.findItem(R.id.menu_threshold).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Ruler and snap button are set up by the base class in onCreate, so they are recolored
        // here in onPostCreate; each is null-checked.
        if (rulerView != null) {
            rulerView.setRulerBarLineColor(getResources().getColor(R.color.ruler_line_color_audio));
            rulerView.setRulerBeatLineColor(getResources().getColor(R.color.ruler_line_color_audio));
            rulerView.setRulerTextColor(getResources().getColor(R.color.ruler_text_color_audio));
        }
        if (snapButton != null) {
            Drawable d = getResources().getDrawable(R.drawable.snap_button_selector, null);
            // MULTIPLY tints the snap selector drawable with the dark snap color.
            d.setColorFilter(getResources().getColor(R.color.snap_tint_dark), PorterDuff.Mode.MULTIPLY);
            snapButton.setImageDrawable(d);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onUsbInputNoteOn(int pitch) {
        // USB note-on, note-off and controller events go only to the keyboard fragment and are
        // dropped while it is missing.
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
        if (fragment != null) {
            ((SamplerKeyboardFragment) fragment).noteOn(pitch);
        }
    }

    @Override
    public void onUsbInputNoteOff(int pitch) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
        if (fragment != null) {
            ((SamplerKeyboardFragment) fragment).noteOff(pitch);
        }
    }

    @Override
    public void onUsbMidiChange(int type, int value) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
        if (fragment != null) {
            ((SamplerKeyboardFragment) fragment).midiChange(type, value);
        }
    }

    @Override
    public void onPitchOn(int note) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
        if (fragment != null) {
            ((SamplerKeyboardFragment) fragment).pitchOn(note);
        }
    }

    public void setSustain(boolean on) {
        // The flag is stored even when no keyboard fragment is present, so isSustainOn reports the
        // last requested state.
        this.sustainOn = on;
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
        if (fragment != null) {
            ((SamplerKeyboardFragment) fragment).setSustain(on);
        }
    }

    public boolean isSustainOn() {
        return sustainOn;
    }

}
