package com.sec.musicstudio.launcher;

/**
 * One progress report of the resource download: which file of how many, its size and how much of
 * it is loaded, the size of everything, and the file's percent done. The arguments come as
 * WelcomeGuideActivity hands on ResourceDownloader's report: the count of packs, the count done, the
 * bytes downloaded of all packs, those of the packs being downloaded, and their size.
 */
class DownloadProgress {
    int fileIndex;
    int fileCount;
    long fileSize;
    long downloadedSize;
    long totalSize;
    int percent;

    DownloadProgress(long fileCount, long fileIndex, long totalSize, long downloadedSize, long fileSize) {
        this.fileIndex = (int) fileIndex;
        this.fileCount = (int) fileCount;
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
        this.percent = fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0;
    }
}
