package com.sec.soloist.doc.project.validation;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

/**
 * Basic rule to perform on a chunk to decide whether the chunk should be
 * discarded or processed further.
 */
public interface DiscardChunkRule {

    /**
     * Test if chunk is ok for it to be processed further. If not, it shall be
     * discarded.
     * @param chunk -- chunk to be tested.
     * @param type -- the type of the chunk (since the logic might apply general
     *                rules based on type)
     * @return true if the chunk is allowed for further pipeline processing,
     *         false if it should be discarded.
     */
    boolean isChunkAllowed(ChunkModel chunk, TrackModel.ContentType type);

    /**
     * Get string explaining error (if any) which occurred when isChunkAllowed returned false.
     * @return error message (non-null)
     */
    String getErrorMessage();

    /**
     * Base class that keeps the error message of the last failed validation.
     */
    public abstract class AbstractBase implements DiscardChunkRule {
        /**
         * Starts non-null so getErrorMessage never returns null. A later passing check does not
         * clear it, so the text only describes the chunk whose isChunkAllowed last returned false.
         */
        private String mErrorMessage = "";

        /**
         * Implementation must call this method each time validation fails.
         * @param message -- the message explaining why the chunk is not ok.
         */
        protected void setErrorMessage(String message) {
            // Overwrites any earlier message, so only the most recent failure is kept.
            this.mErrorMessage = message;
        }

        @Override
        public String getErrorMessage() {
            return mErrorMessage;
        }
    }
}
