/*
 * Passes the element's first parameter on as the current take's audio source path, or calls the
 * error callback when the element has no parameters.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class FileVisitor extends AbstractVisitor implements Visitor {
    private final FileVisitor$Callback mCallback;

    public FileVisitor(FileVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) throws ScReaderException {
        ensure(e, "FILE");

        final List<String> params = e.getParameters();

        // In ItemVisitor the error callback throws ScReaderException, which ends the whole item
        // visit.
        if (params.isEmpty()) {
            mCallback.onCurrentTakeAudioSourcePathError();
        } else {
            mCallback.onCurrentTakeAudioSourcePath(params.get(0));
        }
    }

}
