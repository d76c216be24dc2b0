/*
 * Base class for the keyboard effect panels. onCreateView inflates the shared layout and exposes
 * rootView, titleText, titleBack and fxContainer to subclasses, which call it first and then add
 * their own knobs. getParamValue reads a stored value, and sendControlChange writes one. Both act
 * on channel 0 of the sheet that KeyboardActivity's getSheetTag() identifies, so the host activity
 * must be a KeyboardActivity.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;
import java.util.Map;

public class KeyboardFxFragment extends MusicianBaseFragment {

    protected View rootView;
    protected TextView titleText;
    protected ImageView titleBack;

    public LinearLayout fxContainer;

    protected Map paramCache = new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with attachToRoot false, so the caller of onCreateView adds the view to the
        // container.
        rootView = inflater.inflate(R.layout.keyboard_fx_container, container, false);
        fxContainer = (LinearLayout) rootView.findViewById(R.id.fx_container);

        titleText = (TextView) rootView.findViewById(R.id.fx_title_text);
        titleBack = (ImageView) rootView.findViewById(R.id.fx_title_back);

        return rootView;
    }

    /**
     * Reads channel 0's parameter map of the sheet tagged by getSheetTag(). Returns 0 when the
     * document, sheet, map or entry is missing. Entries must be Double, or the cast throws.
     */
    public double getParamValue(int code) {
        ISolDoc sdoc = getSolDoc();
        IMidiSheet sheet;
        HashMap paramValues;
        if (sdoc != null) {
            sheet = (IMidiSheet)sdoc.findSheetFromTag(
                    ((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                // Only channel 0 is read, as in sendControlChange, so panels built on this class
                // show and change that channel alone.
                paramValues = sheet.getChannels()[0].getParamValues();
                if (paramValues != null)
                    return paramValues.get(Integer.valueOf(code)) == null ?
                            0 : (Double)paramValues.get(Integer.valueOf(code));
            }
        }
        return 0;
    }

    /**
     * kind is the control number and paramValue the value sent with PLAY_OPTION.NORMAL. Nothing is
     * sent if the document or the tagged sheet is missing.
     */
    public void sendControlChange(int paramValue, int kind) {
        ISolDoc sdoc = getSolDoc();
        IMidiSheet sheet;
        if (sdoc != null) {
            sheet = (IMidiSheet)sdoc.findSheetFromTag(
                    ((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                sheet.getChannels()[0].sendControllChange(kind, paramValue, IChannel.PLAY_OPTION.NORMAL);
            }
        }
    }
}
