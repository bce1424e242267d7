package com.mellavio.aksarasunda.handwriting;

import android.content.Context;
import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;

/** Holds the one tess-two recogniser (Sundanese, "sun") the handwriting screens read drawings with. */
public class Tesseract {
    private static TessBaseAPI sBaseApi;

    /** Prepares the recogniser once; later calls do nothing. */
    public static void initTesseract(Context context) {
        if (sBaseApi == null) {
            sBaseApi = new TessBaseAPI();
            sBaseApi.init(context.getFilesDir().getAbsolutePath(), "sun");
        }
    }

    /** The text read from the drawing, trimmed. initTesseract must have run. */
    public static String read(Bitmap bitmap) {
        sBaseApi.setImage(bitmap);
        String text = sBaseApi.getUTF8Text().trim();
        sBaseApi.clear();
        return text;
    }
}
