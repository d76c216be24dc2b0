package com.sec.musicstudio.launcher;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * A long press on a shelf badge starts dragging it: the badge hides and a picture of it follows
 * the finger until the shelf ends the drag.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    private final AppBadgeListLayout layout;

    ItemLongClickListener(AppBadgeListLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        if (layout.dragImage == null || !(v instanceof AppBadgeItemView)) {
            return false;
        }
        AppBadgeItemView item = (AppBadgeItemView) v;
        Bitmap picture = Bitmap.createBitmap(Math.max(item.getWidth(), 1), Math.max(item.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        item.draw(new android.graphics.Canvas(picture));
        layout.dragImage.setImageBitmap(picture);
        ViewGroup.LayoutParams p = layout.dragImage.getLayoutParams();
        p.width = item.getWidth();
        p.height = item.getHeight();
        layout.dragImage.setLayoutParams(p);
        layout.draggedItem = item;
        item.setVisibility(View.INVISIBLE);
        layout.setMode(1);
        return true;
    }
}
