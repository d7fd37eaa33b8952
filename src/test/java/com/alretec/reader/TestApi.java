package com.alretec.reader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alretec.reader.util.ClickUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the API stand-in on a test's own data, and waits for the app's replies. */
public final class TestApi {
    private TestApi() {
    }

    /** files: name, bytes, name, bytes... under files/. */
    public static ApiServer start(String json, Object... files) throws Exception {
        File dir = Files.createTempDirectory("api").toFile();
        Files.write(new File(dir, "api.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(dir, "files/" + files[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (byte[]) files[i + 1]);
        }
        return new ApiServer(dir, 8089);
    }

    /** Clicks, then runs what the click posted (ButterKnife re-arms its clicks so). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the last click that an earlier test counted: each test's clock starts anew. */
    public static void forgetClicks() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE);
    }

    /** The load-state view a BaseActivity shows over its content. */
    public static View loadState(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(1);
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** Lets pending replies arrive and the screen settle. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
