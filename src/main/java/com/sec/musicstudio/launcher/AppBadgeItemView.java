/*
 * Builds one launcher badge view from the current cursor row. It inflates the layout, keeps the
 * icon and badge ImageViews in a BadgeViewHolder set as the view's tag, and records the host and
 * the package name as the item id. The "installed" column decides both how the icon is masked and
 * whether the download badge is shown. The click listener later reads that badge's visibility to
 * choose between LauncherActivity.onAppSelected2 and launching through AppLauncher. A touch
 * listener dims the view while it is pressed.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.AppConfig;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.ImageUtil;

public class AppBadgeItemView extends RelativeLayout {

    /**
     * Package name from the cursor, set at the end of createItemView and read at click time and
     * for analytics.
     */
    String itemId;
    LauncherHost host;

    public AppBadgeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AppBadgeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The cursor must be positioned on a row that has the columns installed, icon, package_name
	 * and print_name; each is read only once here.
	 */
	public static AppBadgeItemView createItemView(Context context, Cursor cursor, LauncherHost host) {

        final BadgeViewHolder holder = new BadgeViewHolder();
		final AppBadgeItemView view = (AppBadgeItemView) View.inflate(context, R.layout.appbadge_layout, null);
		holder.icon = (ImageView) view.findViewById(R.id.launcherapp_icon);
        holder.badge = (ImageView) view.findViewById(R.id.launcherapp_icon_down);
        view.setTag(holder);

        view.host = host;

        // A nonzero "installed" value hides the download badge, and 0 shows it.
        if(!(cursor.getInt(cursor.getColumnIndex("installed")) == 0)) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }
		
		Bitmap icon = ImageUtil.bitmapFromCursor(cursor, "icon", "package_name");
        // This default image stays in place when bitmapFromCursor returns null.
        Bitmap maskedBitmap = ImageUtil.drawableToBitmap(context, R.drawable.default_app_image);

        if (icon != null) {
            //get scale for mask
            boolean needsScale = true;
            float scale;
            TypedValue typedValue = new TypedValue();
            // The mask scale comes from a dimen resource read as a float, with references
            // resolved.
            context.getResources().getValue(R.dimen.launcher_appbadge_scale_x, typedValue, true);
            scale = typedValue.getFloat();

            // Installed apps get the mask at scale 1.0 with scaling off. Uninstalled apps get the
            // resource scale, scaling on, and the shelf masking cut dimension.
            if(!(cursor.getInt(cursor.getColumnIndex("installed")) == 0)) {
                maskedBitmap = ImageUtil.applyMaskResource(context, icon, R.drawable.sc_ic_default_bg, 1.0f, false, false);
            } else {
                maskedBitmap = ImageUtil.applyMaskBitmap(context, icon, ImageUtil.loadBitmapResource(context, R.drawable.sc_ic_default_bg),
                        scale, needsScale, true,
                        context.getResources().getDimension(R.dimen.launcher_shelf_item_icon_masking_image_cut_lr));

            }
        }

        holder.icon.setImageBitmap(maskedBitmap);

        view.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                if(view == null) return;
                LauncherHost host = view.host;
                if(host == null) return;

                // The cast requires the host activity to be a LauncherActivity; any other type
                // throws ClassCastException.
                LauncherActivity act = (LauncherActivity) host.getHostActivity();
                if(act == null) return;

                // The host is told "Partner apps" before either branch runs.
                view.host.onAppRemoved("Partner apps");
                // A visible badge means the row was not installed when the view was built, so the
                // choice goes to onAppSelected2. Otherwise the app is launched with the host's
                // SolDoc.
                if (holder.badge.getVisibility() == View.VISIBLE) {
                    act.onAppSelected2(view.itemId);
                } else {
                    AppLauncher.launchWithActivateApp(view.host.getHostActivity(), view.itemId, view.host.getHostActivity().getSolDoc());
                }
            }

            @Override
            protected EventData getEventData(View v) {
                // The analytics event carries the package name of the clicked badge.
                return new EventData(view.itemId);
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP and ACTION_CANCEL restore full opacity; every other action, including MOVE, dims
                // to 0.6. Returning false lets the click still fire.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.6f);
                }

                return false;
            }
        });

		view.setContentDescription(cursor.getString(cursor.getColumnIndex("print_name")));
        view.setItemId(cursor.getString(cursor.getColumnIndex("package_name")));

		return view;
	}
	public void setItemId(String itemId) {
	    this.itemId = itemId;
	}
	public String getItemId() {
		return itemId;
	}

	/**
	 * Size and margin come from the shared AppConfig dimens rather than from this view's own
	 * measurements.
	 */
	public int getAppBadgeSize() {
		return AppConfig.getInstance().dimens.appBadgeSize;
	}

	public int getAppBadgeMargin() {
		return AppConfig.getInstance().dimens.appBadgeMargin;
	}
}
