package com.samsung.android.sdk.professionalaudio;

/**
 * Keeps the raw reply. success is true only when the parsed "result" value is above zero.
 */
class ApaCommandResult {
    String response;
    private boolean success;

    ApaCommandResult(String response) {
        this.response = response;
        try {
            org.a.f tokener = new org.a.f(response);
            int result = ((org.a.a_2) tokener.d()).d(0).d("result");
            this.success = result > 0;
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return this.success;
    }
}
