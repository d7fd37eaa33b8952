/*
 * Handles the reply to an app-version check through the easyhttp HttpCallback hooks. onSuccess
 * passes the JSON object to handleVersionInfo, which records a haveUpdate flag in shared
 * preferences and, when the server reports a newer version, opens UpdateVersionFrgtActivity with
 * the download details and a forced-update flag. showResult decides whether the no-update and
 * timeout cases also show a toast, and hasResponded lets onFinish notice a request that ended with
 * neither callback.
 */
package com.alretec.reader.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alretec.reader.R;
import com.alretec.reader.activity.UpdateVersionFrgtActivity;
import com.alretec.reader.app.MainApplication;
import com.km.easyhttp.callback.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckHandler extends HttpCallback {
    private Context context;
    private boolean showResult = false;
    private boolean hasResponded = false;

    @Override
    public void onSuccess(Object response) {
        // The cast throws ClassCastException if anything other than a JSONObject arrives, and
        // nothing here catches it.
        handleVersionInfo((JSONObject) response);
    }

    public VersionCheckHandler(Context context, boolean showResult) {
        this.context = context;
        this.showResult = showResult;
    }

    public VersionCheckHandler(Context context) {
        this(context, false);
    }

    public void handleVersionInfo(JSONObject response) {
        hasResponded = true;
        SharedPreferences.Editor editor = MainApplication.getSharePrefer().edit();
        try {
            String type = response.getString("updatetype");
            int network_version = response.getInt("version");
            String version_scope = response.getString("need_update");
            // need_update lists the version codes for which the update is forced, split on an
            // ASCII comma, a full-width comma or whitespace. For example, "12,15" gives the tokens
            // 12 and 15, so a local version code of 15 sets force_update_flag to 1.
            String[] mustUpdateVersions = version_scope.split(",|，|\\s+");

            int local_version = AppUtil.getVersionCode(context);
            int force_update_flag = 0;
            for (int i = 0; i < mustUpdateVersions.length; i++) {
                if (String.valueOf(local_version).equals(mustUpdateVersions[i])) {
                    force_update_flag = 1;
                    break;
                }
            }

            // An updatetype other than "update", or a server version no newer than the local one,
            // means there is nothing to install, so the forced flag computed above is discarded.
            if (type == null || !type.equals("update") || network_version <= local_version) {//无需更新
                editor.putBoolean("haveUpdate", false).commit();
                if (showResult) ToastUtil.showToastRes(R.string.my_about_no_new_version);
                return;
            }
            // If any of the six keys read below is missing, the JSONException handler rewrites
            // haveUpdate to false and the activity is never started.
            editor.putBoolean("haveUpdate", true).commit();
            Intent intent = new Intent();
            intent.setClass(context, UpdateVersionFrgtActivity.class);
            intent.putExtra("user_version", response.getString("user_version"));
            intent.putExtra("updatelog", response.getString("updatelog"));
            intent.putExtra("downurl", response.getString("downurl"));
            intent.putExtra("filename", response.getString("filename"));
            intent.putExtra("filesize", response.getString("filesize"));
            intent.putExtra("md5", response.getString("md5"));
            if (force_update_flag != 0) {
                intent.putExtra("force_update_flag", 1);
            } else {
                intent.putExtra("force_update_flag", 0);
            }
            context.startActivity(intent);
        } catch (JSONException e) {
            // A malformed reply or a missing key is treated the same as having no new version.
            editor.putBoolean("haveUpdate", false).commit();
            if (showResult) ToastUtil.showToastRes(R.string.my_about_no_new_version);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        hasResponded = true;
        if (showResult) ToastUtil.show("请求超时");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish runs after either outcome. hasResponded keeps the timeout message from
        // appearing after a reply, or a second time after a failure.
        if (showResult && !hasResponded)
            ToastUtil.show("请求超时");
    }
}
