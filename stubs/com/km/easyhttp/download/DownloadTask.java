// Stand-in for the maker's HTTP library (com.km.easyhttp): one download, a real HTTP GET into saveDir/fileName.
package com.km.easyhttp.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {
    private final DownloadInfo info;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile DownloadListener listener;
    /** Started once: a task that ran to its end is not run again. */
    volatile boolean started;

    public DownloadTask(DownloadInfo info) {
        this.info = info;
    }

    public DownloadInfo getInfo() {
        return info;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        post(0);
        File file = new File(info.getSaveDir(), info.getFileName());
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            info.totalLength = connection.getContentLengthLong();
            info.currentLength = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    info.currentLength += n;
                    post(1);
                }
            }
            post(2);
        } catch (Exception e) {
            post(3);
        }
    }

    private void post(final int event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l == null) {
                    return;
                }
                switch (event) {
                    case 0:
                        l.onStart(DownloadTask.this);
                        break;
                    case 1:
                        l.onProgress(DownloadTask.this);
                        break;
                    case 2:
                        l.onFinish(DownloadTask.this);
                        break;
                    default:
                        l.onError(DownloadTask.this, -1);
                        break;
                }
            }
        });
    }
}
