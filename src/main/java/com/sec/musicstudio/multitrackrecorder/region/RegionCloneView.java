/*
 * A translucent image view paired with a separate name label. attachTo adds both to one parent,
 * hidden, and setVisibility keeps the two in step. detach then removes both from that same parent.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class RegionCloneView extends ImageView
{
    private TextView nameView;
    private ViewGroup parentView;

    public RegionCloneView(Context context)
    {
        super(context);
        // Inflated with no parent, the label has no layout params until attachTo adds it to a
        // parent, so setLayoutParamsForNameView must come after attachTo.
        nameView = (TextView) inflate(getContext(),
                R.layout.region_clone_name_textview, null);
    }

    public void setRegionName(String name)
    {
        nameView.setText(name);
    }

    public void setNameTranslation(float x, float y)
    {
        nameView.setTranslationX(x);
        nameView.setTranslationY(y);
    }

    public void attachTo(ViewGroup parent)
    {
        parentView = parent;

        setVisibility(View.GONE);

        setScaleType(ScaleType.FIT_XY);

        setAlpha(0.3F);
        nameView.setAlpha(0.3F);
        parent.addView(this);
        parent.addView(nameView);
    }

    public void setLayoutParamsForNameView(int width)
    {
        // A zero or negative width leaves the label's current width as it is.
        if (width > 0)
        {
            ViewGroup.LayoutParams lp = nameView.getLayoutParams();
            lp.width = width;
            nameView.setLayoutParams(lp);
        }
    }

    public void detach()
    {
        // Must follow attachTo, since parentView is only set there.
        parentView.removeView(nameView);
        parentView.removeView(this);
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        nameView.setVisibility(visibility);
    }
}
