package com.sec.soloist.doc.iface;

/**
 * Result of an ISolDoc operation that ends later, such as a recording.
 */
public interface ISolDoc$ICallback<T> {
    void onError(int errno, String msg);
    void onComplete(T result);
}
