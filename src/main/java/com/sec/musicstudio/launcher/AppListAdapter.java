/*
 * Binds app rows from a cursor into list items: newView inflates the row layout and stores an
 * AppItemHolder as its tag, and bindView fills that holder with the print_name text, a check state
 * asked of the AppSelectionListener, and an icon. Icons are decoded from the cursor's icon column,
 * masked, and cached by print name, so rows that scroll back into view reuse them; clearIconCache
 * drops them all.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;

/**
 * List adapter for Launcher Edit mode
 */
public class AppListAdapter extends CursorAdapter {

    private AppSelectionListener selectionListener;
    /**
     * Capacity 20 counts entries, since sizeOf is not overridden; the least recently used icon is
     * evicted on the 21st distinct put.
     */
    private LruCache<String, Bitmap> iconCache = new LruCache<String, Bitmap>(
            20);

    @Override
    public Object getItem(int position) {
        // Returns the adapter's single cursor moved to that row, so callers must read it before
        // another row is positioned.
        return this.getCursorAt(position);
    }

    public AppListAdapter(Context context) {
        // Starts with no cursor, so one must be supplied before rows can be bound; the flag
        // registers a content observer on the cursor it is given.
        super(context, null,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
    }

    public void setSelectionListener(AppSelectionListener listener) {
        // A null listener is ignored, so once set the listener can be replaced but not cleared.
        if (listener != null) {
            this.selectionListener = listener;
        }
    }

    public Cursor getCursorAt(int position) {
        Cursor cursor = getCursor();
        // Returns null when the position is outside the cursor's rows.
        if (cursor.moveToPosition(position) != true) {
            return null;
        }
        return cursor;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = View.inflate(context,
                R.layout.edit_launcherapps_item, null);
        AppItemHolder holder = new AppItemHolder();
        holder.icon = (ImageView) view.findViewById(R.id.app_icon);
        holder.name = (TextView) view.findViewById(R.id.app_name);
        holder.checkBox = (CheckBox) view.findViewById(R.id.check_bt);
        // bindView reads this tag back, so every view returned here must carry a holder.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        AppItemHolder holder = (AppItemHolder) view.getTag();

        String printName = cursor.getString(cursor
                .getColumnIndex("print_name"));

        holder.name.setText(printName);
        // Without a listener only the name is bound; the check state and icon stay as the recycled
        // view left them.
        if (selectionListener != null) {
            boolean selected = selectionListener.isAppSelected(cursor
                    .getString(cursor
                            .getColumnIndex("package_name")));

            if (selected) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The key is the display name, so two rows sharing a print name share one cached icon.
            Bitmap bitmap = iconCache.get(printName);
            if (bitmap == null) {
                // try to load bitmap
                bitmap = ImageUtil.drawableToBitmap(context,
                        R.drawable.default_app_image);

                Bitmap tempBM = ImageUtil.bitmapFromCursor(cursor,
                        "icon",
                        "package_name");
                // The default image shows at once and is replaced at the end if a real icon was
                // decoded.
                holder.icon.setImageBitmap(bitmap); // show default image until
                                                    // actual image loaded
                if (tempBM != null) {
                    TypedValue out = new TypedValue();
                    Resources resource = context.getResources();
                    resource.getValue(R.dimen.masking_scale_x, out, true);

                    // Rows whose installed column is 0 get the mask at the masking_scale_x
                    // resource scale with both flags true; any other row gets scale 1.0 with both
                    // flags false.
                    boolean b1 = cursor.getInt(cursor
                            .getColumnIndex("installed")) == 0;
                    boolean b2 = cursor.getInt(cursor
                            .getColumnIndex("installed")) == 0;

                    if (b1 && b2) {
                        bitmap = ImageUtil.applyMaskResource(context, tempBM,
                                R.drawable.sc_ic_moreapps_bg, out.getFloat(),
                                true, true);
                    } else if (b1 && !b2) {
                        bitmap = ImageUtil.applyMaskResource(context, tempBM,
                                R.drawable.sc_ic_moreapps_bg, out.getFloat(),
                                true, false);
                    } else {
                        bitmap = ImageUtil.applyMaskResource(context, tempBM,
                                R.drawable.sc_ic_moreapps_bg, 1.0f, false,
                                false);
                    }
                    // Only decoded icons are cached; rows without one decode the default image
                    // again on every bind.
                    iconCache.put(printName, bitmap);
                }
            }

            holder.icon.setImageBitmap(bitmap);
        }
    }

    public void clearIconCache() {
        iconCache.evictAll();
    }

    @Override
    public boolean hasStableIds() {
        // Row ids are not promised to stay the same across cursor changes.
        return false;
    }
}
