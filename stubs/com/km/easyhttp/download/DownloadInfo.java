// Stand-in for the maker's HTTP library (com.km.easyhttp): what a download is and how far it got.
package com.km.easyhttp.download;

public class DownloadInfo {
    private String key;
    private String url;
    private String saveDir;
    private String fileName;
    volatile long currentLength;
    volatile long totalLength;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        public Builder key(String key) {
            info.key = key;
            return this;
        }

        public Builder url(String url) {
            info.url = url;
            return this;
        }

        public Builder saveDir(String saveDir) {
            info.saveDir = saveDir;
            return this;
        }

        public Builder fileName(String fileName) {
            info.fileName = fileName;
            return this;
        }

        public DownloadInfo build() {
            return info;
        }
    }
}
