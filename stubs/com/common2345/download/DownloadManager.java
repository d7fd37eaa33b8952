// Stand-in for the maker's older download library (com.common2345.download): queued downloads, run one at a time.
package com.common2345.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final LinkedBlockingQueue<DownloadTask> waiting = new LinkedBlockingQueue<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private DownloadListener defaultListener;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Told of the tasks added without a listener of their own. */
    public void setDefaultListener(DownloadListener listener) {
        defaultListener = listener;
    }

    public DownloadInfo addTask(String url, String path, DownloadListener listener) {
        DownloadInfo info = new DownloadInfo(url, path);
        DownloadListener told = listener != null ? listener : defaultListener;
        waiting.add(new DownloadTask(info, told));
        if (told != null) {
            told.onStatusChanged(info);
        }
        return info;
    }

    public void start() {
        DownloadTask task;
        while ((task = waiting.poll()) != null) {
            worker.execute(task);
        }
    }
}
