/*
 * Supplies the document LooperManager reads tempo from and the looper it sends effect settings to.
 */
package com.sec.musicstudio.instrument.looper.effects;

import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISolDoc;

public abstract interface LooperHost
{
  public abstract ISolDoc getSolDoc();
  
  public abstract ILooper getLooper();
}
