/*
 * Gathers the callback interfaces of the per-element visitors, so one object, ItemVisitor, can
 * receive the values parsed from an item's sub-elements.
 */
package com.sec.soloist.doc.project.reaper.visitor;

public interface ItemCallback
        extends ChanModeVisitor$Callback,
                FadeInVisitor$Callback,
                FadeOutVisitor$Callback,
                LengthVisitor$Callback,
                LoopVisitor$Callback,
                NameVisitor$Callback,
                PlayRateVisitor$Callback,
                PositionVisitor$Callback,
                SoffsVisitor$Callback,
                SourceVisitor$Callback,
                TakeVisitor$Callback {
}
