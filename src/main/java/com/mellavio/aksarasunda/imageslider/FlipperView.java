/*
 * Shows one slide as an ImageView. setImageUrl downloads and decodes the image on a new thread and
 * posts the bitmap back to the view's own thread, since only that thread may change the view. The
 * setters return the view so calls can be chained.
 */
package com.mellavio.aksarasunda.imageslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One slide of a FlipperLayout: an image loaded from a URL off the main thread, and a click
 * listener.
 */
public class FlipperView extends ImageView {

    public interface OnFlipperClickListener {
        void onFlipperClick(FlipperView flipperView);
    }

    public FlipperView(Context context) {
        super(context);
    }

    public FlipperView setImageUrl(String imageUrl) {
        new Thread(() -> {
            try (InputStream in = new URL(imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                post(() -> setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed download is only logged, and the slide stays without an image.
                Log.e("FlipperView", imageUrl + ": " + e.getMessage());
            }
        }).start();
        // Returns at once, usually before the image has arrived.
        return this;
    }

    public FlipperView setImageScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
        return this;
    }

    public void setOnFlipperClickListener(OnFlipperClickListener listener) {
        setOnClickListener(v -> listener.onFlipperClick(this));
    }
}
