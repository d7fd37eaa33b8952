// Stand-in for the maker's older download library (com.common2345.download): told each state change, on the main thread.
package com.common2345.download;

public interface DownloadListener {
    void onStatusChanged(DownloadInfo info);
}
