/*
 * Stand-in for tess-two's TessBaseAPI (stubs/): a plain class in place of its native recogniser,
 * with only the members the app calls. It reads back an empty text unless a test sets the text
 * it answers through setAnswer.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

public class TessBaseAPI {
    private static String answer = "";

    /** For tests only: the text every recogniser reads back from now on. */
    public static void setAnswer(String text) {
        answer = text;
    }

    public boolean init(String datapath, String language) {
        return true;
    }

    public void setImage(Bitmap bitmap) {
    }

    public String getUTF8Text() {
        return answer;
    }

    public void clear() {
    }
}
