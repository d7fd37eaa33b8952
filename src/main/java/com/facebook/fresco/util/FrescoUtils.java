/*
 * Builds an image request for a URI with the given postprocessor, adds resize options only when
 * both sizes are positive, and installs a new controller on the view. loadUrl only parses the
 * string and defers to load.
 */
package com.facebook.fresco.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Loads a picture into a Fresco view, resized to width by height and run through the
 * postprocessor.
 */
public class FrescoUtils {
    public static void loadUrl(String url, SimpleDraweeView view, Postprocessor postprocessor, int width, int height,
                               ControllerListener<ImageInfo> listener) {
        load(Uri.parse(url), view, postprocessor, width, height, listener);
    }

    public static void load(Uri uri, SimpleDraweeView view, Postprocessor postprocessor, int width, int height,
                            ControllerListener<ImageInfo> listener) {
        if (UriUtil.isLocalResourceUri(uri) && TextUtils.isEmpty(uri.getPath())) {
            view.setController(null);       // a resource URI that names no resource shows no picture
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(postprocessor);
        // A zero or negative size on either side skips resizing; for example, 0 by 300 sets no
        // resize options.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // The view's current controller is handed to the builder as the old one, and the listener
        // receives this request's load events.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request.build())
                .setControllerListener(listener)
                .build());
    }
}
