package com.mellavio.aksarasunda.handwriting;

import android.content.Context;

// PLACEHOLDER: replaced by its own issue's work.
public class Tesseract {
    public static void initTesseract(Context context) {
    }
}
