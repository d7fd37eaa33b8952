package com.alretec.reader.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alretec.reader.api.UrlHelper;
import com.km.easyhttp.EasyHttp;

import org.json.JSONObject;

import java.util.Collections;

public class AppUtil {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Asks the server for the newest version quietly; the update screen opens when one is offered. */
    public static void checkVersion(Context context) {
        EasyHttp.get(UrlHelper.getUrl("app", "version"), Collections.<String, String>emptyMap(), JSONObject.class,
                new VersionCheckHandler(context));
    }
}
