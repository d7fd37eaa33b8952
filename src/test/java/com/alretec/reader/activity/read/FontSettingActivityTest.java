/*
 * Serves four fonts but only files for f1 to f3. Before the activity starts, f1 and f2 are placed
 * in the app's fonts directory and f2 is made current through FBReaderApp's changeFont action. The
 * row labels then show three states: downloaded, in use, and not downloaded. One test downloads
 * f3, which flips its label, and tries f4, which fails and keeps its label. Another puts f1 in
 * use, then checks that tapping f2 with ZLApplication's static instance cleared leaves f1 current.
 */
package com.alretec.reader.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.TestApi;
import com.alretec.reader.models.CustomFontManager;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FontSettingActivityTest {
    private static final byte[] FONT = new byte[50_000];
    private ApiServer server;
    private FontSettingActivity activity;
    private RecyclerView list;
    private File fonts;

    @Before
    public void open() throws Exception {
        StringBuilder data = new StringBuilder("{\"guideBooks\":[],\"users\":[],\"fonts\":[");
        for (int i = 1; i <= 4; i++) {
            data.append(i == 1 ? "" : ",").append("{\"name\":\"F").append(i).append("\",\"size\":\"50KB\",\"icon\":\"\",")
                    .append("\"link\":\"/files/f").append(i).append(".ttf\"}");
        }
        // Book and user lists stay empty; f4's link points at a file that is never written.
        server = TestApi.start(data + "]}", "f1.ttf", FONT, "f2.ttf", FONT, "f3.ttf", FONT);
        fonts = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fonts");
        fonts.mkdirs();
        Files.write(new File(fonts, "f1.ttf").toPath(), FONT);
        Files.write(new File(fonts, "f2.ttf").toPath(), FONT);
        // This runs before the activity exists so the list reads f2 as the font in use.
        new FBReaderApp().runAction("changeFont", new File(fonts, "f2.ttf").getPath());
        activity = Robolectric.setupActivity(FontSettingActivity.class);
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Rows are bound only after the font list reply, so setup waits for four children; button
        // relies on every row being laid out.
        TestApi.waitUntil(() -> list.getChildCount() == 4);
    }

    @After
    public void stop() {
        server.stop();
    }

    private TextView button(int row) {
        return (TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn);
    }

    private String label(int row) {
        return button(row).getText().toString();
    }

    @Test
    public void labelsEachFontByItsState() {
        assertEquals("启用", label(0));
        assertEquals("使用中", label(1));
        assertEquals("下载", label(2));
        assertEquals("下载", label(3));
    }

    @Test
    public void downloadsAFontOrShowsDownloadAgain() throws Exception {
        button(2).performClick();
        String path = new File(fonts, "f3.ttf").getPath();
        // The download is registered under its target path as soon as the row is tapped, before
        // any bytes arrive.
        assertTrue(CustomFontManager.getInstance().getFontDownloadInfos().containsKey(path));
        TestApi.waitUntil(() -> "启用".equals(label(2)));
        assertEquals(FONT.length, new File(path).length());

        button(3).performClick();
        // f4.ttf is not served, so its entry leaves the map when the download fails; settle then
        // lets the row rebind.
        TestApi.waitUntil(() -> !CustomFontManager.getInstance().getFontDownloadInfos().containsKey(new File(fonts, "f4.ttf").getPath()));
        TestApi.settle();
        assertEquals("下载", label(3));
    }

    @Test
    public void putsADownloadedFontInUse() throws Exception {
        button(0).performClick();
        assertEquals(new File(fonts, "f1.ttf").getPath(), CustomFontManager.getInstance().getCurrentFontPath());
        assertEquals("字体设置成功", ShadowToast.getTextOfLatestToast());
        TestApi.settle();
        assertEquals("使用中", label(0));
        assertEquals("启用", label(1));

        // With that static instance cleared, tapping f2's row does not switch fonts, and f1 stays
        // current.
        ReflectionHelpers.setStaticField(ZLApplication.class, "ourInstance", null);
        button(1).performClick();
        assertEquals(new File(fonts, "f1.ttf").getPath(), CustomFontManager.getInstance().getCurrentFontPath());
    }
}
