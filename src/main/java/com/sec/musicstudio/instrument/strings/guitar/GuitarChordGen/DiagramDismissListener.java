/*
 * A dialog button listener whose action is to dismiss the dialog it was attached to. getEventName
 * returns a fixed event name string to AbstractDialogClickListener.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class DiagramDismissListener extends AbstractDialogClickListener {

    final DiagramAdapter adapter;

    DiagramDismissListener(DiagramAdapter diagramAdapter) {

        this.adapter = diagramAdapter;
    }

    @Override
    public void onAction(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected String getEventName(DialogInterface dialog, int which) {
        return "1899";
    }
}
