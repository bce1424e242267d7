package com.mellavio.aksarasunda.handwriting.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/** A TextView that shrinks its text size until the text fits its width on its max lines. */
public class AutoResizeTextView extends TextView {
    public AutoResizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        TextPaint paint = new TextPaint(getPaint());
        while (width > 0 && paint.getTextSize() > 1 && new StaticLayout(getText(), paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount() > getMaxLines()) {
            paint.setTextSize(paint.getTextSize() * 0.9f);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
