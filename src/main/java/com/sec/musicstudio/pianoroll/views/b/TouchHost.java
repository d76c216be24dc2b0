/*
 * Lets a touch filter look up child views by id and install itself as the dispatch listener.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.View;

public interface TouchHost {
    View getView(int id);
    void setDispatchListener(DispatchListener listener);
}
