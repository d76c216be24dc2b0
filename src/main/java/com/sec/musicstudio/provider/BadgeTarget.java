/*
 * Implemented by badge views; AppBadgeCache.applyNewState reads getPkgName and calls setIsNew.
 */
package com.sec.musicstudio.provider;

public interface BadgeTarget {
    public void setIsNew(boolean visible);

    public String getPkgName();
}
