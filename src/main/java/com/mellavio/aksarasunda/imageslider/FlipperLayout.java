package com.mellavio.aksarasunda.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Banner slider: shows one FlipperView at a time and moves on to the next every
 * setScrollTimeInSec seconds.
 */
public class FlipperLayout extends ViewFlipper {

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTimeInSec(int seconds) {
        setFlipInterval(seconds * 1000);
        startFlipping();
    }

    public void addFlipperView(FlipperView flipperView) {
        addView(flipperView);
    }
}
