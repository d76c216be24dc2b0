/*
 * Builds a scope tag by putting a fixed prefix before a class's simple name.
 */
package com.sec.musicstudio.common.image;

public final class ClassScopeKeys {
    public static String scopeTag(Class<?> clazz) {
        return "sc:j:" + clazz.getSimpleName();
    }
}
