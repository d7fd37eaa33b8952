package com.alretec.reader.api;

import com.alretec.reader.R;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.util.AppUtil;
import com.alretec.reader.util.ClickUtils;

/**
 * The server's addresses: the base URL is the api_base_url setting.
 */
public class UrlHelper {
    public static String getUrl(String module, String action) {
        return MainApplication.getContext().getString(R.string.api_base_url) + "/" + module + "/" + action;
    }

    /** The signed-in user and app version, as a query string. */
    public static String getCommonParams() {
        return "?passid=" + ClickUtils.getPassId() + "&version=" + AppUtil.getVersionCode(MainApplication.getContext());
    }
}
