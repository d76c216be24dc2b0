/*
 * Integer resource identifiers for raw resources, one constant each.
 */
package com.sec.soloist;

public final class R$raw {
    public static final int soundcamp_player_default_cover = 2131296260;
}
