/*
 * Wraps a native short array through libsndfileJNI. The public constructor allocates and owns the
 * memory. frompointer and cast give borrowing wrappers that never free it, so they depend on the
 * owner staying alive.
 */
package com.sec.soloist.doc.sndfile;

public class CArrayShort {
  private long swigCPtr;
  /**
   * Cleared by delete so the native array is released at most once.
   */
  protected boolean swigCMemOwn;

  protected CArrayShort(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CArrayShort obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Also runs from finalize. After the first call the address is 0, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libsndfileJNI.delete_CArrayShort(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CArrayShort(int nelements) {
    this(libsndfileJNI.new_CArrayShort(nelements), true);
  }

  /**
   * The index is not validated in Java.
   */
  public short getitem(int index) {
    return libsndfileJNI.CArrayShort_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, short value) {
    libsndfileJNI.CArrayShort_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_short cast() {
    long cPtr = libsndfileJNI.CArrayShort_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_short(cPtr, false);
  }

  public static CArrayShort frompointer(SWIGTYPE_p_short t) {
    long cPtr = libsndfileJNI.CArrayShort_frompointer(SWIGTYPE_p_short.getCPtr(t));
    // Returns null for a zero address, and the wrapper does not own the memory.
    return (cPtr == 0) ? null : new CArrayShort(cPtr, false);
  }

}
