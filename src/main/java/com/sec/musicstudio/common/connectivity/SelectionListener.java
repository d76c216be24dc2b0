/*
 * Callback that receives the previous and the new connection selection when the selection changes.
 */
package com.sec.musicstudio.common.connectivity;

public interface SelectionListener {
    public void onSelectionChanged(ConnectionSelection oldSelection, ConnectionSelection newSelection);
}
