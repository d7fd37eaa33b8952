/*
 * The test writes the requested preferences and commits them before any activity exists. It then
 * resolves an intent, adds string extras and builds the activity from the intent's component. Next
 * it advances the main looper in steps so replies and posted work can land. Finally it prints the
 * shown texts and renders the decor view twice, before and after a one-second clock advance.
 */
package com.alretec.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alretec.reader.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * The start command (README): opens the screen named by -Dscreen (a class, ".x.Y" under
 * com.alretec.reader; none: the launcher) with the -Dextras and -Dprefs given as k=v,k=v, the API
 * stand-in running on its sample data; prints the texts shown and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(new File("stubs/apiserver/data"), 8089);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // Every preference value is stored as a string, and commit writes them before the
            // activity is created, so its first reads see them.
            SharedPreferences.Editor prefs = MainApplication.getSharePrefer().edit();
            for (String[] pair : pairs(System.getProperty("prefs", ""))) {
                prefs.putString(pair[0], pair[1]);
            }
            prefs.commit();
            String screen = System.getProperty("screen", "");
            // An empty property falls back to the package's launch intent; a name beginning with a
            // dot is appended to com.alretec.reader, and any other name is loaded as given.
            Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent(app, Class.forName(screen.startsWith(".") ? "com.alretec.reader" + screen : screen));
            for (String[] pair : pairs(System.getProperty("extras", ""))) {
                intent.putExtra(pair[0], pair[1]);
            }
            // The class is read back from the intent's component, so the launch-intent case, which
            // supplies no class object, goes the same way.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // Forty rounds each advance the looper clock 100 ms and sleep 50 ms, giving 4 seconds
            // of posted work and about 2 seconds of real time for replies.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));      // starts Fresco's fade-in, which runs on this clock
            // Advancing a second lets that fade finish, so the second draw captures the settled
            // frame that is saved.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Splits items on commas and each item at its first '='. For example, "a=b=c,d=e" gives (a,
     * b=c) and (d, e); empty text gives no pairs.
     */
    private static String[][] pairs(String text) {
        if (text.isEmpty()) {
            return new String[0][];
        }
        String[] items = text.split(",");
        String[][] pairs = new String[items.length][];
        for (int i = 0; i < items.length; i++) {
            pairs[i] = items[i].split("=", 2);
        }
        return pairs;
    }

    /**
     * Depth-first in child order; a view that is not shown cuts off its whole subtree, and
     * TextViews with empty text print nothing.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
