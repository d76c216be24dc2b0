/*
 * Builds InputFilter arrays that pair a RegexInputFilter rejecting disallowed characters with a
 * MaxLengthInputFilter sharing the same length limit, which defaults to 50 characters.
 */
package com.sec.musicstudio.common;

import android.text.InputFilter;

public class FilterFactory {
    public static String invalidCharacterKey = "invalid_character";
    public static String maxCharacterKey = "max_character";
    // Invalid characters in filename
    public static String illegalCharsRegex = "[\\*/\\\\\\?:<>\\|\"]+";

    /**
     * The regex filter comes first in each array returned here.
     */
    public static InputFilter[] defaultFilters() {
        final int MAX_TEXTLENGTH = 50;
        InputFilter[] filters = new InputFilter[] {
                new RegexInputFilter(illegalCharsRegex, MAX_TEXTLENGTH),
                new MaxLengthInputFilter(MAX_TEXTLENGTH)
        };
        return filters;
    }

    public static InputFilter[] filtersWithMaxLength(int maxLength) {
        InputFilter[] filters = new InputFilter[] {
                new RegexInputFilter(illegalCharsRegex, maxLength),
                new MaxLengthInputFilter(maxLength)
        };
        return filters;
    }

    /**
     * Here pattern replaces the filename character set entirely, so the default illegal characters
     * are rejected only if pattern covers them.
     */
    public static InputFilter[] filtersWithPattern(String pattern) {
        final int MAX_TEXTLENGTH = 50;
        InputFilter[] filters = new InputFilter[] {
                new RegexInputFilter(pattern, MAX_TEXTLENGTH),
                new MaxLengthInputFilter(MAX_TEXTLENGTH)
        };

        return filters;
    }
}
