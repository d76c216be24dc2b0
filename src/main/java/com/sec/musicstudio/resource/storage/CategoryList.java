package com.sec.musicstudio.resource.storage;

/**
 * The folders of a resource package's files, by kind.
 */
public class CategoryList {
    public static final String IMAGE = "image/";
}
