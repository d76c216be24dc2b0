package com.sec.musicstudio;

import android.content.res.Resources;

/**
 * Sizes read once from the resources, for views that lay themselves out in code.
 */
public class AppConfig {
    private static AppConfig instance;

    public final Dimens dimens;

    private AppConfig(Resources resources) {
        dimens = new Dimens(resources);
    }

    /**
     * Built on first use, so GlobalResources must be initialised before.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(GlobalResources.getResources());
        }
        return instance;
    }

    /**
     * The launcher's shelf of app badges, in pixels.
     */
    public static class Dimens {
        public final int appBadgeListWidth;
        public final int appBadgeListHeight;
        public final int appBadgeSize;
        public final int appBadgeMargin;

        Dimens(Resources resources) {
            appBadgeListWidth = resources.getDimensionPixelSize(R.dimen.launcher_appbadge_list_width);
            appBadgeListHeight = resources.getDimensionPixelSize(R.dimen.launcher_appbadge_list_height);
            appBadgeSize = resources.getDimensionPixelSize(R.dimen.launcher_appbadge_size);
            appBadgeMargin = resources.getDimensionPixelSize(R.dimen.launcher_appbadge_margin);
        }
    }
}
