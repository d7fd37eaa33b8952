/*
 * Builds and runs a reader settings popup for font size, line spacing, background colour profile,
 * page-turn animation and a jump to a separate font settings screen. createControlPanel inflates
 * the layout once per activity; initView binds the buttons into fixed-size arrays, and initData
 * then reads the current options and attaches three click listeners. Each listener runs an
 * application action and then calls the matching setup method, which clears every button in its
 * group and highlights the one that matches the current option value. show_ and hide_ play enter
 * and exit animations around the shared window held in myWindow.
 */
package org.geometerplus.android.fbreader;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretec.reader.activity.read.FontSettingActivity;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.util.BrightnessHelper;
import com.alretec.reader.util.ClickUtils;
import com.alretec.reader.util.ReaderConstants;
import com.alretec.reader.util.Logger;
import com.alretec.reader.R;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLKeyBindings;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * The fields myWindow, mActivity and Application are not declared here, so they are inherited from
 * ButtonsPopupPanel; every method below assumes createControlPanel has set the first two.
 */
class TypeFacePopup extends ButtonsPopupPanel {
    private static final String TAG = "TypeFacePopup";
    /**
     * Returned by getId to identify this panel among the popup panels.
     */
    final static String ID = "control_font_size";
    /**
     * Wallpaper paths in the same order as mBgIBtns: index i here marks button i as selected when
     * it equals the colour profile's wallpaper value.
     */
    private final String[] mBgs = {"wallpapers/default.jpg", "wallpapers/eye.png", "wallpapers/fresh.png", "wallpapers/yellow.png", "wallpapers/back.png"};
    private TextView mSizeTv;
    /**
     * Base-style font size option, read again after each increase or decrease so the label shows
     * the value the action left behind.
     */
    private ZLIntegerRangeOption mOption;
    /**
     * Indices 0 and 1 hold the font size down and up buttons; indices 2 to 4 hold the small,
     * medium and large line-spacing buttons, which is the order setupTypeFacePopup relies on.
     */
    private ImageButton[] mIBtns = new ImageButton[5];
    //bg
    private ImageButton[] mBgIBtns = new ImageButton[5];
    /**
     * Index 0 to 3 select the slide, shift, curl and updown animations in pageTurningListener and
     * setupPageTurningPopup.
     */
    private TextView[] pageTurningView = new TextView[4]; //翻页方式
    /**
     * Cached line spacing used only for highlighting. It is read from the option once in initData,
     * then overwritten from LineSpaceArray when a spacing button is pressed; it is never read back
     * from the option.
     */
    private int mLineSpaceSize;
    private FBReaderApp mFbReaderApp;
    private TextView mFontSettingView;
    private TextView mEmptyMidContentTv;

    TypeFacePopup(FBReaderApp fbreader) {
        super(fbreader);
        mFbReaderApp = fbreader;
    }

    @Override
    public String getId() {
        return ID;
    }

    /**
     * Starts the exit animation at once but hides the window only after POPUP_ANIMATION_DELAY, so
     * the animation can play before the view disappears.
     */
    @Override
    protected void hide_() {
        if (mActivity != null && myWindow != null) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.a2);
            myWindow.startAnimation(animation);
        }
        // The handler attaches to the calling thread's Looper. The runnable checks myWindow again
        // because it runs later than the check above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myWindow != null) {
                    myWindow.hide();
                }
            }
        }, ReaderConstants.POPUP_ANIMATION_DELAY);


    }

    /**
     * Hides the window immediately by setting it to GONE, with no animation and no delay.
     */
    private void hide() {
        if (myWindow != null) {
            myWindow.setVisibility(CustomPopupWindow.GONE);
        }
    }

    /**
     * Requires myWindow to be non-null, unlike hide_, which checks first.
     */
    private void show() {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.a1);
        myWindow.startAnimation(animation);

    }

    @Override
    protected void show_() {
        super.show_();
        show();
        setupSwitchBGPopup();
    }

    @Override
    public void createControlPanel(FBReader activity, RelativeLayout root) {
        // The view tree and listeners are rebuilt only on first use or when a different activity
        // instance is passed; otherwise the existing window is reused unchanged.
        if (myWindow == null || activity != myWindow.getActivity()) {
            mActivity = activity;
            myWindow = new CustomPopupWindow(activity, root, CustomPopupWindow.Location.BottomTopMenu);
            View view = mActivity.getLayoutInflater().inflate(R.layout.c3, myWindow, false);
            myWindow.addView(view);

            // initView must run first, because initData dereferences every array slot and view
            // that initView fills.
            initView(view);
            initData();
        }
    }

    @Override
    public void createControlPanel(FBReader activity,
                                   RelativeLayout root, Object... params) {
        createControlPanel(activity, root);
    }

    private void initView(View view) {
        mEmptyMidContentTv = view.findViewById(R.id.a8e);
        mSizeTv = view.findViewById(R.id.q5);
        mIBtns[0] = view.findViewById(R.id.q4);
        mIBtns[1] = view.findViewById(R.id.q6);

        mIBtns[2] = view.findViewById(R.id.q8);
        mIBtns[3] = view.findViewById(R.id.q9);
        mIBtns[4] = view.findViewById(R.id.q_);

        mBgIBtns[0] = view.findViewById(R.id.qa);
        mBgIBtns[1] = view.findViewById(R.id.qb);
        mBgIBtns[2] = view.findViewById(R.id.qc);
        mBgIBtns[3] = view.findViewById(R.id.qd);
        mBgIBtns[4] = view.findViewById(R.id.qe);

        pageTurningView[0] = view.findViewById(R.id.qf);
        pageTurningView[1] = view.findViewById(R.id.qg);
        pageTurningView[2] = view.findViewById(R.id.qh);
        pageTurningView[3] = view.findViewById(R.id.qi);

        mFontSettingView = view.findViewById(R.id.q7);


    }

    private void initData() {
        mLineSpaceSize = mFbReaderApp.ViewOptions.getTextStyleCollection()
                .getBaseStyle().LineSpaceOption.getValue();
        mOption = mFbReaderApp.ViewOptions.getTextStyleCollection()
                .getBaseStyle().FontSizeOption;
        mSizeTv.setText(mOption.getValue() + "");

        // Each background case adjusts brightness for the target profile before running the
        // profile action, then stores bg_index. setupSwitchBGPopup runs after the switch, so the
        // highlight reflects the wallpaper value as it stands once the action has run.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.qa:
                        adjustBrightness("defaultLight");
                        ClickUtils.onEvent(mActivity, "read_setting_default");
                        Application.runAction("day");
                        // bg_index persists the selection in the app's shared preferences under
                        // the number written in each case.
                        MainApplication.getSharePrefer().edit().putInt("bg_index", 0).commit();
                        ClickUtils.saveColorProfile("defaultLight");
                        break;
                    case R.id.qb:
                        adjustBrightness("defaultEye");

                        ClickUtils.onEvent(mActivity, "read_setting_eye");
                        Application.runAction("eye");
                        MainApplication.getSharePrefer().edit().putInt("bg_index", 1).commit();
                        ClickUtils.saveColorProfile("defaultEye");
                        break;
                    case R.id.qc:
                        adjustBrightness("defaultByFresh");

                        ClickUtils.onEvent(mActivity, "read_setting_fresh");
                        Application.runAction("by_fresh");
                        MainApplication.getSharePrefer().edit().putInt("bg_index", 2).commit();
                        ClickUtils.saveColorProfile("defaultByFresh");
                        break;
                    case R.id.qd:
                        adjustBrightness("defaultYellow");

                        ClickUtils.onEvent(mActivity, "read_setting_yellowish");
                        Application.runAction("yellowish");
                        MainApplication.getSharePrefer().edit().putInt("bg_index", 4).commit();
                        ClickUtils.saveColorProfile("defaultYellow");
                        break;
                    case R.id.qe:
                        adjustBrightness("defaultDark");
                        ClickUtils.onEvent(mActivity, "read_setting_night");
                        Application.runAction("night");
                        MainApplication.getSharePrefer().edit().putInt("bg_index", 3).apply();
                        break;
                    default:
                        break;
                }
                setupSwitchBGPopup();
            }
        };
        // The font size cases refresh the label, reset the view widget and request a repaint so
        // pages are laid out again at the new size. Every case, including the font-settings one,
        // ends by re-highlighting from mLineSpaceSize; the font size buttons leave that value
        // unchanged.
        View.OnClickListener typefaceListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.q4:
                        ClickUtils.onEvent(mActivity, "read_fontsize-");
                        Application.runAction("decreaseFont");
                        // The label is set after runAction, so it shows the value after the
                        // decrease rather than before it.
                        mSizeTv.setText(mOption.getValue() + "");
                        Logger.print("pre value:" + mOption.getValue());
                        mActivity.getViewWidget().reset();
                        mActivity.shouldRepaintAfterResetAnimationMode(true);
                        break;
                    case R.id.q6:
                        ClickUtils.onEvent(mActivity, "read_fontsize+");
                        Application.runAction("increaseFont");
                        mSizeTv.setText(mOption.getValue() + "");
                        mActivity.getViewWidget().reset();
                        mActivity.shouldRepaintAfterResetAnimationMode(true);
                        break;
                    case R.id.q8:
                        ClickUtils.onEvent(mActivity, "read_setting_lineS");
                        // The cache is set before the action runs, straight from LineSpaceArray,
                        // so the highlight does not depend on what the action writes to the
                        // option.
                        mLineSpaceSize = ZLTextBaseStyle.LineSpaceArray[0];
                        Application.runAction("control_line_space_small");
                        mActivity.getViewWidget().reset();
                        mActivity.shouldRepaintAfterResetAnimationMode(true);
                        break;
                    case R.id.q9:
                        ClickUtils.onEvent(mActivity, "read_setting_lineM");
                        mLineSpaceSize = ZLTextBaseStyle.LineSpaceArray[1];
                        Application.runAction("control_line_space_mid");
                        mActivity.getViewWidget().reset();
                        mActivity.shouldRepaintAfterResetAnimationMode(true);
                        break;
                    case R.id.q_:
                        ClickUtils.onEvent(mActivity, "read_setting_lineL");
                        mLineSpaceSize = ZLTextBaseStyle.LineSpaceArray[2];
                        Application.runAction("control_line_space_large");
                        mActivity.getViewWidget().reset();
                        mActivity.shouldRepaintAfterResetAnimationMode(true);
                        break;
                    case R.id.q7:
                        ClickUtils.onEvent(mActivity, "read_setting_font");
                        // The popup is closed before FontSettingActivity starts. Request code 999
                        // is what identifies the returned result.
                        if (Application != null) {
                            Application.hideActivePopup();
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, FontSettingActivity.class);
                        mActivity.startActivityForResult(intent, 999);
                        break;
                    default:
                        break;
                }
                setupTypeFacePopup(mLineSpaceSize);
            }
        };

        // lastType is captured before switching, because leaving updown mode needs extra work. In
        // that case the widget is reset before the new animation is applied, then repainted with
        // shouldRepaintAfterResetAnimationMode set. Switching between the other modes only runs
        // the action.
        View.OnClickListener pageTurningListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ZLView.CustomAnimation lastType = ZLApplication.Instance().getCurrentView().getCustomAnimationType();
                // For example, if updown is current and curl is tapped, the sequence is reset, the
                // curl action, then repaint. If slide is current and curl is tapped, only the
                // action runs.
                boolean isResetBitmap = lastType == ZLView.CustomAnimation.updown;
                Logger.debug(TAG, "lastType：" + lastType + "___need to draw new Bitmap isResetBitmap：" + isResetBitmap);

                switch (v.getId()) {
                    case R.id.qf:
                        ClickUtils.onEvent(mActivity, "read_coverpage");
                        if (isResetBitmap) {
                            mActivity.getViewWidget().reset();
                        }
                        mFbReaderApp.runAction("control_switch_page_animation_action", ZLView.CustomAnimation.slide);
                        if (isResetBitmap) {
                            mActivity.shouldRepaintAfterResetAnimationMode(true);
                            mActivity.getViewWidget().repaint();
                        }

                        break;
                    case R.id.qg:
                        ClickUtils.onEvent(mActivity, "read_smoothingpage");
                        if (isResetBitmap) {
                            mActivity.getViewWidget().reset();
                        }
                        mFbReaderApp.runAction("control_switch_page_animation_action", ZLView.CustomAnimation.shift);
                        if (isResetBitmap) {
                            mActivity.shouldRepaintAfterResetAnimationMode(true);
                            mActivity.getViewWidget().repaint();

                        }

                        break;
                    case R.id.qh:
                        ClickUtils.onEvent(mActivity, "read_realpage");
                        if (isResetBitmap) {
                            mActivity.getViewWidget().reset();
                        }
                        mFbReaderApp.runAction("control_switch_page_animation_action", ZLView.CustomAnimation.curl);
                        if (isResetBitmap) {
                            mActivity.shouldRepaintAfterResetAnimationMode(true);
                            mActivity.getViewWidget().repaint();

                        }
                        break;
                    case R.id.qi:
                        ClickUtils.onEvent(mActivity, "read_updownpage");
                        // Choosing updown runs the action, then calls a() on the widget and
                        // repaints, without the reset step used by the other cases.
                        mFbReaderApp.runAction("control_switch_page_animation_action", ZLView.CustomAnimation.updown);
                        ZLKeyBindings keyBindings = new ZLKeyBindings();
                        keyBindings.bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, "none");
                        keyBindings.bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, "none");
                        ((ZLAndroidWidget) mActivity.getViewWidget()).a();
                        mActivity.getViewWidget().repaint();
                        break;
                    default:
                        // An unmatched view id is handled exactly like the slide case.
                        ClickUtils.onEvent(mActivity, "read_coverpage");
                        if (isResetBitmap) {
                            mActivity.getViewWidget().reset();
                        }
                        mFbReaderApp.runAction("control_switch_page_animation_action", ZLView.CustomAnimation.slide);
                        if (isResetBitmap) {
                            mActivity.shouldRepaintAfterResetAnimationMode(true);
                            mActivity.getViewWidget().repaint();
                        }
                        break;
                }

                setupPageTurningPopup();
            }
        };

        // Touching the empty middle area closes the popup. Returning false leaves the touch
        // unconsumed, so the view's own handling still receives it.
        mEmptyMidContentTv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Application != null) {
                    Application.hideActivePopup();
                }
                return false;
            }
        });
        // All five entries of mIBtns share one listener, which tells them apart by view id.
        for (int i = 0; i < mIBtns.length; i++) {
            mIBtns[i].setOnClickListener(typefaceListener);
        }

        mFontSettingView.setOnClickListener(typefaceListener);
        for (int i = 0; i < mBgIBtns.length; i++) {
            mBgIBtns[i].setOnClickListener(clickListener);
        }
        for (int i = 0; i < pageTurningView.length; i++) {
            pageTurningView[i].setOnClickListener(pageTurningListener);
        }
        // Sets the initial highlight of all three groups from the current option values before the
        // panel is first shown.
        setupTypeFacePopup(mLineSpaceSize);
        setupSwitchBGPopup();
        setupPageTurningPopup();
    }

    /**
     * Buttons 2 to 4 are first reset to the unselected image and background, then exactly one is
     * switched to the selected pair. For example, a lineSpaceSize equal to LineSpaceArray[2]
     * highlights mIBtns[4]. The font size buttons at indices 0 and 1 are never touched here.
     */
    private void setupTypeFacePopup(int lineSpaceSize) {
        Logger.print("setup type face");
        mIBtns[2].setImageResource(R.drawable.me);
        mIBtns[2].setBackgroundResource(R.drawable.ak);
        mIBtns[3].setImageResource(R.drawable.mc);
        mIBtns[3].setBackgroundResource(R.drawable.ak);
        mIBtns[4].setImageResource(R.drawable.ma);
        mIBtns[4].setBackgroundResource(R.drawable.ak);

        // unknown line spacing falls back to the medium button
        if (lineSpaceSize == ZLTextBaseStyle.LineSpaceArray[0]) {
            mIBtns[2].setImageResource(R.drawable.mf);
            mIBtns[2].setBackgroundResource(R.drawable.aj);
        } else if (lineSpaceSize == ZLTextBaseStyle.LineSpaceArray[1]) {
            mIBtns[3].setImageResource(R.drawable.md);
            mIBtns[3].setBackgroundResource(R.drawable.aj);
        } else if (lineSpaceSize == ZLTextBaseStyle.LineSpaceArray[2]) {
            mIBtns[4].setImageResource(R.drawable.mb);
            mIBtns[4].setBackgroundResource(R.drawable.aj);
        } else {
            mIBtns[3].setImageResource(R.drawable.md);
            mIBtns[3].setBackgroundResource(R.drawable.aj);
        }

    }

    /**
     * All five buttons are reset to their unselected images first, so at most one stays
     * highlighted after each call.
     */
    private void setupSwitchBGPopup() {

        mBgIBtns[0].setImageResource(R.drawable.nf);
        mBgIBtns[1].setImageResource(R.drawable.ni);
        mBgIBtns[2].setImageResource(R.drawable.nc);
        mBgIBtns[3].setImageResource(R.drawable.nm);
        mBgIBtns[4].setImageResource(R.drawable.nk);

        // Without the app or activity, the wallpaper cannot be read, so the first button is shown
        // as selected.
        if (mFbReaderApp == null || mActivity == null) {
            mBgIBtns[0].setImageResource(R.drawable.ng);
            return;
        }

        // Matches by exact string equality against mBgs; a wallpaper path outside that list falls
        // through to highlighting the first button.
        String url = mFbReaderApp.ViewOptions.getColorProfile().WallpaperOption.getValue();
        if (url.equals(mBgs[0])) {
            mBgIBtns[0].setImageResource(R.drawable.ng);
        } else if (url.equals(mBgs[1])) {
            mBgIBtns[1].setImageResource(R.drawable.nj);
        } else if (url.equals(mBgs[2])) {
            mBgIBtns[2].setImageResource(R.drawable.nd);
        } else if (url.equals(mBgs[3])) {
            mBgIBtns[3].setImageResource(R.drawable.nn);
        } else if (url.equals(mBgs[4])) {
            mBgIBtns[4].setImageResource(R.drawable.nl);
        } else {
            mBgIBtns[0].setImageResource(R.drawable.ng);
        }
    }

    /**
     * If the app or activity is missing, this returns before clearing anything, so the previous
     * highlight stays as it was.
     */
    private void setupPageTurningPopup() {

        if (mFbReaderApp == null || mActivity == null) {
            return;
        }

        // Every label is first reset to the unselected colour and background, so exactly one ends
        // up highlighted below.
        pageTurningView[0].setTextColor(mActivity.getResources().getColor(R.color.dk));
        pageTurningView[1].setTextColor(mActivity.getResources().getColor(R.color.dk));
        pageTurningView[2].setTextColor(mActivity.getResources().getColor(R.color.dk));
        pageTurningView[3].setTextColor(mActivity.getResources().getColor(R.color.dk));
        pageTurningView[0].setBackgroundResource(R.drawable.ak);
        pageTurningView[1].setBackgroundResource(R.drawable.ak);
        pageTurningView[2].setBackgroundResource(R.drawable.ak);
        pageTurningView[3].setBackgroundResource(R.drawable.ak);

        // The highlight comes from the stored CustomAnimation_2 option, not from the current
        // view's animation type that pageTurningListener reads; an unrecognised value highlights
        // slide at index 0.
        ZLView.CustomAnimation type = mFbReaderApp.PageTurningOptions.CustomAnimation_2.getValue();
        if (type == ZLView.CustomAnimation.curl) {
            pageTurningView[2].setTextColor(mActivity.getResources().getColor(R.color.h));
            pageTurningView[2].setBackgroundResource(R.drawable.aj);

        } else if (type == ZLView.CustomAnimation.shift) {
            pageTurningView[1].setTextColor(mActivity.getResources().getColor(R.color.h));
            pageTurningView[1].setBackgroundResource(R.drawable.aj);

        } else if (type == ZLView.CustomAnimation.slide) {
            pageTurningView[0].setTextColor(mActivity.getResources().getColor(R.color.h));
            pageTurningView[0].setBackgroundResource(R.drawable.aj);

        } else if (type == ZLView.CustomAnimation.updown) {
            pageTurningView[3].setTextColor(mActivity.getResources().getColor(R.color.h));
            pageTurningView[3].setBackgroundResource(R.drawable.aj);

        } else {
            pageTurningView[0].setTextColor(mActivity.getResources().getColor(R.color.h));
            pageTurningView[0].setBackgroundResource(R.drawable.aj);
        }

    }

    /**
     * An empty profileName falls back to the current colour profile name. Only "defaultDark" uses
     * the night settings; every other name uses the day settings.
     */
    private void adjustBrightness(String profileName) {
        String colorProfileName = mFbReaderApp.ViewOptions.ColorProfileName.getValue();
        if (TextUtils.isEmpty(profileName)) {
            profileName = colorProfileName;
        }


        if (profileName.equals("defaultDark")) {
            // The preference defaults to true, so when nothing is stored the system brightness is
            // applied.
            boolean isSystemBrightness = MainApplication.getSharePrefer().getBoolean("is_sys_night_brightness", true);
            if (isSystemBrightness) {
                BrightnessHelper.applySystemBrightness(mActivity);
            } else {
                int brightnessLevel = BrightnessHelper.getInstance().nightBrightness.getValue();
                Logger.debug(TAG, "brightnessLevel：" + brightnessLevel);
                // A stored level of 0 is treated like the system setting rather than passed on as
                // a brightness value.
                if (brightnessLevel == 0) {
                    BrightnessHelper.applySystemBrightness(mActivity);
                } else {
                    BrightnessHelper.applyBrightness(mActivity, brightnessLevel);
                }
            }
        } else {
            // For example, with "defaultEye", is_sys_brightness stored as false and dayBrightness
            // at 40, this branch calls applyBrightness(mActivity, 40).
            boolean isSystemBrightness = MainApplication.getSharePrefer().getBoolean("is_sys_brightness", true);
            if (isSystemBrightness) {
                BrightnessHelper.applySystemBrightness(mActivity);
            } else {
                int brightnessLevel = BrightnessHelper.getInstance().dayBrightness.getValue();
                if (brightnessLevel == 0) {
                    BrightnessHelper.applySystemBrightness(mActivity);
                } else {
                    BrightnessHelper.applyBrightness(mActivity, brightnessLevel);
                }
            }
        }


    }

}
