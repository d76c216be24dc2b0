package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The shelf of connected audio apps on the launcher's basic page: the first five rows of the
 * ordered app list, one badge each. In edit mode it is the selection that the edit pages toggle.
 */
public class LauncherShelveView extends AppBadgeListLayout implements AppSelectionListener {
    static final int MAX_SHELVED = 5;

    private LauncherHost host;

    public LauncherShelveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLauncherAssist(LauncherHost host) {
        this.host = host;
    }

    /**
     * Shows the first five rows of the ordered cursor, in its order.
     */
    public void setCursor(Cursor cursor) {
        removeAllViews();
        createDragImage();
        if (cursor != null && cursor.moveToFirst()) {
            int position = 0;
            do {
                addItem(position++, AppBadgeItemView.createItemView(getContext(), cursor, host));
            } while (position < MAX_SHELVED && cursor.moveToNext());
        }
    }

    /**
     * The badges in shelf order.
     */
    public ArrayList<AppBadgeItemView> getAppBadgeList() {
        ArrayList<AppBadgeItemView> list = new ArrayList<>();
        for (Object id : getAppBadgeIds()) {
            list.add(findItem((String) id));
        }
        return list;
    }

    @Override
    public boolean isAppSelected(String packageName) {
        return findItem(packageName) != null;
    }

    /**
     * Takes a shelved app off the shelf.
     */
    @Override
    public void toggleApp(String packageName) {
        removeItem(packageName);
    }

    @Override
    public int getShelvedCount() {
        return getAppBadgeIds().size();
    }

    /**
     * Puts the app of the cursor's current row at the end of the shelf.
     */
    @Override
    public void onCursorChanged(Cursor cursor) {
        addItemAnimated(getItemCount(), AppBadgeItemView.createItemView(getContext(), cursor, host), false);
    }
}
