/*
 * One font from the font list. The server supplies name, size, icon and link, while
 * FontSettingActivity sets local_path and is_download after checking the fonts folder.
 */
package com.alretec.reader.entities;

public class FontEntity {
    private String name;
    private String size;
    private String icon;
    private String link;
    private String local_path;
    private boolean is_download;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public boolean getIs_download() {
        return is_download;
    }

    public void setIs_download(boolean is_download) {
        this.is_download = is_download;
    }
}
