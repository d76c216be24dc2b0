/*
 * Binds each more-apps row from a cursor, showing launch controls for installed packages and
 * download controls otherwise. The icon is set at once, then re-rendered asynchronously: its bytes
 * go to the one IconLoaderThread this adapter owns, which posts a masked, shadowed bitmap back to
 * the view. Listeners capture the row's holder and read the position stored in it, so they act on
 * whichever row that view shows when tapped. Installed taps launch the app through the hosting
 * activity; other taps open the store page after a network check.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.provider.AppBadgeHelper;
import com.sec.soloist.suf.MusicianBaseActivity;

public class MoreAppsAdapter extends CursorAdapter {

	Context context;
	private IconLoaderThread iconLoader;

	@Override
	public Object getItem(int position) {
		return getPackageNameAt(position);
	}

	public MoreAppsAdapter(Context context) {
		super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
		this.context = context;
		// Each adapter starts its own loader thread; it is stopped only from finalize.
		iconLoader = new IconLoaderThread(context);
		iconLoader.setPriority(Thread.NORM_PRIORITY);
		iconLoader.start();
	}

	public String getPackageNameAt(int position) {
		Cursor c = getCursor();
		if (c.moveToPosition(position)) {
			return c.getString(c.getColumnIndex("package_name"));
		}
		return null;
	}

	@Override
	public View newView(Context ctx, final Cursor cur, ViewGroup group) {

		View inflater = View.inflate(ctx, R.layout.launcher_moreapps_item, null);

		final MoreAppsViewHolder holder = new MoreAppsViewHolder();
		holder.appImage = (ImageView) inflater.findViewById(R.id.app_img);
		holder.downloadImage = (ImageView) inflater.findViewById(R.id.app_download_img);
		holder.appName = (TextView) inflater.findViewById(R.id.app_name);
		holder.appCompany = (TextView) inflater.findViewById(R.id.app_company);
		holder.launchButton = (TextView) inflater.findViewById(R.id.app_launch);
		holder.downloadButton = (TextView) inflater.findViewById(R.id.app_download);
		holder.background = (RelativeLayout) inflater.findViewById(R.id.app_background);
		inflater.setTag(holder);

		return inflater;
	}

	@Override
	public void bindView(View v, Context ctx, final Cursor cur) {

		final MoreAppsViewHolder tag = (MoreAppsViewHolder) v.getTag();
		// Stored so that the listeners created below can reposition the cursor later; a recycled
		// view overwrites it on each rebind.
		tag.position = cur.getPosition();
		tag.appName.setText(cur.getString(cur.getColumnIndex("print_name")));
		tag.appCompany.setText(cur.getString(cur.getColumnIndex("company")));

		// installed == 1 shows the launch button; any other value shows the download button and
		// download badge.
		if (cur.getInt(cur.getColumnIndex("installed")) == 1) {
			tag.launchButton.setVisibility(View.VISIBLE);
			tag.downloadButton.setVisibility(View.GONE);
			tag.downloadImage.setVisibility(View.GONE);
		} else {
			tag.downloadButton.setVisibility(View.VISIBLE);
			tag.launchButton.setVisibility(View.GONE);
			tag.downloadImage.setVisibility(View.VISIBLE);
		}

		tag.appName.setSelected(true);
		tag.appCompany.setSelected(true);

		boolean isInstalled = (cur.getInt(cur.getColumnIndex("installed")) == 1 ? true : false);
		byte[] iconBytes = null;
		if (isInstalled) {
			Drawable d = PackageUtil.getAppIcon(ctx, cur.getString(cur.getColumnIndex("package_name")));
			tag.appImage.setImageDrawable(d);
			if (d instanceof BitmapDrawable) {
				// A bitmap-backed installed icon is re-encoded to PNG so the loader can redraw it
				// with the shadow; other drawables stay as drawn.
				iconBytes = ImageUtil.compressToPng(((BitmapDrawable) d).getBitmap());
			}
		} else {
			iconBytes = AppBadgeHelper.getIconBytes(cur);
		}
		if (iconBytes != null) {
			// The mask flag is true when installed == 0, so not-installed icons get the scaled,
			// masked style, as in InstalledAppsAdapter.
			iconLoader.enqueue(iconBytes, tag.appImage, cur.getPosition(), (cur.getInt(cur
					.getColumnIndex("installed")) == 0 ? true : false));
		} else {
			// No icon bytes means no loader request; the default image is shown instead.
			Bitmap image = ImageUtil.drawableToBitmap(ctx, R.drawable.default_app_image);
			tag.appImage.setImageBitmap(image);
		}

		tag.appImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cursor is shared across rows, so each click first moves it to this row's
				// stored position.
				cur.moveToPosition(tag.position);
				if (!cur.isClosed()) {
					if (cur.getInt(cur.getColumnIndex("installed")) == 1) {
						String packageName = getPackageNameAt(tag.position);
						// Launching happens only when the context is a MusicianBaseActivity;
						// otherwise the tap does nothing.
						if (context instanceof MusicianBaseActivity) {
							AppLauncher.launchWithActivateApp((MoreAppsActivity) context, packageName,
									((MusicianBaseActivity) context).getSolDoc());
						}
					} else {
						// checkNetwork shows a toast and returns false when offline, so the store
						// page opens only when connected.
						if (checkNetwork()) {
							tag.background.setAlpha(1.0f);
							StoreLauncher.openAppPage(getPackageNameAt(tag.position));
						}
					}
				}
			}
		});

		tag.appImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dims the icon to 0.6 on any action other than up or cancel and restores 1.0 on
				// those; returning false lets the click listener still get the event.
				if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
					v.setAlpha(1.0f);
				} else {
					v.setAlpha(0.6f);
				}
				return false;
			}
		});

		tag.launchButton.setOnClickListener(new AbstractClickListener() {

			@Override
			public void onAction(View v) {
				tag.background.setAlpha(1.0f);
				String packageName = getPackageNameAt(tag.position);
				if (context instanceof MusicianBaseActivity) {
					AppLauncher.launchWithActivateApp((MoreAppsActivity) context, packageName,
							((MusicianBaseActivity) context).getSolDoc());
				}
			}

			@Override
			protected EventData getEventData(View v) {
				// The analytics event carries the package name of the row as of click time.
				return new EventData(getPackageNameAt(tag.position));
			}
		});

		tag.downloadButton.setOnClickListener(new AbstractClickListener() {

			@Override
			public void onAction(View v) {
				if (checkNetwork()) {
					tag.background.setAlpha(1.0f);
					StoreLauncher.openAppPage(getPackageNameAt(tag.position));
				}
			}

			@Override
			protected EventData getEventData(View v) {
				return new EventData(getPackageNameAt(tag.position));
			}
		});

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Signals the loader to stop and waits for its loop to exit, which can take up to one 100
		// ms sleep.
		iconLoader.stopRequested = true;
		iconLoader.join();
	}

	/**
	 * Checks if network is connected. If it is not, shows toast with appropriate
	 * message
	 * 
	 * @return <code>true</code> if network is connected and <code>false</code>
	 *         in other case
	 */
	final boolean checkNetwork() {
		if (StoreUtils.isNetworkConnected(context)) {
			return true;
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		}
		return false;
	}

}
