/*
 * Keeps a running total of read minutes in the app's shared preferences and sends it to the server
 * for a signed-in user. addReadTime adds to the stored total; pushReadTimeAsync reads that total,
 * sends it, and on success takes away just the minutes it sent.
 */
package com.alretec.reader.models;

import com.alretec.reader.api.UserInfoApi;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.entities.response.UserGeneralInfoResponse;
import com.alretec.reader.util.ClickUtils;
import com.km.easyhttp.callback.HttpCallback;

/**
 * The minutes read and not yet sent to the server ("unsent_read_time").
 */
public class ReadTimeMod {
    private static final ReadTimeMod INSTANCE = new ReadTimeMod();
    private static final String UNSENT = "unsent_read_time";

    public static ReadTimeMod getInstance() {
        return INSTANCE;
    }

    public void addReadTime(long minutes) {
        MainApplication.getSharePrefer().edit().putLong(UNSENT, unsent() + minutes).apply();
    }

    private long unsent() {
        return MainApplication.getSharePrefer().getLong(UNSENT, 0);
    }

    /** Sends the unsent minutes of a signed-in user; with force, even none. */
    public void pushReadTimeAsync(boolean force) {
        final long minutes = unsent();
        if (!ClickUtils.isLogin() || (minutes <= 0 && !force)) {
            return;
        }
        UserInfoApi.pushReadTime(minutes, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                UserGeneralInfoResponse reply = (UserGeneralInfoResponse) response;
                if (reply != null && reply.getStatus() == 1) {
                    // Subtracts what was sent instead of clearing, so minutes added while the
                    // request ran survive: with 12 sent and 3 added meanwhile the total reaches
                    // 15, then 3 remain.
                    addReadTime(-minutes);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }
}
