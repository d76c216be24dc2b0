/*
 * Receives the text read from a NAME element's first parameter.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface NameVisitor$Callback {

   public abstract void onName(String name);
}
