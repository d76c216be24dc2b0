/*
 * Builds a panel of four FxKnobView knobs under the title R.string.chorus. The base class inflates
 * the shared layout, and this class sets the title. Once the root view has been laid out, it adds
 * the knobs, each started from the stored value of its control id. nameResIds, unitResIds and
 * controlIds are parallel arrays, so index i gives one knob's label, unit and control.
 * setSliderValue moves a knob and sends its value to channel 0 through the base class's
 * sendControlChange.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.StudioBaseActivity;

public class ChorusFragment extends KeyboardFxFragment {

    protected final int[] nameResIds = {
            R.string.moduleDelay,
            R.string.depth,
            R.string.rate,
            R.string.feedback};

    protected final int[] unitResIds = {
            R.string.ms,
            R.string.percent,
            R.string.hz,
            R.string.percent};

    int[] controlIds = {65, 1083, 1084, 1085};

    int sliderCount = 4;

    boolean layoutPending = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        StudioBaseActivity activity = (StudioBaseActivity) getActivity();
        activity.setSessionCode("123");

        // super.onCreateView fills rootView, titleText, titleBack and fxContainer, so it must run
        // before titleText is touched. Its return value is dropped because rootView holds the same
        // view.
        super.onCreateView(inflater, container, savedInstanceState);
        titleText.setText(getString(R.string.chorus));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupListeners runs from both onViewCreated and onActivityCreated, so two layout
        // listeners can be added. The shared layoutPending flag lets only the first one build the
        // knobs, and each listener removes itself after its first callback.
        setupListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
    }

    /**
     * index is offset by 24: values 24 to 27 pick entries 0 to 3 of the parallel arrays, and any
     * other value throws ArrayIndexOutOfBoundsException. Knobs are found by their shown title, so
     * nothing is sent before the knobs exist.
     */
    public void setSliderValue(int index, int progress) {
        for (int i = 0; i < fxContainer.getChildCount(); i++) {
            FxKnobView slider = (FxKnobView) fxContainer.getChildAt(i);
            if (slider.getTitle().equals(getString(nameResIds[index - 24]))) {
                slider.setProgress(progress);
                sendControlChange(progress, controlIds[index - 24]);
            }
        }
    }

    public void setupListeners() {

        // Calculate item width

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutPending) {
                    layoutPending = false;

                    int fxItemMarginR = GlobalResources.getResources().getDimensionPixelSize(R.dimen.keyboard_fx_item_margin_r);

                    int fxPadding =GlobalResources.getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_lcd_padding);

                    // The root width, minus the three gaps between knobs and the padding on both
                    // sides, is split four ways with integer division. For example, 1000 px, a 10
                    // px gap and 20 px padding give (1000 - 30 - 40) / 4 = 232 px each.
                    int fxItemWidth = (rootView.getWidth() - (sliderCount - 1) * fxItemMarginR - fxPadding * 2) / sliderCount;

                    for (int i = 0; i < sliderCount; i++) {
                        FxKnobView slider = new FxKnobView(
                                getActivity(),
                                getString(nameResIds[i]),
                                getString(unitResIds[i]));
                        slider.setProgress((int) getParamValue(controlIds[i]));

                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(fxItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        // Every knob except the last gets a right margin, matching the
                        // (sliderCount - 1) gaps subtracted above.
                        if (sliderCount - 1 != i)
                            params.setMargins(0, 0, fxItemMarginR, 0);

                        slider.setLayoutParams(params);
                        fxContainer.addView(slider);
                    }
                }

                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        titleBack.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                ((KeyboardActivity) getActivity()).clickSoundModuleButton(R.id.chorus_btn);
            }
        });
    }

}
