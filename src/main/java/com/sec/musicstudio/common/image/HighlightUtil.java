/*
 * Colors the first case-insensitive occurrence of a keyword in a string with the app's primary
 * color.
 */
package com.sec.musicstudio.common.image;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class HighlightUtil {

    public static SpannableString highlightMatch(String s, String keyword) {
        SpannableString highlightedString = new SpannableString(s);
        ForegroundColorSpan fcs = new ForegroundColorSpan(GlobalResources.getContext().getResources().getColor(R.color.color_primary));
        // Both strings are lowercased only for the search. For "Grand Piano" and "pia", start is 6
        // and end is 9, so "Pia" keeps its case and gets colored. Neither argument may be null.
        int startIndex = s.toLowerCase().indexOf(keyword.toLowerCase());
        int endIndex = keyword.length() + startIndex;

        // apply span only if the keyword occurs in the string
        if (startIndex != -1) {
            highlightedString.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            highlightedString.removeSpan(fcs);
        }
        return highlightedString;
    }
}
