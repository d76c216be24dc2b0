package com.sec.musicstudio.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.TextValidator;

import java.util.regex.Pattern;

/**
 * An InputFilter that accepts characters only if they not match against a set of regular expression.
 *
 */
public class RegexInputFilter implements InputFilter, FilterHostAware {
    private final String pattern;
    private final int maxLength;
    private FilterHost host;

    /**
     * Constructs input filter that accepts text only if it does not match against
     * the specified pattern.
     *
     * @param pattern Regular expressions which let this class know which chars to reject.
     */
    public RegexInputFilter(String pattern, int maxLength) {
        this.pattern = pattern;
        this.maxLength = maxLength;
    }

    /**
     *
     * @see android.text.InputFilter#filter(java.lang.CharSequence, int, int, android.text.Spanned, int, int)
     * @param source text entered to the input field
     * @param start unused
     * @param end unused
     * @param dest current text of the input field
     * @param dstart start of the replaced range in dest
     * @param dend end of the replaced range in dest
     * @return The source text if it can be accepted, otherwise the replaced range of dest.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern p = Pattern.compile(pattern);
        // A match anywhere in source, or a TextValidator rejection, refuses the whole insertion,
        // not just the offending characters.
        if (p.matcher(source).find() || TextValidator.isInvalid(source) == true) {
            // Only when host is set does the user gets a message.
            if (host != null) host.showError(host.getContext().getResources().getString(R.string.invalid_character), FilterFactory.invalidCharacterKey);
            // Returning the replaced part of dest leaves the field unchanged. Replacing "xy" with
            // "x?" keeps "xy".
            source = dest.subSequence(dstart, dend);
            return source;
        } else {
            // Only when host is set does the user gets a message.
            if (host != null) host.showError(null, null);
            return source;
        }
    }

    @Override
    public void setHost(FilterHost host) {
        // Until a host is set, rejections are silent.
        this.host = host;
    }

}
