/*
 * Builds the launcher's main page from one inflated layout that holds a stage, a shelf, a detail
 * view and an edit view, and switches between them with animations. initViews must run before any
 * other method, because every view field stays null until then. When the app list cursor loads,
 * the shelf takes it and becomes the edit pages' selection listener, and an open detail view
 * closes once its app shows as installed. isShelveSynced compares the edit view's first page
 * cursor with the shelf badges.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class LauncherBasicPage extends RelativeLayout {
    private Context context;
    private LauncherStageView stageView;
    private LauncherShelveView shelveView;
    private LauncherDetailView detailView;
    private LauncherEditView editView;
    private LayoutInflater inflater;
    private View dimView;

    public LauncherBasicPage(Context context) {
        super(context);
        this.context = context;
    }

    public void initViews() {
        // Every host cast here requires the context to be a LauncherActivity; any other context
        // throws ClassCastException.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.launcher_basic_view, null));
        stageView = (LauncherStageView) findViewById(R.id.stage_view);
        stageView.setLauncherAssist((LauncherActivity) context);
        shelveView = (LauncherShelveView) findViewById(R.id.shelve_view);
        shelveView.setLauncherAssist((LauncherActivity) context);
        detailView = (LauncherDetailView) findViewById(R.id.detail_view);
        detailView.setLauncherAssist((LauncherActivity) context);
        dimView = findViewById(R.id.shelve_view_dim);
        // Consumes clicks on the dimmed area.
        dimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        editView = (LauncherEditView) findViewById(R.id.edit_view);
        editView.setLauncherAssist((LauncherActivity) context);
    }

    // Returns true when checking is requested and the shelf no longer matches the installed apps.
    public boolean isShelveSynced(boolean synced) {

        // A false argument skips all checks and returns false, and a missing edit or shelf view
        // also returns false.
        boolean ret = false;
        boolean isSync = synced;
        if (synced == true) {
            if (editView != null && shelveView != null) {
                Cursor editViewCursor = editView.getPageCursor(0);
                if (editViewCursor != null && editViewCursor.getCount() > 0) {
                    ArrayList<AppBadgeItemView> shelveList = shelveView.getAppBadgeList();
                    if (shelveList != null) {
                        // Rows are compared in order when the counts match, or when the cursor has
                        // more than five rows and the shelf is full at five; e.g. 8 rows and 5
                        // badges compares only the first 5 rows.
                        if (editViewCursor.getCount() == shelveList.size() ||
                                (editViewCursor.getCount() > 5 && shelveList.size() == 5)) {
                            editViewCursor.moveToFirst();
                            for (int i = 0; i < shelveList.size(); i++) {
                                AppBadgeItemView item = shelveList.get(i);
                                // A null badge is skipped but the cursor still advances, so later
                                // badges stay lined up with their rows.
                                if (item != null) {
                                    String packageName = editViewCursor.getString(editViewCursor.getColumnIndex("package_name"));
                                    if (!item.getItemId().equals(packageName)) {
                                        isSync = false;
                                        break;
                                    }
                                }
                                if (!editViewCursor.moveToNext()) break;
                            }
                        } else if ((shelveList.size() == 0 || shelveList.size() != editViewCursor.getCount())
                                && (editViewCursor.getCount() <= 5 || shelveList.size() != 5)) {
                            isSync = false;
                        } else {
                            isSync = true;
                        }
                    } else {
                        // With no badge list there is nothing to compare, so the shelf is treated
                        // as synced.
                        isSync = true;
                    }
                } else {
                    // An empty or null cursor counts as out of sync only if the shelf still shows
                    // badges.
                    ArrayList<AppBadgeItemView> shelveList = shelveView.getAppBadgeList();
                    if (shelveList != null && shelveList.size() > 0) isSync = false;
                    else
                        isSync = true;
                }

                if (isSync == false) ret = true;
                else
                    ret = false;
            }
        } else {
            ret = synced;
        }
        return ret;
    }

    public void onCursorLoaded(Cursor cursor) {
        Log.i("LauncherBasicPage", "DB_ORDERED_LOADER_ID : " + cursor.getCount());
        if (editView != null && shelveView != null) {
            // The shelf takes the cursor first and is then set as every edit page's selection
            // listener, which also redraws their grids.
            shelveView.setCursor(cursor);
            editView.setShelveInterface(shelveView);
        }
        if (detailView != null && detailView.getVisibility() == View.VISIBLE) {
            // Scans every row; if the detail view's package appears with installed equal to 1, the
            // detail view is dismissed, and the loop still runs to the end.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String currentPkgName;
                do {
                    currentPkgName = detailView.getPkgName();
                    if (currentPkgName != null) {
                        if (currentPkgName.equals(cursor.getString(cursor.getColumnIndex("package_name")))) {
                            if (cursor.getInt(cursor.getColumnIndex("installed")) == 1) {
                                if (detailView.getVisibility() == View.VISIBLE) {
                                    detailView.dismiss();
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
    }

    boolean showDetailView(String itemID) {
        boolean ret = false;
        // Nothing changes and false is returned when bindApp rejects the id.
        if (detailView.bindApp(itemID)) {
            ret = true;
            stageView.setStageVisibility(View.GONE, true);
            detailView.animateVisibility(View.VISIBLE, true);
            // The edit view is hidden only if it is showing, so opening details leaves both the
            // stage and the editor hidden.
            if (editView.getVisibility() == View.VISIBLE)
                editView.animateVisibility(View.GONE, true);
        }
        return ret;
    }

    public boolean hideDetailView() {
        boolean ret = false;
        // Returns false and animates nothing when the detail view is not visible.
        if (detailView.getVisibility() == View.VISIBLE) {
            ret = true;
            detailView.animateVisibility(View.GONE, true);
            stageView.setStageVisibility(View.VISIBLE, true);
        }
        return ret;
    }

    public void showEditView() {
        // The dim overlay is shown along with the editor and hidden again in hideEditView.
        editView.animateVisibility(View.VISIBLE, true);
        stageView.setStageVisibility(View.GONE, true);
        if (detailView.getVisibility() == View.VISIBLE)
            detailView.animateVisibility(View.GONE, true);
        dimView.setVisibility(View.VISIBLE);
    }

    public void hideEditView() {
        editView.animateVisibility(View.GONE, true);
        stageView.setStageVisibility(View.VISIBLE, true);
        if (dimView.getVisibility() != View.GONE) dimView.setVisibility(View.GONE);
    }

    public LauncherEditView getEditView() {
        return editView;
    }

    public LauncherShelveView getShelfView() {
        return shelveView;
    }

    public LauncherStageView getStageView() {
        return stageView;
    }


}
