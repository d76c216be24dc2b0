package com.sec.musicstudio.common;

/**
 * Callback receiving the source path, destination folder and workspace copy path.
 */
public interface  FileCopyListener {

    public void onFileCopied(String sourcePath, String destinationFolder, String workPath);
}
