package com.alretec.reader.models;

import com.common2345.download.DownloadInfo;

import org.geometerplus.fbreader.fbreader.options.ViewOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's fonts: the downloads under way, by local path, and the font in use.
 */
public class CustomFontManager {
    private static final CustomFontManager INSTANCE = new CustomFontManager();
    private final Map<String, DownloadInfo> downloadInfos = new HashMap<>();

    public static CustomFontManager getInstance() {
        return INSTANCE;
    }

    public Map<String, DownloadInfo> getFontDownloadInfos() {
        return downloadInfos;
    }

    public String getCurrentFontPath() {
        return new ViewOptions().getTextStyleCollection().getBaseStyle().FontFamilyOption.getValue();
    }
}
