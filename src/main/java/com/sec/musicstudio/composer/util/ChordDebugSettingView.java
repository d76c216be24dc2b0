/*
 * Debug panel that shows and edits the composer's chord levels for the velocities 127, 110, 100
 * and 50, plus its grid size. The constructor inflates the layout, and loadValues binds the five
 * input fields and fills them from the ComposerManager singleton. applyValues, the
 * ChordSettingsTarget hook, parses the text back and writes it to the same singleton.
 */
package com.sec.musicstudio.composer.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.ChordSettingsTarget;
import com.sec.musicstudio.composer.ComposerManager;

public class ChordDebugSettingView extends LinearLayout implements ChordSettingsTarget {
    private EditText chord127Input;
    private EditText chord110Input;
    private EditText chord100Input;
    private EditText chord50Input;
    private EditText additionalRangeInput;

    public ChordDebugSettingView(Context aContext) {
        super(aContext);

        // Inflation attaches the layout to this view and has to come before loadValues, because
        // findViewById only searches the inflated children.
        View.inflate(aContext, R.layout.composer_debug_setting_layout, this);

        loadValues();
    }

    private void loadValues() {
        chord127Input = (EditText) findViewById(R.id.chord_edittext_127);
        chord110Input = (EditText) findViewById(R.id.chord_edittext_110);
        chord100Input = (EditText) findViewById(R.id.chord_edittext_100);
        chord50Input = (EditText) findViewById(R.id.chord_edittext_50);
        additionalRangeInput = (EditText) findViewById(R.id.chord_additional_range_edittext);

        chord127Input.setText(String.valueOf(ComposerManager.getInstance().getVelocityLevel(127)));
        chord110Input.setText(String.valueOf(ComposerManager.getInstance().getVelocityLevel(110)));
        chord100Input.setText(String.valueOf(ComposerManager.getInstance().getVelocityLevel(100)));
        chord50Input.setText(String.valueOf(ComposerManager.getInstance().getVelocityLevel(50)));
        // The grid size shares the panel with the chord levels and is edited in the last field.
        additionalRangeInput.setText(String.valueOf(ComposerManager.getInstance().getGridSize()));
    }

    @Override
    public void applyValues() {
        // All five fields are parsed before any setter runs. One bad entry, such as "abc" or an
        // empty field, therefore throws NumberFormatException and no stored value changes.
        try {
            final float level127 = Float.valueOf(chord127Input.getText().toString());
            final float level110 = Float.valueOf(chord110Input.getText().toString());
            final float level100 = Float.valueOf(chord100Input.getText().toString());
            final float level50 = Float.valueOf(chord50Input.getText().toString());
            // The grid size must be written as a whole number: "8.0" fails Integer parsing and
            // cancels the whole apply, including the valid levels.
            final int addRange = Integer.valueOf(additionalRangeInput.getText().toString());

            ComposerManager.getInstance().setVelocityLevel(127, level127);
            ComposerManager.getInstance().setVelocityLevel(110, level110);
            ComposerManager.getInstance().setVelocityLevel(100, level100);
            ComposerManager.getInstance().setVelocityLevel(50, level50);
            ComposerManager.getInstance().setGridSize(addRange);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
