package com.sec.musicstudio.resource.category;

/**
 * The store content categories whose apps AppbadgeProvider lists: instruments (download_ins) and
 * effects (download_eff).
 */
public class CategoryList {
    public static final String[] CATEGORIES = { "0000005065", "0000005066" };
}
