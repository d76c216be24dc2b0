/*
 * Receives the result of a store list load: the parsed apps, or a failure code.
 */
package com.sec.musicstudio.launcher.storeapi;

import java.util.List;

public interface StoreListCallback {
    void onFailed(int i);

    void onLoaded(List list);
}
