package com.mellavio.aksarasunda.handwriting.views;

import android.content.Context;
import android.widget.TextView;

// PLACEHOLDER: replaced by its own issue's work.
public class AutoResizeTextView extends TextView {
    public AutoResizeTextView(Context context) {
        super(context);
    }
}
