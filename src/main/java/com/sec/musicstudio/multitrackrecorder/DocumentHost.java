/*
 * Supplies the ActivationManager that is used as the document editor.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.activation.ActivationManager;

public interface DocumentHost {
    ActivationManager getDocumentEditor();
}
