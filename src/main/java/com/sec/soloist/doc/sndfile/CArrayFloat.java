/*
 * Wraps a natively allocated float array through libsndfileJNI. Instances built with the public
 * constructor own and free the memory. Views from frompointer or cast never free it, so the owner
 * must stay alive while they are used.
 */
package com.sec.soloist.doc.sndfile;

public class CArrayFloat {
  private long swigCPtr;
  /**
   * Set to false by delete so the native free happens at most once.
   */
  protected boolean swigCMemOwn;

  protected CArrayFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CArrayFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first call the address is 0, so later calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libsndfileJNI.delete_CArrayFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CArrayFloat(int nelements) {
    this(libsndfileJNI.new_CArrayFloat(nelements), true);
  }

  /**
   * The index is passed unchecked to native code, and getitem and setitem after delete use address
   * 0.
   */
  public float getitem(int index) {
    return libsndfileJNI.CArrayFloat_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, float value) {
    libsndfileJNI.CArrayFloat_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_float cast() {
    long cPtr = libsndfileJNI.CArrayFloat_cast(swigCPtr, this);
    // A zero native address becomes null instead of a wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public static CArrayFloat frompointer(SWIGTYPE_p_float t) {
    long cPtr = libsndfileJNI.CArrayFloat_frompointer(SWIGTYPE_p_float.getCPtr(t));
    return (cPtr == 0) ? null : new CArrayFloat(cPtr, false);
  }

}
