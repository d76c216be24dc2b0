/*
 * Cloneable source whose clone may throw CloneNotSupportedException and which can be converted to
 * a new tempo.
 */
package com.sec.soloist.doc.iface;

public interface ISource extends Cloneable {
    public Object clone() throws CloneNotSupportedException;
    void convertBPM(int newBPM);
}
