/*
 * Builds "sync_set_position" from chained setters. Each setter appends one single-key object, so
 * argument order follows call order and repeated calls add duplicates.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaSyncSetPositionCommand extends JsonCommand {

    public ApaSyncSetPositionCommand() {
        super("sync_set_position");
    }

    /**
     * org.json rejects NaN and infinite doubles; such a value is printed as an error, and the
     * command comes back without a bar_start_tick entry.
     */
    public ApaSyncSetPositionCommand setBarStartTick(double d) {
        try {
            arguments.put(new org.json.JSONObject().put("bar_start_tick", d));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * bar, beat and tick are stored as ints, unlike the double bar_start_tick.
     */
    public ApaSyncSetPositionCommand setBar(int i) {
        try {
            arguments.put(new org.json.JSONObject().put("bar", i));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSyncSetPositionCommand setBeat(int i) {
        try {
            arguments.put(new org.json.JSONObject().put("beat", i));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSyncSetPositionCommand setTick(int i) {
        try {
            arguments.put(new org.json.JSONObject().put("tick", i));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
