package com.sec.musicstudio.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.sec.musicstudio.R;

/**
 * A length filter with display-purpose additions.
 *
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter implements FilterHostAware {
    /**
     * Kept here so getMax and the message report the same limit.
     */
    private final int maxLength;
    private FilterHost host;

    public MaxLengthInputFilter(int maxLength) {
        super(maxLength);
        this.maxLength = maxLength;
    }

    /**
     * Apply length filter and report when the text gets cut.
     * @see android.text.InputFilter.LengthFilter#filter(CharSequence, int, int, Spanned, int, int)
     *
     * @param source entered text
     * @param start start of the entered range
     * @param end end of the entered range
     * @param dest current text of the input field
     * @param dstart start of the replaced range in dest
     * @param dend end of the replaced range in dest
     * @return Either null if the whole text can be accepted, the filtered text
     *     or empty string if the text cannot be accepted at all.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence ret = super.filter(source, start, end, dest, dstart, dend);
        // The superclass returns null only when the whole insertion fits. A trimmed or empty
        // result means text was cut. The message is not cleared when text fits.
        if (ret != null) {
            // Only when host is set does the user gets a message.
            if (host != null) host.showError(
                    host.getContext().getResources().getString(R.string.max_character, maxLength),
                    FilterFactory.maxCharacterKey);
        }
        return ret;
    }

    @Override
    public int getMax() {
        return this.maxLength;
    }

    @Override
    public void setHost(FilterHost host) {
        // Without a host, cut text gives no message.
        this.host = host;
    }
}
