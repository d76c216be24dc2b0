package com.samsung.android.sdk.professionalaudio;

final class ApaGetParametersCommandResult extends ApaCommandResult {
    ApaGetParametersCommandResult(String str) {
        super(str);
    }

    /**
     * Returns null when the reply did not report success or cannot be parsed. Keys absent from the
     * reply leave the Parameters defaults.
     */
    public SapaService$Parameters toParameters() {
        if (!isSuccess()) {
            return null;
        }
        SapaService$Parameters parameters = new SapaService$Parameters();
        try {
            org.a.a_2 array = (org.a.a_2) new org.a.f(this.response).d();
            int count = array.a();
            // Index 0 is skipped because it is the entry the base class reads "result" from. If a
            // key appears in several entries, the last one wins.
            for (int i = 1; i < count; i++) {
                org.a.c_2 item = array.d(i);
                if (item.h("latency")) {
                    parameters.setLatency(item.g("latency"));
                }
                if (item.h("samplerate")) {
                    parameters.setSampleRate(item.d("samplerate"));
                }
                if (item.h("buffersize")) {
                    parameters.setBufferSize(item.d("buffersize"));
                }
                if (item.h("availablesapaprocessorcount")) {
                    parameters.setAvailableSapaProcessorCount(item.d("availablesapaprocessorcount"));
                }
                if (item.h("drivertype")) {
                    parameters.setDriverType(item.d("drivertype"));
                }
                if (item.h("systemtype")) {
                    parameters.setDriverType(item.d("systemtype"));
                }
            }
        } catch (org.a.b_2 e) {
            e.printStackTrace();
            return null;
        }
        return parameters;
    }
}
