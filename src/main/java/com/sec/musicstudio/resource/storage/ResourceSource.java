package com.sec.musicstudio.resource.storage;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The files of one installed resource package, read from its assets under the store's folder.
 * Each open returns null when the file is missing; the caller closes the stream.
 */
public class ResourceSource {
    private final AssetManager assets;
    private final String root;

    public ResourceSource(AssetManager assets, String root) {
        this.assets = assets;
        this.root = root;
    }

    public InputStream getFile(String name) {
        return open(root + name);
    }

    public InputStream openStream(String key, String category) {
        return open(root + category + key);
    }

    private InputStream open(String path) {
        try {
            return assets.open(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
