/*
 * Tests the home screen. Menu entries open their screens, and banners load from the stub database,
 * flip on a timer and follow their links. The writing entry calibrates first and then offers a
 * mode list, and back must be pressed twice to exit. The firebase.data property picks the database
 * file and is reset after each test.
 */
package com.mellavio.aksarasunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mellavio.aksarasunda.activity.AksaraActivity;
import com.mellavio.aksarasunda.activity.CalibrationActivity;
import com.mellavio.aksarasunda.activity.HomePageActivity;
import com.mellavio.aksarasunda.activity.KamusActivity;
import com.mellavio.aksarasunda.activity.QuizActivity;
import com.mellavio.aksarasunda.activity.TerjemahActivity;
import com.mellavio.aksarasunda.handwriting.HandwritingActivity;
import com.mellavio.aksarasunda.handwriting.Modes;
import com.mellavio.aksarasunda.imageslider.FlipperLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomePageActivity start() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Idling lets the database callbacks that build the slider finish before assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String next(HomePageActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Explicit intents are named by class; others by action and data, so a link banner reads
        // as "action url".
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @After
    public void resetData() {
        // Without this, a test that changed the data file would affect the tests after it.
        System.clearProperty("firebase.data");
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        HomePageActivity home = start();
        // Only the permission request opens by itself; the rewarded ad that failed to load opens nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // Nothing else may have been started by itself.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.mainMenuKamus).performClick();
        assertEquals(KamusActivity.class.getName(), next(home));
        // No rewarded ad ever loads, so Terjemah opens at once.
        home.findViewById(R.id.mainMenuTerjemah).performClick();
        assertEquals(TerjemahActivity.class.getName(), next(home));
    }

    @Test
    public void bannersComeFromTheDatabaseAndFollowTheirLinks() {
        HomePageActivity home = start();
        FlipperLayout flipper = home.findViewById(R.id.flipper_layout);
        assertEquals(3, flipper.getChildCount());
        assertEquals(0, flipper.getDisplayedChild());
        // Moving the clock 5 s must flip exactly once, so the banner interval must be over 2.5 s
        // and at most 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, flipper.getDisplayedChild());

        // Each banner's click link is checked. Two open screens inside the app, and one opens a
        // web address through ACTION_VIEW.
        flipper.getChildAt(0).performClick();
        assertEquals(AksaraActivity.class.getName(), next(home));
        flipper.getChildAt(1).performClick();
        assertEquals(QuizActivity.class.getName(), next(home));
        flipper.getChildAt(2).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://su.wikipedia.org/wiki/Aksara_Sunda", next(home));
    }

    @Test
    public void unreadableDatabaseLeavesTheSliderEmpty() {
        // Another data file is chosen, with which the slider must end up with no banners.
        System.setProperty("firebase.data", "stubs/data/missing.json");
        HomePageActivity home = start();
        assertEquals(0, ((FlipperLayout) home.findViewById(R.id.flipper_layout)).getChildCount());
    }

    @Test
    public void nulisCalibratesOnFirstRunThenOffersTheModes() {
        HomePageActivity home = start();
        home.findViewById(R.id.mainMenuNulis).performClick();
        Intent calibration = shadowOf(home).getNextStartedActivity();
        assertEquals(CalibrationActivity.class.getName(), calibration.getComponent().getClassName());
        // Sending RESULT_OK for the calibration request is what makes the next click show the mode
        // list.
        shadowOf(home).receiveResult(calibration, Activity.RESULT_OK, null);

        home.findViewById(R.id.mainMenuNulis).performClick();
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists one item per Modes value.
        assertEquals(Modes.values().length, modes.getCount());
        shadowOf(modes).performItemClick(1);
        Intent handwriting = shadowOf(home).getNextStartedActivity();
        assertEquals(HandwritingActivity.class.getName(), handwriting.getComponent().getClassName());
        // Item 1 must start handwriting with the TEST ordinal in the "mode" extra.
        assertEquals(Modes.TEST.ordinal(), handwriting.getIntExtra("mode", -1));
    }

    @Test
    public void backTwiceToExit() {
        HomePageActivity home = start();
        // The first back press only warns; the second finishes the screen.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
