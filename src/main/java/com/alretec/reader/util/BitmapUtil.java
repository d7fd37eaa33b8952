/*
 * Decodes a drawable resource to a bitmap of a given size while keeping the pixels decoded along
 * the way few.
 */
package com.alretec.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    /** Decodes the image resource, sampled down towards the size, then scaled to exactly it. */
    public static Bitmap decodeScaledBitmap(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // Doubles the sample while the halved image still covers the target: 1000x800 to 200x150
        // tries 2, then 4, and stops at 8 because 125 is below 200, so about 250x200 is decoded
        // before scaling.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
