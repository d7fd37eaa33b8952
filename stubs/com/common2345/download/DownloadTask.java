// Stand-in for the maker's older download library (com.common2345.download): a real HTTP GET to a local path.
package com.common2345.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {
    public enum Status { Wait, Start, Running, Success, Error, Cancel }

    final DownloadInfo info;
    private final DownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadTask(DownloadInfo info, DownloadListener listener) {
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = new File(info.path);
        File part = new File(info.path + ".part");
        change(Status.Start);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            info.totalSize = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    info.currentSize += n;
                    change(Status.Running);
                }
            }
            change(part.renameTo(file) ? Status.Success : Status.Error);
        } catch (Exception e) {
            part.delete();
            change(Status.Error);
        }
    }

    private void change(Status status) {
        info.status = status;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStatusChanged(info);
                }
            }
        });
    }
}
