/*
 * Used by hand, with output read from the console rather than checked by asserts.
 */
package com.mellavio.aksarasunda;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavio.aksarasunda.activity.HomePageActivity;
import com.mellavio.aksarasunda.imageslider.FlipperLayout;
import com.mellavio.aksarasunda.imageslider.FlipperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (not part of the suite): launches HomePageActivity under Robolectric with the
 * stubs/ data and prints what the home screen shows. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The first idle runs queued work. The sleep gives background threads such as the slide
        // image downloads time to finish. The second idle runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("\n=== " + home.getTitle() + " ===\nMenu:");
        // Visits the view tree depth-first.
        print(home.getWindow().getDecorView(), out);
        FlipperLayout flipper = home.findViewById(R.id.flipper_layout);
        out.append("\nBanners: ").append(flipper.getChildCount());
        for (int i = 0; i < flipper.getChildCount(); i++) {
            FlipperView slide = (FlipperView) flipper.getChildAt(i);
            out.append("\n  slide ").append(i + 1).append(i == flipper.getDisplayedChild() ? " (showing)" : "")
                    .append(slide.getDrawable() == null ? ", no image" : ", image loaded");
        }
        out.append("\nAd slot: ").append(home.findViewById(R.id.adView).getVisibility() == View.VISIBLE ? "shown" : "hidden");
        System.out.println(out.append('\n'));
    }

    private static void print(View view, StringBuilder out) {
        // Visible TextViews, Buttons included, are printed in brackets. A TextView that is not
        // visible is skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
