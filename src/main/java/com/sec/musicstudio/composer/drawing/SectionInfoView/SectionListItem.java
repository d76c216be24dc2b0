/*
 * A list row that shows a text label over an oval background whose look is built from a stored
 * color and an integer mode. setcolor only stores the color and redraws nothing, so the color
 * takes effect only at the next setMode call, which builds a new GradientDrawable and applies it
 * as the background. textView is looked up in onFinishInflate, so setText and setMode need the
 * layout inflated first; only getText checks for a missing view.
 */
package com.sec.musicstudio.composer.drawing.SectionInfoView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class SectionListItem extends LinearLayout
{
    private TextView textView;
    private int mode = 0; // 0:border 1:border + translucent fill 2:solid fill
    private int color;

    public SectionListItem(Context context)
    {
        super(context);
    }

    public SectionListItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        textView = (TextView) findViewById(R.id.section_item_text);

    }
    public String getText()
    {
        // Never returns null: a missing view or an empty label both give "".
        return (textView != null && !textView.getText().toString().equals("")) ? textView.getText().toString() : "";
    }
    public void setText(String text)
    {
        textView.setText(text);
    }
    public void setcolor(int color)
    {
        this.color = color;
    }

    public void setMode(int mode)
    {
        this.mode = mode;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        Resources r = getResources();
        // The same dimension is used for width and height, so the oval is drawn as a circle.
        int px = r.getDimensionPixelSize(R.dimen.composer_drawing_view_section_list_item_w);
        gradientDrawable.setSize(px, px);

        switch (this.mode)
        {
            // setAlphaComponent replaces the color's alpha with a value from 0 to 255, so here the
            // text is drawn at alpha 100 and the outline at alpha 50 with no fill.
            case 0:
                textView.setTextColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 100));
                gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.hash_cell_stroke), android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 50));
                break;
            case 1:
                textView.setTextColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 250));
                gradientDrawable.setColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 75));
                gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.hash_cell_stroke), color);
                break;
            case 2:
                // Mode 2 ignores the stored color for the text and uses a fixed dark tone, and
                // sets a fill but no outline.
                textView.setTextColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(Color.parseColor("#13202f"), 250));
                gradientDrawable.setColor(color);

                break;
            // Any other mode leaves the text color as it was, yet still sets a new drawable with
            // no fill or stroke, which replaces the previous background.
            default:
                break;
        }

        setBackground(gradientDrawable);
    }
    public int getMode()
    {
        return this.mode;
    }
}
