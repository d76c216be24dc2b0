/*
 * Turns an element's first parameter into a ChunkModel.ChannelsType and reports it through the
 * callback once per visit. Codes "0" to "4" map directly to a type. Any other integer is classed
 * by the mono and stereo ranges in ReaperConst. Missing, unparsable or unmatched input gives
 * UNKNOWN.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.reaper.ReaperConst;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class ChanModeVisitor extends AbstractVisitor  implements Visitor {

    private final ChanModeVisitor$Callback mCallback;

    public ChanModeVisitor(ChanModeVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) {
        ensure(e, "CHANMODE");

        final List<String> params = e.getParameters();

        // With no parameters the callback still fires, with UNKNOWN, so the receiver gets a value
        // on every visit.
        if (params.isEmpty()) {
            mCallback.onCurrentChannelsType(ChunkModel.ChannelsType.UNKNOWN);
        } else {
            final String s0 = params.get(0);

            ChunkModel.ChannelsType type = ChunkModel.ChannelsType.UNKNOWN;

            switch (s0) {
                case "0":
                    type = ChunkModel.ChannelsType.STEREO;
                    break;
                case "1":
                    type = ChunkModel.ChannelsType.STEREO_REVERSE;
                    break;
                case "2":
                    type = ChunkModel.ChannelsType.MONO_MIX;
                    break;
                case "3":
                    type = ChunkModel.ChannelsType.MONO_LEFT;
                    break;
                case "4":
                    type = ChunkModel.ChannelsType.MONO_RIGHT;
                    break;
                // Example: "7" lands here; if 7 is in CHANMODE_MONO_RANGE the type becomes
                // MONO_MIX, otherwise if it is in the stereo range it becomes STEREO, otherwise it
                // stays UNKNOWN.
                default:
                    // A non-numeric code gives UNKNOWN.
                    final int mode;
                    try {
                        mode = Integer.parseInt(s0);
                    } catch (NumberFormatException ex) {
                        // Leaving the switch here keeps type at UNKNOWN, and the callback below
                        // still runs.
                        break;
                    }
                    // The mono range is tested first, so a value in both ranges counts as
                    // MONO_MIX.
                    if (ReaperConst.CHANMODE_MONO_RANGE.contains(mode)) {
                        type = ChunkModel.ChannelsType.MONO_MIX;
                    } else if (ReaperConst.CHANMODE_STEREO_RANGE.contains(mode)) {
                        type = ChunkModel.ChannelsType.STEREO;
                    }
                    break;
            }

            mCallback.onCurrentChannelsType(type);
        }
    }
}
