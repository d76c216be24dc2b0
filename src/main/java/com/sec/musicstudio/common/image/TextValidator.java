package com.sec.musicstudio.common.image;

/**
 * Text that names can not hold: emoji and other pictographs (surrogate pairs and symbol
 * characters).
 */
public class TextValidator {

    public static boolean isInvalid(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }
}
