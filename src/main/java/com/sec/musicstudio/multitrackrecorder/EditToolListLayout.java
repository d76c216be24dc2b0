/*
 * Hosts the region edit tool buttons. bind supplies a RegionEditMenu and an init view. A click
 * forwards the clicked item's opType to onEditAction and hides the init view, and getEventName
 * supplies the analytics event name for that opType. clear removes the buttons and drops the menu,
 * so later clicks no longer reach it.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.common.EditToolContainer;
import com.sec.musicstudio.common.analytics.AbstractClickListener;

public class EditToolListLayout extends EditToolContainer {

    RegionEditMenu opListener;

    public EditToolListLayout(Context context) {
        super(context);

    }

    public EditToolListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditToolListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View.OnClickListener getItemClickListener() {
        // A new listener is built on every call. Its casts require every clicked view to be an
        // EditToolItemView.
        return new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                if (opListener != null) {
                    opListener.onEditAction(((EditToolItemView) v).getOpType());
                }

                if (initView != null) {
                    initView.setVisibility(View.GONE);
                }
            }

            @Override
            protected String getEventName(View v) {
                // A name is returned only while a menu is bound, and only for op types 1, 2, 4, 5,
                // 6, 7, 10 and 11. Every other type, including the default 0, yields null.
                if (opListener != null) {
                    switch (((EditToolItemView) v).getOpType()) {
                        case 1:
                            return "0239";
                        case 2:
                            return "0281";
                        case 4:
                            return "0282";
                        case 5:
                            return "0283";
                        case 6:
                            return "0284";
                        case 7:
                            return "0285";
                        case 10:
                            return "0289";
                        case 11:
                            return "0295";
                        default:
                            // do nothing, return null at the end.
                            break;
                    }
                }
                return null;
            }
        };
    }

    @Override
    public void clear() {
        // Child views are removed before super.clear runs, and the menu reference is dropped last.
        this.removeAllViews();
        super.clear();
        opListener = null;
    }

    public void bind(RegionEditMenu listener, View initView) {
        super.setInit(initView);
        opListener = listener;
    }
}
