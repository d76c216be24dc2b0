/*
 * Runs the chord-mode guitar screen. It inflates the chord layout and installs the GuitarChordView
 * as the string panel before the base class initialises it. On each resume it rebuilds a
 * ChordBoardView inside the button layout and places that layout on the left or right for the
 * current view mode. Later mode changes pass through onValueChanged, which updates the string
 * panel, the button layout's side and the board's side.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.StringTouchManager;

public class ChordFragment extends GuitarBaseFragment {

    private final String tag = ChordFragment.class.getSimpleName();

    RelativeLayout buttonLayout;
    ChordBoardView chordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button layout is looked up again on every resume, and null skips all the board and
        // side handling below.
        buttonLayout = (RelativeLayout) getView().findViewById(R.id.guitar_chord_button_view_layout);

        if (null != buttonLayout) {
            Configuration config = getResources().getConfiguration();

            // Only screens whose smallest width is 382 to 384 dp get the alternate bottom margin.
            // For example, 383 gives a difference of 0 and matches, while 385 gives 2 and is
            // skipped. The left, top and right margins are kept as they are.
            if (null != config &&
                    Math.abs(config.smallestScreenWidthDp - 383) <= 1) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin,
                                        layoutParams.topMargin,
                                        layoutParams.rightMargin,
                                        GlobalResources.getResources().getDimensionPixelOffset(
                                            R.dimen.guitar_chord_button_layout_margin_bottom_380));
                buttonLayout.setLayoutParams(layoutParams);
            }

            // the board of the last resume makes way: the new one takes the shared chord buttons back
            buttonLayout.removeView(chordView);
            chordView = new ChordBoardView(getActivity());

            buttonLayout.addView(chordView);

            // The new board and the recreated layout are placed for the activity's current view
            // mode, which is 0 while detached.
            applyButtonSide(getViewMode());
        }

        // Touches are cleared on every resume, even when the button layout is missing.
        StringTouchManager.getInstance().clearTouch();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This local variable hides the chordView field, and it holds the string panel, not the
        // button board. It must be set before super.onActivityCreated, because the base class
        // initialises and connects whatever getStringPanel() returns.
        GuitarChordView chordView = (GuitarChordView) getView().findViewById(R.id.guitar_chord_view);
        setStringPanel(chordView);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guitar_chord_layout, container, false);

        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_fret_mute).setVisible(true);
        menu.findItem(R.id.menu_capo).setVisible(true);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onValueChanged(int value) {
        // The base call rotates the string panel through setViewMode before the buttons and board
        // follow the same value.
        super.onValueChanged(value);
        updateLayoutMode(value);
    }

    private void updateLayoutMode(int value) {
        applyButtonSide(value);
        if (null != chordView) {
            chordView.setLayoutSide(value);
        }
    }

    private void applyButtonSide(int value) {
        if (null == buttonLayout) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();

        // Mode 0 aligns the buttons to the left and 1 to the right, and removing the opposite rule
        // keeps the two from conflicting. Any other value leaves the rules unchanged.
        if (value == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (value == 1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // Setting the params again is what makes the view lay itself out with the changed rules.
        buttonLayout.setLayoutParams(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
