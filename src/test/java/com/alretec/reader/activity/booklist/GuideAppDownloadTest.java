/*
 * Tests the guide-app button on the book detail screen in four states. When the guide app is
 * installed, the screen opens it through a resolvable data URI or shows a toast. When an APK is
 * already downloaded, it starts an install. When there is none, it downloads with progress and
 * then installs. When the served file is missing, the download fails. Each test starts a fresh
 * server where book 1 points at the served app.apk and book 2 at an absent file. Afterward it
 * deletes the final and temporary APKs so no state carries over.
 */
package com.alretec.reader.activity.booklist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.alretec.reader.R;
import com.alretec.reader.TestApi;
import com.alretec.reader.util.ReaderConstants;
import com.km.easyhttp.download.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GuideAppDownloadTest {
    /**
     * Shared across tests. start sets byte 7 to 42, so the byte comparison after a download also
     * checks content, not just a length of zero bytes.
     */
    private static final byte[] APK = new byte[100_000];
    private final File apk = new File(ReaderConstants.DOWNLOAD_PATH, "KmOtherPlatform.apk");
    /**
     * The temporary name is also the key under which DownloadManager holds the running task.
     */
    private final File temp = new File(ReaderConstants.DOWNLOAD_PATH, "KmOtherPlatformTempt.apk");
    private ApiServer server;

    @Before
    public void start() throws Exception {
        TestApi.forgetClicks();
        APK[7] = 42;
        // Book 1 has full details with no comment, no chapters and no recommendations. Book 2 has
        // only a title and a download_file the server does not have.
        server = TestApi.start(GuideBookDetailActivityTest.data(GuideBookDetailActivityTest.full("1", "0", "", "null", "[]"),
                GuideBookDetailActivityTest.book("2", ",\"book\":{\"title\":\"T2\"},\"download_file\":\"missing.apk\"")),
                "app.apk", APK);
    }

    @After
    public void stop() {
        server.stop();
        // Both files are removed so the next test starts with no downloaded APK, which decides the
        // button's label.
        apk.delete();
        temp.delete();
    }

    private GuideBookDetailActivity open(String id) throws InterruptedException {
        GuideBookDetailActivity activity = GuideBookDetailActivityTest.open(id).get();
        GuideBookDetailActivityTest.waitLoaded(activity);
        return activity;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Registers a resolver for a VIEW intent on exactly this URI, so the screen finds this URI
     * openable and no other.
     */
    private static void resolves(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.guide.reader";
        info.activityInfo.name = "Detail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    /**
     * Three passes. When no data URI resolves, the old-version toast shows and the screen stays.
     * When only the new URI resolves, it is started and the screen finishes. When both resolve,
     * since registrations persist, the older URI is the one started.
     */
    @Test
    public void opensTheInstalledGuideApp() throws Exception {
        PackageInfo guide = new PackageInfo();
        guide.packageName = text(R.string.guide_app_package_name);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(guide);
        GuideBookDetailActivity activity = open("1");
        assertEquals(text(R.string.guide_text_has_install), activity.mDescriptionAbove.getText().toString());
        assertEquals(text(R.string.guide_text_open), activity.mDescriptionBelow.getText().toString());

        TestApi.click(activity.mDescriptionBelow);
        assertEquals(text(R.string.guide_app_package_version_old), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The suffix matches book 1's type 0 and its km_url_id k1.
        String uriNew = text(R.string.guide_app_package_data_new) + "type=0&k1";
        resolves(uriNew);
        activity = open("1");
        TestApi.click(activity.mDescriptionBelow);
        assertEquals(uriNew, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        String uri = text(R.string.guide_app_package_data) + "type=0&k1";
        resolves(uri);
        activity = open("1");
        TestApi.click(activity.mDescriptionBelow);
        assertEquals(uri, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void installsTheDownloadedFileOncePerFastTaps() throws Exception {
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), APK);
        GuideBookDetailActivity activity = open("1");
        assertEquals(text(R.string.guide_text_has_install), activity.mDescriptionAbove.getText().toString());
        assertEquals(text(R.string.guide_text_open), activity.mDescriptionBelow.getText().toString());

        // The second tap comes with no clock advance and starts nothing, so only one install
        // intent is queued.
        TestApi.click(activity.mDescriptionBelow);
        TestApi.click(activity.mDescriptionBelow);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After 600 ms of looper time, a tap starts a second install.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestApi.click(activity.mDescriptionBelow);
        assertEquals(Uri.fromFile(apk), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void downloadsThenInstallsTheGuideApp() throws Exception {
        ActivityController<GuideBookDetailActivity> controller = GuideBookDetailActivityTest.open("1");
        GuideBookDetailActivity activity = controller.get();
        GuideBookDetailActivityTest.waitLoaded(activity);
        assertEquals(text(R.string.guide_text_has_uninstall), activity.mDescriptionAbove.getText().toString());
        assertEquals(text(R.string.guide_text_download), activity.mDescriptionBelow.getText().toString());

        // A plain performClick starts the download without idling. The pause/stop and start/resume
        // cycle then checks that the progress state survives: the button stays hidden and the
        // progress stays visible.
        activity.mDescriptionBelow.performClick();
        controller.pause().stop();
        controller.start().resume();
        assertEquals(View.GONE, activity.mDescriptionBelow.getVisibility());
        assertEquals(View.VISIBLE, activity.mDownloadProgress.getVisibility());

        // The install is started only after the download completes. By then the final file holds
        // the exact bytes, the temporary file is gone, and the task has been removed.
        TestApi.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertFalse(temp.exists());
        assertNull(DownloadManager.getInstance().getTask("KmOtherPlatformTempt.apk"));
    }

    @Test
    public void aFailedDownloadShowsTheButtonAgain() throws Exception {
        // Book 2's missing.apk is not served, so the download fails. The task leaves the manager,
        // a toast shows, the button returns, no temporary file remains and no install starts.
        GuideBookDetailActivity activity = open("2");
        TestApi.click(activity.mDescriptionBelow);
        TestApi.waitUntil(() -> DownloadManager.getInstance().getTask("KmOtherPlatformTempt.apk") == null);
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(View.GONE, activity.mDownloadProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.mDescriptionBelow.getVisibility());
        assertFalse(temp.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
