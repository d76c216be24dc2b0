/*
 * Groups discard rules into read-only lists, one for reading DAW content and one for writing
 * Soundcamp content. Each call builds fresh rule instances, so the error messages the rules keep
 * are never shared between calls.
 */
package com.sec.soloist.doc.project.validation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rule book contains groups of discard rules for respective sub-entities.
 */
public final class DiscardRuleBook {

    /**
     * The class is only a static holder, and this constructor blocks instantiation even through
     * reflection.
     */
    private DiscardRuleBook() {
        throw new UnsupportedOperationException("Cannot instantiate");
    }

    public static final class Chunks {

        /**
         * List order sets run order: the type and source checks come before the loop-offset rule,
         * which itself lets a null source pass.
         */
        public static List getDawReadRules() {
            List<DiscardChunkRule> rules = new ArrayList<>();
            rules.add(new DiscardChunkUnknownTypeRule());
            rules.add(new DiscardChunkWithoutProperSourceRule());
            rules.add(new DiscardChunkImpossibleLoopOffsetsRule());
            rules.add(new DiscardChunkImpossibleChunkOffsetsRule());
            // The returned list rejects changes, and its raw List type gives callers no element
            // type.
            return Collections.unmodifiableList(rules);
        }

        public static List getSoundcampWriteRules() {
            List<DiscardChunkRule> rules = new ArrayList<>();
            rules.add(new DiscardChunkOutOfSoundcampBoundaries());
            return Collections.unmodifiableList(rules);
        }

    }
}
