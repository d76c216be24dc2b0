/*
 * Lets the user name the selected sampler slot and save it as a .spl file. updateSaveName colours
 * the controls with the slot colour and proposes a name that no file in the sampler save folder
 * uses. The text watcher disables saving for blank names and for runs of dots and spaces that
 * start with a dot. A save click writes the slot into the project workspace, moves it to the save
 * folder on success, and then copies it with FileCopyTask. That copy ends in onFileCopied and
 * reaches the supporter as onSlotSaved. setSaveViewSupporter must be called before cancel is
 * pressed or a save succeeds, since both call the supporter.
 */
package com.sec.musicstudio.instrument.sampler;

import android.app.Fragment;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.FileCopyListener;
import com.sec.musicstudio.common.FileCopyTask;
import com.sec.musicstudio.common.FileMoveTask;
import com.sec.musicstudio.common.FilterFactory;
import com.sec.musicstudio.common.FilterHost;
import com.sec.musicstudio.common.FilterHostAware;
import com.sec.musicstudio.common.MaxLengthInputFilter;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.view.CustomTextView;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

public class SaveView extends RelativeLayout implements FilterHost, FileCopyListener {
    /**
     * Receives message 0, which is posted 40 ms after saving starts and withdrawn when saving ends
     * or moves fast. It also receives message 1, which is sent on success and on error.
     */
    Handler handler = new SaveProgressHandler(this);
    /**
     * Elapsed-realtime stamp of the progress-0 callback, used to measure the 40 ms window.
     */
    long lastProgressTime = 0; // last progress time
    CustomTextView saveButton;
    EditText titleEditText;
    private CustomTextView cancelButton;
    Toast toast;
    SamplerSlotCallback supporter;
    /**
     * Default limit, replaced by the limit of a MaxLengthInputFilter when defaultFilters supplies
     * one.
     */
    private int maxLength = 50;
    Boolean firstEdit = true;
    public DimlessDialog dimlessDialog;
    View editViewContainer;

    public SaveView(Context context) {
        super(context);
        initViews(context);
    }

    public SaveView(Context context, AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    public void updateSaveName(){
        // -1 means no slot is selected, and the view is left as it is; any other value is used as
        // an index into slotColors.
        if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
            int index = SampleSlotRegistry.getInstance().getSelectedSlot();
            int slotColor = getResources().getColor(SampleSlotRegistry.slotColors[index]);
            setCursorColor(titleEditText, slotColor);
            saveButton.setTextColor(slotColor);
            cancelButton.setTextColor(slotColor);
            final SampleInfo info = SampleSlotRegistry.getInstance().getSelectedSample();
            if (info != null) {
                // The name proposal depends on whether this value equals the slot's default label.
                final String originName = info.getPath();
                int defIndex = info.getSlot() + 1;
                String defName;
                // The default label is the sample string, a space and the one-based slot, so slot
                // 0 is compared with "<sample> 1". Such a sample gets a numbered name from the
                // save prefix, and any other value becomes the base of a "_<new_file>" name.
                if (originName != null && originName.equals(getResources().getString(R.string.sample) + " " + defIndex)) {
                    defName = createFileName(Config.getSamplerSavePath(), getResources()
                            .getString(R.string.sampler_save_prefix), 2, true);
                } else {
                    defName = createFileName(Config.getSamplerSavePath(), originName, 2, false);
                }
                ((SamplerActivity) getContext()).getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                titleEditText.setText(defName);
                // Puts the cursor after the last character of the proposed name.
                titleEditText.setSelection(titleEditText.getText().toString().length());
            }
        }
    }

    private void initViews(Context context) {
        View parent = View.inflate(context, R.layout.sampler_save_view, null);
        addView(parent);

        cancelButton = (CustomTextView) parent.findViewById(R.id.save_cancel_btn);
        saveButton = (CustomTextView) parent.findViewById(R.id.save_btn);
        titleEditText = (EditText) parent.findViewById(R.id.editTitle);
        // The edit text is scaled by the inverse of the screen scale, with the X pivot at the left
        // edge so it shrinks toward its start.
        float scaleX = 1f / ScreenDpiScaler.getScaleX();
        float scaleY = 1f / ScreenDpiScaler.getScaleY();

        titleEditText.setPivotX(0);
        titleEditText.setScaleX(scaleX);
        titleEditText.setScaleY(scaleY);

        // SRC_IN recolours the opaque pixels of the background with the LCD line colour.
        titleEditText.getBackground().setColorFilter(getResources().getColor(
                R.color.sampler_lcd_line_color), PorterDuff.Mode.SRC_IN);

        editViewContainer = parent.findViewById(R.id.edit_view_container);
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // One toast is reused for every message, so new text replaces a toast already showing
        // instead of stacking.
        toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);

        InputFilter[] filters = FilterFactory.defaultFilters();

        // Filters that report problems get this view as host, which routes their reports to
        // showError.
        for (InputFilter f : filters) {
            if (f instanceof FilterHostAware) {
                ((FilterHostAware) f).setHost(this);
            }
            if (f instanceof MaxLengthInputFilter) {
                maxLength = ((MaxLengthInputFilter) f).getMax();
            }
        }

        titleEditText.setFilters(filters);
        titleEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        titleEditText.setPrivateImeOptions("inputType=PredictionOff;disableEmoticonInput=true;"
                + "inputType=filename;nm;disableSticker=true;disableGifKeyboard=true");
        titleEditText.setFocusable(true);
        titleEditText.selectAll();
        titleEditText.setSelectAllOnFocus(true);
        titleEditText.requestFocus();
        Handler handlerKeypad = new Handler();
        // The keyboard request is posted for 300 ms later because the view is still being built,
        // and not yet attached, while initViews runs.
        handlerKeypad.postDelayed(new Runnable() {
            public void run() {
                inputMethodManager.showSoftInput(titleEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);

        titleEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newName = s.toString();
                if (newName != null) {
                    // Example: "  . . " trims to ". ." and counts as dots only, so save is
                    // disabled, while "a." keeps it enabled.
                    if (newName.trim().length() == 0 || isDotOnly(newName.trim())) {
                        saveButton.setAlpha(0.6f);
                        saveButton.setEnabled(false);
                        showMessage(null);
                    } else {
                        saveButton.setAlpha(1.0f);
                        saveButton.setEnabled(true);
                    }
                }
                firstEdit = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same colouring as updateSaveName, which runs again at the end of initViews.
        int index = SampleSlotRegistry.getInstance().getSelectedSlot();
        if (index != -1) {
            saveButton.setTextColor(getResources().getColor(
                    SampleSlotRegistry.slotColors[index]));
            cancelButton.setTextColor(getResources().getColor(
                    SampleSlotRegistry.slotColors[index]));
        }

        cancelButton.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                supporter.onSlotPlayChanged(0, true);
            }
        });

        cancelButton.applyBackground();

        saveButton.setOnClickListener(new AbstractClickListener() {

            String extension;

            @Override
            public void onAction(View view) {
                ((SamplerActivity) getContext()).updateSaveState();

                // 225 MB
                if (StudioSettings.getInstance().isStorageUnavailable(235929600L)) {
                    Toast.makeText(getContext(),
                            R.string.not_enough_space, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (titleEditText == null) {
                    return;
                }
                // Leading spaces and dots are stripped, so ". Kick" is saved as "Kick"; a name
                // made only of blanks and dots is kept whole.
                final String fileName = trimLeading(titleEditText.getText()
                        .toString());
                if (fileName == null || fileName.equals("")) {
                    return;
                }
                extension = ".spl";

                // The clash check is against the save folder where the file ends up, not the
                // workspace where it is first written.
                if (FileUtils.fileExist(Config.getSamplerSavePath() + fileName + extension)) {
                    Toast.makeText(
                            getContext(),
                            getContext().getString(
                                    R.string.file_name_already_in_use),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(
                        titleEditText.getWindowToken(), 0);

                ISampler sampler = ((SamplerActivity) getContext())
                        .getSampler();

                // With no sampler or no selected slot, the click ends here after hiding the
                // keyboard, and no message is shown.
                if (sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
                    // The slot is first written into the project workspace under the final name
                    // and extension.
                    sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot()).save(
                            Config.getProjectWorkspace() + fileName + extension, new IAudioSlot.OnResult() {

                                @Override
                                public void onSuccess() {
                                    Log.e("SaveFile", " onSuccess");
                                    supporter.getActivity().markSheetDirty();
                                    // The pending delayed progress message is cancelled before the
                                    // finish message is sent.
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessage(1);

                                    final String savePath = Config
                                            .getSamplerSavePath()
                                            + fileName + extension;

                                    // Work handed to the move task: it shows the saved toast and
                                    // media-scans the saved file. It then starts the copy whose
                                    // result arrives in onFileCopied, refreshes the save state,
                                    // and tells the edit fragment's LCD view that saving
                                    // completed.
                                    Runnable post = new Runnable() {

                                        @Override
                                        public void run() {
                                            if (toast != null) {
                                                toast.setText(getResources()
                                                        .getString(R.string.saved));
                                                toast.show();
                                                FileUtils.mediaScanFile(Config
                                                        .getSamplerSavePath()
                                                        + fileName + extension);
                                                FileCopyTask task = new FileCopyTask(
                                                        fileName + extension);
                                                task.addListener(SaveView.this);
                                                task.execute(new String[]{savePath});
                                            }

                                            ((SamplerActivity) getContext())
                                                    .updateSaveState();
                                            Fragment fragment = ((SamplerActivity) getContext())
                                                    .getFragmentManager()
                                                    .findFragmentByTag(
                                                            "Fragment_Sampler_Edit");
                                            // instanceof also rejects a null lookup when no
                                            // fragment carries that tag.
                                            if (fragment instanceof SamplerEditFragment) {
                                                ((SamplerEditFragment) fragment)
                                                        .getLcdView()
                                                        .onSaveCompleted();
                                            }
                                        }
                                    };
                                    // FileMoveTask takes the workspace file, the save-folder path
                                    // and post, and the move itself is done there.
                                    FileMoveTask task = new FileMoveTask(
                                            Config.getProjectWorkspace()
                                                    + fileName + extension,
                                            savePath, post);
                                    task.execute();
                                }

                                @Override
                                public void onProgress(int progress) {
                                    // Example: progress 0 at time t schedules message 0 for t+40
                                    // ms. A report of 20 at t+15 ms removes it before it fires,
                                    // but a report of 20 at t+60 ms comes too late. Reports of 50
                                    // or more never remove it.
                                    if (progress == 0) {
                                        handler.sendEmptyMessageDelayed(0, 40);
                                        lastProgressTime = SystemClock.elapsedRealtime();
                                    }
                                    // cancel the pending progress message if saving advances quickly
                                    if (progress != 0
                                            && progress < 50
                                            && SystemClock.elapsedRealtime() - lastProgressTime < 40) {
                                        handler.removeMessages(0);
                                    }
                                }

                                @Override
                                public void onError() {
                                    Log.e("SaveFile", " onError");
                                    // Same clean-up as onSuccess, followed by a failure toast and
                                    // a save-state refresh; nothing is moved or copied.
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessage(1);

                                    Toast.makeText(getContext(),
                                            "save_failed", Toast.LENGTH_SHORT).show();
                                    ((SamplerActivity) getContext()).updateSaveState();
                                }
                            });
                }
            }

        });

        saveButton.applyBackground();

        updateSaveName();
    }

    /**
     * Returns a name without an extension that matches no ".spl" file in path, ignoring case. Only
     * filterType 2 checks for clashes, so any other value returns the first candidate without
     * checking.
     */
    protected String createFileName(String path, String prefix,
                                    final int filterType, boolean isAppendSuffix) {
        File dir = new File(path);

        // The .nomedia file is made in the sampler save folder whatever path is given; media
        // scanners skip folders that hold one.
        File temp = new File(Config.getSamplerSavePath() + ".nomedia");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        if (!temp.exists()) {
            try {
                temp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The folder is listed once, after it has been made. A null listing, such as when the
        // folder cannot be read, skips every clash check.
        File list[] = dir.listFiles();
        String fullName;
        if (isAppendSuffix) {
            int i = 1;
            String postFixStr = " %03d";
            // Candidates are the prefix, a space and a three-digit counter: "<prefix> 001", then
            // 002 and so on while a .spl file of that name exists.
            fullName = String.format(prefix + postFixStr, i);
            boolean ok = false;
            // One pass may raise the counter several times, and the loop repeats until a whole
            // pass finds no clash, since a file already passed over may match the newer candidate.
            do {
                ok = true;
                if (list != null) {
                    for (File file : list) {
                        String name = file.getName();
                        switch (filterType) {
                            case 2:
                                if (name.compareToIgnoreCase(fullName + ".spl") == 0) {
                                    i++;
                                    fullName = String.format(prefix + postFixStr, i);
                                    ok = false;
                                }
                                break;
                        }
                    }
                }
            } while (!ok);
        } else {
            StringBuilder nameBuffer = new StringBuilder();
            // Each clash appends the suffix again: "<name>_<new_file>", then
            // "<name>_<new_file>_<new_file>".
            String postFixStr = "_" + getResources().getString(R.string.new_file);
            nameBuffer.append(prefix + postFixStr);
            boolean ok = false;
            do {
                ok = true;
                if (list != null) {
                    for (File file : list) {
                        String name = file.getName();
                        switch (filterType) {
                            case 2:
                                if (name.compareToIgnoreCase(nameBuffer.toString() + ".spl") == 0) {
                                    nameBuffer.append(postFixStr);
                                    ok = false;
                                }
                                break;
                        }
                    }
                }
            } while (!ok);
            fullName = nameBuffer.toString();
        }
        return fullName;
    }

    /**
     * Colours the text cursor by replacing TextView's private cursor drawables through reflection
     * with two copies tinted by SRC_IN. Any failure, such as a field that does not exist on the
     * running platform, is caught and ignored, and the cursor keeps its previous look.
     */
    public static void setCursorColor(EditText editText, int color) {
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the drawable and set a color filter
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            int count = 2;
            Drawable[] drawables = new Drawable[count];
            drawables[0] = editText.getContext().getDrawable(drawableResId);
            drawables[1] = editText.getContext().getDrawable(drawableResId);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            field.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only shows the keyboard, 300 ms later; false does nothing and does not hide it.
     */
    public void showKeyboard(boolean isKeyboardshow) {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardshow) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (titleEditText != null) {
                        inputMethodManager.showSoftInput(titleEditText,
                                InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }, 300);
        }
    }

    /**
     * Moving the editor to the wave-area margin happens at once, while restoring the edit-view
     * margin waits 100 ms.
     */
    public void layoutWaveArea(boolean show) {
        if (editViewContainer == null) {
            return;
        }
        if (show) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) editViewContainer.getLayoutParams();
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(
                    R.dimen.sampler_save_view_wave_area_margin_t), 0, 0);
            editViewContainer.setLayoutParams(layoutParams);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) editViewContainer.getLayoutParams();
                    layoutParams.setMargins(
                            0,
                            getResources().getDimensionPixelSize(
                                    R.dimen.sampler_save_editview_margin_t),
                            0, 0);
                    editViewContainer.setLayoutParams(layoutParams);
                }
            }, 100);
        }
    }

    public EditText getEditText() {
        return titleEditText;
    }

    @Override
    public void onFileCopied(String path, String name, String dirPath) {
        // Strips the extension, so "Beat.spl" becomes "Beat".
        String displayName = name;
        if (name != null) {
            displayName = name.substring(0, name.lastIndexOf("."));
        }
        // The slot is read from the registry when the copy finishes, not when save was pressed.
        supporter.onSlotSaved(SampleSlotRegistry.getInstance().getSelectedSlot(), dirPath,
                displayName,
                path,
                false, false);
    }

    @Override
    public void showError(String title, String msg) {
        // Only the title is shown, and msg is not used.
        showMessage(title);
    }

    private void showMessage(String msg) {
        // Null or empty text leaves any toast already showing as it is.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        if (toast != null) {
            toast.setText(msg);
            toast.show();
        }
    }

    public void setSaveViewSupporter(SamplerSlotCallback supporter) {
        this.supporter = supporter;
    }

    /**
     * True only for text that starts with a dot and holds nothing but dots and spaces: ". ." gives
     * true, ".a" gives false, and "" gives false because it does not start with a dot.
     */
    private boolean isDotOnly(String str) {
        if (str.startsWith(".")) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) != '.' && str.charAt(i) != ' ') {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Removes every leading space and dot, so "..  Kick" becomes "Kick". Text that starts with
     * anything else is returned unchanged, including trailing blanks.
     */
    final String trimLeading(String src) {
        if (src.startsWith(" ") || src.startsWith(".")) {
            int blankCount = 0;
            for (int i = 0; i < src.length(); i++) {
                if (src.charAt(i) == ' ' || src.charAt(i) == '.') {
                    blankCount++;
                } else {
                    break;
                }
            }
            if (blankCount == src.length()) {
                // nothing but blanks and dots: keep the text as it is
                blankCount = 0;
            }
            return src.substring(blankCount);
        }
        return src;
    }
}
