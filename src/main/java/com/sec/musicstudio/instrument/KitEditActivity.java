/*
 * Hosts the screen for choosing a loop kit and tempo for a looper sheet, then applies the choice
 * to the looper's slots. Intent extras supply the sheet tag and current kit id, and the looper is
 * taken from that sheet once the document loads. List clicks and the tempo bar set changedKitId
 * and pendingBpm, and the OK button acts on them. A chosen kit has its sample metadata written
 * into slots and its files loaded; a tempo-only change stretches every slot to the new BPM. Both
 * paths, and the back key, end in hideLoadingView, which fades the screen out.
 */
package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BaseActivity;
import com.sec.musicstudio.common.ConfigManager;
import com.sec.musicstudio.common.data.KitDataManager;
import com.sec.musicstudio.instrument.looper.LoopItem;
import com.sec.musicstudio.instrument.looper.LooperSlotController;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILoopSlot.SyncMode;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that edits the kit and tempo of one looper sheet; list, button and seek listeners call
 * back into its package-private members.
 */
public class KitEditActivity extends BaseActivity {

    private String fromSource = null;

    private PopupWindow popupWindow = null;

    protected String sheetTag;

    CursorAdapter sampleKitAdapter;

    ListView sampleKitList;

    /**
     * Count of pending operations.
     */
    int pendingCount = 0;

    ListView customFolderList;

    CursorAdapter customKitAdapter;

    ImageView customKitSampleButton;

    ImageView loopKitSampleButton;

    TextView noItemView;

    /**
     * Counts slots whose stretch call returned false during one stretchSlots pass; it is reset to
     * zero once it equals the slot count.
     */
    int stretchFailCount = 0;

    View kitBpmView;

    SeekBar bpmSeekBar;

    /**
     * Project tempo read from ConfigManager in onCreate; -1 until then.
     */
    private int bpm = -1;

    TextView bpmProjectText;

    TextView bpmBarText;

    /**
     * Resource text with "%d" replaced by "%d " so a space follows the inserted tempo number.
     */
    String tempoMessageFormat;

    /**
     * Kit id passed in the "currentKit" extra, or -1 when the extra is absent; the tempo-only OK
     * path uses it as the kit to stretch.
     */
    private int currentKitId = -1;

    TextView bpmChangeValueText;

    TextView kitNameText;

    /**
     * Tempo picked on the seek bar but not yet applied; -1 means no tempo change is pending.
     */
    int pendingBpm = -1;

    /**
     * Kit id picked from a list but not yet applied; -1 means no kit change, and any value of 0 or
     * more enables the OK button.
     */
    int changedKitId = -1;

    private int newItemCount = 0;

    private ImageView newIcon;

    TextView okButton;

    TextView cancelButton;

    private ImageView moreIcon;

    LinearLayout moreIconLayout;

    private LinearLayout moreIconContainer;

    private LinearLayout loopBpmChangeLayout;

    /**
     * While true, onBackPressed does nothing.
     */
    boolean backPressLocked = false;

    private View progressBarView;

    ILooper looper;

    LoopSlotInitializer kitLoader;

    LooperSlotController looperLoader;

    private KitEditHandler handler;

    /**
     * Ends a load or stretch: every slot is loaded into memory, then the progress view is hidden
     * and the kit background faded out.
     */
    final void hideLoadingView() {

        // Load all slots into memory

        if (looper != null) {
            for (ILoopSlot slot : (List<ILoopSlot>) looper.getLoopSlots()) {

                slot.loadIntoMemory();

            }
        }

        progressBarView.setVisibility(View.GONE);
        Animation fadeZoomOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.kit_fade_out);

        findViewById(R.id.kit_bg).startAnimation(fadeZoomOutAnimation);
        findViewById(R.id.kit_bg).setVisibility(View.GONE);

        // Any queued message 3 is removed before a new one is posted 500 ms later, so repeated
        // calls leave only one in the queue.
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 500);

    }

 
    public static final String TAG = KitEditActivity.class.getSimpleName();
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        setContentView(R.layout.kit_edit_layout);

        // Read intent extras
        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            sheetTag = extraBundle.getString("sheetTag");
            fromSource = extraBundle.getString("from");
            // The default keeps -1 when the caller sent no "currentKit" value.
            currentKitId = extraBundle.getInt("currentKit", currentKitId);
        }
        bpm = ConfigManager.getInstance().getBpm();

        handler = new KitEditHandler(this);

        // Fade in the background
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.kit_fade_in);

        // The fade-in starts 500 ms after the animation is set on the background.
        fadeInAnimation.setStartOffset(500);
        findViewById(R.id.kit_bg).startAnimation(fadeInAnimation);
        findViewById(R.id.kit_bg).setVisibility(View.VISIBLE);
        
        Log.d(TAG, "onCreate current kit id : " + currentKitId + " bpm : " + bpm);
        // Cached so setupSampleKitList can show or hide the new-item icon.
        newItemCount = KitDataManager.getInstance().getNewItemCount();
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views and listeners are looked up again on every resume, which also re-runs the source
        // button click in setupSourceButtons.
        initViews();

        if (getSolDoc() != null) {
            // A kit picked earlier but not yet confirmed is loaded into the controller again as a
            // non-undo change.
            if (changedKitId >= 0) {
                loops kit = KitDataManager.getInstance().getLoops(changedKitId);
                if (kit != null) {
                    applyLoops(kit, false);
                }
            }
        }
    }

    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();
        Log.d(TAG, "onSolDocLoaded");

        // The sheet is looked up by the tag from the intent; if none matches, the loading view is
        // dismissed and no looper is set up.
        ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
        if (sheet == null) {
            hideLoadingView();
        } else {
            setSheet(sheet);

            // The sheet's custom instrument is cast to ILooper, so the tag must name a wave sheet
            // holding a looper.
            looper = (ILooper) ((IWaveSheet) sheet).getCustomInstrument();
            looperLoader = new LooperSlotController(
                    looper, this);
            kitNameText = (TextView) findViewById(R.id.kit_name);
            // The kit name label is shown only when the looper already has loops assigned.
            if (looper.getLoops() != null) {
                kitNameText.setText(looper.getLoops().getName());
                kitNameText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        overridePendingTransition(0, R.anim.launcher_slide_sub_down);
        // The count is read again so the new-item icon matches the current data when the screen
        // returns.
        newItemCount = KitDataManager.getInstance().getNewItemCount();
        if (newItemCount > 0) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.GONE);
        }
        super.onPause();
    }

    /**
     * Binds every view and listener, sets the seek bar position and OK button state from the
     * pending changes, and finally triggers one of the two source buttons.
     */
    private void initViews() {
        moreIconLayout = (LinearLayout) findViewById(R.id.more_icon_layout);
        sampleKitList = (ListView) findViewById(R.id.list_samplekitfolder);
        customFolderList = (ListView) findViewById(R.id.list_samplecustomfolder);
        loopKitSampleButton = (ImageView) findViewById(R.id.btn_loopkitsample);
        customKitSampleButton = (ImageView) findViewById(R.id.btn_customkitsample);

        bpmProjectText = (TextView) findViewById(R.id.looper_bpm_bar_project_text);
        bpmBarText = (TextView) findViewById(R.id.looper_bpm_bar_text);
        bpmSeekBar = (SeekBar) findViewById(R.id.looper_bpm_bar);

        loopBpmChangeLayout = (LinearLayout) findViewById(R.id.looper_bpm_change);
        bpmChangeValueText = (TextView) loopBpmChangeLayout
                .findViewById(R.id.looper_bpm_change_value);
        bpmChangeValueText.setSelected(true);
        // Example: a format text "Tempo %d" becomes "Tempo %d ", so a tempo of 120 shows "Tempo
        // 120 ".
        tempoMessageFormat = getResources().getString(
                R.string.project_tempo_will_be_set).replace("%d", "%d ");     
        kitBpmView = (View) findViewById(R.id.kit_bpm);
        // Seek progress is tempo minus 40, so progress 0 means 40 BPM; with a kit picked, a
        // pending tempo wins over the kit's own tempo, e.g. pendingBpm 100 gives progress 60.
        if (changedKitId >= 0) {
            loops kit = KitDataManager.getInstance().getLoops(changedKitId);
            if (kit != null) {
                if (pendingBpm != -1) {
                    bpmSeekBar.setProgress(pendingBpm - 40);
                } else {
                    bpmSeekBar.setProgress(kit.getTempo() - 40);
                }
            }
            
        } else {
            // With no kit picked, the bar and message show the project tempo, e.g. 120 BPM gives
            // progress 80 and the number 120 drawn in blue.
            bpmSeekBar.setProgress(ConfigManager.getInstance().getBpm() - 40);        
            bpmChangeValueText.setText(String.format(tempoMessageFormat,
                    Integer.parseInt(String.valueOf(ConfigManager.getInstance().getBpm()))));
            highlightText(bpmChangeValueText, bpmChangeValueText.getText()
                    .toString(),
                    String.valueOf(ConfigManager.getInstance().getBpm()),
                    0xFF0080FF);
        }

        bpmSeekBar.setOnSeekBarChangeListener(new BpmSeekListener(this));

        // init imageview more =>
        newIcon = (ImageView) findViewById(R.id.new_icon);
        moreIconContainer = (LinearLayout) findViewById(R.id.more_icon_layout);
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        moreIcon.setColorFilter(getResources().getColor(
                R.color.looper_edit_list_text_color));
        
        moreIconContainer.setOnClickListener(new MoreIconClickListener(this));
        moreIcon.setOnTouchListener(new MoreIconTouchListener(this));
        
        okButton = (TextView) findViewById(R.id.kit_ok_btn);
        okButton.setText(okButton.getText().toString().toUpperCase());
        // OK starts disabled and dimmed to 40% alpha, and becomes active only when a kit change is
        // pending.
        okButton.setEnabled(false);
        okButton.setAlpha(0.4f);
        if (changedKitId >= 0) {
            okButton.setEnabled(true);
            okButton.setAlpha(1.0f);
        }

        okButton.setOnClickListener(new OkClickListener(this));
    
        cancelButton = (TextView) findViewById(R.id.kit_cancel_btn);
        cancelButton.setText(cancelButton.getText().toString().toUpperCase());
        cancelButton.setOnClickListener(new CancelClickListener(this));
        noItemView = (TextView) findViewById(R.id.customkit_no_item_view);

        progressBarView = (View) findViewById(R.id.progressbar_view);
        progressBarView.setOnTouchListener(new ProgressTouchListener(this));
        
        setupSourceButtons();
    }

    /**
     * Re-clicks the source button that was selected, or the loop kit button when neither is
     * selected, so the matching list is filled after each resume.
     */
    public void setupSourceButtons() {
        loopKitSampleButton.setOnClickListener(new LoopKitClickListener(this));

        customKitSampleButton.setOnClickListener(new CustomKitClickListener(this));

        if (loopKitSampleButton.isSelected()) {
            loopKitSampleButton.callOnClick();
        } else if (customKitSampleButton.isSelected()) {
            customKitSampleButton.callOnClick();
        } else {
            loopKitSampleButton.callOnClick();
        }
    }

    /**
     * Returns RESULT_OK with isKitInfoChanged false and kitIsEmpty telling whether the looper has
     * loops; nothing is set or hidden when no looper was obtained.
     */
    final void closeWithResult() {
        if (looper != null) {
            Intent intent = getIntent();
            intent.putExtra("isKitInfoChanged", false);
            if (looper.getLoops() == null) {
                intent.putExtra("kitIsEmpty", true);
            } else {
                intent.putExtra("kitIsEmpty", false);
            }
            setResult(Activity.RESULT_OK, intent);

            hideLoadingView();
        }
    }

    /**
     * Chooses between three outcomes: a picked kit is loaded into the slots, a tempo-only change
     * stretches the current kit, and otherwise the screen closes unchanged.
     */
    final void onOkClicked() {
        if (changedKitId >= 0) {
            progressBarView.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            intent.putExtra("changedKit", changedKitId);
            intent.putExtra("isKitInfoChanged", true);
            setResult(Activity.RESULT_OK, intent);

            Log.d(TAG, "mOkBtn onClick mChangedKitId : " + changedKitId);
            applyKitCursor();
        } else if (pendingBpm >= 0) {   
            progressBarView.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            // In this branch changedKitId is still negative when stored; it is set to currentKitId
            // only after the result is set.
            intent.putExtra("changedKit", changedKitId);
            intent.putExtra("isKitInfoChanged", true);
            setResult(Activity.RESULT_OK, intent);
            changedKitId = currentKitId;
            stretchSlots();
        } else {
            closeWithResult();
        }
    }

    private void createSampleKitAdapter() {
        sampleKitAdapter = new SampleKitCursorAdapter(this,
                this, KitDataManager
                        .getInstance().getSampleKitCursor(), true);
    }

    /**
     * Builds the adapter over the custom kit cursor obtained with argument 8.
     */
    private void createCustomKitAdapter() {
        customKitAdapter = new CustomKitCursorAdapter(this,
                this, KitDataManager
                        .getInstance().getCustomKitCursor(8),
                true);
    }

    /**
     * Builds a dialog naming the kit; Delete and Cancel go to separate listeners, and a touch
     * outside the dialog cancels it.
     */
    private void showDeleteConfirm(String name, final int kitId) {

        AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(this);
        deleteDialogBuilder.setMessage(String.format(getResources()
                .getString(R.string.looper_sample_deleted), name));
        deleteDialogBuilder.setPositiveButton(R.string.delete,
                new DeleteConfirmListener(this, kitId, name));
        deleteDialogBuilder.setNegativeButton(R.string.cancel,
                new DeleteCancelListener(this));
        AlertDialog deleteConfirm = deleteDialogBuilder.create();
        deleteConfirm.setCanceledOnTouchOutside(true);
        deleteConfirm.show();
    }

    /**
     * Builds loop items for slot indexes 0 to 4, each from the file of the group and loop that
     * getGroupIndex and getLoopIndex map that index to, and hands them to the looper controller.
     */
    private void applyLoops(loops kit, boolean isUndo) {
        ArrayList<LoopItem> loopItemList = new ArrayList<LoopItem>();
        for (int index = 0; index < 5; index++) {
            LoopItem iLoopItem = new LoopItem(index, KitDataManager.getRealPath(this,
                    kit.getLoopGroup(getGroupIndex(index)).getLoop(getLoopIndex(index)).getFileName(),
                    kit.getLoopGroup(getGroupIndex(index)).getLoop(getLoopIndex(index)).getPath()));
            loopItemList.add(iLoopItem);
        }
        looperLoader.setLoopItems(loopItemList, kit, isUndo);
    }

    /**
     * Only the clicked row shows its playing animation, and only while the controller is playing;
     * the icon's drawable must be an AnimationDrawable or the cast fails.
     */
    private void updateIconAnimation(ImageView icon,
            int itemPosition, int currentClickedPosition) {
        if (itemPosition == currentClickedPosition) {
            AnimationDrawable animation = (AnimationDrawable) icon
                    .getDrawable();
            if (looperLoader.isPlaying()) {
                icon.setVisibility(View.VISIBLE);
                animation.start();
            } else {
                icon.setVisibility(View.GONE);
                animation.stop();
            }
        } else {
            icon.setVisibility(View.GONE);
            ((AnimationDrawable) icon.getDrawable()).stop();
        }
    }

    private void updateTextColor(TextView filename, int itemPosition,
            int currentClickedPosition) {
        if (itemPosition == currentClickedPosition) {
            filename.setTextColor(getResources().getColor(
                    R.color.looper_edit_list_text_selected_color));
        } else {
            filename.setTextColor(getResources().getColor(
                    R.color.looper_edit_list_file_text_color));
        }
    }

    public void refreshAdapters() {
        if (sampleKitAdapter != null) {
            sampleKitAdapter.notifyDataSetChanged();
        }
        if (customKitAdapter != null) {
            customKitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty-state text is shown when the custom kit cursor is null or has no rows.
     */
    final void setupCustomFolderList() {
        createCustomKitAdapter();
        customFolderList.setAdapter(customKitAdapter);
        if (customKitAdapter.getCursor() == null
                || (customKitAdapter.getCursor() != null && customKitAdapter
                        .getCursor().getCount() == 0)) {
            noItemView.setVisibility(View.VISIBLE);
        } else {
            noItemView.setVisibility(View.GONE);
        }

        customFolderList
                .setOnItemClickListener(new CustomItemClickListener(this));
    }

    final void setupSampleKitList() {
        // Create an adapter
        createSampleKitAdapter();
        sampleKitList.setAdapter(sampleKitAdapter);
        sampleKitList.setOnItemClickListener(new SampleKitItemClickListener(this));
        // The new-item icon follows the count cached in onCreate or onPause.
        if (newItemCount > 0) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the picked kit on the looper, writes each sample row's name, loop mode, volume and sync
     * mode into its slot, then starts a task over the same cursor; a kit with no sample rows goes
     * straight to stretchSlots.
     */
    public void applyKitCursor() {

        if (changedKitId != -1) {
            loops loops = KitDataManager.getInstance().getLoops(changedKitId);
            looper.setLoops(loops);
        }

        Cursor cursor = KitDataManager.getInstance().getKitSampleCursor(changedKitId);

        if (cursor.getCount() == 0) {
            // the kit has no registered sample
            cursor.close();
            stretchSlots();

        } else {
            // there are some samples registerd
            cursor.moveToFirst();
            for (int index = 0; index < getResources().getInteger(
                    R.integer.looper_cell_count); index++) {
                // Map the cursor row index to the looper slot index
                int slot = index / 4 + index % 4 * 8;
                if (looper != null && looper.getLoopSlot(slot) != null) {
                    String fileName = cursor.getString(cursor
                            .getColumnIndex("samplename"));
                    int loopState = cursor.getInt(cursor
                            .getColumnIndex("loopmode"));
                    int syncMode = cursor.getInt(cursor
                            .getColumnIndex("syncbeat"));
                    int volGain = cursor.getInt(cursor
                            .getColumnIndex("volgain"));
                    // The stored syncbeat value indexes this array, so it must lie between 0 and
                    // 3.
                    SyncMode syncModes[] = {
                            SyncMode.SYNC_0_BEAT,
                            SyncMode.SYNC_1_2_BEAT,
                            SyncMode.SYNC_1_BEAT,
                            SyncMode.SYNC_4_BEAT
                    };
                    looper.getLoopSlot(slot).setName(fileName);
                    looper.getLoopSlot(slot).setMode(loopState);
                    looper.getLoopSlot(slot).setVolumeDb(volGain);
                    looper.getLoopSlot(slot).setSyncMode(syncModes[syncMode]);
                    
                    // The cursor advances only when the slot exists, so a missing slot makes the
                    // next row go to the next existing slot.
                    cursor.moveToNext();
                }
            }

            kitLoader = new LoopSlotInitializer(this,
                    looper);
            new SampleCursorTask(
                    KitEditActivity.this, cursor)
                    .execute();
        }
    }

    /**
     * Reads one sample row, resolves its file path and starts an asynchronous load into the mapped
     * slot with the row's tempo; callers must pass indexes in the same order as the cursor rows.
     */
    public void loadSlotFromCursor(int index, Cursor cursor) {
        // Map the cursor row index to the looper slot index
        int slot = index / 4 + index % 4 * 8;
        String fileName = cursor.getString(cursor
                .getColumnIndex("filename"));
        String sampleName = cursor.getString(cursor
                .getColumnIndex("samplename"));
        String filePath = cursor.getString(cursor
                .getColumnIndex("sample_path"));
        int bpm = cursor.getInt(cursor.getColumnIndex("tempo"));

        String realPath = KitDataManager.getInstance().getRealPath(getApplicationContext(),
                fileName, filePath);

        if (looper != null && looper.getLoopSlot(slot) != null) {
            Log.d(TAG,
                    String.format("Loading kit. Slot: %d BPM: %d", slot, bpm));
            looper.getLoopSlot(slot)
                    .load(realPath, bpm, new LoadCallback(this, slot, sampleName));
        } else {
            // When the slot cannot be found, the progress view is hidden instead of starting a
            // load.
            progressBarView.setVisibility(View.GONE);
        }
        // Advanced in every case so the next call reads the next row.
        cursor.moveToNext();
    }

    /**
     * Sets the project and metronome tempo to pendingBpm, then asks every slot to stretch from its
     * loop's stored tempo to that value, each with a callback holding its slot index.
     */
    final void stretchSlots() {
        // Stretch all sound
        ConfigManager.getInstance().setBpm(pendingBpm, getSolDoc());
        looper.getMetronome().setBPM(pendingBpm);

        loops loops = looper.getLoops();
        for (int index = 0; index < looper.getLoopSlots()
                .size(); index++) {
            Log.d(TAG, "stretching start - slot : " + index);

            int originalBpm = loops
                    .getLoopGroup(getGroupIndex(index))
                    .getLoop(getLoopIndex(index)).getTempo();
            if (!looper.getLoopSlot(index).stretch(originalBpm,
                    pendingBpm, new StretchCallback(this, index))) {
                Log.d(TAG, "stretch return false - slot : "
                        + index + " count : " + stretchFailCount);
                stretchFailCount++;
                // When every slot's stretch call returns false, the counter is reset and the
                // screen is closed here.
                if (stretchFailCount == looper.getLoopSlots()
                        .size()) {
                    stretchFailCount = 0;
                    hideLoadingView();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!backPressLocked) {
            closeWithResult();
        }
    }
    
    /**
     * Maps a slot index to a 1-based loop group, cycling every 8 slots: slot 0 gives group 1, slot
     * 9 gives group 2.
     */
    private int getGroupIndex(final int groupId) {
        return groupId % 8 + 1;
    }
    
    /**
     * Maps a slot index to a 1-based loop number within its group: slot 9 gives 9 / 8 + (9 % 8) *
     * 4 + 1 = 1 + 4 + 1 = 6.
     */
    final int getLoopIndex(final int groupId) {
        return groupId / 8 + groupId % 8 * 4 + 1;
    }

    /**
     * Shows src and colors the first occurrence of match; when match does not occur, the text is
     * shown with no color change.
     */
    public static void highlightText(TextView tv, String src, String match,
            int color) {
        // Set the text as spannable so its spans can be changed
        tv.setText(src, TextView.BufferType.SPANNABLE);

        Spannable spannable = (Spannable) tv.getText();
        int start = src.indexOf(match);

        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start
                    + match.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
