/*
 * Connects the piano-roll toolbar views to the presenter's model. It binds the buttons and labels,
 * builds two popup dialogs with recycler lists (strings and channels), and listens to the model
 * for mode, resolution and grid changes. attach must run before the other methods, because it
 * creates the views, dialogs and adapters they use; detach undoes the listener registrations. A
 * mode change from the model is posted to the main thread as a PendingToolChangeTask.
 * commitToolMode applies a mode through the presenter's mode controller only while
 * pendingToolChange is set, then syncs the toggle buttons. The helper listener classes receive
 * this controller and use its package-visible fields.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.pianoroll.Refreshable;
import com.sec.musicstudio.pianoroll.menu.ChannelMenuAdapter;
import com.sec.musicstudio.pianoroll.menu.StringMenuAdapter;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.GridListener;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.ResolutionListener;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.views.NoteSettingsDialog;

/**
 * This controller provides control over piano roll area editing tools (such as selection,
 * drawing and erasing notes) as well as several additional auxiliary controls.
 */
public class PianoRollToolbarController implements ResolutionListener, GridListener, ModeListener {

    static final String TAG = "sc:j:" + PianoRollToolbarController.class.getSimpleName();

    /**
     * Bound to the main looper, so the tool-state work posted from onModeChanged runs on the UI
     * thread whichever thread fired the callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Reference to the presenter that binds the model and the presentation. */
    final PianoRollPresenter presenter;
    final Refreshable[] channels;

    Button stringPickerButton;
    ToggleButton selectNotesButton, drawButton, eraseButton;
    Dialog stringSelectorDialog;
    private Dialog channelSelectorDialog;
    private StringMenuAdapter stringAdapter;
    private ChannelMenuAdapter channelAdapter;
    private RecyclerView stringRecycler;
    private RecyclerView channelRecycler;


    /**
     * Filled in bindViews with laneCount + 2 entries. refreshToolLabels picks an entry by mode and
     * active channel.
     */
    private CharSequence[] contentDescriptions;

    /**
     * commitToolMode acts only while this is true and clears it first, so a pending change is
     * committed at most once.
     */
    boolean pendingToolChange = false;

    /**
     * Accessibility texts for opening and closing the MIDI controls, read once from resources.
     * They are package-visible like the other shared fields.
     */
    final String openMidiCtrlDescription;
    final String closeMidiCtrlDescription;

    private TextView noteSwingText;
    private TextView noteLengthText;
    private Button noteSettingButton;
    private String swingAbbreviation;

    /**
     * One toast is reused for every warning. Its text is replaced before each show, so repeated
     * warnings update a single toast instead of queueing new ones.
     */
    private Toast toast;

    /**
     * One touch listener, built around this controller, is shared by the picker, tool, quantize
     * and expand buttons.
     */
    private View.OnTouchListener touchListener = new ToolbarTouchListener(this);

    /**
     * Reusable buffer for getLocationOnScreen: index 0 gets the screen x and index 1 the screen y.
     * It is refilled on each popup call.
     */
    private int[] viewLocation = new int[2];
    ToggleButton expandButton;

    /**
     * Only reads strings and builds the toast here. Views, dialogs and adapters stay null until
     * attach.
     */
    public PianoRollToolbarController(
            Context context,
            PianoRollPresenter presenter,
            Refreshable[] channels) {
        this.presenter = presenter;
        this.channels = channels;
        openMidiCtrlDescription = context.getString(R.string.tts_open_midi_ctrl);
        closeMidiCtrlDescription = context.getString(R.string.tts_close_midi_ctrl);
        toast = Toast.makeText(context, R.string.not_allowed_during_playback, Toast.LENGTH_LONG);
    }

    /**
     * Order matters. updateToolState can dismiss the channel dialog and, through
     * refreshToolLabels, use the string adapter, so both dialogs are built before it runs. The
     * model listeners are registered only after every view exists, so a callback never finds an
     * unbound field.
     */
    public void attach(View v) {
        bindViews(v);
        initStringDialog(v);
        initChannelDialog(v);
        presenter.getModel().addModeListener(this);
        presenter.getModel().addResolutionListener(this);
        presenter.getModel().addGridListener(this);
        updateToolState(presenter.getModel().getMode());
    }

    /**
     * Needs a prior attach, because both adapters are created there.
     */
    public void detach() {
        presenter.getModel().removeModeListener(this);
        presenter.getModel().removeResolutionListener(this);
        presenter.getModel().removeGridListener(this);
        stringAdapter.detachFromModel();
        channelAdapter.detachFromModel();
    }

    @Override
    public void onModeChanged(EditMode oldMode, final EditMode newMode) {
        // oldMode is ignored. The task carries newMode and is run later on the main thread rather
        // than touching views from the callback.
        mainHandler.post(new PendingToolChangeTask(this, newMode));
    }

    /**
     * Puts the three tool toggles in line with the mode. The channel popup stays open only in
     * SELECT_ALL and DRAWING_NOTES, where a channel can still be picked. Every other mode
     * dismisses it.
     */
    public void updateToolState(EditMode newMode) {

        switch (newMode) {

            case IDLE:
                channelSelectorDialog.dismiss();
                selectNotesButton.setChecked(false);
                eraseButton.setChecked(false);
                drawButton.setChecked(false);
                break;
            case SELECT_ALL:
                // Background level 1 marks select-all. refreshToolLabels, called next, may replace
                // it with a channel level (channel + 2).
                selectNotesButton.getBackground().setLevel(1);
                selectNotesButton.setChecked(true);
                refreshToolLabels();
                eraseButton.setChecked(false);
                drawButton.setChecked(false);
                break;
            case SELECT_CUSTOM:
                channelSelectorDialog.dismiss();
                // Level 0 is the custom-selection background.
                selectNotesButton.getBackground().setLevel(0);
                selectNotesButton.setChecked(true);
                refreshToolLabels();
                eraseButton.setChecked(false);
                drawButton.setChecked(false);
                break;

            case DRAWING_NOTES:
                drawButton.setChecked(true);
                eraseButton.setChecked(false);
                selectNotesButton.setChecked(false);
                break;

            case ERASING_NOTES:
                channelSelectorDialog.dismiss();
                drawButton.setChecked(false);
                eraseButton.setChecked(true);
                selectNotesButton.setChecked(false);
                break;

            default:
                channelSelectorDialog.dismiss();
        }
    }


    /**
     * Configure the string value popup dialog and menu behaviour.
     *
     * @param v top-level view hierarchy containing the <code>Button</code>
     * that will trigger the display of the <code>Dialog</code>.
     */
    private void initStringDialog(final View v) {
        // Title-less dialog that closes on back or an outside touch. It has a transparent window
        // background, so only the inflated list is visible.
        stringSelectorDialog = new Dialog(v.getContext(), R.style.PianoRollStringSelectorStyle);
        stringSelectorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stringSelectorDialog.setCancelable(true);
        stringSelectorDialog.setCanceledOnTouchOutside(true);
        stringSelectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // create() builds the dialog's window before findViewById(android.R.id.content) is called,
        // so the content frame exists for the layout to be inflated into.
        stringSelectorDialog.create();


        stringAdapter = new StringMenuAdapter(presenter, stringSelectorDialog);

        LayoutInflater vi = LayoutInflater.from(stringSelectorDialog.getContext());
        // With attachToRoot true, inflate returns the content frame itself, and the recycler is
        // then looked up beneath it.
        ViewGroup layout = (ViewGroup)vi.inflate(
                R.layout.pianoroll_string_selector_layout_v2,
                (ViewGroup)stringSelectorDialog.findViewById(android.R.id.content),
                true
        );
        stringRecycler = (RecyclerView) layout.findViewById(R.id.pianoroll_menu_select_string_recycler);
        stringRecycler.setHasFixedSize(false);
        stringRecycler.addItemDecoration(new DividerItemDecoration(
                stringSelectorDialog.getContext(),
                DividerItemDecoration.VERTICAL
        ));
        // Turning off change animations makes item updates, such as a new selection, redraw in
        // place without the default cross-fade.
        RecyclerView.ItemAnimator animator = stringRecycler.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        stringRecycler.setAdapter(stringAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                stringRecycler.getContext(),
                LinearLayoutManager.VERTICAL,
                false
        );
        stringRecycler.setLayoutManager(layoutManager);
    }

    private void initChannelDialog(final View v) {

        // Built like the string dialog, except that the list runs horizontally and has no divider
        // decoration.
        channelSelectorDialog = new Dialog(v.getContext(), R.style.PianoRollChannelSelectorStyle);
        channelSelectorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        channelSelectorDialog.setCancelable(true);
        channelSelectorDialog.setCanceledOnTouchOutside(true);
        channelSelectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        channelSelectorDialog.create();

        channelAdapter = new ChannelMenuAdapter(presenter, channelSelectorDialog);

        LayoutInflater vi = LayoutInflater.from(channelSelectorDialog.getContext());
        ViewGroup layout = (ViewGroup)vi.inflate(
                R.layout.pianoroll_menu_select_channel_v2,
                (ViewGroup) channelSelectorDialog.findViewById(android.R.id.content),
                true
        );
        channelRecycler = (RecyclerView) layout.findViewById(R.id.pianoroll_menu_select_channel_recycler);
        channelRecycler.setHasFixedSize(false);
        RecyclerView.ItemAnimator animator = channelRecycler.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        channelRecycler.setAdapter(channelAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                channelRecycler.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        );
        channelRecycler.setLayoutManager(layoutManager);

    }

    /**
     * Bind views in the toolbar's layout to the view objects in the controller
     * and fill components with data from the model.
     */
    private void bindViews(final View v) {

        stringPickerButton = (Button) v.findViewById(R.id.btn_string_picker);
        selectNotesButton = (ToggleButton) v.findViewById(R.id.btn_select_notes);
        drawButton = (ToggleButton) v.findViewById(R.id.btn_draw);
        eraseButton = (ToggleButton) v.findViewById(R.id.btn_erase);
        noteSwingText = (TextView) v.findViewById(R.id.note_swing_text);
        noteLengthText = (TextView) v.findViewById(R.id.note_length_text);

        // Every tool button shares the same touch listener.
        stringPickerButton.setOnTouchListener(touchListener);
        selectNotesButton.setOnTouchListener(touchListener);
        drawButton.setOnTouchListener(touchListener);
        eraseButton.setOnTouchListener(touchListener);
        SamsungApiDelegate.getInstance().setHoverPopupType(
                selectNotesButton,
                1
        );
        SamsungApiDelegate.getInstance().setHoverPopupType(
                drawButton,
                1
        );
        SamsungApiDelegate.getInstance().setHoverPopupType(
                eraseButton,
                1
        );
        TextView regionNameText;
        regionNameText = (TextView) v.findViewById(R.id.region_name_text);
        // The region name is set once at bind time and is not refreshed by any listener here.
        regionNameText.setText(presenter.getModel().getName());

        Resources r = v.getResources();
        // Index 0 holds the multi-select description, index 1 select-all, and each channel's
        // description is read at channel + 2. With 4 lanes the array has 6 entries, and
        // channel 0 uses index 2.
        contentDescriptions = new CharSequence[presenter.getModel().getLaneCount() + 2];
        contentDescriptions[0] = r.getText(R.string.tts_multi_select);
        contentDescriptions[1] = r.getText(R.string.tts_select_all);
        // Each channel gets the same description text. Only indices 0 and 1 differ.
        for (int i = 2; i < contentDescriptions.length; i++) {
            contentDescriptions[i] = r.getText(R.string.tts_select_string_notes);
        }
        swingAbbreviation = r.getString(R.string.swing_abbreviation);
        noteSettingButton = (Button) v.findViewById(R.id.note_setting_button);
        // Runs only after noteSettingButton is found, because updateNoteInfo sets that button's
        // background.
        updateNoteInfo();
        // The dialog object is itself the click listener and is given the presenter and the
        // button.
        final NoteSettingsDialog dialog = new NoteSettingsDialog(presenter, noteSettingButton);
        noteSettingButton.setOnClickListener(dialog);

        stringPickerButton.setOnClickListener(new StringPopupClickListener(this, v));

        // With a single lane there is nothing to pick. INVISIBLE keeps the button's space so the
        // rest of the toolbar does not shift.
        stringPickerButton.setVisibility(
                presenter.getModel().getLaneCount() > 1 ? View.VISIBLE : View.INVISIBLE
        );

        // The check listeners receive this controller and the toolbar root, which the popup
        // methods need as their parent view.
        selectNotesButton.setOnCheckedChangeListener(new SelectAllCheckListener(this, v));

        drawButton.setOnCheckedChangeListener(new DrawCheckListener(this, v));
        eraseButton.setOnCheckedChangeListener(new EraseCheckListener(this, v));

        Button quantizeButton = (Button) v.findViewById(R.id.quantize_button);
        quantizeButton.setOnTouchListener(touchListener);
        quantizeButton.setOnClickListener(new QuantizeClickListener(this));
        SamsungApiDelegate.getInstance().setHoverPopupType(
                quantizeButton,
                1
        );

        expandButton = (ToggleButton) v.findViewById(R.id.btn_expand);
        expandButton.setOnTouchListener(touchListener);
        // The expand toggle's state changes go to VelocityCheckListener. resetExpandButton drives
        // it back to unchecked.
        expandButton.setOnCheckedChangeListener(new VelocityCheckListener(this));

    }

    /**
     * Shows the grid's swing as the abbreviation followed by the value, for example the
     * abbreviation plus "60" when swing is 60. Shows an empty string when swing is off, and shows
     * the note type's label and icon. Called at bind time and on every grid change.
     */
    private void updateNoteInfo() {
        Rhythm grid = presenter.getModel().getGrid();
        if (grid.isSwingEnabled()) {
            noteSwingText.setText(String.format("%s%d", swingAbbreviation, grid.getSwingValue()));
        } else {
            noteSwingText.setText("");
        }
        noteLengthText.setText(grid.getNoteType().getLabel());
        noteSettingButton.setBackgroundResource(grid.getNoteType().getIconRes());
    }

    /**
     * Does nothing unless a tool change is pending. It sets the mode through the mode controller
     * first, then syncs the buttons to that mode.
     */
    void commitToolMode(EditMode newMode) {
        if (pendingToolChange) {
            pendingToolChange = false;
            presenter.getModeController().setMode(newMode);
            updateToolState(newMode);
        }
    }

    /**
     * The text is set on every call because showUnableContractionMode reuses the same toast with
     * another message. drawButton supplies the context, so bindViews must have run.
     */
    final void showNotAllowedDuringPlayback() {
        Context context = drawButton.getContext();
        toast.setText(context.getResources().getString(R.string.not_allowed_during_playback));
        toast.show();
    }

    final void showUnableContractionMode() {
        Context context = drawButton.getContext();
        toast.setText(context.getResources().getString(R.string.unable_in_contracion_mode));
        toast.show();
    }

    /**
     * The channel popup appears only when the model has more than one lane.
     */
    void showChannelPopup(View parent, View viewUnder) {
        if (presenter.getModel().getLaneCount() > 1) {
            viewUnder.getLocationOnScreen(viewLocation);
            Log.d(TAG, "viewUnder: " + viewUnder);
            Log.d(TAG, "viewUnder: " + viewLocation[0]);


            Resources r = parent.getContext().getResources();

            // A measure spec of 0 is UNSPECIFIED with size 0, so the recycler reports its natural
            // content width before it is shown.
            channelRecycler.measure(0, 0);
            Window window = channelSelectorDialog.getWindow();
            WindowManager.LayoutParams w = window.getAttributes();

            // The previous x is kept so that a second tap on the same anchor can be recognised as
            // closing the popup.
            int oldX = w.x;

            w.gravity = Gravity.LEFT | Gravity.BOTTOM;
            Log.d(TAG, "viewUnder: width: " + viewUnder.getWidth());
            Log.d(TAG, "viewUnder: recycler width " + channelRecycler.getMeasuredWidth());
            // Centers the popup over the anchor. For example, an anchor at x=300 with width 80 and
            // a list 400 wide gives 300 - 200 + 40 = 140.
            w.x = viewLocation[0]
                    - channelRecycler.getMeasuredWidth() / 2
                    + viewUnder.getWidth() / 2;
            // With BOTTOM gravity, y is the distance from the bottom edge. The popup sits at the
            // parent's height less a fixed offset.
            w.y = parent.getHeight()
                    - r.getDimensionPixelSize(R.dimen.pianoroll_menu_select_channel_bottom_offset);
            // Only one of the two popups is open at a time.
            stringSelectorDialog.dismiss();

            // A popup already shown at the same position is toggled off.
            if (channelSelectorDialog.isShowing() && w.x == oldX) {
                channelSelectorDialog.dismiss();
            } else {
                // The new position is written back to the window before showing.
                channelSelectorDialog.getWindow().setAttributes(w);
                channelSelectorDialog.show();
            }
        }
    }

    /**
     * Positioned the same way as the channel popup, but y is the full parent height. A second call
     * always closes the popup, whatever the position.
     */
    final void showStringPopup(View parent, View viewUnder) {

        viewUnder.getLocationOnScreen(viewLocation);
        Log.d(TAG, "viewUnder: " + viewUnder);
        Log.d(TAG, "viewUnder: " + viewLocation[0]);

        stringRecycler.measure(0, 0);


        Window window = stringSelectorDialog.getWindow();
        WindowManager.LayoutParams w = window.getAttributes();

        w.gravity = Gravity.LEFT | Gravity.BOTTOM;
        Log.d(TAG, "viewUnder: width: " + viewUnder.getWidth());
        Log.d(TAG, "viewUnder: recycler width " + stringRecycler.getMeasuredWidth());
        w.x = viewLocation[0]
                - stringRecycler.getMeasuredWidth() / 2
                + viewUnder.getWidth() / 2;
        w.y = parent.getHeight();

        // The channel popup is closed so the two never overlap.
        channelSelectorDialog.dismiss();

        if (stringSelectorDialog.isShowing()) {
            stringSelectorDialog.dismiss();
        } else {
            stringSelectorDialog.show();
        }
    }

    /**
     * Updates the select and draw buttons' background level, text and description from the mode
     * and active channel. For example, active channel 0 in SELECT_ALL gives level 2, description
     * index 2 and the label "1".
     */
    private void refreshToolLabels() {
        // The model's active channel index is -1 when no
        // channel is active.
        int activeChannel = presenter.getModel().getActiveChannel();
        boolean noChannelActive = presenter.getActiveChannelController().isNoChannelActive();
        boolean multiChannel = presenter.getModel().getLaneCount() > 1;

        // nameOf is also called with -1 when no channel is active.
        stringPickerButton.setText(stringAdapter.nameOf(activeChannel));

        EditMode mode = presenter.getModel().getMode();

        if (mode == EditMode.SELECT_ALL) {
            if (noChannelActive) {
                selectNotesButton.getBackground().setLevel(1);
                selectNotesButton.setContentDescription(contentDescriptions[1]);
                selectNotesButton.setTextOn("");
                selectNotesButton.setTextOff("");
                selectNotesButton.setText("");
            } else {
                selectNotesButton.getBackground().setLevel(activeChannel + 2);
                selectNotesButton.setContentDescription(contentDescriptions[activeChannel + 2]);
                String number = String.format("%d", activeChannel + 1);
                selectNotesButton.setTextOn(number);
                selectNotesButton.setTextOff(number);
                selectNotesButton.setText(number);
            }
        } else if (mode == EditMode.SELECT_CUSTOM) {
            // Custom selection shows no channel number. Its background level is set in
            // updateToolState.
            selectNotesButton.setContentDescription(contentDescriptions[0]);
            selectNotesButton.setTextOn("");
            selectNotesButton.setTextOff("");
            selectNotesButton.setText("");
        }

        // With no channel active, the draw background is level 1 when there are several lanes and
        // level 0 for a single lane.
        if (noChannelActive) {
            drawButton.getBackground().setLevel(multiChannel ? 1 : 0);
            drawButton.setTextOn("");
            drawButton.setTextOff("");
            drawButton.setText("");
        } else {
            drawButton.getBackground().setLevel(activeChannel + 2); // same as selectNotesButton
            String number = String.format("%d", activeChannel + 1);
            drawButton.setTextOn(number);
            drawButton.setTextOff(number);
            drawButton.setText(number);
        }
    }

    @Override
    public void onActiveChannelChanged(int prevChannel, int channel) {
        refreshToolLabels();
    }

    @Override
    public void onGridChanged(Rhythm oldRegion, Rhythm newRegion) {
        updateNoteInfo();
    }

    /**
     * setChecked fires the check listener only when the state actually changes, so the velocity
     * listener sees this only if the button was checked.
     */
    public void resetExpandButton() {
        expandButton.setChecked(false);
    }

}
