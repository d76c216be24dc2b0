/*
 * Two-valued dirty flag that ISolDoc uses to mark and query changes per flag.
 */
package com.sec.soloist.doc.iface;

/* Dirty flag */
public enum ISolDoc$DIRTY_FLAG {
    FLAG_0,
    FLAG_1,
}
