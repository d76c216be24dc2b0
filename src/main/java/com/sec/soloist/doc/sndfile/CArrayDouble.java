/*
 * Wraps a natively allocated array of doubles reached through libsndfileJNI. The public
 * constructor allocates and owns the memory, while frompointer and cast only make non-owning
 * views. Only an owning instance frees the native array in delete.
 */
package com.sec.soloist.doc.sndfile;

public class CArrayDouble {
  private long swigCPtr;
  /**
   * True only when this instance must free the native array. delete clears it so the memory is
   * freed at most once.
   */
  protected boolean swigCMemOwn;

  protected CArrayDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CArrayDouble obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Calling it repeatedly is harmless because the address is zeroed after the first call.
   * Non-owning instances just drop the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libsndfileJNI.delete_CArrayDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CArrayDouble(int nelements) {
    this(libsndfileJNI.new_CArrayDouble(nelements), true);
  }

  /**
   * The index goes straight to native code with no range check on the Java side.
   */
  public double getitem(int index) {
    return libsndfileJNI.CArrayDouble_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, double value) {
    libsndfileJNI.CArrayDouble_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_double cast() {
    long cPtr = libsndfileJNI.CArrayDouble_cast(swigCPtr, this);
    // Both the returned pointer and frompointer's array are non-owning, so the original owner must
    // outlive them.
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

  public static CArrayDouble frompointer(SWIGTYPE_p_double t) {
    long cPtr = libsndfileJNI.CArrayDouble_frompointer(SWIGTYPE_p_double.getCPtr(t));
    return (cPtr == 0) ? null : new CArrayDouble(cPtr, false);
  }

}
