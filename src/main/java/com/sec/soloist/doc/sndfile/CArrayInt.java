/*
 * Wraps a native int array through libsndfileJNI. An owning instance from the public constructor
 * frees it in delete or on finalization. Instances from frompointer and pointers from cast borrow
 * the memory and never free it.
 */
package com.sec.soloist.doc.sndfile;

public class CArrayInt {
  private long swigCPtr;
  /**
   * Ownership flag; only the owning wrapper calls the native delete.
   */
  protected boolean swigCMemOwn;

  protected CArrayInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CArrayInt obj) {
    // Null maps to address 0, which the native calls receive as-is.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent, because the address is reset to 0 after the first call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libsndfileJNI.delete_CArrayInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CArrayInt(int nelements) {
    this(libsndfileJNI.new_CArrayInt(nelements), true);
  }

  /**
   * No Java-side bounds check; the index goes straight to native code.
   */
  public int getitem(int index) {
    return libsndfileJNI.CArrayInt_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, int value) {
    libsndfileJNI.CArrayInt_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_int cast() {
    long cPtr = libsndfileJNI.CArrayInt_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static CArrayInt frompointer(SWIGTYPE_p_int t) {
    long cPtr = libsndfileJNI.CArrayInt_frompointer(SWIGTYPE_p_int.getCPtr(t));
    return (cPtr == 0) ? null : new CArrayInt(cPtr, false);
  }

}
