/*
 * Font list screen: it fetches the fonts from the server and marks each as downloaded when a file
 * named after the last path segment of its link already exists under filesDir/fonts. The list then
 * goes to FontSettingAdapter. While the screen lives it is the DownloadManager's default listener,
 * so each download status change updates the adapter and redraws the matching row. onDestroy
 * clears that registration.
 */
package com.alretec.reader.activity.read;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alretec.reader.adapter.read.FontSettingAdapter;
import com.alretec.reader.api.BookApi;
import com.alretec.reader.entities.FontEntity;
import com.alretec.reader.entities.response.FontListResponse;
import com.common2345.download.DownloadInfo;
import com.common2345.download.DownloadListener;
import com.common2345.download.DownloadManager;
import com.km.easyhttp.callback.HttpCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * The reader's fonts: each is downloaded into the app's fonts folder, then can be put in use.
 */
public class FontSettingActivity extends Activity implements DownloadListener {
    private FontSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FontSettingAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        // Registered here and cleared in onDestroy, so the manager stops calling into this
        // activity once it is destroyed.
        DownloadManager.getInstance().setDefaultListener(this);
        BookApi.getFontList(new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                ArrayList<FontEntity> fonts = ((FontListResponse) response).getData();
                for (FontEntity font : fonts) {
                    // For example, a link ending in /f/kai.ttf maps to filesDir/fonts/kai.ttf.
                    // This path is stored as local_path, which onStatusChanged later matches
                    // against a download's path.
                    File file = new File(getFilesDir(), "fonts/" + Uri.parse(font.getLink()).getLastPathSegment());
                    font.setLocal_path(file.getPath());
                    font.setIs_download(file.exists());
                }
                adapter.setFonts(fonts);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }

    @Override
    public void onStatusChanged(DownloadInfo info) {
        adapter.putDownloadInfo(info);
        adapter.notifyItemChanged(adapter.indexOfLocalPath(info.getPath()));
    }

    @Override
    protected void onDestroy() {
        DownloadManager.getInstance().setDefaultListener(null);
        super.onDestroy();
    }
}
