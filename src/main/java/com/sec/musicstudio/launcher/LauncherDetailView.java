/*
 * Full-screen detail panel for one app from the ordered app list, hidden until shown. bindApp
 * fills the icon, name, company and description from the AppBadgeHelper cursor row whose
 * package_name matches, and remembers that package. animateVisibility slides the panel in from the
 * bottom or out to it. The download button opens the store page for the bound package when the
 * host reports a network connection, and the cancel button calls dismiss, which asks the host
 * LauncherActivity to go back a page.
 */
package com.sec.musicstudio.launcher;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.launcher.appdetails.AppDetailsRegistry;
import com.sec.musicstudio.provider.AppBadgeHelper;
import com.sec.soloist.doc.Config;

public class LauncherDetailView extends RelativeLayout {

    private ImageView iconView;
    private TextView nameView;
    private TextView companyView;
    private TextView descView;
    /**
     * Both buttons share this value, so a tap on one also blocks the other for its debounce
     * window.
     */
    long lastClickTime = 0;
    /**
     * Stays empty until a bindApp call succeeds; the download button opens the store for this
     * value.
     */
    String packageName = "";
    LauncherHost launcherAssist = null;
    /**
     * Read from GlobalResources when the class loads, so those resources must be ready before
     * LauncherDetailView is first referenced.
     */
    public final static int animDuration = GlobalResources.getResources().getInteger(R.integer.sampler_lcd_open_ani_duration);

    public LauncherDetailView(Context context) {
        super(context);
        initViews();
    }

    public LauncherDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setLauncherAssist(LauncherHost launcherAssist) {
        this.launcherAssist = launcherAssist;
    }

    private void initViews() {
        View content = View.inflate(getContext(), R.layout.launcher_detail_main, null);
        addView(content);
        setVisibility(GONE);
        iconView = (ImageView) findViewById(R.id.detail_icon);
        nameView = (TextView) findViewById(R.id.detail_name);
        companyView = (TextView) findViewById(R.id.detail_company);
        descView = (TextView) findViewById(R.id.detail_desc);

        ImageView detailDownloadBtn = (ImageView) findViewById(R.id.detail_download_btn);
        SamsungApiDelegate.getInstance().setHoverPopupType(detailDownloadBtn, 1);
        detailDownloadBtn.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // Ignores taps that come within 300 ms of the last accepted tap on either button.
                if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
                    return;
                }
                if (launcherAssist.getHostActivity().hasNetworkConnection()) {
                    StoreLauncher.openAppPage(packageName);
                    // The time is recorded only when the store page opens, so taps made while
                    // offline are not debounced.
                    lastClickTime = SystemClock.elapsedRealtime();
                }
            }
        });
        ImageView detailCancelBtn = (ImageView) findViewById(R.id.detail_cancel_btn);
        SamsungApiDelegate.getInstance().setHoverPopupType(detailCancelBtn, 1);
        detailCancelBtn.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // Cancel uses a longer 500 ms window, and the time is recorded after dismiss runs.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                dismiss();
                lastClickTime = SystemClock.elapsedRealtime();
            }
        });
    }

    public String getPkgName() {
        return packageName;
    }

    public void dismiss() {
        // Does nothing when no host is set or the host returns no activity; otherwise the host
        // activity must be a LauncherActivity.
        if (launcherAssist != null) {
            LauncherActivity launcherActivity = (LauncherActivity) launcherAssist.getHostActivity();
            if (launcherActivity != null) {
                launcherActivity.goBackPage();
            }
        }
    }

    /**
     * Returns true only when a row with this package is found and bound without error. A null or
     * empty cursor, no match, or any exception gives false and leaves packageName unchanged,
     * though an exception partway through can leave some views already updated.
     */
    public boolean bindApp(String packageName) {
        boolean bindSuccessfull = false;
        Cursor appSets = AppBadgeHelper.queryOrderedApps();
        try {
            if (appSets != null && appSets.getCount() > 0) {
                appSets.moveToFirst();
                do {
                    // A linear scan that stops at the first matching row through the break below;
                    // a null packageName throws here, the exception is caught and the method
                    // returns false.
                    if (packageName.equals(appSets.getString(appSets.getColumnIndex("package_name")))) {
                        bindSuccessfull = true;
                        this.packageName = packageName;
                        nameView.setText(appSets.getString(appSets.getColumnIndex("print_name")));
                        nameView.setSelected(true);
                        companyView.setText(appSets.getString(appSets.getColumnIndex("company")));

                        Bitmap icon = ImageUtil.bitmapFromCursor(appSets, "icon", "package_name");
                        // The default app image is kept when the row has no icon.
                        Bitmap bmpToDraw = ImageUtil.drawableToBitmap(getContext(), R.drawable.default_app_image);
                        if (icon != null) {
                            TypedValue outValue = new TypedValue();
                            getContext().getResources().getValue(R.dimen.masking_scale_x, outValue, true);

                            // Apps that are not installed get the mask scaled by masking_scale_x
                            // with the first flag set; installed apps use scale 1.0 with that flag
                            // cleared.
                            if (appSets.getInt(appSets.getColumnIndex("installed")) == 0) {
                                bmpToDraw = ImageUtil.applyMaskResource(
                                        getContext(),
                                        icon,
                                        R.drawable.sc_ic_moreapps_bg,
                                        outValue.getFloat(),
                                        true,
                                        false);
                            } else {
                                bmpToDraw = ImageUtil.applyMaskResource(
                                        getContext(),
                                        icon,
                                        R.drawable.sc_ic_moreapps_bg,
                                        1.0F,
                                        false,
                                        false);
                            }
                        }
                        iconView.setImageBitmap(bmpToDraw);
                        // Text from the registry wins; otherwise the text is chosen by
                        // category_type, and anything other than effect is treated as an
                        // instrument.
                        String desc = AppDetailsRegistry.getInstance().getDetailText(getContext(), packageName, 0);
                        if (desc == null) {
                            if ("effect".equals(appSets.getString(appSets.getColumnIndex("category_type")))) {
                                desc = getContext().getResources().getString(R.string.enhance_sounds_by_applying_effects);
                            } else {
                                desc = getContext().getResources().getString(R.string.enrich_your_music_with_instruments);
                            }
                        }
                        descView.setText(desc);
                        break;
                    }
                } while (appSets.moveToNext());
            } else {
                Log.d("LauncherDetailView", "OrderedAppList " + appSets);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bindSuccessfull = false;
        } finally {
            // The cursor is closed on every exit path, including after an exception.
            if (appSets != null) {
                appSets.close();
            }
        }
        return bindSuccessfull;
    }

    public void animateVisibility(final int visibility, boolean animate) {
        // Unit-test builds and calls without animation just set the visibility at once.
        if (animate && !Config.isUnitTest()) {
            // Stops any slide still running, then makes the panel visible so the slide can be seen
            // whichever way it goes.
            animate().cancel();
            setVisibility(VISIBLE);
            if (visibility == VISIBLE) {
                // Show: start one device_height below and slide up to 0 over animDuration ms.
                setTranslationY(getResources().getDimensionPixelSize(R.dimen.device_height));
                animate().translationY(0).setDuration(animDuration)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The target visibility is applied only at the end; a cancelled
                                // slide skips it and leaves the panel VISIBLE until a later call.
                                setVisibility(visibility);
                                // animate() returns the same animator for this view each time, so
                                // the listener is cleared to keep it off later animations.
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
            } else {
                // Hide: start from 0 and slide down by device_height, then apply the target
                // visibility, such as GONE, once the slide ends.
                setTranslationY(0);
                animate().translationY(getResources().getDimensionPixelSize(R.dimen.device_height)).setDuration(animDuration)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setVisibility(visibility);
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
            }
        } else {
            setVisibility(visibility);
        }
    }
}
