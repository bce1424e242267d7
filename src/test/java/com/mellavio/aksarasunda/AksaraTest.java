/*
 * Tests the script converter. It covers Latin to script and back, switched by btnArah, the
 * explanation pages built for each conversion, and an empty input that clears both. It also checks
 * that preferences changed on the settings screen take effect when the converter screen comes
 * back.
 */
package com.mellavio.aksarasunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.viewpager.widget.ViewPager;

import com.mellavio.aksarasunda.activity.AksaraActivity;
import com.mellavio.aksarasunda.activity.HomePageActivity;
import com.mellavio.aksarasunda.activity.SettingsAksaraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AksaraTest {

    /**
     * Opens a screen through its home menu entry, checks that the intent targets the expected
     * class, and returns the started controller so tests can drive the lifecycle.
     */
    private static <T extends Activity> ActivityController<T> open(int menuId, Class<T> screen) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(menuId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String ketik(Activity aksara, String teks) {
        ((EditText) aksara.findViewById(R.id.editTextAksara)).setText(teks);
        // Idling lets the converter's posted work run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) aksara.findViewById(R.id.tvHasilAksara)).getText().toString();
    }

    @Test
    public void convertsBothWaysWithExplanation() {
        AksaraActivity aksara = open(R.id.mainMenuAksara, AksaraActivity.class).get();
        assertEquals("ᮊᮘᮨᮂ", ketik(aksara, "kabeh"));
        ViewPager pager = aksara.findViewById(R.id.pagerPenjelasan);
        String halaman = ((TextView) pager.findViewById(R.id.penjelasan)).getText().toString();
        // The page text is passed as the message, so a failed check shows what was rendered.
        assertTrue(halaman, halaman.startsWith("Jumlah Suku Kata (2)") && halaman.contains("ka →") && halaman.contains("beh →"));

        aksara.findViewById(R.id.btnArah).performClick();
        assertEquals("kabeh", ketik(aksara, "ᮊᮘᮨᮂ"));

        // Empty input must give an empty result and remove every explanation page.
        assertEquals("", ketik(aksara, ""));
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void settingsReachConverterWhenScreenReopens() {
        ActivityController<AksaraActivity> aksara = Robolectric.buildActivity(AksaraActivity.class).setup();
        assertEquals("ᮘᮕᮊ᮪ ᮜᮨᮙᮂ ᮊ᮪ᮝ", ketik(aksara.get(), "bapak lemah kwa"));

        // The converter is paused and stopped, not destroyed, so that the restart path runs later.
        aksara.pause().stop();
        SettingsAksaraActivity settings = open(R.id.mainMenuSetting, SettingsAksaraActivity.class).get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settingsContainer);
        // The preferences are clicked by key, so changing a key in the settings XML breaks these
        // lines.
        fragment.findPreference("akhiranmk").performClick();
        fragment.findPreference("bhareuleu").performClick();
        fragment.findPreference("sisipmawa").performClick();

        // Nothing is typed again, so resuming must convert the existing text with the new
        // settings.
        aksara.restart().start().resume();
        assertEquals("ᮘᮕᮾ ᮼᮙᮂ ᮊᮭ", ((TextView) aksara.get().findViewById(R.id.tvHasilAksara)).getText().toString());
    }
}
