/*
 * Wraps one native loop record whose mode, start, end and count fields are read and written
 * through libsndfileJNI. The public constructor allocates an owned record that delete or
 * finalization frees. The protected constructor can wrap a record that another structure owns.
 */
package com.sec.soloist.doc.sndfile;

public class SF_INSTRUMENT_loops {
  private long swigCPtr;
  /**
   * Decides whether delete frees the native record. It is set to false before the free so the
   * record is released at most once.
   */
  protected boolean swigCMemOwn;

  protected SF_INSTRUMENT_loops(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SF_INSTRUMENT_loops obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After delete the address is 0, and later getters or setters pass that 0 address to native
   * code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libsndfileJNI.delete_SF_INSTRUMENT_loops(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each accessor touches only the single matching native field.
   */
  public void setMode(int value) {
    libsndfileJNI.SF_INSTRUMENT_loops_mode_set(swigCPtr, this, value);
  }

  public int getMode() {
    return libsndfileJNI.SF_INSTRUMENT_loops_mode_get(swigCPtr, this);
  }

  public void setStart(long value) {
    libsndfileJNI.SF_INSTRUMENT_loops_start_set(swigCPtr, this, value);
  }

  public long getStart() {
    return libsndfileJNI.SF_INSTRUMENT_loops_start_get(swigCPtr, this);
  }

  public void setEnd(long value) {
    libsndfileJNI.SF_INSTRUMENT_loops_end_set(swigCPtr, this, value);
  }

  public long getEnd() {
    return libsndfileJNI.SF_INSTRUMENT_loops_end_get(swigCPtr, this);
  }

  public void setCount(long value) {
    libsndfileJNI.SF_INSTRUMENT_loops_count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return libsndfileJNI.SF_INSTRUMENT_loops_count_get(swigCPtr, this);
  }

  public SF_INSTRUMENT_loops() {
    this(libsndfileJNI.new_SF_INSTRUMENT_loops(), true);
  }

}
