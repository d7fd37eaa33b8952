// Stand-in for the maker's older download library (com.common2345.download): one download's state.
package com.common2345.download;

public class DownloadInfo {
    final String url;
    final String path;
    volatile DownloadTask.Status status = DownloadTask.Status.Wait;
    volatile long currentSize;
    volatile long totalSize;

    DownloadInfo(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public DownloadTask.Status getStatus() {
        return status;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
