/*
 * Binds rows from a cursor, starting with none and observing content changes. Each row shows
 * print_name and an icon read from the cursor. The icon is decoded and masked synchronously on the
 * binding thread, using the same two styles the loader thread applies, chosen by the installed
 * column. Items are exposed as package name strings.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;

public class InstalledAppsAdapter extends CursorAdapter {

	@Override
	public Object getItem(int position) {
		// Returns the package name String rather than a cursor row, or null when the position is
		// out of range.
		return getPackageNameAt(position);
	}

	public InstalledAppsAdapter(Context context) {
		// No cursor at construction; one must be supplied before rows can bind.
		super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);

	}

	@Override
	public View newView(Context ctx, final Cursor cur, ViewGroup group) {

		View inflater = View.inflate(ctx, R.layout.launcher_moreappsinstalledapp_item, null);

		final InstalledAppViewHolder tag = new InstalledAppViewHolder();
		tag.appImage = (ImageView) inflater.findViewById(R.id.app_img);
		tag.nameView = (TextView) inflater.findViewById(R.id.app_name);
		inflater.setTag(tag);

		return inflater;
	}

	@Override
	public void bindView(View v, Context ctx, final Cursor cur) {

		InstalledAppViewHolder tag = (InstalledAppViewHolder) v.getTag();

		tag.nameView.setText(cur.getString(cur.getColumnIndex("print_name")));
		tag.nameView.setSelected(true);

		Bitmap bmp = ImageUtil.bitmapFromCursor(cur, "icon", "package_name");
		TypedValue outValue = new TypedValue();
		ctx.getResources().getValue(R.dimen.masking_scale_x, outValue, true);

		// installed 0 gives the scaled, masked style with both flags true; any other value, for
		// example 1, gives scale 1 with both flags false.
		Bitmap ret = cur.getInt(cur.getColumnIndex("installed")) == 0 ? ImageUtil.applyMaskResource(ctx,
				bmp, R.drawable.sc_ic_moreapps_bg, outValue.getFloat(), true, true) : ImageUtil.applyMaskResource(ctx,
				bmp, R.drawable.sc_ic_moreapps_bg, 1, false, false);
		tag.appImage.setImageBitmap(ret);

	}

	public String getPackageNameAt(int position) {
		Cursor c = getCursor();
		// Moves the shared cursor as a side effect, so its position after this call is the
		// requested one.
		if (c.moveToPosition(position)) {
			return c.getString(c.getColumnIndex("package_name"));
		}
		return null;
	}

}
