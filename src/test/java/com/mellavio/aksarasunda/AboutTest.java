/*
 * Tests the About screen under Robolectric: it is reached from the home menu and shows the version
 * label. Its store button opens a web page when no store app is installed, and a market: URI tied
 * to the store app's package when that package is present.
 */
package com.mellavio.aksarasunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.mellavio.aksarasunda.activity.AboutActivity;
import com.mellavio.aksarasunda.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void fromHomeShowsVersionAndOpensStorePageInBrowser() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.mainMenuAbout).performClick();
        // The shadow records started intents instead of launching them. This reads the one the
        // menu click produced.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // Building the screen with the recorded intent reproduces a real launch from home.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Versi 1.0", ((TextView) about.findViewById(R.id.tvVersi)).getText().toString());

        about.findViewById(R.id.btnStore).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.mellavio.aksarasunda", store.getDataString());
        // A null package lets any app that handles web links take the intent.
        assertNull(store.getPackage());
    }

    @Test
    public void opensStoreAppWhenInstalled() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        // Adding the package to the shadow package manager is what makes the button choose the
        // store app.
        shadowOf(about.getPackageManager()).installPackage(vending);

        about.findViewById(R.id.btnStore).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=com.mellavio.aksarasunda", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }
}
