/*
 * Builds the looper's effects screen: four effect buttons, three filter buttons, and sub-option
 * rows for two of the effects. All of these read and write the shared LooperSettings singleton
 * rather than fields of this class. Click listeners write to LooperSettings, then showSubMenu and
 * refreshHelp adjust what is visible. refreshSelections works the other way, rebuilding button
 * state from LooperSettings on resume and whenever the mode manager calls onEffectChanged.
 * setLooperAssist must run before onCreateView, which returns null without an assist, and onResume
 * needs the views built there. A preset panel can slide open and closed on screens that are not
 * large, and a menu item toggles a button that records pad actions to an XML preset file.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.instrument.looper.action.ActionItem;
import com.sec.musicstudio.instrument.looper.action.ActionXMLWriter;
import com.sec.musicstudio.instrument.looper.effects.EffectListener;
import com.sec.musicstudio.instrument.looper.effects.LooperManager;
import com.sec.musicstudio.instrument.looper.effects.LooperSettings;
import com.sec.musicstudio.instrument.looper.effects.PadTouchEffect;
import com.sec.musicstudio.instrument.looper.effects2.FxDotView;
import com.sec.musicstudio.instrument.looper.effects2.FxEffectView;
import com.sec.soloist.doc.Config;

import java.util.ArrayList;

/**
 * Implements EffectListener so the mode manager, once registered in onResume, can call
 * onEffectChanged and fetch the dot view that draws touch effects.
 */
public class LooperFxFragment extends LooperBaseFragment implements PatternConstants, EffectListener {
    private View rootView;
    private FxEffectView effectView;

    FxPresetGridView presetGrid;
    private View presetCloseButton;
    View presetContainer;
    View presetBackground;
    View presetOpenButton;
    /**
     * Created by the mode manager in setLooperAssist and handed to effectView in onResume, so it
     * stays null until an assist is set.
     */
    private PadTouchEffect fxGenerator;
    /**
     * Flipped by toggleFxGen; it drives preset grid expansion and the h_fx_btn recording button,
     * not the help view that setHelpVisible controls.
     */
    private boolean helpEnabled = false;

    /**
     * Order matters: each id's index is the effect type stored in LooperSettings (0 to 3), and
     * refreshSelections indexes this array with the stored type.
     */
    private final int[] stutterButtonIds = new int[]{R.id.looper_fx_stutter_image_btn, R.id.looper_fx_scratch_image_btn,
            R.id.looper_fx_lo_fi_image_btn, R.id.looper_fx_delay_image_btn};

    /**
     * refreshSelections indexes this array with quantize minus one, so the filter values 1, 2 and
     * 3 map to these entries in order.
     */
    private final int[] filterButtonIds = new int[]{R.id.looper_fx_lp_image_btn, R.id.looper_fx_hp_image_btn,
            R.id.looper_fx_bp_image_btn};

    /**
     * Each id's index equals the stutter option written to LooperSettings, and refreshSelections
     * looks the view up with the stored option.
     */
    private final int[] stutterSubIds = new int[]{R.id.stutter_sub_straight, R.id.stutter_sub_reverse, R.id.stutter_sub_gate,
            R.id.stutter_sub_sequence};

    /**
     * Each id's index equals the note division written to LooperSettings, and refreshSelections
     * looks the view up with the stored division.
     */
    private final int[] delaySubIds = new int[]{R.id.delay_sub_option_1, R.id.delay_sub_option_2, R.id.delay_sub_option_3,
            R.id.delay_sub_option_4};

    /**
     * Raw lists filled in onCreateView in the same order as the id arrays; the listeners walk them
     * to clear every other selection.
     */
    ArrayList stutterButtons = new ArrayList();
    ArrayList filterButtons = new ArrayList();

    ArrayList stutterSubViews = new ArrayList();
    ArrayList delaySubViews = new ArrayList();

    /**
     * Makes the four effect buttons a radio group that can also be emptied: clicking the selected
     * button turns it off and leaves the effect type at -1.
     */
    private View.OnClickListener stutterClickListener = new AbstractClickListener() {
        @Override
        public void onAction(View view) {
            int effectType = -1;

            // Clearing every other button first keeps at most one selected.
            for (Object object : stutterButtons) {
                View v = (View) object;
                if (!v.equals(view)) {
                    v.setSelected(false);
                }
            }
            // Toggling rather than setting lets a second click on the same button deselect it;
            // effectType then stays -1 and both sub-menus close.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                // Example: tapping the unselected delay button selects it, sets effectType 3 and
                // its session code, and showSubMenu(3) then opens the delay sub-options.
                switch (view.getId()) {
                    case R.id.looper_fx_stutter_image_btn:
                        effectType = 0;
                        ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("156");
                        break;
                    case R.id.looper_fx_scratch_image_btn:
                        effectType = 1;
                        ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("167");
                        break;
                    case R.id.looper_fx_lo_fi_image_btn:
                        effectType = 2;
                        ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("168");
                        break;
                    case R.id.looper_fx_delay_image_btn:
                        effectType = 3;
                        ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("157");
                        break;
                }
            } else {
                ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("155");
            }
            // showSubMenu writes the effect type to LooperSettings, so it must run before
            // refreshHelp, which reads that value back.
            showSubMenu(effectType);
            refreshHelp();
        }

    };

    /**
     * Same toggle-with-deselect behaviour for the filter buttons; the choice is stored as quantize
     * 1 to 3, or -1 when none is selected.
     */
    private View.OnClickListener filterClickListener = new AbstractClickListener() {
        @Override
        public void onAction(View view) {
            int quantize = -1;
            for (Object object : filterButtons) {
                View v = (View) object;
                if (!v.equals(view)) {
                    v.setSelected(false);
                }
            }
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                switch (view.getId()) {
                    case R.id.looper_fx_lp_image_btn:
                        quantize = 1;
                        break;
                    case R.id.looper_fx_hp_image_btn:
                        quantize = 2;
                        break;
                    case R.id.looper_fx_bp_image_btn:
                        quantize = 3;
                        break;
                }
            } else {
                quantize = -1;
            }
            applyFilter(quantize);
        }

        // The analytics payload is 0 when the view reads as selected and 1 otherwise.
        @Override
        protected EventData getEventData(View view) {
            if (view.isSelected()) {
                return new EventData(0L);
            } else {
                return new EventData(1L);
            }
        }

    };

    /**
     * Unlike the effect buttons, a sub-option cannot be turned off by clicking it: the clicked
     * view is set selected when it is in stutterSubViews, so one option stays on.
     */
    private View.OnClickListener stutterSubClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (Object object : stutterSubViews) {
                View v = (View) object;
                if (!v.equals(view)) {
                    v.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            }

            // refreshSelections also calls this listener directly with the view for the stored
            // option, which writes the same option back to LooperSettings.
            if (view.isSelected()) {
                switch (view.getId()) {
                    case R.id.stutter_sub_straight:
                        LooperSettings.getInstance().setStutterOption(0);
                        break;
                    case R.id.stutter_sub_reverse:
                        LooperSettings.getInstance().setStutterOption(1);
                        break;
                    case R.id.stutter_sub_gate:
                        LooperSettings.getInstance().setStutterOption(2);
                        break;
                    case R.id.stutter_sub_sequence:
                        LooperSettings.getInstance().setStutterOption(3);
                        break;
                }
            }
        }
    };

    /**
     * Mirrors the stutter sub-option listener for the four delay choices, storing index 0 to 3
     * through setNoteDivision.
     */
    private View.OnClickListener delaySubClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (Object object : delaySubViews) {
                View v = (View) object;
                if (!v.equals(view)) {
                    v.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            }

            if (view.isSelected()) {
                switch (view.getId()) {
                    case R.id.delay_sub_option_1:
                        LooperSettings.getInstance().setNoteDivision(0);
                        break;
                    case R.id.delay_sub_option_2:
                        LooperSettings.getInstance().setNoteDivision(1);
                        break;
                    case R.id.delay_sub_option_3:
                        LooperSettings.getInstance().setNoteDivision(2);
                        break;
                    case R.id.delay_sub_option_4:
                        LooperSettings.getInstance().setNoteDivision(3);
                        break;
                }
            }
        }
    };

    /**
     * No assist is supplied here; callers must call setLooperAssist before the view is created.
     */
    public static LooperFxFragment newInstance() {
        return new LooperFxFragment();
    }

    /**
     * Besides storing the assist, resets the mode manager's size and asks it for effect 1, cast to
     * PadTouchEffect; the cast throws ClassCastException if another type comes back.
     */
    @Override
    public void setLooperAssist(LooperAssist looperAssist) {
        super.setLooperAssist(looperAssist);

        this.looperAssist.getModeManager().resetSize();
        this.fxGenerator = (PadTouchEffect) this.looperAssist.getModeManager().createEffect(1);

    }

    /**
     * Hides two items before the base class handles the menu; findItem returns null for ids not in
     * the menu, so both items must have been inflated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.menu_threshold).setVisible(false);
        menu.findItem(R.id.menu_savekit).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Stores the effect type, hides both sub-option menus, then shows only the stutter one for 0
     * or the delay one for 3; types -1, 1 and 2 leave both hidden.
     */
    private void showSubMenu(int option) {
        LooperSettings.getInstance().setEffectType(option);

        rootView.findViewById(R.id.stutter_sub_option_menu).setVisibility(View.GONE);
        rootView.findViewById(R.id.delay_sub_option_menu).setVisibility(View.GONE);

        switch (option) {
            case 0:
                rootView.findViewById(R.id.stutter_sub_option_menu).setVisibility(View.VISIBLE);
                break;
            case 3:
                rootView.findViewById(R.id.delay_sub_option_menu).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Takes -1 for no filter or 1 to 3 for the selected filter button.
     */
    final void applyFilter(int fx) {
        LooperSettings.getInstance().setQuantize(fx);
        refreshHelp();
    }

    /**
     * For example, effect type -1 with quantize 2 hides the help, and only -1 for both shows it.
     */
    final void refreshHelp() {
        // initial state
        if (LooperSettings.getInstance().getEffectType() == -1
                && LooperSettings.getInstance().getQuantize() == -1) {
            setHelpVisible(true);
        } else {
            setHelpVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Without an assist no view is built and rootView stays null.
        if (looperAssist == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.looper_fx_fragment_main, parent, false);
        effectView = (FxEffectView) rootView.findViewById(R.id.fx_effect_view);

        // Each loop wires listeners and adds views in id-array order, so a view's list position
        // matches the index stored in LooperSettings.
        for (int id : stutterButtonIds) {
            View v = rootView.findViewById(id);
            v.setOnClickListener(stutterClickListener);
            stutterButtons.add(v);
        }

        for (int id : filterButtonIds) {
            View v = rootView.findViewById(id);
            v.setOnClickListener(filterClickListener);
            filterButtons.add(v);
        }

        for (int id : stutterSubIds) {
            View v = rootView.findViewById(id);
            v.setOnClickListener(stutterSubClickListener);
            // Returning false leaves the touch event unconsumed, so the click listener still
            // receives the tap.
            v.setOnTouchListener(new AbstractTouchListener() {

                @Override
                public boolean onAction(View view, MotionEvent event) {
                    return false;
                }
            });
            stutterSubViews.add(v);
        }

        for (int id : delaySubIds) {
            View v = rootView.findViewById(id);
            v.setOnClickListener(delaySubClickListener);
            v.setOnTouchListener(new AbstractTouchListener() {

                @Override
                public boolean onAction(View view, MotionEvent event) {
                    return false;
                }
            });
            delaySubViews.add(v);
        }

        // Preset setup needs looperAssist, which the null check above guarantees is set.
        initPresetViews();


        // Sets the session code from the stored effect type; any value outside 0 to 3, including
        // -1, takes the default branch.
        switch (LooperSettings.getInstance().getEffectType()) {
            default:
                ((StudioBaseActivity) this.getActivity()).setSessionCode("155");
                break;
            case 0:
                ((StudioBaseActivity) this.getActivity()).setSessionCode("156");
                break;
            case 1:
                ((StudioBaseActivity) this.getActivity()).setSessionCode("167");
                break;
            case 2:
                ((StudioBaseActivity) this.getActivity()).setSessionCode("168");
                break;
            case 3:
                ((StudioBaseActivity) this.getActivity()).setSessionCode("157");
                break;
        }

        return rootView;
    }

    /**
     * Looks up the preset panel views and upper-cases the open and close labels. On large screens
     * it only hides the open button; on others it wires slide-up and slide-down animations.
     */
    private void initPresetViews() {
        presetContainer = rootView.findViewById(R.id.preset_container);
        presetOpenButton = rootView.findViewById(R.id.fx_preset_open);
        presetCloseButton = rootView.findViewById(R.id.fx_preset_close);

        TextView close = (TextView) rootView.findViewById(R.id.fx_preset_close_text);
        if (close != null && close.getText() != null) {
            String t = close.getText().toString();
            close.setText(t.toUpperCase());
        }

        // The close variable is reused here for the open label.
        close = (TextView) rootView.findViewById(R.id.fx_preset_open_text);
        if (close != null && close.getText() != null) {
            String t = close.getText().toString();
            close.setText(t.toUpperCase());
        }
        presetBackground = rootView.findViewById(R.id.preset_bg);
        this.presetGrid = (FxPresetGridView) rootView.findViewById(R.id.looper_fx_preset);

        if (GlobalResources.isLargeScreen()) {
            this.presetOpenButton.setVisibility(View.GONE);
        } else {
            ImageView image = (ImageView) rootView.findViewById(R.id.fx_preset_open_btn_image);
            image.setImageResource(R.drawable.looper_btn_preset_open_selector);

            // Opening hides the open button with INVISIBLE rather than GONE, and closePresets uses
            // that value to tell that the panel is open.
            this.presetOpenButton.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View view) {
                    presetOpenButton.setVisibility(View.INVISIBLE);
                    presetContainer.setVisibility(View.VISIBLE);

                    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.launcher_slide_sub_up);
                    presetBackground.startAnimation(a);
                    presetGrid.startAnimation(a);
                }
            });

            // Closing starts the slide-down first and hides the container only in onAnimationEnd,
            // so the grid stays visible while it moves.
            this.presetCloseButton.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View view) {
                    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.launcher_slide_sub_down);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            presetOpenButton.setVisibility(View.VISIBLE);
                            presetContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    presetBackground.startAnimation(a);
                    presetGrid.startAnimation(a);

                    // Restores the session code for the current effect type; with no default
                    // branch here, any value outside -1 to 3 leaves the code unchanged.
                    switch (LooperSettings.getInstance().getEffectType()) {
                        case -1:
                            ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("155");
                            break;
                        case 0:
                            ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("156");
                            break;
                        case 1:
                            ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("167");
                            break;
                        case 2:
                            ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("168");
                            break;
                        case 3:
                            ((StudioBaseActivity) LooperFxFragment.this.getActivity()).setSessionCode("157");
                            break;
                    }
                }
            });
        }

        // Runs on every screen size, after any listeners are wired.
        this.presetGrid.setAssist(this.looperAssist);
    }

    /**
     * Closes the panel at once without animation, but only when it was opened through the open
     * button (INVISIBLE state) and all four views exist; alpha is reset to fully opaque on
     * background and grid.
     */
    public void closePresets() {

        if (presetOpenButton != null && presetOpenButton.getVisibility() == View.INVISIBLE && presetContainer != null && presetBackground != null && presetGrid != null) {
            presetOpenButton.setVisibility(View.VISIBLE);
            presetContainer.setVisibility(View.GONE);
            presetBackground.setAlpha(1.0f);
            presetGrid.setAlpha(1.0f);
        }
    }



    @Override
    public void onResume() {
        Log.d("LooperFXFragment", "onResume");
        super.onResume();

        // effectView is set up again on every resume with the generator created in
        // setLooperAssist.
        effectView.init(getActivity(), 10);
        effectView.setTouchFxGen(this.fxGenerator);

        // Settings are loaded before refreshSelections so the buttons show the saved state, and
        // the UI listener is registered only after that.
        LooperSettings.getInstance().load(rootView.getContext());
        refreshSelections();
        this.looperAssist.getModeManager().setUIListener(this);
    }

    @Override
    public void onPause() {
        Log.d("LooperFXFragment", "onpause");
        super.onPause();

        // Saving here keeps the state that onResume loads back in.
        LooperSettings.getInstance().save(rootView.getContext());
    }

    /**
     * Rebuilds all selections from LooperSettings in turn: effect button, sub-menu visibility,
     * filter button, stutter and delay sub-options, then help visibility.
     */
    private void refreshSelections() {
        int effectType = LooperSettings.getInstance().getEffectType();

        // Values outside -1 to 3 skip the button update but still reach showSubMenu. For -1,
        // viewId stays 0, which matches no button id, so every button is cleared.
        if (effectType >= -1 && effectType <= 3) {
            int viewId = 0;

            if (effectType >= 0) {
                viewId = this.stutterButtonIds[effectType];
            }

            for (Object object : stutterButtons) {
                View v = (View) object;
                if (v.getId() == viewId) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }
        }
        showSubMenu(effectType);

        int quantize = LooperSettings.getInstance().getQuantize();
        if (quantize >= -1 && quantize <= 3) {
            int viewId = 0;

            if (quantize >= 0) {
                // Quantize maps back to a filter button through quantize - 1: 3 selects
                // filterButtonIds[2], the bp button.
                viewId = this.filterButtonIds[quantize - 1];
            }

            for (Object object : filterButtons) {
                View v = (View) object;
                if (v.getId() == viewId) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }
        }

        // The stored stutter option and note division are used directly as array indexes, so each
        // must be 0 to 3; the listeners then select the matching view.
        this.stutterSubClickListener.onClick(rootView.findViewById(stutterSubIds[LooperSettings.getInstance().getStutterOption()]));
        this.delaySubClickListener.onClick(rootView.findViewById(delaySubIds[LooperSettings.getInstance().getNoteDivision()]));

        refreshHelp();
    }

    /**
     * The help view is looked up in the activity, not in rootView.
     */
    private void setHelpVisible(boolean visible) {
        if (visible) {
            getActivity().findViewById(R.id.fx_effect_help).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.fx_effect_help).setVisibility(View.GONE);
        }
    }

    /**
     * Hands the mode manager the dot view from effectView; onCreateView must have run first.
     */
    @Override
    public FxDotView getUIEffector() {
        return this.effectView.getUIEffectView();
    }


    /**
     * Mode manager callback, registered in onResume.
     */
    @Override
    public void onEffectChanged() {
        refreshSelections();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Bit 0x200 of the request code marks a preset load and the other bits carry the preset
        // slot; for example request code 0x203 gives index 3.
        if ((requestCode & 0x200) > 0 && data != null) {
            String result = data.getStringExtra("FILE");

            if (result == null) {
                Toast.makeText(getActivity(), "Loading failed...", Toast.LENGTH_SHORT).show();

            } else {

                // Clearing the marker bit leaves the slot index used for both the grid title and
                // the registered name.
                int index = requestCode & (~0x200);
                this.presetGrid.setPresetTitle(index, result);
                LooperManager.registerName(index, result);
                Toast.makeText(getActivity(), "Preset is loaded successful...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Consumes only menu_fx_gen; other items return false so other handlers can take them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_fx_gen:
                toggleFxGen();
                break;

            default:
                consumed = false;
                break;
        }

        return consumed;
    }

    /**
     * Each call flips helpEnabled, expands or collapses all preset grid cells to match, and shows
     * or hides the h_fx_btn recording button.
     */
    private void toggleFxGen() {
        this.helpEnabled = !this.helpEnabled;

        this.presetGrid.setAllExpanded(this.helpEnabled);
        if (this.helpEnabled) {
            final TextView view = (TextView) this.rootView.findViewById(R.id.h_fx_btn);

            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // A new listener is set each time the button is shown, replacing the earlier one.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks startRecording for the opposite of the current recording state; a
                        // non-empty returned list is written to XML with its first item's
                        // effective time as the start.
                        boolean recording = !looperAssist.getModeManager().isRecording();

                        ArrayList list = looperAssist.getModeManager().startRecording(recording);
                        if (list != null && list.size() > 0) {
                            float start = ((ActionItem) list.get(0)).getEffectiveTime();
                            // The float start time is truncated to long; a null path means nothing
                            // is reported.
                            String path = ActionXMLWriter.writeActions(Config.getFxPresetGenPath(), "fx_preset_", (long) start, list);
                            if (path != null) {
                                Toast.makeText(looperAssist.getStudioActivity(), path + " saved", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Text turns red while recording and black once stopped.
                        int color = 0;
                        if (recording) {
                            color = getResources().getColor(android.R.color.holo_red_dark);
                        } else {
                            color = getResources().getColor(android.R.color.black);
                        }

                        view.setTextColor(color);

                    }
                });
            }
        } else {
            View view = this.rootView.findViewById(R.id.h_fx_btn);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

    }

}
