package com.mellavio.aksarasunda.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Banner slider: shows one FlipperView at a time and moves on to the next every
 * setScrollTimeInSec seconds.
 */
public class FlipperLayout extends ViewAnimator {

    private int scrollTimeMillis;
    private final Runnable flip = () -> {
        showNext();
        postDelayed(this.flip, scrollTimeMillis);
    };

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000;
        removeCallbacks(flip);
        postDelayed(flip, scrollTimeMillis);
    }

    public void addFlipperView(FlipperView flipperView) {
        addView(flipperView);
    }
}
