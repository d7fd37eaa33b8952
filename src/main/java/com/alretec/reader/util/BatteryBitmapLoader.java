/*
 * Chooses and decodes the battery icon and the two slide-margin images, each time requesting a
 * drawable resource from BitmapUtil.decodeScaledBitmap at a given pixel size. getBatteryBitmap
 * maps a theme number and a charge level to one of fifty drawables. As a side effect it refreshes
 * the public static batteryWidth and batteryHeight from dimension resources, so other code reading
 * those fields sees the resource sizes only after at least one call with a non-null context. The
 * two slide methods share a width constant and take the screen height as their target height. All
 * three return null when given a null context.
 */
package com.alretec.reader.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.alretec.reader.R;

public class BatteryBitmapLoader {
    /**
     * Holds 31 only until the first getBatteryBitmap call with a non-null context overwrites it
     * with the battery_bitmap_width dimension, so a reader of this public field gets a value that
     * depends on whether such a call has already happened.
     */
    public static int batteryWidth = 31;
    /**
     * Same rule as batteryWidth, starting at 17 and replaced by the battery_bitmap_height
     * dimension.
     */
    public static int batteryHeight = 17;

    // theme: 0 default, 1 eye, 2 fresh, 3 night, 4 yellow; level: 1..10
    public static Bitmap getBatteryBitmap(Context context, int theme, int level) {
        // Stays null if context is null or no theme branch matches, and that null goes back to the
        // caller unchanged.
        Bitmap bitmap = null;
        // A null context skips everything, including the size refresh, so batteryWidth and
        // batteryHeight keep their previous values.
        if(context != null) {
            // The sizes are re-read from resources on every call rather than cached, and they are
            // written to the static fields before decoding, so those fields always match the size
            // the latest battery bitmap was requested at.
            batteryWidth = context.getResources().getDimensionPixelSize(R.dimen.battery_bitmap_width);
            batteryHeight = context.getResources().getDimensionPixelSize(R.dimen.battery_bitmap_height);
            // The outer switch picks the charge step and the inner if-chain picks the colour
            // theme. The chain tests themes in the order 3, 0, 2, 1, 4, but because the values are
            // exclusive, that order does not change the result.
            switch(level) {
            case 1:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_one, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_one, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_one, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_one, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_one, batteryWidth, batteryHeight);
                }
                // Without this break, control would fall into case 2, and the level-two drawable
                // of the same theme would overwrite bitmap.
                break;
            case 2:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_two, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_two, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_two, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_two, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_two, batteryWidth, batteryHeight);
                }
                break;
            case 3:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_three, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_three, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_three, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_three, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_three, batteryWidth, batteryHeight);
                }
                break;
            case 4:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_four, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_four, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_four, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_four, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_four, batteryWidth, batteryHeight);
                }
                break;
            case 5:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_five, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_five, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_five, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_five, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_five, batteryWidth, batteryHeight);
                }
                break;
            case 6:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_six, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_six, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_six, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_six, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_six, batteryWidth, batteryHeight);
                }
                break;
            case 7:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_seven, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_seven, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_seven, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_seven, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_seven, batteryWidth, batteryHeight);
                }
                break;
            case 8:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_eight, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_eight, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_eight, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_eight, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_eight, batteryWidth, batteryHeight);
                }
                break;
            case 9:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_nine, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_nine, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_nine, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_nine, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_nine, batteryWidth, batteryHeight);
                }
                break;
            // Level 10 is the top of the accepted range; 11 or more goes to the default branch.
            case 10:
                if(theme == 3) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_ten, batteryWidth, batteryHeight);
                } else if(theme == 0) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_default_ten, batteryWidth, batteryHeight);
                } else if(theme == 2) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_fresh_ten, batteryWidth, batteryHeight);
                } else if(theme == 1) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_eye_ten, batteryWidth, batteryHeight);
                } else if(theme == 4) {
                    bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_by_yellow_ten, batteryWidth, batteryHeight);
                }
                break;
            // Covers 0, negatives and anything above 10. For example, level 0 with theme 4 still
            // returns ic_bettery_night_one rather than a yellow image, because theme is not
            // consulted here.
            default:
                bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_bettery_night_one, batteryWidth, batteryHeight);
            }
        }

        return bitmap;
    }

    /**
     * Returns the left slide-margin image requested at ReaderConstants.slideMarginWidth wide and
     * as tall as the screen height reported by BrightnessHelper, or null for a null context. A
     * fresh bitmap is requested on every call.
     */
    public static Bitmap getSlideLeftBitmap(Context context) {
        Bitmap bitmap = null;
        // The guard also covers the BrightnessHelper call, which receives the same context.
        if(context != null) {
            bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_slide_magin_left, ReaderConstants.slideMarginWidth, BrightnessHelper.getScreenHeight(context));
        }

        return bitmap;
    }

    /**
     * Same sizing and null rule as getSlideLeftBitmap, using the right-hand margin drawable
     * instead.
     */
    public static Bitmap getSlideRightBitmap(Context context) {
        Bitmap bitmap = null;
        if(context != null) {
            bitmap = BitmapUtil.decodeScaledBitmap(context, R.drawable.ic_slide_magin_right, ReaderConstants.slideMarginWidth, BrightnessHelper.getScreenHeight(context));
        }

        return bitmap;
    }
}
