/*
 * Starts the launcher activity against an ApiServer whose data offers a version 2 update. It waits
 * until another activity is started, then checks that the update screen received the full download
 * URL and a force flag of 1, and that haveUpdate was stored.
 */
package com.alretec.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alretec.reader.activity.UpdateVersionFrgtActivity;
import com.alretec.reader.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void theLauncherOffersTheServersNewerVersion() throws Exception {
        ApiServer server = TestApi.start("{\"users\":[],\"version\":{\"updatetype\":\"update\",\"version\":2,"
                + "\"need_update\":\"1\",\"user_version\":\"1.1\",\"updatelog\":\"log\",\"downurl\":\"/files/r.apk\","
                + "\"filename\":\"r.apk\",\"filesize\":\"3\",\"md5\":\"m\"}}", "r.apk", new byte[3]);
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // The version reply arrives asynchronously, so the main looper is idled repeatedly
            // until a start is queued.
            TestApi.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent update = shadowOf(activity).getNextStartedActivity();
            assertEquals(UpdateVersionFrgtActivity.class.getName(), update.getComponent().getClassName());
            // The relative downurl comes back prefixed with the local server's host and port.
            assertEquals("http://localhost:8089/files/r.apk", update.getStringExtra("downurl"));
            assertEquals(1, update.getIntExtra("force_update_flag", -1));
            assertTrue(MainApplication.getSharePrefer().getBoolean("haveUpdate", false));
        } finally {
            // Stopping the server in finally frees port 8089 even after a failed assertion.
            server.stop();
        }
    }
}
