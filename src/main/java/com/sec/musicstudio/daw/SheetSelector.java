package com.sec.musicstudio.daw;

import com.sec.musicstudio.daw.request.Request;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.project.ScWriterException;
import com.sec.soloist.doc.project.model.TrackModel;

/**
 * Selects the sheet a track gets imported into; used by
 * {@link com.sec.musicstudio.daw.writer.SolDocWriteHandler}.
 */
public interface SheetSelector {

    /**
     * Returns the sheet to be used to import the sound for the given track.
     *
     * @param trackModel the track the sheet is needed for
     * @return {@code null} if the sheet has not been found, corresponding sheet object otherwise.
     * @throws ScWriterException if the sheet cannot be created
     */
    ISheet selectSheet(final Request request, final TrackModel trackModel) throws ScWriterException;

}
