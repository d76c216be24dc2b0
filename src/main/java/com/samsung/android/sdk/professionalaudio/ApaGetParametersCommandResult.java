/*
 * Converts a successful "getparameters" reply into a SapaService$Parameters by parsing the JSON
 * array again and reading optional keys from each object after index 0, which holds the result
 * code. A failed or unparsable reply gives null.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaGetParametersCommandResult extends ApaCommandResult {
    ApaGetParametersCommandResult(String response) {
        super(response);
    }

    public SapaService$Parameters toParameters() {
        if (!isSuccess()) {
            return null;
        }
        SapaService$Parameters parameters = new SapaService$Parameters();
        try {
            org.json.JSONArray array = (org.json.JSONArray) new org.json.JSONTokener(this.response).nextValue();
            int count = array.length();
            // For [{"result":1},{"samplerate":48000},{"buffersize":256}] the loop sets sample rate
            // 48000 and buffer size 256. A key repeated in later objects keeps its last value.
            for (int i = 1; i < count; i++) {
                org.json.JSONObject item = array.getJSONObject(i);
                if (item.has("latency")) {
                    // latency is read as a string and the other keys as ints; a value getInt can't
                    // convert throws, and the catch below discards everything read so far.
                    parameters.setLatency(item.getString("latency"));
                }
                if (item.has("samplerate")) {
                    parameters.setSampleRate(item.getInt("samplerate"));
                }
                if (item.has("buffersize")) {
                    parameters.setBufferSize(item.getInt("buffersize"));
                }
                if (item.has("availablesapaprocessorcount")) {
                    parameters.setAvailableSapaProcessorCount(item.getInt("availablesapaprocessorcount"));
                }
                if (item.has("drivertype")) {
                    parameters.setDriverType(item.getInt("drivertype"));
                }
                if (item.has("systemtype")) {
                    parameters.setSystemType(item.getInt("systemtype"));
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return null;
        }
        return parameters;
    }
}
