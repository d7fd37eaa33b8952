/*
 * Opens FBReader on a book with known options and exercises the settings popup that sits beside
 * the page widget: font size, line spacing, background with its brightness, page turning and the
 * font screen. The options are written through a throwaway FBReaderApp before the activity starts.
 * The checks then read the live ZLApplication instance, the app's shared preferences, the window
 * brightness and the drawable resource each button shows. Robolectric's shadows supply the
 * resource id a drawable was made from. Where hiding waits on the popup's animation, the main
 * looper is advanced by POPUP_ANIMATION_DELAY.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.activity.read.FontSettingActivity;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.util.BrightnessHelper;
import com.alretec.reader.util.ReaderConstants;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TypeFacePopupTest {
    private FBReader reader;
    private FBReaderApp app;
    private View popup;

    /** Opens the reader on a book, with the options given beforehand. */
    @Before
    public void open() {
        // A separate FBReaderApp used only to write options, so each test starts from font size
        // 20, the defaultLight profile and slide paging.
        FBReaderApp options = new FBReaderApp();
        options.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption.setValue(20);
        options.ViewOptions.ColorProfileName.setValue("defaultLight");
        options.PageTurningOptions.CustomAnimation_2.setValue(ZLView.CustomAnimation.slide);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBReader.class)
                .putExtra("book", new BaseBook("12", "0", "T", "A", ""));
        reader = Robolectric.buildActivity(FBReader.class, intent).setup().get();
        // The reader's own application instance, from which the tests read the options back after
        // tapping.
        app = (FBReaderApp) ZLApplication.Instance();
        // The popup is taken by position, as child 1 of the widget's parent, so a change in that
        // parent's child order breaks every test.
        popup = ((ViewGroup) reader.getViewWidget().getParent()).getChildAt(1);
    }

    private void tap(int id) {
        popup.findViewById(id).performClick();
    }

    /**
     * Gives the resource id the button's current image was created from, as recorded by
     * Robolectric's drawable shadow; background() does the same for the view background.
     */
    private static int image(int id, View popup) {
        return shadowOf(((ImageButton) popup.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int background(int id, View popup) {
        return shadowOf(popup.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theReaderShowsThePopupWhenAsked() {
        // The popup starts hidden, and a click on the page shows it with the size label reading
        // the 20 set in open().
        assertEquals(View.GONE, popup.getVisibility());
        reader.getViewWidget().performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("20", ((TextView) popup.findViewById(R.id.q5)).getText().toString());
    }

    @Test
    public void changesTheFontSize() {
        // Each step changes the size by 2: 20 + 2 = 22, then 22 − 2 − 2 = 18.
        tap(R.id.q6);
        assertEquals("22", ((TextView) popup.findViewById(R.id.q5)).getText().toString());
        tap(R.id.q4);
        tap(R.id.q4);
        assertEquals("18", ((TextView) popup.findViewById(R.id.q5)).getText().toString());
    }

    @Test
    public void setsTheLineSpacingAndHighlightsOnlyItsButton() {
        // The three buttons map in order to LineSpaceArray indices 0, 1 and 2. The pressed one
        // gets background aj and its own selected image, and the other two get background ak.
        int[] buttons = {R.id.q8, R.id.q9, R.id.q_};
        int[] selected = {R.drawable.mf, R.drawable.md, R.drawable.mb};
        for (int pressed = 0; pressed < 3; pressed++) {
            tap(buttons[pressed]);
            assertEquals(ZLTextBaseStyle.LineSpaceArray[pressed],
                    (int) app.ViewOptions.getTextStyleCollection().getBaseStyle().LineSpaceOption.getValue());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == pressed ? R.drawable.aj : R.drawable.ak, background(buttons[i], popup));
            }
            assertEquals(selected[pressed], image(buttons[pressed], popup));
        }
    }

    @Test
    public void switchesTheBackgroundAndItsBrightness() {
        // System brightness is turned off and day brightness set to 40, so the chosen day profile
        // is expected to set the window to 40 / 100 = 0.4.
        MainApplication.getSharePrefer().edit().putBoolean("is_sys_brightness", false).commit();
        BrightnessHelper.getInstance().dayBrightness.setValue(40);
        // Choosing qb selects defaultEye and stores bg_index 1 and color_profile. It also switches
        // qb to image nj and qa to image nf.
        tap(R.id.qb);
        assertEquals("defaultEye", app.ViewOptions.ColorProfileName.getValue());
        assertEquals(R.drawable.nj, image(R.id.qb, popup));
        assertEquals(R.drawable.nf, image(R.id.qa, popup));
        assertEquals(1, MainApplication.getSharePrefer().getInt("bg_index", -1));
        assertEquals("defaultEye", MainApplication.getSharePrefer().getString("color_profile", ""));
        assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        // The stored index is not the button's position: qd gives 4, and qe below gives 3.
        tap(R.id.qd);
        assertEquals(4, MainApplication.getSharePrefer().getInt("bg_index", -1));
        assertEquals(R.drawable.nn, image(R.id.qd, popup));

        // qe switches the live profile to defaultDark, but the stored color_profile reads
        // defaultYellow, not defaultDark. The window brightness goes back to −1, which in
        // WindowManager.LayoutParams means no override of the system level.
        tap(R.id.qe);
        assertEquals("defaultDark", app.ViewOptions.ColorProfileName.getValue());
        assertEquals(R.drawable.nl, image(R.id.qe, popup));
        assertEquals(3, MainApplication.getSharePrefer().getInt("bg_index", -1));
        assertEquals("defaultYellow", MainApplication.getSharePrefer().getString("color_profile", ""));
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void switchesThePageTurningAndTheVolumeKeys() {
        // Under slide paging, set in open(), the volume-down key is consumed.
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volume));
        // After each choice, the chosen button's text takes colour h, and the other button checked
        // here shows the plain ak background.
        tap(R.id.qh);
        assertEquals(ZLView.CustomAnimation.curl, app.PageTurningOptions.CustomAnimation_2.getValue());
        int highlight = reader.getResources().getColor(R.color.h);
        assertEquals(highlight, ((TextView) popup.findViewById(R.id.qh)).getCurrentTextColor());
        assertEquals(R.drawable.ak, background(R.id.qf, popup));
        tap(R.id.qi);
        assertEquals(ZLView.CustomAnimation.updown, app.PageTurningOptions.CustomAnimation_2.getValue());
        assertEquals(highlight, ((TextView) popup.findViewById(R.id.qi)).getCurrentTextColor());
        assertEquals(R.drawable.ak, background(R.id.qh, popup));
        // Under updown paging, the volume-down key is no longer consumed.
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volume));
        tap(R.id.qg);
        assertEquals(ZLView.CustomAnimation.shift, app.PageTurningOptions.CustomAnimation_2.getValue());
    }

    @Test
    public void theFontButtonOpensTheFontScreen() {
        // The popup is shown first. After tapping q7, the test advances the looper by the
        // animation delay before checking that the popup is gone and that the font screen was
        // started for a result with request code 999.
        reader.getViewWidget().performClick();
        tap(R.id.q7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReaderConstants.POPUP_ANIMATION_DELAY));
        assertEquals(View.GONE, popup.getVisibility());
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(FontSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(999, started.requestCode);
    }

    @Test
    public void touchingTheMiddleHidesThePopupAfterItsAnimation() {
        reader.getViewWidget().performClick();
        long now = SystemClock.uptimeMillis();
        // A touch-down at (5, 5) on this area starts an animation at once but leaves the popup
        // visible until the delay has passed.
        popup.findViewById(R.id.a8e).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertTrue(popup.getAnimation() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReaderConstants.POPUP_ANIMATION_DELAY));
        assertEquals(View.GONE, popup.getVisibility());
    }
}
