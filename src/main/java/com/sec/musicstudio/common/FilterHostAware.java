/*
 * Lets an input filter receive the host it reports errors to.
 */
package com.sec.musicstudio.common;

public interface FilterHostAware {
    void setHost(FilterHost host);
}
