/*
 * Softens a bitmap into the destination. process shrinks the source, runs blur twice over its
 * packed ARGB ints (rows, then columns, which together average a clipped rectangle), rebuilds a
 * bitmap from them and stretches it over the whole destination with filtering. Only the radius,
 * the sampling and an optional listener are kept; the listener, if set, is called after each draw.
 */
package com.facebook.fresco.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs the picture: it is scaled down by sampling, box-blurred over radius pixels and drawn back
 * at full size; then the listener is told.
 */
public class BlurPostprocessor extends BasePostprocessor {
    public interface OnProcessCompletedListener {
        void onProcessCompleted();
    }

    private final int radius;
    private final int sampling;
    private OnProcessCompletedListener listener;

    public BlurPostprocessor(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    public void setOnProcessCompleterdListener(OnProcessCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        // Each side is divided by sampling and held at 1 or more; for example, 100 by 80 with
        // sampling 4 gives 25 by 20.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, 1, width);
        // Columns reuse the same routine: a line is height pixels spaced width apart, and lines
        // start one apart.
        blur(pixels, height, width, width, 1);
        small = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        new Canvas(dest).drawBitmap(small, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        if (listener != null) {
            listener.onProcessCompleted();
        }
    }

    /** Averages each pixel with radius neighbours along lines of the given length and step. */
    private void blur(int[] pixels, int length, int lines, int step, int lineStep) {
        // Each line is copied first so every average reads values from before this pass; writing
        // in place would feed blurred neighbours into later pixels.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends: with radius 2, i = 0 averages k = 0..2, so n
                // = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
