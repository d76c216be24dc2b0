/*
 * Binds rows of a kit list cursor to kit item holders and wires their taps to the kit select
 * activity. bindHolder reads a row's installed and is_custom flags to pick a section, and that
 * section decides which icons show and which name column is used. The adapter's mode is copied
 * into each holder's rowPosition, and every click listener branches on it: mode 0 selects kits and
 * shows grade badges, while modes 1 and 2 open, preview or launch kits. The listeners share the
 * cursor with later binds, so each one moves the cursor back to its own row before reading it.
 * Much of the work is done through the activity's fields and calls: selectedKitId, the preview
 * controller and player, the score database and refreshAdapters.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.provider.AppBadgeCache;
import com.sec.soloist.doc.instruments.looper.data.loops;

/**
 * Turns a kit cursor row into a KitViewHolder, using the row's flags and the mode given at
 * construction.
 */
class KitCursorAdapter implements SectionRenderer {
    final KitSelectActivity activity;
    int layoutResId;
    /**
     * 0 turns on selection highlight and grade badges; 1 and 2 only change what the play icon
     * does.
     */
    int mode;

    public KitCursorAdapter(KitSelectActivity activity, int layoutResId, int mode) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.mode = mode;
    }

    @Override
    public KitViewHolder createHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);

        return new KitViewHolder(itemView);
    }

    @Override
    public void bindHolder(KitViewHolder holder, Cursor cursor, final int position) {
        int kitNameColumn = cursor.getColumnIndex("dp_name");
        int kitPathColumn = cursor.getColumnIndex("kit_path");
        int kitTentativeNameColumn = cursor.getColumnIndex("tentative_name");
        int kitInstalledColumn = cursor.getColumnIndex("installed");
        int kitIsCustomColumn = cursor.getColumnIndex("is_custom");

        // Section is decided by the installed / custom combination of the kit
        if (cursor.getInt(kitInstalledColumn) == 1 && cursor.getInt(kitIsCustomColumn) == 0) {
            holder.sectionIndex = KitEditActivity.ITEM_TYPE_INSTALLED;
        } else if (cursor.getInt(kitInstalledColumn) == 0 && cursor.getInt(kitIsCustomColumn) == 0) {
            holder.sectionIndex = KitEditActivity.ITEM_TYPE_DOWNLOADABLE;
        } else if (cursor.getInt(kitInstalledColumn) == 1 && cursor.getInt(kitIsCustomColumn) == 1) {
            holder.sectionIndex = KitEditActivity.ITEM_TYPE_CUSTOM_INSTALLED;
        } else if (cursor.getInt(kitInstalledColumn) == 0 && cursor.getInt(kitIsCustomColumn) == 1) {
            holder.sectionIndex = KitEditActivity.ITEM_TYPE_CUSTOM_DOWNLOADABLE;
        }

        String kitName;
        if (holder.sectionIndex == KitEditActivity.ITEM_TYPE_DOWNLOADABLE) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
            // Only the part before the first hyphen is shown, so a tentative name of "Kit-extra"
            // is shown as "Kit"; a name with no hyphen is shown whole.
            kitName = cursor.getString(kitTentativeNameColumn).split("-")[0];
        } else {
            // Custom installed kits show neither the download icon nor the play icon.
            if (holder.sectionIndex == KitEditActivity.ITEM_TYPE_CUSTOM_INSTALLED) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
            } else {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);

            }
            kitName = cursor.getString(kitNameColumn);
        }
        holder.appName.setText(kitName);
        holder.appIcon.setContentDescription(kitName);

        // The kit path keys both the new badge and the store page that opens from the download
        // icon.
        final String kitPath = cursor.getString(kitPathColumn);
        holder.newBadge.setPkgName(kitPath);
        holder.kitPath = kitPath;
        AppBadgeCache.getInstance().applyNewState(holder.newBadge);

        // The click listeners read the mode from the holder, not from the adapter.
        holder.rowPosition = this.mode;
        if (this.mode == 0) {
            if (cursor.getInt(cursor.getColumnIndex("_id")) == activity.selectedKitId) {
                holder.levelPackHighlight.setVisibility(View.VISIBLE);
            } else {
                holder.levelPackHighlight.setVisibility(View.GONE);
            }
            // In mode 0 the play icon is always hidden, whatever the section logic above chose.
            holder.playIcon.setVisibility(View.GONE);

            if (holder.sectionIndex == KitEditActivity.ITEM_TYPE_DOWNLOADABLE) {
                holder.gradeBadge.setVisibility(View.GONE);
            } else {
                holder.gradeBadge.setVisibility(View.VISIBLE);
                // The level status is looked up by the dp_name column, with 100 passed alongside
                // it.
                holder.gradeBadge.updateBadge(0, 100, activity.scoreDb.getLevelStatus(cursor.getString(kitNameColumn), 100));
            }
        } else {
            holder.gradeBadge.setVisibility(View.GONE);
        }

        activity.iconLoader.bindKitIcon(holder.appIcon, cursor);

        // New listeners are set on every bind, so each one captures this row's kitPath and
        // position and replaces the previous row's listeners.
        holder.downloadIcon.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                activity.openStorePage(kitPath);
            }
        });
        holder.downloadIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The icon is dimmed to 0.6 while pressed and restored on up or cancel; returning
                // false lets the click listener still fire.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setAlpha(1.0F);
                } else {
                    v.setAlpha(0.6F);
                }
                return false;
            }
        });
        holder.playIcon.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View view) {
                // Nothing is read from the cursor once it is closed, but the adapters are still
                // refreshed below.
                if (!cursor.isClosed()) {
                    view.setSelected(true);
                    cursor.moveToPosition(position);
                    int index = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Mode 1 always opens the kit. Mode 2 opens custom downloadable kits and
                    // previews all others. Mode 0 does nothing here.
                    if (holder.rowPosition == 1) {
                        activity.onKitClicked(index, holder);
                    } else if (holder.rowPosition == 2) {
                        if (holder.sectionIndex == KitEditActivity.ITEM_TYPE_CUSTOM_DOWNLOADABLE) {
                            activity.onKitClicked(index, holder);
                        } else {
                            activity.onPreviewClicked(cursor, holder);
                        }
                    }
                }
                activity.refreshAdapters();
            }

            @Override
            protected EventData getEventData(View view) {
                // The play icon reports event data 1; the equalizer icon reports 0.
                return new EventData(1L);
            }
        });
        holder.playIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setAlpha(1.0F);
                } else {
                    v.setAlpha(0.6F);
                }
                return false;
            }
        });
        holder.equalizerIcon.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View view) {
                // Mode 2 also stops the preview player. previewRow -1 with an empty kit path marks
                // that no preview is active.
                if (holder.rowPosition == 1) {
                    if (activity.previewController != null) {
                        activity.previewController.stopSamples(false);
                    }
                } else if (holder.rowPosition == 2) {
                    if (activity.previewController != null) {
                        activity.previewController.stopSamples(false);
                    }
                    if (activity.previewPlayer != null) {
                        activity.previewPlayer.stop();
                    }
                }
                activity.previewRow = -1;
                activity.previewKitPath = "";
                activity.refreshAdapters();
            }

            @Override
            protected EventData getEventData(View view) {
                return new EventData(0L);
            }
        });
        holder.appIcon.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View view) {
                // In mode 0 a tap toggles selection. In other modes it either sends a kit that is
                // neither installed nor custom to the store, or plays the kit and opens the
                // looper.
                if (!cursor.isClosed()) {
                    cursor.moveToPosition(position);
                    int index = cursor.getInt(cursor.getColumnIndex("_id"));
                    if (holder.rowPosition == 0) {
                        // Tapping the kit that is already selected stops any preview, clears the
                        // selection to -1 and clears the level pack.
                        if (activity.selectedKitId == index) {
                            if (!(activity.previewPlayer == null || !activity.previewPlayer.isPlaying() || activity.previewPlayer == null)) {
                                activity.previewPlayer.stop();
                            }
                            if (activity.previewController != null) {
                                activity.previewController.stopSamples(false);
                            }
                            activity.selectedKitId = -1;
                            activity.updateLevelPack((Cursor) null);
                        } else {
                            // The cursor is still on this row, so the level pack is built from the
                            // tapped kit.
                            activity.onPreviewClicked(cursor, holder);
                            activity.updateLevelPack(cursor);
                        }
                        activity.refreshAdapters();
                    } else {
                        if (!(activity.previewPlayer == null || !activity.previewPlayer.isPlaying() || activity.previewPlayer == null)) {
                            activity.previewPlayer.stop();
                        }
                        int kitInstalledcol = cursor.getColumnIndex("installed");
                        int kitIsCustomcol = cursor.getColumnIndex("is_custom");
                        // A row with installed 0 and is_custom not 1 is a plain downloadable kit;
                        // it only opens the store and skips the preview and launch steps.
                        if (cursor.getInt(kitInstalledcol) == 0 && cursor.getInt(kitIsCustomcol) != 1) {
                            activity.openStorePage(kitPath);
                            return;
                        }
                        if (!(activity.previewController == null || !activity.previewController.isPlaying())) {
                            activity.previewController.stopSamples(false);
                        }
                        // The current kit is set before its loops are loaded, and the looper is
                        // launched last.
                        loops loops = KitManager.getInstance().getKitLoops(index);
                        activity.selectKit(index);
                        activity.startPreview(loops, false);
                        activity.launchLooper();
                    }
                }
            }

            @Override
            protected String getEventName(View view) {
                // Custom installed kits report a different event name from every other section.
                if (holder.sectionIndex == KitEditActivity.ITEM_TYPE_CUSTOM_INSTALLED) {
                    return "1506";
                }
                return "1503";
            }
        });
        // Runs after the listeners are set so the preview row state reflects this holder.
        activity.updatePreviewRow(holder);
        // The cursor is still on the bound row here, so if it is the selected kit its level pack
        // is refreshed on every bind.
        int index = cursor.getInt(cursor.getColumnIndex("_id"));
        if (activity.selectedKitId == index) {
            activity.updateLevelPack(cursor);
        }
    }
}
