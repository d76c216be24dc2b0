/*
 * Shows one sound-module category in a list: an icon, a label and a background view located once
 * in onFinishInflate. setCategory stores the category and fills the icon and name from
 * FontManager's entry for it. setSelectItem switches the background drawable and the icon and text
 * colours between the selected and normal styles. Both setters use the child views found in
 * onFinishInflate, so they need an instance inflated from a layout that contains those ids.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontManager;

public class SoundModuleCategoryItem extends LinearLayout {
    public ImageView icon;
    public TextView label;
    public View background;

    public int category;

    public SoundModuleCategoryItem(Context context) {
        super(context);
    }

    public SoundModuleCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.category_icon);
        label = (TextView) findViewById(R.id.category_text);
        background = findViewById(R.id.category_bg);
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category){
        this.category = category;
        // The icon and name both come from the same FontManager category lookup.
        icon.setImageDrawable(getResources().getDrawable(FontManager.getInstance().getCategory(category).getIconResId()));
        label.setText(FontManager.getInstance().getCategory(category).getName());
    }

    public void setSelectItem(boolean isSelect){
        if(isSelect){
            background.setBackground(getResources().getDrawable(R.drawable.keyboard_soundmodule_rectangle_selected));
            // The icon is tinted with a colour filter in the same colour as the label, so both
            // change together.
            icon.setColorFilter(getResources().getColor(R.color.keyboard_soundmodule_list_item_text_color_selected));
            label.setTextColor(getResources().getColor(R.color.keyboard_soundmodule_list_item_text_color_selected));
        }else{
            background.setBackground(getResources().getDrawable(R.drawable.keyboard_soundmodule_rectangle));
            icon.setColorFilter(getResources().getColor(R.color.keyboard_soundmodule_category_text_color));
            label.setTextColor(getResources().getColor(R.color.keyboard_soundmodule_category_text_color));
        }
    }
}
