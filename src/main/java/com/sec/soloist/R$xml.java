/*
 * Integer resource identifier for an XML resource, referenced by name.
 */
package com.sec.soloist;

public final class R$xml {
    public static final int device_filter = 2131230721;
}
