// Stand-in for the maker's HTTP library (com.km.easyhttp): keeps the downloads by key and runs them.
package com.km.easyhttp.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void addTask(DownloadTask task) {
        tasks.put(task.getInfo().getKey(), task);
        resumeTask(task);
    }

    public DownloadTask getTask(String key) {
        return tasks.get(key);
    }

    /** Starts the task unless it was started. */
    public void resumeTask(DownloadTask task) {
        if (!task.started) {
            task.started = true;
            new Thread(task, "download-" + task.getInfo().getKey()).start();
        }
    }

    public void removeTask(String key) {
        tasks.remove(key);
    }
}
