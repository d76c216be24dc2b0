/*
 * Base class for the element visitors below; both ensure overloads have empty bodies, so a call to
 * them has no effect.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

public abstract class AbstractVisitor {
    protected void ensure(ReaperElement e, String identifier) {}
    protected void ensure(ReaperElement e, String ... identifiers) {}
}
