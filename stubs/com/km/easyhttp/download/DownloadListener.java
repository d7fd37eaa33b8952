// Stand-in for the maker's HTTP library (com.km.easyhttp): download state callbacks, on the main thread.
package com.km.easyhttp.download;

public interface DownloadListener {
    void onWait(DownloadTask task);

    void onStart(DownloadTask task);

    void onProgress(DownloadTask task);

    void onPause(DownloadTask task);

    void onCancel(DownloadTask task);

    void onFinish(DownloadTask task);

    void onError(DownloadTask task, int errorCode);
}
