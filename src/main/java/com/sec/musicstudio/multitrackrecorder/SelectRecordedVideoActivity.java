/*
 * Screen listing the recorded .mp4 videos in a grid, with an empty-state view when there are none.
 * A plain tap plays a video. The options menu's delete and share entries, or a long press, start a
 * selection mode; its mode string (mode_delete, mode_share or mode_LongClick) decides which
 * actions the listener shows. startSelectionMode and endSelectionMode switch the grid, adapter and
 * action mode together between browsing and multiple choice. The package-visible fields are the
 * state that the separate listener and loader-callback classes read and write.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BaseActivity;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.SelectionActionbarLayout;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.io.File;
import java.util.ArrayList;

public class SelectRecordedVideoActivity extends BaseActivity {
    GridView videoGrid;
    VideoGridAdapter adapter;
    /**
     * Non-null only while the selection action mode is open; the long-click listener, key handling
     * and loader callbacks test it to tell browsing from selecting.
     */
    ActionMode actionMode;
    private ActionBar actionBar;
    /**
     * Chooses which actions the selection mode shows; endSelectionMode resets it to mode_delete
     * after finishing an open mode.
     */
    String mode = "mode_delete";
    SelectionActionbarLayout selectionActionBar;
    private android.view.MenuItem shareItem, deleteItem, sortItem, moreItem;
    private FrameLayout noVideoView;
    private TextView noVideoText;
    /**
     * Set once the just-recorded video has been checked, so later loads do not check it again.
     */
    boolean selectionRestored = false;
    private Menu optionsMenu;

    // Lets the listener classes reach the private helpers below.
    static void accessInflateMenu(SelectRecordedVideoActivity activity, int menuResId, Menu menu) {
        activity.inflateMenu(menuResId, menu);
    }

    static void accessShareVideos(SelectRecordedVideoActivity activity, ArrayList<Uri> uris) {
        activity.shareVideos(uris);
    }

    /**
     * Shows the no-video view and hides the grid when the adapter is missing or empty, and does
     * the reverse otherwise. Rebuilding the options menu lets onPrepareOptionsMenu match its
     * entries to the same count.
     */
    public void updateEmptyView() {
        if (adapter == null || adapter.getCount() <= 0) {
            noVideoView.setVisibility(View.VISIBLE);
            videoGrid.setVisibility(View.GONE);
            noVideoText.setVisibility(View.VISIBLE);
        } else {
            noVideoView.setVisibility(View.GONE);
            videoGrid.setVisibility(View.VISIBLE);
            noVideoText.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RecordingEngine.getInstance().cancelNotification();
    }

    /**
     * Created along with the activity, before onCreate runs; this same instance is passed on every
     * init or restart of loader 1010.
     */
    LoaderManager.LoaderCallbacks loaderCallbacks = new SelectRecordedVideoActivity$VideoLoaderCallbacks(this);

    protected int getScreenType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the browsing session code; startSelectionMode sets the selecting one, and
        // endSelectionMode switches back to this one.
        setSessionCode("056");
        setContentView(R.layout.select_video_layout);
        setupContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the share-menu check and
        // findRecordedPosition read its extras.
        setIntent(intent);
        setupContent();
    }

    /**
     * Builds a fresh adapter and listeners each time, because it runs both on creation and on a
     * new intent.
     */
    public void setupContent() {
        videoGrid = (GridView) findViewById(R.id.screenVideoGridView);
        noVideoView = (FrameLayout) findViewById(R.id.noVideo_view);
        noVideoText = (TextView) noVideoView.findViewById(R.id.noVideo_text);

        videoGrid.setOnItemClickListener(new SelectRecordedVideoActivity$VideoClickListener(this));

        videoGrid.setOnItemLongClickListener(new SelectRecordedVideoActivity$VideoLongClickListener(this));

        adapter = new VideoGridAdapter(this, null);
        videoGrid.setAdapter(adapter);
        adapter.setSelectionMode(false);
        // Destroying the loader before init forces a new load for the new adapter instead of
        // reusing the earlier loader; the cursor then reaches the adapter through onLoadFinished.
        getLoaderManager().destroyLoader(1010);
        getLoaderManager().initLoader(1010, null, loaderCallbacks);
        videoGrid.setMultiChoiceModeListener(multiChoiceListener);
        SamsungApiDelegate.getInstance().semEnableGoToTop(videoGrid, true);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("is_from_shareMenu", false)) {
            mode = "mode_LongClick";
            startSelectionMode();
        } else {
            videoGrid.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }
    }

    private void setChildrenChecked(boolean checked) {
        // getChildAt returns only attached child views and null past them, which the instanceof
        // check skips; the loop bound is the item count, not the child count.
        int count = videoGrid.getCount();
        for (int i = 0; i < count; i++) {
            View childView = videoGrid.getChildAt(i);
            if (childView instanceof Checkable) {
                Checkable checkable = (Checkable) childView;
                checkable.setChecked(checked);
            }
        }
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(getNavigateUpIcon());
        }
    }

    /**
     * The action mode starts first, which runs onCreateActionMode and sets up the bar; only then
     * does the grid switch to multiple choice and drop any old checks.
     */
    final void startSelectionMode() {
        setSessionCode("057");
        invalidateOptionsMenu();
        adapter.setSelectionMode(true);
        actionMode = videoGrid.startActionMode(multiChoiceListener);
        videoGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        videoGrid.invalidateViews();
        videoGrid.clearChoices();
        // With exactly one video, that video is checked at once and the listener is told, so its
        // actions show without a tap.
        if (adapter.getCount() == 1) {
            videoGrid.setItemChecked(0, true);
            multiChoiceListener.onItemCheckedStateChanged(actionMode, 0,
                    adapter.getItemId(0), true);
        }
    }

    final void endSelectionMode() {
        setSessionCode("056");
        invalidateOptionsMenu();
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }
        // Unchecks the visible child views directly, then clears the grid's own record of checked
        // positions.
        setChildrenChecked(false);
        videoGrid.clearChoices();
        videoGrid.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        videoGrid.invalidateViews();
        // finish() runs onDestroyActionMode, which sets actionMode to null and calls this method
        // again. That nested pass skips this block, then the outer pass resets mode to mode_delete
        // and clears actionMode.
        if (actionMode != null) {
            actionMode.finish();
            mode = "mode_delete";
        }
        actionMode = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        actionBar = getActionBar();
        getMenuInflater().inflate(R.menu.menu_share_screen_video, menu);
        shareItem = menu.findItem(R.id.menu_share_screen_video);
        deleteItem = menu.findItem(R.id.menu_delete_screen_video);
        sortItem = menu.findItem(R.id.menu_sortby_screen_video);
        moreItem = menu.findItem(R.id.menu_more);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The more, share, delete and sort entries show only when there is at least one video;
        // updateEmptyView triggers this through invalidateOptionsMenu.
        if (adapter != null && adapter.getCount() > 0) {
            moreItem.setVisible(true);
            shareItem.setVisible(true);
            deleteItem.setVisible(true);
            sortItem.setVisible(true);
        } else {
            moreItem.setVisible(false);
            shareItem.setVisible(false);
            deleteItem.setVisible(false);
            sortItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        // Every item, whether handled here or not, is still passed to the base class below.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.menu_delete_screen_video:
                mode = "mode_delete";
                startSelectionMode();
                break;

            case R.id.menu_share_screen_video:
                mode = "mode_share";
                startSelectionMode();
                break;

            case R.id.menu_sortby_screen_video:
                // The stored setting preselects the matching radio item. Index 0 is name and 1 is
                // date, and onCreateLoader turns 1 into date-descending order.
                int selectedValue = StudioSettings.getInstance().getScreenVideoSortBy();
                String items[] = new String[2];
                items[0] = getString(R.string.name);
                items[1] = getString(R.string.date);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.sort_by);
                builder.setSingleChoiceItems(items, selectedValue, new SelectRecordedVideoActivity$SortOrderClickListener(this));
                builder.setNegativeButton(R.string.cancel, new SelectRecordedVideoActivity$SortCancelClickListener(this))
                        .setOnCancelListener(new SelectRecordedVideoActivity$SortDialogCancelListener(this));

                AlertDialog dialog = builder.create();
                // A touch outside the dialog cancels it, which runs SortDialogCancelListener.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }
        return super.handleMenuItem(item);

    }

    /**
     * Copies promotional text, including the device model, to the clipboard and also sends it as
     * the share subject and text. One URI goes out with ACTION_SEND; any other count, zero
     * included, uses ACTION_SEND_MULTIPLE with the whole list as EXTRA_STREAM.
     */
    private void shareVideos(ArrayList<Uri> uris) {
        String hashTags = "#Soundcamp\n#" + Build.MODEL + "\n"
                + "http://apps.example/appquery/appDetail.as?appId=com.sec.musicstudio" + "\n"
                + "https://play.google.com/store/apps/details?id=com.sec.musicstudio";
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Soundcamp Hashtags", hashTags);
        clipboard.setPrimaryClip(clip);

        if (uris.size() == 1) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, hashTags);
            shareIntent.putExtra(Intent.EXTRA_TEXT, hashTags);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharevia)));
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("video/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, hashTags);
            shareIntent.putExtra(Intent.EXTRA_TEXT, hashTags);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharevia)));
        }
    }

    AbsListView.MultiChoiceModeListener multiChoiceListener = new SelectRecordedVideoActivity$VideoMultiChoiceListener(this);

    /**
     * Share and delete stay visible either way; only sort is hidden while at least one item is
     * checked.
     */
    public void updateMenuItems() {
        if (getCheckedCount() > 0) {
            shareItem.setVisible(true);
            deleteItem.setVisible(true);
            sortItem.setVisible(false);
        } else {
            shareItem.setVisible(true);
            deleteItem.setVisible(true);
            sortItem.setVisible(true);
        }
    }

    public int getCheckedCount() {
        return videoGrid.getCheckedItemCount();
    }

    final void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selectedCount = videoGrid.getCheckedItemCount();
        String singleMessage = getResources().getString(R.string.recorded_video_will_be_deleted_one);
        String pluralMessage = getResources().getString(R.string.recorded_video_will_be_deleted_other);
        String message;

        // With more than one checked item, the plural message is formatted with the count (3
        // checked fills in 3). One item, or none, shows the single-item message.
        if (selectedCount > 1) {
            pluralMessage = String.format(pluralMessage, selectedCount);
            message = pluralMessage;
        } else {
            message = singleMessage;
        }

        builder.setMessage(message);
        builder.setPositiveButton(R.string.delete, new SelectRecordedVideoActivity$DeleteConfirmClickListener(this));
        builder.setNegativeButton(R.string.cancel, new SelectRecordedVideoActivity$DeleteCancelClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    final void deleteSelectedVideos() {
        // Walks checked positions from last to first on the adapter's cursor, reading each row's
        // path and id.
        SparseBooleanArray checked = videoGrid.getCheckedItemPositions();
        for (int i = videoGrid.getCount() - 1; i >= 0; i--) {
            if (checked != null && checked.get(i)) {
                Cursor c = adapter.getCursor();
                c.moveToPosition(i);
                int idx = c.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                String videoPath = c.getString(idx);
                boolean deleted = new File(videoPath).delete();
                // A file whose delete fails keeps its MediaStore row; a file that was deleted also
                // has its row removed by _ID.
                if (deleted) {
                    idx = c.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                    int videoId = c.getInt(idx);
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), videoId);
                    if (contentUri != null) {
                        getContentResolver().delete(contentUri, null, null);
                    }
                }
            }
        }
        // Clears the checks but keeps multiple choice; the confirm listener then ends selection
        // mode.
        resetSelection();
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a selection mode is open, releasing the back key ends it and consumes the event. A
        // long press returns false instead, and other keys go to the base class.
        if (actionMode != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (!event.isLongPress()) {
                endSelectionMode();
                videoGrid.invalidateViews();
            } else {
                return false;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open selection mode first and finishes the screen only when none is open.
        if (actionMode != null) {
            endSelectionMode();
        } else {
            finish();
        }
    }

    /**
     * Used after deleting: drops all checks, leaves the grid in multiple choice, and rebuilds the
     * options menu.
     */
    public void resetSelection() {
        invalidateOptionsMenu();
        videoGrid.clearChoices();
        videoGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        videoGrid.invalidateViews();
    }

    private void inflateMenu(int menuResId, Menu menu) {
        getMenuInflater().inflate(menuResId, menu);
        // Keeps the last menu inflated this way, which is the action-mode menu built in
        // onCreateActionMode.
        optionsMenu = menu;
    }

}
