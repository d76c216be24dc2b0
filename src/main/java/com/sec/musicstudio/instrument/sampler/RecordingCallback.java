/*
 * Hooks a recording component calls to reach the activity and sampler, toggle UI modes and report
 * a saved recording.
 */
package com.sec.musicstudio.instrument.sampler;

import com.sec.soloist.doc.iface.ISampler;

public interface RecordingCallback {
    SamplerActivity getActivity();
    ISampler getSampler();
    String getRecordingTempFileName();
    void setEditBtnEnable(boolean enable);
    void setKeyPlayModeForRecording(boolean play_mode_on);
    void onRecordingSaved(int slot, String name, String path);
}
