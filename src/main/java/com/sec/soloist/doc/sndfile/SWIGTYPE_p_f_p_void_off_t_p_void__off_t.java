/*
 * Opaque holder for one native address that it never frees. A null holder yields 0 from getCPtr.
 */
package com.sec.soloist.doc.sndfile;

public class SWIGTYPE_p_f_p_void_off_t_p_void__off_t {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void_off_t_p_void__off_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_off_t_p_void__off_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_off_t_p_void__off_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
