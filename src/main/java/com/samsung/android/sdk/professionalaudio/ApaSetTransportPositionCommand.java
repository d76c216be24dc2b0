/*
 * Builds a "sync_set_position" command whose bar, beat, tick and bar start tick parameters are
 * added by chained setters.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONException;
import org.json.JSONObject;

final class ApaSetTransportPositionCommand extends ApaCommand {

    public ApaSetTransportPositionCommand() {
        super("sync_set_position");
    }

    /**
     * Each setter appends a separate one-key object to the array, so call order sets element order
     * and repeated calls add duplicates instead of overwriting.
     */
    public ApaSetTransportPositionCommand setBar(int bar) {
        try {
            mInputs.put(new JSONObject().put("bar", bar));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSetTransportPositionCommand setBeat(int beat) {
        try {
            mInputs.put(new JSONObject().put("beat", beat));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSetTransportPositionCommand setTick(int tick) {
        try {
            mInputs.put(new JSONObject().put("tick", tick));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Unlike the other setters this takes a double, so fractional tick values are kept.
     */
    public ApaSetTransportPositionCommand setBarStartTick(double barStartTick) {
        try {
            mInputs.put(new JSONObject().put("bar_start_tick", barStartTick));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
