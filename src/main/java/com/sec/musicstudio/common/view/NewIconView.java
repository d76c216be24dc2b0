/*
 * An image view acting as a BadgeTarget: it is tied to a package name and shows itself when told
 * its item is new, or switches to GONE otherwise so it takes no layout space.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.provider.BadgeTarget;

/**
 * Shows 'NEW' badge.
 */
public class NewIconView extends AppCompatImageView implements BadgeTarget {

    /**
     * Empty until setPkgName is called, and returned exactly as set, with no null check.
     */
    private String pkgName = "";

    public NewIconView(Context context) {
        super(context);
    }

    public NewIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public void setIsNew(boolean isNew) {
        if (isNew) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
