/*
 * Drives VersionCheckHandler with hand-built version replies and checks what it leaves behind: the
 * haveUpdate flag in the app's shared preferences, the update screen it starts with the reply's
 * fields as extras, and the toasts it shows. The constructor that takes true is the one that
 * reports "no new version" by toast, while the one-argument form stays silent. The first test
 * follows an offer into UpdateVersionFrgtActivity to check that Back cannot leave a forced update
 * but does close an optional one.
 */
package com.alretec.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alretec.reader.MainActivity;
import com.alretec.reader.R;
import com.alretec.reader.activity.UpdateVersionFrgtActivity;
import com.alretec.reader.app.MainApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckHandlerTest {
    private final MainActivity app = Robolectric.setupActivity(MainActivity.class);

    /**
     * Builds a reply with every field the update screen reads; only the type, version and
     * need_update vary between cases.
     */
    private static JSONObject reply(String type, int version, String needUpdate) throws Exception {
        return new JSONObject().put("updatetype", type).put("version", version).put("need_update", needUpdate)
                .put("user_version", "2.0").put("updatelog", "fixes").put("downurl", "u").put("filename", "f")
                .put("filesize", "9").put("md5", "m");
    }

    private static boolean haveUpdate() {
        return MainApplication.getSharePrefer().getBoolean("haveUpdate", false);
    }

    @Test
    public void offersANewerVersionAndForcesItWhenListed() throws Exception {
        // Version 2 counts as newer, so an update screen is started, and with need_update "5，1"
        // the update is marked forced (flag 1).
        new VersionCheckHandler(app).onSuccess(reply("update", 2, "5，1"));
        assertTrue(haveUpdate());
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call sees
        // only the intent from the second offer.
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateVersionFrgtActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("fixes", update.getStringExtra("updatelog"));
        assertEquals("m", update.getStringExtra("md5"));
        assertEquals(1, update.getIntExtra("force_update_flag", -1));

        UpdateVersionFrgtActivity screen = Robolectric.buildActivity(UpdateVersionFrgtActivity.class, update).setup().get();
        assertEquals(app.getString(R.string.update_version, "2.0"),
                ((TextView) screen.findViewById(R.id.update_version)).getText().toString());
        assertEquals("fixes", ((TextView) screen.findViewById(R.id.update_log)).getText().toString());
        // Download passes the downurl value on in an ACTION_VIEW intent.
        screen.findViewById(R.id.update_download).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("u", download.getDataString());
        // A forced update ignores Back, so the screen is not finishing afterwards.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // Same version, but with need_update "11 3,4" the offer is optional (flag 0), and Back
        // closes the screen.
        new VersionCheckHandler(app).onSuccess(reply("update", 2, "11 3,4"));
        Intent optional = shadowOf(app).getNextStartedActivity();
        assertEquals(0, optional.getIntExtra("force_update_flag", -1));
        screen = Robolectric.buildActivity(UpdateVersionFrgtActivity.class, optional).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noNewerVersionClearsTheFlag() throws Exception {
        // A reply with version 1, and one carrying only updatetype, are both treated as no newer
        // version.
        JSONObject[] replies = {reply("update", 1, ""), new JSONObject().put("updatetype", "update")};
        for (JSONObject reply : replies) {
            // haveUpdate is set first so the test can see the handler clear it; the toast record
            // is reset so the check reads only this reply's toast.
            MainApplication.getSharePrefer().edit().putBoolean("haveUpdate", true).commit();
            ShadowToast.reset();
            new VersionCheckHandler(app, true).onSuccess(reply);
            assertFalse(haveUpdate());
            assertEquals(app.getString(R.string.my_about_no_new_version), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        ShadowToast.reset();
        // Without the flag argument, the handler shows no toast for "no newer version", and none
        // on finishing either.
        VersionCheckHandler quiet = new VersionCheckHandler(app);
        quiet.onSuccess(reply("update", 1, ""));
        quiet.onFinish();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailureToastsTheTimeoutOnce() {
        VersionCheckHandler handler = new VersionCheckHandler(app, true);
        // A failure shows the fixed timeout text, and onFinish afterwards does not show a second
        // toast.
        handler.onFailure(new Exception(), "");
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        handler.onFinish();
        assertNull(ShadowToast.getLatestToast());
    }
}
